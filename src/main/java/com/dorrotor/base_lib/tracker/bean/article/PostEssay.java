package com.dorrotor.base_lib.tracker.bean.article;

import androidx.annotation.Keep;

/**
 * 发帖埋点。
 */
@Keep
public class PostEssay extends BaseEssayBean {


}

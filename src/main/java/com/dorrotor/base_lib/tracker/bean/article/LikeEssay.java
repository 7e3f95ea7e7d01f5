/*
 * Adds no members to BaseEssayBean; the kept subclass type is all it contributes.
 */
package com.dorrotor.base_lib.tracker.bean.article;

import androidx.annotation.Keep;

@Keep
public class LikeEssay extends BaseEssayBean {
}

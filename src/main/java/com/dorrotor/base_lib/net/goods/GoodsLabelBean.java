package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

/**
 * A label shown on a goods detail.
 */
@Keep
public class GoodsLabelBean {
}

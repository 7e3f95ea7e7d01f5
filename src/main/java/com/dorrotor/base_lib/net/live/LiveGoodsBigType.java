/*
 * Goods type codes that reuse LiveType's values, so a goods type equals the matching live type
 * (MALL 1, Knowledge 2).
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LiveGoodsBigType {
    /** 商城商品 */
    public static final int MALL = LiveType.MALL;

    /** 知识课程 */
    public static final int Knowledge = LiveType.Knowledge;
}

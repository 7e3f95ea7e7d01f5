package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

/**
 * A package of a trade.
 */
@Keep
public class TradePackage {
}

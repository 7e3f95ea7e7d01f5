package com.dorrotor.base_lib.event.trade;

/**
 * 订单被删除。
 */
public class NotifyDeleteTradeEvent {


}

package com.dorrotor.base_lib.event.post;

/**
 * 清空标签选择历史。
 */
public class PickTagHistoryClearEvent {


}

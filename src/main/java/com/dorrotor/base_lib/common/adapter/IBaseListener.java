package com.dorrotor.base_lib.common.adapter;

/**
 * 列表条目监听器的标记接口，具体回调由子接口声明。
 */
public interface IBaseListener {
}

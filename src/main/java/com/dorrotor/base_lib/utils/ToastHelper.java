package com.dorrotor.base_lib.utils;

/**
 * Toast 入口，与 ToastUtils2 相同（静态方法与偏移量都继承自它）。
 */
public class ToastHelper extends ToastUtils2 {
}

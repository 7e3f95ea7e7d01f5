package com.dorrotor.base_lib.bind;

/**
 * 绑定成功且账号未变化。
 */
public class BindSuccessWithAccountNotChangeEvent {


}

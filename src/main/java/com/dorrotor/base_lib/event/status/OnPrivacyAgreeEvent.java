package com.dorrotor.base_lib.event.status;

// 隐私政策点击确定了
public class OnPrivacyAgreeEvent {
}

package com.dorrotor.base_lib.event.math;

/**
 * 数学课领取礼物。
 */
public class MathReceiveGiftEvent {


}

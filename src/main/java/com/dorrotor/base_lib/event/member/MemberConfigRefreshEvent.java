package com.dorrotor.base_lib.event.member;

/**
 * 会员配置需要刷新。
 */
public class MemberConfigRefreshEvent {


}

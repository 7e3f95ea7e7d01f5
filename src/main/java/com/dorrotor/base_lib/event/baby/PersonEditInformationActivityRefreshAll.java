package com.dorrotor.base_lib.event.baby;

/**
 * 个人资料页需要整体刷新。
 */
public class PersonEditInformationActivityRefreshAll {


}

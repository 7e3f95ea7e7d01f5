package com.dorrotor.parentchild.constant;

/**
 * @des : 来源于亲子课堂的首页---还是精选微睡眠内的首页
 **/

public class TrackFromType {
    //亲子课堂默认首页
    public static final int PARENTCHILD = 1;
    //精选微睡眠的首页
    public static final int BEDTIMESTORY = 2;
}

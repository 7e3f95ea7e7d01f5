package com.dorrotor.base_lib.widget;

public class ScrollDetector {
    /**
     * 判断是否向上滑动
     * @param scrollY 当前的ScrollY，从ScrollListener中获取
     * @param oldScrollY 上一次的ScrollY
     * @return 向上滑动则是true，否则false
     */
    public static boolean isScrollUp(int scrollY, int oldScrollY) {
        // A rising scrollY counts as up. Changes of 20 or less count as neither direction, e.g.
        // 100 to 115 is false here and in isScrollDown.
        return (scrollY - oldScrollY) > 20;
    }

    /**
     * 判断是否向下滑动
     * @param scrollY 当前的ScrollY，从ScrollListener中获取
     * @param oldScrollY 上一次的ScrollY
     * @return 向下滑动则是true，否则false
     */
    public static boolean isScrollDown(int scrollY, int oldScrollY) {
        return (oldScrollY - scrollY) > 20;
    }

    //判断是上划还是下滑
    public static boolean isDistanceYScrollDown(int distanceY){
        // Only the sign matters; 0 is neither up nor down.
        return distanceY < 0;
    }
    public static boolean isDistanceYScrollUp(int distanceY){
        return distanceY > 0;
    }
}

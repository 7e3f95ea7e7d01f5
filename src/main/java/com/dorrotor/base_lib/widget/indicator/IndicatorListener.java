package com.dorrotor.base_lib.widget.indicator;

/**
 * 指示器 tab 的点击。
 */
public interface IndicatorListener {

    void clickTab(int position);
}

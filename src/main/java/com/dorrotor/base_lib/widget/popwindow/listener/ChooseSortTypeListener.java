package com.dorrotor.base_lib.widget.popwindow.listener;

import app.base.listener.OnPositionChangeListener;

/**
 * 选择排序方式（以选中的位置回调）。
 */
public interface ChooseSortTypeListener extends OnPositionChangeListener {
}

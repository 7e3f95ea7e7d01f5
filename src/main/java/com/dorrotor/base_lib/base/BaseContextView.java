/*
 * Declares the one method a view uses to expose the Android Context it lives in.
 */
package com.dorrotor.base_lib.base;

import android.content.Context;

public interface BaseContextView {

  /**
   * 获取所在的Context
   */
  Context getViewContext();
}

/*
 * Names three toolbar states, EXPANDED, COLLAPSED and INTERNEDIATE; the shown code attaches no
 * behaviour to them.
 */
package com.dorrotor.base_lib.widget;

public enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
}

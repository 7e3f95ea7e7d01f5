/*
 * Open policy for swipe lists: one item at a time, or several.
 */
package com.dorrotor.base_lib.utils.swipe.util;

/**
 * Swipe 列表的打开模式：同时只开一项，或可开多项。
 */
public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}

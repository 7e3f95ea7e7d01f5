/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * area, and offers static helpers to show or hide the keyboard for a view. The constructor
 * registers a global layout listener on the activity's decor view. On each layout pass that
 * listener compares the visible frame height with the last height it accepted and reports a drop
 * or rise of more than 200 pixels to the listener. Only one listener is kept, and
 * addOnKeyBordStateListener replaces any earlier one.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：监听弹出/收起（根布局可见高度的变化），以及显示、隐藏键盘。
 */
public class KeyBordStateUtil {

    public interface onKeyBordStateListener {
        void onSoftKeyBoardShow(int keyBoardHeight);

        void onSoftKeyBoardHide();
    }

    private onKeyBordStateListener listener;
    private final View rootView;
    /**
     * Baseline height, 0 until the first layout pass records one. After that it changes only when
     * a show or hide is reported, so small changes add up against the same baseline: two 150 px
     * drops report a show of 300 on the second pass.
     */
    private int lastVisibleHeight;

    public KeyBordStateUtil(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // The first pass only records the baseline, so a keyboard that is already open at
                // that moment is never reported as shown.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // While no listener is set, the baseline is not updated either, so the first
                // change after a listener is added is measured from the old height.
                if (visibleHeight == lastVisibleHeight || listener == null) {
                    return;
                }
                int diff = lastVisibleHeight - visibleHeight;
                // 可见高度减少超过 200px 视为键盘弹出，增加超过 200px 视为收起
                if (diff > 200) {
                    // The drop itself is reported as the keyboard height: a visible height falling
                    // from 1800 to 1100 px reports 700.
                    listener.onSoftKeyBoardShow(diff);
                    lastVisibleHeight = visibleHeight;
                } else if (diff < -200) {
                    listener.onSoftKeyBoardHide();
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void addOnKeyBordStateListener(onKeyBordStateListener listener) {
        this.listener = listener;
    }

    public static void showSoftInputFormWindow(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts on the view that is currently
        // receiving input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInputFromWindow(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

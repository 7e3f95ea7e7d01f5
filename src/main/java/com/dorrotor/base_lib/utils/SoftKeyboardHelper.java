/*
 * Detects the soft keyboard opening and closing from changes in the visible window height, and
 * offers static calls to show or hide it. The constructor hooks a global layout listener on the
 * activity's content root, and each layout pass runs checkKeyboardState, which reports changes to
 * the listener given to setListener.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 功能描述：键盘的工具类：
 *  1. 键盘显示/收起监听
 *  2. 显示/收起键盘
 */
public class SoftKeyboardHelper {

    public KeyboardListener listener;
    public final View contentView;

    /**
     * fullHeight is the height seen on the first check; lastHeight is the latest one, where 0
     * means no check yet.
     */
    public int fullHeight;
    public int lastHeight;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public SoftKeyboardHelper(Activity activity) {
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> checkKeyboardState();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public final void checkKeyboardState() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int curHeight = r.height();
        // The first reading only sets the baseline, so nothing is reported for it.
        if (lastHeight == 0) {
            lastHeight = curHeight;
            fullHeight = curHeight;
            return;
        }
        // An unchanged height means no event, so repeated layouts don't fire duplicate callbacks.
        if (lastHeight == curHeight) {
            return;
        }
        lastHeight = curHeight;
        // 通过高度变化判断状态
        boolean keyboardShown = curHeight < fullHeight;

        if (keyboardShown) {
            // The keyboard height is the shortfall from the baseline: 2000 full and 1200 now gives
            // 800.
            int keyboardHeight = Math.abs(curHeight - fullHeight);
            if (listener != null) listener.onKeyboardShown(keyboardHeight);
        } else {
            if (listener != null) listener.onKeyboardHidden();
        }
    }
}

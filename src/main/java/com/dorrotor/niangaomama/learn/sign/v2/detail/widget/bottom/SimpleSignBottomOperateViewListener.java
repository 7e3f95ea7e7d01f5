/*
 * Implements the bottom operate view's click listener with empty give-up and confirm handlers.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget.bottom;

public class SimpleSignBottomOperateViewListener implements SignBottomOperateView.OperateClickListener {

    @Override
    public void onGiveUp() {

    }

    @Override
    public void onConfirm() {

    }
}

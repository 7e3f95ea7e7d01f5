/*
 * Implements both OperateClickListener callbacks as empty methods, so a subclass can override just
 * the one it needs.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget.bottom;

public class OperateClickAdapter implements SignBottomOperateView.OperateClickListener {

    @Override
    public void onConfirm() {

    }

    @Override
    public void onGiveUp() {

    }
}

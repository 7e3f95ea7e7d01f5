package com.dorrotor.niangaomama.learn.sign.v2.common.signcard;

/**
 * Callback for sign card actions. SimpleSignCardListener supplies an empty default.
 */
public interface ISignCardListener extends signcard.CardCallback {

    /**
     * 点击去使用按钮的事件
     */
    void onUseClick();

    /** The card adapter reports the use button as onCardButtonClick: the same tap. */
    @Override
    default void onCardButtonClick() {
        onUseClick();
    }
}

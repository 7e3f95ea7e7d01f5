/*
 * Turns the five StateListener callbacks from the business row into page actions: onStart opens
 * orders, onResume the shop cart, onPause the wallet, onStop favourites and onFinish coupons, so
 * implementers only supply the five open methods.
 */
package com.dorrotor.app.person.me.component.business;

public interface PersonalBusinessListener extends listeners.StateListener {

    // The business row reports its areas through StateListener (see PersonalBusinessVH).
    @Override
    default void onStart() {
        openOrderPage();
    }

    @Override
    default void onResume() {
        openShopCartPage();
    }

    @Override
    default void onPause() {
        openMyWalletPage();
    }

    @Override
    default void onStop() {
        openCollectPage();
    }

    @Override
    default void onFinish() {
        openCouponPage();
    }

    void openCouponPage();

    void openCollectPage();

    void openShopCartPage();

    void openOrderPage();

    void openMyWalletPage();
}

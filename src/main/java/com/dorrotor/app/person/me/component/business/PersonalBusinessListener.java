package com.dorrotor.app.person.me.component.business;

/**
 * Callbacks from the business entry row; each method opens one page.
 */
public interface PersonalBusinessListener {

    void openCouponPage();

    void openCollectPage();

    void openShopCartPage();

    void openOrderPage();

    void openMyWalletPage();
}

/*
 * Declares the wallet screen's view, which shows a total amount, a banner list and toasts, and a
 * presenter with one init entry point.
 */
package com.dorrotor.app.person.wallet;

import android.content.Context;

import com.dorrotor.app.person.me.component.banner.PersonalBannerBean;

import java.util.ArrayList;

public interface MyWalletContract {

    interface View {
        Context getViewContext();

        void toast(String text);

        void initWalletView(long total);

        void initBannerView(ArrayList<PersonalBannerBean> list);
    }

    interface Presenter {
        void init();
    }
}

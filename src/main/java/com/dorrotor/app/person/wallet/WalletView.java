/*
 * Callbacks MyWalletPresenter needs: a context for its request observers, plus banner and balance
 * results.
 */
package com.dorrotor.app.person.wallet;

import android.content.Context;

import com.dorrotor.app.person.me.component.banner.PersonalBannerBean;

import java.util.ArrayList;

public interface WalletView {

    Context getContext2();

    void setBanners(ArrayList<PersonalBannerBean> beans);

    void setBalance(long balance);
}

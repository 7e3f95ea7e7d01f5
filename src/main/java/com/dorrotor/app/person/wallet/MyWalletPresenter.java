/*
 * Fetches wallet data for the logged-in user and pushes it to a WalletView. loadWalletData returns
 * with no callback when nobody is logged in; otherwise it starts the balance and banner requests
 * separately, so their results can arrive in either order. The balance passes the account's real
 * amount on unchanged. The banner response holds JSON that is parsed and mapped into
 * PersonalBannerBean items.
 */
package com.dorrotor.app.person.wallet;

import android.content.Context;

import com.dorrotor.app.person.me.component.banner.PersonalBannerBean;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.WalletBannerBean;
import com.dorrotor.base_lib.net.member.RebateAccountBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.CouponApi;
import api.MemberApi;

import java.util.ArrayList;
import java.util.List;

public class MyWalletPresenter {

    public final WalletView view;
    public final Context context;

    public MyWalletPresenter(WalletView view) {
        this.view = view;
        // The context is taken from the view once and given to every request observer.
        this.context = view.getContext2();
    }

    public static WalletView getView(MyWalletPresenter presenter) {
        return presenter.view;
    }

    public void loadWalletData() {
        if (!UserPrefs.isLogin()) {
            return;//没有登录
        }

        loadBalance();

        loadBanners();
    }

    private void loadBalance() {
        // The observer tag joins this presenter's string form with a label; a failure only prints
        // the stack trace, so the view keeps its current balance text.
        MemberApi.getRebateAccount(UserPrefs.getUserId()).subscribe(new HttpRxObserver<RebateAccountBean>(context, this + "querRebateyAccountInfo") {
            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onValue(RebateAccountBean rebateAccountBean) {
                if (rebateAccountBean != null) {
                    long realAmount = rebateAccountBean.getRealAmount();
                    view.setBalance(realAmount);
                }
            }
        });
    }

    private void loadBanners() {
        CouponApi.getInstance().fetchBanner("ACCOUNT_WALLET_BANNER").subscribe(new HttpRxObserver<BannerBean>(context, this + "getBanner") {
            @Override
            public void onFail(Throwable e) {
                // A failed request passes null, which hides the carousel in the activity.
                view.setBanners(null);
            }

            @Override
            public void onValue(BannerBean bannerBean) {
                // The banner value is a JSON string. If it parses to null, setBanners is not
                // called and the carousel keeps its state; if data or the app list is missing, an
                // empty list is sent, which hides it. Example: three app entries give three beans
                // in the same order, each with the image as cover and the link as H5 URL.
                WalletBannerBean bean = JsonUtils.fromJson2(bannerBean.getValue(), WalletBannerBean.class);
                if (bean != null) {
                    ArrayList<PersonalBannerBean> beans = new ArrayList<>();
                    WalletBannerBean.DataBean data = bean.getData();
                    if (data != null) {
                        List<WalletBannerBean.DataBean.AppBean> app = data.getApp();
                        if (!ListUtils.isCollectionEmpty(app)) {
                            for (int i = 0; i < app.size(); i++) {
                                PersonalBannerBean bean1 = new PersonalBannerBean();
                                bean1.setCoverUrl(app.get(i).getImage());
                                bean1.setH5Url(app.get(i).getLink());
                                beans.add(bean1);
                            }
                        }
                    }
                    view.setBanners(beans);
                }
            }
        });
    }
}

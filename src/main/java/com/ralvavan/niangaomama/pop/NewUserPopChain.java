/*
 * Shows the new-user welcome popup at most once, gated on two stored flags. process fetches the
 * APP_NEWUSER_POPUP banner only for a new user who has not yet seen the popup, turns the result
 * into an image bean and hands it to showNewUserDialog. Any other outcome passes control to the
 * next link, and showing the dialog ends the chain.
 */
package com.ralvavan.niangaomama.pop;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import api.CouponApi;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.net.res.banner.AppNewUserPopBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import com.ralvavan.niangaomama.newuser.AppNewUserPopDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewUserPopChain extends PopChain {

    public final AppCompatActivity activity;

    public NewUserPopChain(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void process() {
        // Both flags are read with false as the argument; the fetch runs only when the user is new
        // and has not yet seen the popup.
        boolean isNewUser = UserPrefs.isAppNewUser(false);
        boolean isPopuped = UserPrefs.isAppNewUserPopuped(false);

        if (!isNewUser || isPopuped) {
            passToNext();
            return;
        }

        CouponApi.getInstance().fetchBanner("APP_NEWUSER_POPUP")
                .subscribe(new Observer<BannerBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BannerBean bannerBean) {
                        // The new-user flag is cleared as soon as a banner arrives, before the
                        // image is checked, so a response with no usable image still stops later
                        // fetches; an error leaves the flag set, so a later run fetches again.
                        UserPrefs.setAppNewUser(false);

                        AppNewUserPopBean.ImageBean imageBean = AppNewUserPopBean.getImageBean(bannerBean);
                        if (imageBean != null) {
                            showNewUserDialog(imageBean);
                        } else {
                            passToNext();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are printed and then passed on instead of ending the chain.
                        throwable.printStackTrace();
                        passToNext();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示新用户弹窗
     */
    public final void showNewUserDialog(AppNewUserPopBean.ImageBean imageBean) {
        // A missing or empty image passes on to the next popup; a destroyed activity returns without
        // passing on. The popuped flag and tracking are set only when the dialog is shown.
        if (null == imageBean || TextUtils.isEmpty(imageBean.getImage()) || ActivityStackUtils.isActivityDestroyed(activity)) {
            if (!ActivityStackUtils.isActivityDestroyed(activity)) {
                passToNext();
            }
            return;
        }
        // The dialog is cancelable, and once it is shown this method never calls passToNext.
        AppNewUserPopDialog dialog = new AppNewUserPopDialog(activity)
                .setImageBean(imageBean);
        dialog.setCancelable(true);
        dialog.show();

        UserPrefs.setAppNewUserPopuped(true);
        Tracker.CommonTracker.trackPopupViewWithPosition("app首页", "app新人弹窗");
    }
}

/*
 * Chain node that shows the new-user image popup once. It passes on when stored flags say the user
 * is not new or the popup has already appeared. Otherwise it fetches the banner asynchronously
 * and, in the reply, decides whether to show the dialog or move on. Showing the dialog marks the
 * popup as shown and logs a view event.
 */
package com.ralvavan.niangaomama.pop;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.model.CouponModel;
import com.dorrotor.base_lib.net.res.banner.AppNewUserPopBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.newuser.AppNewUserPopDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppNewUserPopChain extends AbstractPopChain {
    private final AppCompatActivity activity;

    public AppNewUserPopChain(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查弹框-app新用户
     */
    @Override
    public void checkPop() {
        boolean isAppNewUser = LoginUtils.isAppNewUser(false);
        boolean isPopuped = LoginUtils.isAppNewUserPopuped(false);
        if (!isAppNewUser || isPopuped) {
            executeNext();
            return;
        }

        // executeNext runs from the request callbacks, so later nodes are checked only after the
        // reply or the error arrives.
        CouponModel.newInstance()
                .getBanner("APP_NEWUSER_POPUP")
                .subscribe(new Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerBean bannerBean) {
                        /*
                         * 是新用户，但不可能请求了两次接口
                         * 删除APP新用户标识，这样下次就不需要请求该接口了，不删除的话就是每次都会请求该接口了，
                         * 若首次安装app无网络，则第二次开启app会再请求弹框接口
                         */
                        LoginUtils.saveAppNewUser(false);

                        AppNewUserPopBean.ImageBean imageBean = AppNewUserPopBean.getImageBean(bannerBean);
                        // Once an image is shown, the chain stops at this node; a missing or empty
                        // image passes on, a destroyed activity ends the chain.
                        if (imageBean != null && !TextUtils.isEmpty(imageBean.getImage())) {
                            showPopupAppNewUser(imageBean);
                        } else {
                            executeNext();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // The new-user flag is cleared only in onNext, so after an error it stays
                        // set and the banner is fetched again on the next check.
                        executeNext();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示弹窗
     */
    public void showPopupAppNewUser(AppNewUserPopBean.ImageBean imageBean) {
        // Repeats the image check for direct callers. The destroyed check matters because the
        // banner reply arrives after an unknown delay.
        if (imageBean == null || TextUtils.isEmpty(imageBean.getImage()) ||
                ActivityUtils.isDestroy(activity)) {
            return;
        }
        // setDismissShowGainIntegral(true) lets closing this dialog still show any pending credit,
        // even though the chain stops at this node.
        new AppNewUserPopDialog(activity)
                .setImageBean(imageBean)
                .setDismissShowGainIntegral(true)
                .show();
        // Set only after show, so checkPop skips this node from now on. The new-user flag was
        // already cleared in onNext.
        LoginUtils.saveAppNewUserPopuped(true);
        Tracker.App.popupview("app首页", "app新人弹窗");
    }
}

/*
 * Shows a server-chosen popup ad as one link of the popup chain, for the page named by pageKey.
 * process asks AdMainHomeManager for an ad for that key. A failure or a null ad passes control to
 * the next link, while an ad opens an AdPopupDialog and ends the chain there. The shared listener
 * reports show, close and click events, choosing the page label from pageKey, so a key that
 * matches none of the five checks reports nothing.
 */
package com.ralvavan.niangaomama.pop;

import androidx.appcompat.app.AppCompatActivity;

import ad.splash.AdPopupDialog;

import app.exposure2.Tracker;
import app.trace.PageNodeReporter;

import com.dorrotor.base_lib.advert.AdMainHomeManager;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

public class AdPopChain extends PopChain {

    /**
     * Used both as the observer's context and as the dialog's host; a destroyed activity stops the
     * popup from showing.
     */
    public final AppCompatActivity activity;
    /**
     * Passed to checkPopAd and compared by exact, case-sensitive equality in the is* checks below;
     * a null key matches none of them.
     */
    public final String pageKey;

    public AdPopChain(AppCompatActivity activity, String pageKey) {
        this.activity = activity;
        this.pageKey = pageKey;
    }

    @Override
    public void process() {
        // Schedulers from RxHelper are applied before subscribing, and the observer's tag joins
        // this instance's toString with a fixed suffix.
        AdMainHomeManager.getInstance().checkPopAd(pageKey)
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<AdInfoBean>(activity, this + "checkPopAd") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                        // Logging the error alone would stall the chain, so a failure still hands
                        // control on.
                        passToNext();
                    }

                    @Override
                    public void onValue(AdInfoBean adInfo) {
                        if (adInfo != null) {
                            // There is no passToNext here: once an ad goes to showPopAd, later
                            // links do not run.
                            showPopAd(adInfo);
                        } else {
                            passToNext();
                        }
                    }
                });
    }

    public boolean isVip() {
        return "APP_VIP".equals(pageKey);
    }

    public boolean isChildren() {
        return "APP_CHILDREN".equals(pageKey);
    }

    public boolean isCollege() {
        return "APP_COLLEGE".equals(pageKey);
    }

    public boolean isHome() {
        return "APP_HOME".equals(pageKey);
    }

    public boolean isMall() {
        return "APP_MALL".equals(pageKey);
    }

    public final void showPopAd(AdInfoBean mAdv) {
        // A destroyed activity returns without passing on, so the chain ends here instead of
        // opening the dialog.
        if (mAdv == null || ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }
        // The ad is recorded as shown before the dialog is built and shown.
        AdMainHomeManager.getInstance().recordAdShown(mAdv);
        new AdPopupDialog(activity)
                .setAdInfo(mAdv)
                .setListener(listener)
                .setReportOnDismiss(isHome())
                .show();

    }

    /**
     * Created once per chain instance and shared by every dialog it opens; each callback picks a
     * page label through the same order of is* checks, home first.
     */
    public final AdPopupDialog.AdEventListener listener = new AdPopupDialog.AdEventListener() {
        @Override
        public void onShow(AdInfoBean bean) {
            if (isHome()) {
                Tracker.CommonTracker.trackPopupViewWithAd(String.valueOf(bean.getId()), "APP首页", "千人千面弹窗");
            } else if (isMall()) {
                Tracker.CommonTracker.trackPopupViewWithAd(String.valueOf(bean.getId()), "商城首页", "千人千面弹窗");
            } else if (isCollege()) {
                Tracker.CommonTracker.trackPopupViewWithAd(String.valueOf(bean.getId()), "学院首页", "千人千面弹窗");
            } else if (isChildren()) {
                Tracker.CommonTracker.trackPopupViewWithAd(String.valueOf(bean.getId()), "儿童首页", "千人千面弹窗");
            } else if (isVip()) {
                Tracker.CommonTracker.trackPopupViewWithAd(String.valueOf(bean.getId()), "黑卡首页", "千人千面弹窗");
            }
        }

        @Override
        public void onClose(AdInfoBean bean) {
            // A close is reported through the click tracker with the flag false, the same call
            // that onClick makes with true.
            if (isHome()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "APP首页", false, "千人千面弹窗");
            } else if (isMall()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "商城首页", false, "千人千面弹窗");
            } else if (isCollege()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "学院首页", false, "千人千面弹窗");
            } else if (isChildren()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "儿童首页", false, "千人千面弹窗");
            } else if (isVip()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "黑卡首页", false, "千人千面弹窗");
            }
        }

        @Override
        public void onClick(AdInfoBean bean) {
            if (isHome()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "APP首页", true, "千人千面弹窗");
                // Home and mall clicks use reportNodeWithType with true, while college, children
                // and VIP clicks use reportNode without the extra flag.
                PageNodeReporter.INSTANCE.reportNodeWithType("APP首页",
                        "千人千面弹窗", bean.getId(), true);
            } else if (isMall()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "商城首页", true, "千人千面弹窗");
                PageNodeReporter.INSTANCE.reportNodeWithType("商城首页",
                        "千人千面弹窗", bean.getId(), true);
            } else if (isCollege()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "学院首页", true, "千人千面弹窗");
                PageNodeReporter.INSTANCE.reportNode("学院首页", "千人千面弹窗", bean.getId());
            } else if (isChildren()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "儿童首页", true, "千人千面弹窗");
                PageNodeReporter.INSTANCE.reportNode("儿童首页",
                        "千人千面弹窗", bean.getId());
            } else if (isVip()) {
                Tracker.CommonTracker.trackPopupClick(String.valueOf(bean.getId()), bean.getUrl(), "黑卡首页", true, "千人千面弹窗");
                PageNodeReporter.INSTANCE.reportNode("黑卡首页",
                        "千人千面弹窗", bean.getId());
            }
        }
    };
}

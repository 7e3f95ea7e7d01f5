/*
 * Owns one popup chain per main tab and runs each chain at most once per manager, when its tab is
 * selected. initPopChains must run before onTabSelected; until then the chains are null, nothing
 * shows, and the flags stay false, so a later selection can still run them. onTabSelected records
 * currentTab even before privacy consent. couponPopChain sits inside the home chain, and later
 * home selections run it alone.
 */
package com.ralvavan.niangaomama;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.niangaomama.pop.AdPopChain;
import com.ralvavan.niangaomama.pop.CouponPopChain;
import com.ralvavan.niangaomama.pop.MemberSaveMoneyPopChain;
import com.ralvavan.niangaomama.pop.NewUserPopChain;
import com.ralvavan.niangaomama.pop.PopChain;
import com.ralvavan.niangaomama.pop.ThreeOrderGiftPopChain;
import com.ralvavan.niangaomama.pop.WeeklyPopChain;
import com.ralvavan.niangaomama.pop.chain.CouponToolPopChain;
import com.ralvavan.niangaomama.pop.chain.MemberCouponNotifyPopChain;

import app.analytics.web.SessionTracker;
import app.popup.SecurityWarnPopup;

public class PopChainManager {
    public PopChain homePopChain;
    public PopChain collegePopChain;
    public PopChain mallPopChain;
    public PopChain boxPopChain;
    public PopChain blackCardPopChain;
    public PopChain couponPopChain;
    public boolean homePopShown = false;
    public boolean collegePopShown = false;
    public boolean mallPopShown = false;
    public boolean boxPopShown = false;
    public boolean blackCardPopShown = false;

    public String currentTab;

    public void showCouponPopIfNeeded() {
        // Runs only on the home tab and after the home chain has started. Setting the coupon
        // chain's next link to null before processing detaches it from whatever followed it in the
        // home chain.
        if (("tab_home".equals(currentTab)) && homePopShown && couponPopChain != null) {
            couponPopChain.setNext(null);
            couponPopChain.process();
        }
    }

    public void onTabSelected(String tabKey) {
        currentTab = tabKey;
        // Before privacy consent nothing runs and no flag changes, so the first selection after
        // consent can still show the chain.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }
        switch (tabKey) {
            case "tab_home":
                if (homePopChain != null && !homePopShown) {
                    // The flag is set whether or not any popup in the chain ends up showing.
                    homePopShown = true;
                    homePopChain.process();
                } else {
                    showCouponPopIfNeeded();
                }
                break;
            case "tab_college":
                if (collegePopChain != null && !collegePopShown) {
                    collegePopShown = true;
                    collegePopChain.process();
                }
                break;
            case "tab_mall":
                if (mallPopChain != null && !mallPopShown) {
                    mallPopShown = true;
                    mallPopChain.process();
                }
                break;
            case "tab_box":
                if (boxPopChain != null && !boxPopShown) {
                    boxPopShown = true;
                    boxPopChain.process();
                }

                break;
            case "tab_balckcard":
                // setCd2 runs on every black card selection, not only the first.
                SessionTracker.INSTANCE.setCd2("dbtabhkfly");
                if (blackCardPopChain != null && !blackCardPopShown) {
                    blackCardPopShown = true;
                    blackCardPopChain.process();
                }
            default:
                break;
        }
    }

    public void initPopChains(AppCompatActivity activity) {
        // Created first so that the same instance is both a link in the home chain and the one
        // showCouponPopIfNeeded runs.
        couponPopChain = new CouponToolPopChain(activity, "首页", "tab_home");

        // Links are appended in the listed order, and homePopChain holds the head that getHead
        // returns.
        homePopChain = new PopChain.ChainBuilder()
                .append(new SecurityWarnPopup(activity))
                .append(new NewUserPopChain(activity))
                .append(new MemberCouponNotifyPopChain(activity, "tab_home"))
                .append(new MemberSaveMoneyPopChain(activity))
                .append(new WeeklyPopChain(activity))
                .append(couponPopChain)
                .append(new AdPopChain(activity, "APP_HOME"))
                .append(new CouponPopChain(activity))
                .getHead();
        // Each remaining tab's chain is a single ad popup; only the placement string differs.
        collegePopChain = new AdPopChain(activity, "APP_COLLEGE");
        mallPopChain = new PopChain.ChainBuilder()
                .append(new ThreeOrderGiftPopChain(activity))
                .append(new AdPopChain(activity, "APP_MALL"))
                .getHead();
        boxPopChain = new AdPopChain(activity, "APP_CHILDREN");
        blackCardPopChain = new AdPopChain(activity, "APP_VIP");
    }
}

/*
 * Runs popup chains tied to tabs, each at most once per helper instance. initPopChain builds the
 * chains for the activity: home has six links, mall has two, and college, box and tab_balckcard
 * have one ad link each with its own ad position string. checkPop maps a tab key to its chain and
 * runs it the first time that tab is checked, provided privacy has been agreed. initPopChain must
 * come first; before it, checkPop finds null chains and returns without setting any flag.
 */
package com.ralvavan.niangaomama;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.niangaomama.pop.AbstractPopChain;
import com.ralvavan.niangaomama.pop.AdPopChain;
import com.ralvavan.niangaomama.pop.AppNewUserPopChain;
import com.ralvavan.niangaomama.pop.GainIntegralPopChain;
import com.ralvavan.niangaomama.pop.MemberSaveMoneyPopChain;
import com.ralvavan.niangaomama.pop.NoticeOpenChain;
import com.ralvavan.niangaomama.pop.ThreeOrderGiftPopChain;
import com.ralvavan.niangaomama.pop.chain.AppCertCheckPopChain;

public class MainHomePopHelper {

    private AbstractPopChain appHomePopChain;
    private AbstractPopChain collegePopChain;
    private AbstractPopChain boxPopChain;

    private AbstractPopChain mallPopChain;

    private AbstractPopChain blackCardPopChain;


    /**
     * One flag per chain; each is set just before the chain runs, so a later checkPop for the same
     * tab does nothing.
     */
    private boolean isAppHomePopChecked = false;
    private boolean isAppCollegePopChecked = false;
    private boolean isAppMallPopChecked = false;
    private boolean isAppBoxPopChecked = false;
    private boolean isBlackCardPopChecked = false;

    public void initPopChain(AppCompatActivity activity) {
        // The home links are added in this order, so the certification check is the first link and
        // the integral popup the last.
        appHomePopChain = new AbstractPopChain.Builder()
                .chain(new AppCertCheckPopChain(activity)) // 检查是否存在资质认证有效期异常需要弹窗的情况
                .chain(new AppNewUserPopChain(activity))
                .chain(new MemberSaveMoneyPopChain(activity)) // 会员降价通知部分功能
                .chain(new NoticeOpenChain(activity)) // 开启系统通知
                .chain(new AdPopChain(activity, "APP_HOME"))
                .chain(new GainIntegralPopChain(activity))
                .build();

        collegePopChain = new AdPopChain(activity, "APP_COLLEGE");
        mallPopChain = new AbstractPopChain.Builder()
                .chain(new ThreeOrderGiftPopChain(activity))
                .chain(new AdPopChain(activity, "APP_MALL")).build();

        boxPopChain = new AdPopChain(activity, "APP_CHILDREN");

        blackCardPopChain = new AdPopChain(activity, "APP_VIP");
    }

    public void checkPop(String tabKey) {
        // Returning here sets no flag, so once privacy is agreed a later call for the same tab
        // still runs its chain.
        if(!BaseApplication.get().isPrivacyAgreed || TextUtils.isEmpty(tabKey)) {
            return;
        }
        // Only the five listed keys have chains; any other tab key falls to default and does
        // nothing.
        switch (tabKey) {
            case "tab_home":
                if(appHomePopChain != null && !isAppHomePopChecked) {
                    isAppHomePopChecked = true;
                    appHomePopChain.checkPop();
                }
                break;
            case "tab_mall":
                if(mallPopChain != null && !isAppMallPopChecked) {
                    isAppMallPopChecked = true;
                    mallPopChain.checkPop();
                }
                break;
            case "tab_college":
                if(collegePopChain != null && !isAppCollegePopChecked) {
                    isAppCollegePopChecked = true;
                    collegePopChain.checkPop();
                }
                break;
            case "tab_box":
                if(boxPopChain != null && !isAppBoxPopChecked) {
                    isAppBoxPopChecked = true;
                    boxPopChain.checkPop();
                }
                break;
            case "tab_balckcard":
                if(blackCardPopChain != null && !isBlackCardPopChecked) {
                    isBlackCardPopChecked = true;
                    blackCardPopChain.checkPop();
                }
                break;
            default:
                break;
        }
    }
}

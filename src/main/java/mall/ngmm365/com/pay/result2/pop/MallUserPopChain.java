/*
 * Fetches the pay-result pop-up banner and shows MallUserPopDialog with the new-customer or the
 * returning-customer image it holds. checkPop() queries the banner under the key PAY_RESULT_POPUP
 * and turns it into an image bean. The stored mall-new-user flag then selects which image, link
 * and tracker label are used. A missing bean, an empty image for the chosen kind, a destroyed
 * activity or a query error all lead to executeNext() instead of a dialog.
 */
package mall.ngmm365.com.pay.result2.pop;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.model.CouponModel;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.PayResultMallNewUserBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.pop.AbstractPopChain;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//电商新客、老客弹窗

public class MallUserPopChain  extends AbstractPopChain {


    /**
     * Context for the dialog, checked for destruction before each show.
     */
    private AppCompatActivity activity;

    public MallUserPopChain(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkPop() {
        CouponModel.newInstance().getBanner("PAY_RESULT_POPUP").subscribe(new Observer<BannerBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BannerBean bannerBean) {
                // A null image bean means the banner holds no pop-up data, so nothing is shown.
                PayResultMallNewUserBean.ImageBean imageBean = PayResultMallNewUserBean.getImageBean(bannerBean);
                if (imageBean != null) {
                    boolean mallNewUser = LoginUtils.isMallNewUser(false);
                    NLog.log("MallUserPop", "是不是电商老人：" + mallNewUser);
                    // The flag is saved as false right after being read and before either branch
                    // runs, so it is cleared whether or not a dialog appears.
                    LoginUtils.saveMallNewUser(false);
                    if (mallNewUser) {
                        if (imageBean != null && !TextUtils.isEmpty(imageBean.getNewUserImage()) && !ActivityUtils.isDestroy(activity)) {
                            // The last argument, true, marks the dialog as the new-customer kind,
                            // which decides the popup type its click tracking reports.
                            new MallUserPopDialog(activity)
                                   .setImageBean(imageBean.getNewUserImage(),imageBean.getNewUserLink(),imageBean.getId(),true).show();
                            Tracker.App.popupview("支付结果页", "首单新客弹窗");
                        }else {
                            executeNext();
                        }
                    } else {
                        if (imageBean != null && !TextUtils.isEmpty(imageBean.getOldUserImage())&& !ActivityUtils.isDestroy(activity)) {
                            // Passing false makes the dialog report the returning-customer popup
                            // type when clicked.
                            new MallUserPopDialog(activity)
                                    .setImageBean(imageBean.getOldUserImage(),imageBean.getOldUserLink(),imageBean.getId(),false).show();
                            Tracker.App.popupview("支付结果页", "老客复购弹窗");
                        }else {
                            executeNext();
                        }
                    }
                } else {
                    executeNext();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed, and the chain still moves on, so a failed banner
                // query never blocks later pop-ups.
                e.printStackTrace();
                executeNext();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Runs as one step of a PopChain on the pay result page: it asks the banner service for a
 * pay-result banner and shows the first one in a BannerPopDialog. The request sends 1 when the
 * user counts as a mall new user and 0 otherwise. If the response is null, has no image, or
 * arrives after the activity is destroyed, the chain moves on to the next step. A request failure
 * is logged and also moves on. When the banner is shown, the chain stops here.
 */
package mall.dorrotor.com.pay.result2.pop;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.banner.NewBannerReq;
import com.dorrotor.base_lib.net.res.pay.PayResultNewBannerBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.pop.PopChain;

import network.Api;

public class NewBannerPopChain extends PopChain {

    public final Activity activity;

    public NewBannerPopChain(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void process() {
        boolean mallNewUser = UserPrefs.isMallNewUser(true);
        // The service receives this flag as an int, 1 or 0, rather than a boolean.
        int show = mallNewUser ? 1 : 0;
        NewBannerReq payResult = NewBannerReq.payResult(show);
        Api.getInstance().getExpertService()
                .getNewBanners(payResult)
                .compose(RxHelper.handleResult())
                .map(list -> list.get(0))
                .subscribe(new HttpRxObserver<PayResultNewBannerBean>(activity, NewBannerPopChain.this + "checkPop") {
                    @Override
                    public void onValue(PayResultNewBannerBean res) {
                        if (res == null // 没拿到数据
                                || TextUtils.isEmpty(res.getImage()) // 没有图片
                                || ActivityStackUtils.isActivityDestroyed(activity) // 页面已销毁
                        ) {
                            passToNext();
                            return;
                        }

                        BannerPopDialog bannerPopDialog = new BannerPopDialog(activity);
                        bannerPopDialog.setData(res.getImage(), res.getLink());
                        // passToNext is not called after showing, so no later popup in the chain
                        // appears on this path.
                        bannerPopDialog.show();

                        // 不需要转到下一个弹窗
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                        passToNext();
                    }
                });
    }
}

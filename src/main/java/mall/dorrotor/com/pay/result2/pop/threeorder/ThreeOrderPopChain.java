/*
 * Link in a chain of pop-ups that asks the server whether the three-order gift pop-up applies to a
 * trade, then either shows it or moves on with passToNext. process starts at attempt 1; a server
 * error with code 1000002 schedules another fetch one second later, and any other outcome moves
 * on.
 */
package mall.dorrotor.com.pay.result2.pop.threeorder;

import android.app.Activity;

import api.CouponApi;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.ralvavan.niangaomama.pop.PopChain;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class ThreeOrderPopChain extends PopChain {

    public final Activity activity;
    public final TradeDetailBean tradeDetail;

    public ThreeOrderPopChain(Activity activity, TradeDetailBean tradeDetail) {
        this.activity = activity;
        this.tradeDetail = tradeDetail;
    }

    @Override
    public void process() {
        fetchPopInfo(1);
    }

    public void fetchPopInfo(int attemptCount) {
        // Attempts 1 to 4 each send a request and attempt 5 moves on, so repeated code 1000002
        // failures mean at most four requests; a null trade moves on at once.
        if (attemptCount >= 5 || tradeDetail == null) {
            this.passToNext();
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the dialog and the delayed retry are started.
        CouponApi.getInstance().fetchThreeOrderGiftPayPop(SessionHelper.getUserId(),
                String.valueOf(tradeDetail.getTradeId()),
                        tradeDetail.getPayment())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ThreeOrderGiftPayPopRes>("getThreeOrderGiftPayPopInfo") {

                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onValue(ThreeOrderGiftPayPopRes response) {
                        if (response != null
                                && response.isThreeOrderGiftActivityValid()
                                && response.getActivityVO().showPopwinPay()) {
                            // The dialog is shown only when the time from
                            // getLastThreeOrderGiftPayTime falls on a different day than now; on
                            // the same day the chain moves on.
                            long lastPay = SessionHelper.getLastThreeOrderGiftPayTime(activity);
                            if (!DateTimeUtils.isSameDayDate(new Date(lastPay), new Date(System.currentTimeMillis()))) {
                                new ThreeOrderGiftDialog(activity, response, false).show();
                                // Returning here skips passToNext, so this link does not advance
                                // the chain after showing the dialog.
                                return;
                            }
                        }
                        passToNext();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof ServerException) {
                            if (((ServerException) e).getCode() == 1000002) {
                                MainThreadUtils.getMainHandler().postDelayed(() -> fetchPopInfo(attemptCount + 1), 1000);
                                return;
                            }
                        }
                        passToNext();
                        e.printStackTrace();
                    }
                });
    }

}

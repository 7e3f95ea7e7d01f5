/*
 * Exposes mall features to other modules as an ARouter-registered IMallService: a cached
 * shopping-cart count, a poster bitmap rendered from a group-buy bean, and one reusable group-buy
 * share dialog. Only syncShopCarNumber writes the count, and it also posts the count on the event
 * bus as an IntHolder. updateShopCartNumber fetches the count from CartRepository, while
 * getShopCartNumber only reads the cache. The share dialog is built on the first show call and
 * then updated and re-shown on later calls, until destroyPintuanV2ShareDialog drops the reference.
 */
package mall.dorrotor.com.mall.arouter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.jsbridge.bean.PintuanV2Bean;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.utils.SessionHelper;

import api.CartRepository;

import app.eventbus.EventBusHelper;
import app.holder.IntHolder;

import io.reactivex.Observable;

import mall.dorrotor.com.mall.pintuan2.Pintuanv2PosterView;

import share2.PintuanShareDialog;

@Route(path = "/mall/mallService",  name = "mall module提供服务")
public class MallService implements IMallService {

    private PintuanShareDialog mPinTuanV2ShareDialog;

    /**
     * Stays at its last synced value while logged out; getShopCartNumber hides it behind a 0 in
     * that case.
     */
    private int shopCartNumber; // 购物车商品数量
    @Override
    public void init(Context context) {
    }

    /**
     * This is the single write point for the count, so every change reaches event-bus subscribers
     * as well as the cache.
     */
    private void syncShopCarNumber(int num) {
        shopCartNumber = num;
        EventBusHelper.post(new IntHolder(shopCartNumber));
    }

    @Override
    public void destroyPintuanV2ShareDialog() {
        if (mPinTuanV2ShareDialog != null) {
            // This only clears the reference and does not dismiss the dialog, so the next show
            // call builds a new dialog with the caller's context and listener.
            mPinTuanV2ShareDialog = null;
        }
    }

    @Override
    public int getShopCartNumber() {
        if (!SessionHelper.isLoggedIn()) {
            return 0;
        }
        return shopCartNumber;
    }


    @Override
    public Observable<Bitmap> pintuanv2Poster(Context context, PintuanV2Bean pinTuanItemBean) {
        // Nothing runs until a subscriber arrives. The view is created per subscription, and the
        // emitter only ever receives onNext, once the poster view reports that loading has
        // finished.
        return Observable.create(emitter -> {
            Pintuanv2PosterView posterView = new Pintuanv2PosterView(context);
            // The listener is registered before bind, so a load that finishes during bind still
            // reaches the emitter.
            posterView.setOnLoadFinishListener(() -> emitter.onNext(posterView.captureBitmap()));
            posterView.bind(pinTuanItemBean);
        });
    }

    @Override
    public void showPintuanV2ShareDialog(Context context, PintuanV2Bean pinTuanItemBean, IMallService.ShareCallback shareListener) {
        // The context and share listener are applied only when the dialog is created; later calls
        // keep the first ones and just swap the data.
        if ( mPinTuanV2ShareDialog == null ) {
            mPinTuanV2ShareDialog = new PintuanShareDialog(context);
            mPinTuanV2ShareDialog.setPintuanData(pinTuanItemBean);
            mPinTuanV2ShareDialog.setShareListener(shareListener);
            mPinTuanV2ShareDialog.show();
        } else {
            mPinTuanV2ShareDialog.updateData(pinTuanItemBean);
            if (!mPinTuanV2ShareDialog.isShowing()){
                mPinTuanV2ShareDialog.show();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateShopCartNumber() {
        if (!SessionHelper.isLoggedIn()) {
            syncShopCarNumber(0);
            return;
        }

        // A null count is treated as 0, so subscribers always receive a number.
        CartRepository.getCartCount()
                .subscribe(integer -> syncShopCarNumber(integer == null ? 0 : integer),
                        throwable -> {
                            // Only server errors reset the count to 0. Other failures keep the
                            // last cached value.
                            if (throwable instanceof ServerException) {
                                syncShopCarNumber(0);
                            }
                            throwable.printStackTrace();
                        });
    }
}

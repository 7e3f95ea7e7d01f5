/*
 * ARouter provider for mall features: reading and refreshing the shopping-cart count, and
 * pintuanv2 sharing. pintuanv2Poster yields the poster Bitmap as an Observable, and the share
 * dialog reports an int result through ShareCallback.
 */
package com.dorrotor.base_lib.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.jsbridge.bean.PintuanV2Bean;

import io.reactivex.Observable;

public interface IMallService extends IProvider {

    int getShopCartNumber();

    /**
     * 更新购物车
     */
    void updateShopCartNumber();

    Observable<Bitmap> pintuanv2Poster(Context activity, PintuanV2Bean shareParams);

    void showPintuanV2ShareDialog(Context context, PintuanV2Bean pintuanV2Bean, ShareCallback shareCallback);

    void destroyPintuanV2ShareDialog();

    interface ShareCallback {

        void onShareresult(int result);
    }
}

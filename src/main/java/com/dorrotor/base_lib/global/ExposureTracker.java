/*
 * Loads the exposure-tracking configuration through a singleton: each start call requests the
 * "ExpoureTrack_All" entry, parses its JSON value into ExValueData and hands the Android section
 * to TrackConfigManager. An empty value, a parse exception, a missing nested field or a network
 * error leaves the current config as it is, with exceptions only printed.
 */
package com.dorrotor.base_lib.global;

import android.text.TextUtils;

import com.dorrotor.base_lib.net.res.exposure.ExValueData;
import com.dorrotor.base_lib.net.res.exposure.ExposureResponse;
import com.dorrotor.base_lib.utils.JsonUtils;

import api.CouponApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import tracking.TrackConfigManager;

/**
 * 曝光埋点配置加载，全局唯一
 */
public class ExposureTracker {

    // 单例
    public static final class InstanceHolder {
        public static final ExposureTracker instance = new ExposureTracker();
    }

    public static ExposureTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 拉取曝光埋点配置
     */
    public final void trackExposure() {
        // The Disposable is not kept, so a request cannot be cancelled from here once started.
        CouponApi.getInstance().fetchExposure("ExpoureTrack_All").subscribe(new Observer<ExposureResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ExposureResponse exposureResponse) {
                if (!TextUtils.isEmpty(exposureResponse.value)) {
                    try {
                        ExValueData exValueData = JsonUtils.fromJson2(exposureResponse.value, ExValueData.class);
                        // Each level of the parsed object is checked, since any of them may be
                        // absent in the JSON.
                        if (exValueData != null && exValueData.data != null && exValueData.data.androidTrack != null) {
                            TrackConfigManager.getInstance().setTrackConfig(exValueData.data.androidTrack);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each call sends a new request; nothing prevents repeated loads.
     */
    public void start() {
        trackExposure();
    }
}

/*
 * Singleton that fetches the remote exposure-tracking config once and passes its Android section
 * to ExposureTracker. initData starts the request, and the result arrives through an RxJava
 * Observer. Only onNext can change tracker state. Any failure, whether a network error, an empty
 * value or an unparsable value, is printed and leaves the tracker as it was.
 */
package com.dorrotor.base_lib.global;

import android.text.TextUtils;

import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.model.CouponModel;
import com.dorrotor.base_lib.net.res.exposure.ExValueData;
import com.dorrotor.base_lib.net.res.exposure.ExposureResponse;
import com.dorrotor.base_lib.utils.JSONUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @desc: 曝光埋点
 */
public class ExposureManager {

    /**
     * Holder idiom: the JVM creates sInstance only when the holder class is first loaded, the
     * first time getInstance runs. Class loading makes that creation thread-safe without locks.
     */
    private static final class ExposureManagerHolder {
        static final ExposureManager sInstance = new ExposureManager();
    }

    public static ExposureManager getInstance() {
        return ExposureManager.ExposureManagerHolder.sInstance;
    }

    public void initData() {
        getExposureConfig();
    }

    private void getExposureConfig(){
        // No Disposable is kept, so the request runs to completion. Each call to initData issues
        // another request and can set the config again.
        CouponModel.newInstance().getExposure("ExpoureTrack_All").subscribe(new Observer<ExposureResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ExposureResponse exposureResponse) {
                // The response carries the config as a JSON string in value, so it is parsed here
                // rather than by the network layer.
                if(!TextUtils.isEmpty(exposureResponse.value)){
                    try{
                        ExValueData exValueData = JSONUtils.parseObject(exposureResponse.value, ExValueData.class);
                        // The tracker is updated only when the data and androidTrack levels of the
                        // parsed JSON are all present. If any level is missing, the call is
                        // skipped without an error.
                        if(exValueData != null && exValueData.data != null && exValueData.data.androidTrack != null){
                            ExposureTracker.newInstance().setExposureConfig(exValueData.data.androidTrack);
                        }
                    }catch (Exception e){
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
}

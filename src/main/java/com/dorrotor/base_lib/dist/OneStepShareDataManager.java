/*
 * A process-wide cache of share responses keyed by item id. requestShareResource fetches a
 * response and stores it when the code is 10000. It removes the entry on code 40008 or on failure,
 * and leaves any earlier entry in place for other codes. getShareResult returns the stored entry,
 * or null when none exists, and OneStepShareActivity reads it when building its content.
 */
package com.dorrotor.base_lib.dist;

import android.content.Context;
import android.util.LongSparseArray;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.req.distribution.DistributionShareReq;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;

import api.DistributionApi;

import io.reactivex.disposables.Disposable;

public class OneStepShareDataManager {

    public final LongSparseArray<DistributionShareRes> responseCache = new LongSparseArray<>();
    
    private OneStepShareDataManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization then
     * creates exactly one instance.
     */
    public static final class SingletonHolder {
        public static final OneStepShareDataManager INSTANCE = new OneStepShareDataManager();
    }

    public static OneStepShareDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void requestShareResource(Context context, final long itemId, int source) {
        DistributionShareReq request = new DistributionShareReq();
        request.setItemId(itemId);
        request.setBizType(source);
        DistributionApi.shareDistribution(request).subscribe(new HttpRxObserver<DistributionShareRes>(context, "getDistShareResource") {
            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(DistributionShareRes distributionShareRes) {
                // Only these two codes change the cache. Any other code keeps whatever entry was
                // already stored.
                if (distributionShareRes.getCode() == 10000) {
                    responseCache.put(itemId, distributionShareRes);
                } else if (distributionShareRes.getCode() == 40008) {
                    responseCache.remove(itemId);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                responseCache.remove(itemId);
            }
        });
    }

    public DistributionShareRes getShareResult(long itemId) {
        return responseCache.get(itemId);
    }
}

/*
 * Opens the advert screen when a chosen activity is shown. add records an activity's class, and a
 * later commit with an activity of the same class, not listed through configIgnore, asks
 * AdSplashManager for ad info and starts AdvertActivity for each emitted item on the main thread.
 * The shared instance comes from newInstance, and the pending class is cleared after every commit
 * that gets past its null check.
 */
package com.dorrotor.base_lib.advert;

import android.app.Activity;
import android.content.Intent;

import com.dorrotor.base_lib.advert.view.AdvertActivity;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

public class AdLaunchHelper {

    public static final String TAG = "AdLaunchHelper";

    /**
     * Lazily created shared instance, built under a class lock in newInstance.
     */
    private static AdLaunchHelper adLaunchHelper;
    private final Set<String> ignoreActivityNames = new HashSet<>();
    @Nullable
    private Class addActivityClass;

    private AdLaunchHelper() {
    }

    public static AdLaunchHelper newInstance() {
        if (adLaunchHelper == null) {
            synchronized (AdLaunchHelper.class) {
                if (adLaunchHelper == null) {
                    adLaunchHelper = new AdLaunchHelper();
                }
            }
        }
        return adLaunchHelper;
    }

    public void configIgnore(String ignoreActivityName) {
        ignoreActivityNames.add(ignoreActivityName);
    }

    public void add(Activity activity) {
        addActivityClass = activity == null ? null : activity.getClass();
    }

    /**
     * Example: add(A) then commit(B) just clears the pending class, while add(A) then commit(A)
     * loads and shows the ad, unless A's class name is ignored.
     */
    public void commit(Activity activity) {

        if (addActivityClass == null || activity == null) {
            return;
        }

        String activityName = activity.getClass().getName();
        if (!addActivityClass.getName().equals(activityName) || ignoreActivityNames.contains(activityName)) {
            addActivityClass = null;
            return;
        }

        // 判断弹窗广告数据是否需要刷新
        boolean adFetchServerResult = AdSplashManager.getInstance().getAdFetchServerResult();
        // A refresh is requested only when the stored fetch result is false.
        boolean needFresh = adFetchServerResult ? false : true;
        Observable<AdInfoBean> adInfoFromSplash = AdSplashManager.getInstance().getAdInfoFromSplash(needFresh);
        // A null observable means no ad is available, so nothing is started.
        if (adInfoFromSplash != null) {
            startAdvertActivity(activity, adInfoFromSplash);
        }
        addActivityClass = null;
    }

    private void startAdvertActivity(final Activity activity, Observable<AdInfoBean> adInfoFromSplash) {
        // Switches to the main thread before starting the activity. Each emitted item starts a
        // separate AdvertActivity, and errors are only printed.
        adInfoFromSplash.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdInfoBean adInfoBean) {
                AdLaunchHelper.this.startAdvertActivity(activity, adInfoBean);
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
     * Passes the bean under the "adInfoBean" extra. Any failure to start the activity is caught
     * and printed.
     */
    public void startAdvertActivity(Activity activity, AdInfoBean adInfoBean) {
        try {
            Intent intent = new Intent(activity, AdvertActivity.class);
            intent.putExtra("adInfoBean", adInfoBean);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

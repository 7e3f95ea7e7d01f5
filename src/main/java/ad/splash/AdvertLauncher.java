/*
 * Opens the ad activity at most once for a chosen activity class. A caller records the target with
 * setTargetActivity; when checkAndShowAd later gets an activity of exactly that class that is not
 * in shownActivities, it asks SplashAdLoader for an ad observable and starts AdvertActivity with
 * each ad emitted on the main thread. Any check with a non-null activity, matched or not, clears
 * the target, so one setTargetActivity yields at most one attempt.
 */
package ad.splash;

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

/**
 * 开屏广告展示
 */
public class AdvertLauncher {

    private AdvertLauncher(){}

    /**
     * Holder idiom: the single instance is created when InstanceHolder is first loaded, on the
     * first getInstance call.
     */
    public static final class InstanceHolder{
        public static final AdvertLauncher INSTANCE = new AdvertLauncher();
    }

    public static AdvertLauncher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 存储需要展示广告的activity类名
    public Class<? extends Activity> targetActivity;

    /**
     * Keeps only the runtime class, not the activity itself; null clears the target.
     */
    public void setTargetActivity(Activity targetClass) {
        this.targetActivity = targetClass == null ? null : targetClass.getClass();
    }

    /**
     * Matches by exact class name, so a subclass of the target does not count. A null
     * currentActivity leaves the target in place for a later call.
     */
    public void checkAndShowAd(Activity currentActivity) {
        // 检查是否需要展示广告
        if (targetActivity != null &&
                currentActivity != null &&
                targetActivity.getName().equals(currentActivity.getClass().getName()) && // 当前界面只显示一次广告
                !shownActivities.contains(currentActivity.getClass().getName())) {

            // Passes the inverse of hasFetchResult as createAdObservable's flag; a null observable
            // means no ad, and the target is still cleared below.
            boolean fetchCompleted = !SplashAdLoader.getInstance()
                    .hasFetchResult();
            Observable<AdInfoBean> observable = SplashAdLoader.getInstance()
                    .createAdObservable(fetchCompleted);
            if (observable != null) {
                subscribeAd(currentActivity, observable);
            }

            targetActivity = null; // 重置目标activity，确保只展示一次
        } else if (targetActivity != null && currentActivity != null) {
            targetActivity = null;
        }
    }

    // 存储已展示广告的类名， 确保同一个界面不会展示两次
    public final Set<String> shownActivities = new HashSet<>();
    /**
     * shownActivities is filled only through this method; checkAndShowAd reads it but never adds
     * to it, so callers must mark an activity to block a repeat ad there.
     */
    public void markShown(String activityName) {
        shownActivities.add(activityName);
    }

    /**
     * The Disposable is not kept, so the subscription cannot be cancelled here; errors are printed
     * and dropped.
     */
    public final void subscribeAd(Activity activity, Observable<AdInfoBean> observable) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(AdInfoBean adInfo) {
                        startAdActivity(activity, adInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * The ad travels under the extra key adInfoBean, which AdvertActivity must read with the same
     * key; a failed start is printed and ignored.
     */
    private void startAdActivity(Activity activity, AdInfoBean adInfoBean) {
        try {
            Intent intent = new Intent(activity, AdvertActivity.class);
            intent.putExtra("adInfoBean", adInfoBean);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

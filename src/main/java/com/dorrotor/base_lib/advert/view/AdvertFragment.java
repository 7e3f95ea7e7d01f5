/*
 * Shows one splash advert and runs its skip countdown. newInstance stores the AdInfoBean and an
 * optional CountdownListener, and onViewCreated wires the AdvertView callbacks and asks the view
 * to load the image. When the image is ready, the view reports onAdShown, which records exposure
 * and starts the countdown. Each tick updates the skip label, and the countdown's end or failure
 * goes to onCountdownEnd. Skip and jump dispose the shared CompositeDisposable, which stops the
 * countdown before the call is forwarded to the listener.
 */
package com.dorrotor.base_lib.advert.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.advert.widget.AdvertView;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import ad.splash.AdTracker;
import ad.splash.SplashAdLoader;

public class AdvertFragment extends Fragment {
    private final String TAG = "AdvertFragment";

    /**
     * Holds the countdown subscription. onJump, onSkip, onDetach and onDestroy dispose it, and
     * once disposed a CompositeDisposable disposes anything added later, so a countdown started
     * after that stops at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public AdInfoBean adInfo;

    public AdvertView advertView;

    public CountdownListener listener;
    /**
     * Receives 4, 3, 2, 1, 0 from startCountdown on the main thread and is set to null in
     * onDestroy.
     */
    public Observer<Long> countdownObserver = new Observer<Long>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull Long countDownTime) {
            NLog.info(TAG, "onNext countDownTime = " + countDownTime);
            if (advertView != null) {
                advertView.setSkipTime(countDownTime);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            NLog.e(e);
            //倒计时结束出错
            if (listener != null) {
                // true tells the listener the countdown ended by error rather than by running out.
                listener.onCountdownEnd(true);
            }
        }

        @Override
        public void onComplete() {
            NLog.info(TAG, "onComplete");
            //倒计时结束
            if (listener != null) {
                // Reached after the fifth value (0), so the listener learns the advert time has
                // run out unless skip or jump disposed the subscription first.
                listener.onCountdownEnd(false);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_advert, container, false);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NLog.info(TAG, "onViewCreated");

        advertView = view.findViewById(R.id.view_advert);
        advertView.setOnAdvertViewListener(new AdvertView.AdvertListener() {

            @Override
            public void onJump(AdInfoBean adInfoBean) {
                AdTracker.reportShow(adInfo, "广告");
                // Disposing here cancels the countdown, so no onCountdownEnd follows a jump.
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.dispose();
                }
                if (listener != null) {
                    listener.onJump(adInfoBean);
                }
            }

            @Override
            public void onSkip(AdInfoBean adInfoBean) {
                AdTracker.reportClose(adInfoBean, "广告");
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
                //点击跳过广告
                if (listener != null) {
                    listener.onSkip(adInfoBean);
                }
            }

            @Override
            public void onAdShown(AdInfoBean adInfoBean) {
                AdTracker.reportClick(adInfoBean, "广告", null);
                // Exposure time is recorded only once the image has loaded, since AdvertView fires
                // onAdShown from Glide's resource-ready callback.
                SplashAdLoader.getInstance().recordExposure(System.currentTimeMillis(), adInfoBean.getId());
                startCountdown();
                if (listener != null) {
                    listener.onAdShown(adInfoBean);
                }
            }
        });
        // Called after the listener is set so the image-ready callback has someone to reach. A
        // null adInfo loads nothing, so the countdown never starts.
        advertView.setAdvertImage(adInfo);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Only the first listener of the varargs is kept, and passing none leaves the fragment without
     * callbacks.
     */
    public static AdvertFragment newInstance(AdInfoBean adInfo, CountdownListener... listener) {
        AdvertFragment fragment = new AdvertFragment();
        fragment.adInfo = adInfo;
        if (listener != null && listener.length > 0) {
            fragment.listener = listener[0];
        }
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (countdownObserver != null) {
            countdownObserver = null;
        }
    }

    public final void startCountdown() {
        // interval(0, 1, SECONDS) ticks 0, 1, 2, 3, 4 starting at once, and take(5) stops after
        // five ticks. 4 - aLong turns these into 4, 3, 2, 1, 0, so the skip label counts down over
        // about four seconds before onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(5)
                .map(aLong -> 4 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownObserver);
    }

    /**
     * Adds the countdown end to the advert callbacks, so one listener handles jump, skip, shown
     * and timeout.
     */
    public interface CountdownListener extends AdvertView.AdvertListener {

        void onCountdownEnd(boolean isError);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

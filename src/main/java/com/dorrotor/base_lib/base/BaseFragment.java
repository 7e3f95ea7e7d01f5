/*
 * Base fragment that mirrors the app-wide user id and baby info LiveData into the fields userId
 * and babyInfo, and calls subclass hooks when either value changes. onCreate first runs
 * onPreObserve. Unless shouldObserveBabyData returns false, it then seeds both fields from the
 * current LiveData values and registers the two observers, either bound to this fragment's
 * lifecycle or forever, as isObserveForever decides. onDestroy removes the forever observers and
 * drops both observer references. The lifecycle overrides at the end forward hidden, pause,
 * resume, view-created and visibility events to the analytics helper.
 */
package com.dorrotor.base_lib.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseFragment extends Fragment {

    /**
     * Filled lazily by getPageTag when null or empty.
     */
    public String pageTag;

    @Nullable
    public Long userId;
    @Nullable
    public BabyInfo babyInfo;

    /**
     * The hook fires only when objectsEqual reports the stored and new ids as different, so a
     * first delivery equal to the value seeded in onCreate is ignored. A null id reaches
     * onUserIdChanged as -1, while the field itself stays null.
     */
    public Observer<Long> userIdObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long newUserId) {
            if (!CollectionUtils.objectsEqual(userId, newUserId)) {
                userId = newUserId;
                onUserIdChanged(userId != null ? userId : -1);
            }
        }
    };

    /**
     * Same change filter as userIdObserver, so whether the hook fires depends on how objectsEqual
     * compares two BabyInfo values.
     */
    public Observer<BabyInfo> babyInfoObserver = new Observer<BabyInfo>() {
        @Override
        public void onChanged(BabyInfo newBabyInfo) {
            if (!CollectionUtils.objectsEqual(newBabyInfo, babyInfo)) {
                babyInfo = newBabyInfo;
                onBabyInfoChanged(babyInfo);
            }
        }
    };

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * Example: a subclass named HomeFragment with no tag set returns "HomeFragment", and the value
     * is stored so later calls skip the lookup.
     */
    public String getPageTag() {
        if (TextUtils.isEmpty(pageTag)) {
            pageTag = this.getClass().getSimpleName();
        }
        return pageTag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the early return, so subclasses get it even when they opt out of observing.
        onPreObserve();
        if (!shouldObserveBabyData()) {
            return;
        }

        LiveData<Long> userIdLiveData = BaseApplication.getInstance().getUserLiveData().getUserIdLiveData();
        // Seeding from getValue before observing means the observer only reports values that
        // differ from what is already held.
        userId = userIdLiveData.getValue();
        // LiveData does not remove a forever observer on its own, which is why onDestroy removes
        // these explicitly in this mode; lifecycle-bound observers are dropped by LiveData when
        // the fragment is destroyed.
        if (isObserveForever()) {
            userIdLiveData.observeForever(userIdObserver);
        } else {
            userIdLiveData.observe(this, userIdObserver);
        }

        LiveData<BabyInfo> babyInfoLiveData = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData();
        babyInfo = babyInfoLiveData.getValue();
        if (isObserveForever()) {
            babyInfoLiveData.observeForever(babyInfoObserver);
        } else {
            babyInfoLiveData.observe(this, babyInfoObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isObserveForever must return the same value here as in onCreate for the removal to match
        // the registration. The observer fields are nulled afterwards, and any exception is
        // printed and swallowed.
        try {
            if (isObserveForever()) {
                BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData()
                        .removeObserver(babyInfoObserver);
                BaseApplication.getInstance().getUserLiveData().getUserIdLiveData()
                        .removeObserver(userIdObserver);
            }
            babyInfoObserver = null;
            userIdObserver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read in both onCreate and onDestroy; override to return true when updates must keep arriving
     * while the fragment is not started.
     */
    public boolean isObserveForever() {
        return false;
    }

    /**
     * Returning false skips the LiveData lookup entirely, leaving userId and babyInfo null.
     */
    public boolean shouldObserveBabyData() {
        return true;
    }

    /**
     * Called only from babyInfoObserver, after the field has been updated; the argument may be
     * null.
     */
    public void onBabyInfoChanged(BabyInfo newBabyInfo) {

    }

    /**
     * Receives -1 in place of a null id.
     */
    public void onUserIdChanged(long newUserId) {

    }

    public void onPreObserve() {

    }

    /**
     * Each of these overrides calls super first and then reports the event to FragmentTrackHelper.
     */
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

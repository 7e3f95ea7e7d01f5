/*
 * Shows a list of group-buy users as a flipper that advances every five seconds; a tap anywhere on
 * the view dispatches the stored link and sends a click event. updateUsers rebuilds the flipper's
 * children from the given list and starts an RxJava interval on the main thread. The detached flag
 * ends that interval through takeWhile, and onDetachedFromWindow also disposes it, while a
 * window-focus listener pauses flipping when the window loses focus. Tracking runs only once
 * setTrackerBean has supplied a bean, and exceptions from tracking are logged, not thrown.
 * flipperView is set only in onFinishInflate, so the view must come from a layout before
 * updateUsers runs.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.synetro.groupbuy.GroupBuyUserBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CustomFlipperView;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;
import app.exposure2.Tracker;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MicroGroupBuyBarrageView extends ConstraintLayout {
    public CustomFlipperView flipperView;
    /**
     * Current interval subscription, assigned in onSubscribed; updateUsers and
     * onDetachedFromWindow dispose it.
     */
    public Disposable timerDisposable;
    public String link;
    public TrackerBean trackerBean;
    public boolean detached = false;
    /**
     * Starts true, so flipping runs before any focus change is reported.
     */
    public boolean windowFocused = true;
    public static String primaryPageKey = "电商首页";
    public static String secondaryPageKey = "电商二级页";
    /**
     * Copy of the last list passed to updateUsers; the flipper's children are built from it in the
     * same order.
     */
    public final List<GroupBuyUserBean> userList = new ArrayList<>();

    public final LayoutInflater inflater;

    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    public MicroGroupBuyBarrageView(Context context) {
        this(context, null);
    }

    public MicroGroupBuyBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroGroupBuyBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // The listener is on the whole layout; link is null until setLink is called and is passed
        // on as is.
        setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                H5LinkSkipper.getInstance().dispatchUrl(link);
                trackClick();
            }
        });
        // Stored once in a final field so the same instance can be removed and re-added across
        // attach cycles.
        focusListener = this::setWindowFocused;
    }

    public static class TrackerBean {
        public String popupPosition;
        public String pageTitle;
        public String syneTroId;
        public String adLink;

        public String getAdLink() {
            return adLink;
        }

        public String getSyneTroId() {
            return syneTroId;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public String getPopupPosition() {
            return popupPosition;
        }

        public void setAdLink(String adLink) {
            this.adLink = adLink;
        }

        public void setSyneTroId(String syneTroId) {
            this.syneTroId = syneTroId;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setPopupPosition(String popupPosition) {
            this.popupPosition = popupPosition;
        }
    }

    private void setWindowFocused(boolean focused) {
        windowFocused = focused;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // Removing before adding keeps a single registration if the view is attached again.
        getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the flag ends the interval at its next tick through takeWhile; dispose stops it
        // at once.
        detached = true;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // If the view is built without inflation, flipperView stays null and updateUsers throws.
        flipperView = findViewById(R.id.library_micro_widget_group_buy_barrage_flipper);
    }

    public void setTrackerBean(TrackerBean trackerBean) {
        this.trackerBean = trackerBean;
    }

    /**
     * Sends a popup-view event built from the tracker bean; nothing is sent without a bean.
     */
    public void trackExposure() {
        if (trackerBean != null) {
            try {
                Tracker.CommonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                    .popupType("电商拼团滚动栏")
                    .popupPosition(trackerBean.getPopupPosition())
                    .pageTitle(trackerBean.getPageTitle())
                    .syneTroId(trackerBean.getSyneTroId())
                );
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }


    public final void trackClick() {
        if (trackerBean != null) {
            try {
                Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                    .popupType("电商拼团滚动栏")
                    .elementName("去拼团")
                    .popupPosition(trackerBean.getPopupPosition())
                    .pageTitle(trackerBean.getPageTitle())
                    .syneTroId(trackerBean.getSyneTroId())
                    .adLink(trackerBean.getAdLink())
                );
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    /**
     * Predicate for takeWhile: the tick value is ignored, and the stream completes on the first
     * tick after detach.
     */
    private boolean shouldContinue(Long tick) throws Exception {
        return !detached;
    }


    @SuppressLint("CheckResult")
    public void updateUsers(List<GroupBuyUserBean> userBeans) {
        // Stops the old timer before the list changes, so a single interval drives the flipper at
        // a time.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        userList.clear();
        userList.addAll(userBeans);

        flipperView.removeAllViews();

        // An empty list hides the whole view and starts no timer; this method never sets the view
        // back to VISIBLE.
        if (userList.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        for (GroupBuyUserBean user : userList) {
            flipperView.addView(createItemView(user, flipperView));
        }

        // An initial delay of 0 makes the first tick fire at subscription, so showNext runs once
        // right after binding and then every 5 seconds.
        Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .takeWhile(this::shouldContinue)
            .subscribe(new RxObserver<Long>(getContext(), this + "updateBarrageList") {
                @Override
                public void onFail(Throwable e) {
                    NLog.e(e);
                }

                @Override
                public void onSubscribed(Disposable d) {
                    timerDisposable = d;
                }

                @Override
                public void onValue(Long unused) {
                    // Ticks that arrive while the window is unfocused are dropped, not queued;
                    // flipping resumes at the next tick after focus returns.
                    if (windowFocused) {
                        flipperView.showNext();
                    }
                }
            });
    }

    /**
     * Inflates without attaching because the caller adds the view; the cast requires the item
     * layout's root to be MicroGroupBuyBarrageItemView.
     */
    public final View createItemView(GroupBuyUserBean sponsor, ViewGroup parent) {
        MicroGroupBuyBarrageItemView itemView = (MicroGroupBuyBarrageItemView) inflater.inflate(
            R.layout.library_micro_widget_group_buy_barrage_flipper_item, parent, false);
        itemView.bindUser(sponsor);
        return itemView;
    }

    /**
     * 点击滚动栏时跳转的链接
     */
    public void setLink(String link) {
        this.link = link;
    }
}

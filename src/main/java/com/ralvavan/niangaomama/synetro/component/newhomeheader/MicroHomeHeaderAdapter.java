/*
 * Adapter for the home page header component, always holding a single item. The item shows a
 * greeting with the user's nickname, a baby status line, a search entry and a message badge. The
 * async data executor set in the constructor is given this adapter. notifyReceivedData and
 * showMessageCount store the message count and baby info in fields and rebind item 0, so
 * onBindViewHolder reads the latest values. Each tappable view sends a tracking event before
 * navigating from the top activity.
 */
package com.ralvavan.niangaomama.synetro.component.newhomeheader;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.BaseBirthStatusUtil;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import app.synetro.track.FeedStreamTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MicroHomeHeaderAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroHomeHeaderHolder> {

    public static final String TAG = MicroHomeHeaderAdapter.class.getSimpleName();


    /**
     * Read at bind time by the message badge, and set through showMessageCount or
     * notifyReceivedData.
     */
    private int messageCount;//消息数量
    /**
     * A null value or a baby id of 0 is treated as having no baby.
     */
    private BabyInfo babyInfo;

    public MicroHomeHeaderAdapter(SyneTroFragment fragment, BaseMicroComponentBean bean) {
        super(fragment.getContext(), bean);
        // The executor gets both the fragment and this adapter.
        setAsyncDataExecutor(new MicroHomeHeaderDataExecutor(fragment, this));
    }

    @Override
    public MicroHomeHeaderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_new_header, viewGroup, false);
        return new MicroHomeHeaderHolder(view);
    }

    /**
     * Plain holder pairing a message count with baby info, the same two values notifyReceivedData
     * takes.
     */
    public static class ConvertMainHomeHeaderInfo {
        private int messageCount;
        private BabyInfo babyInfo;

        public ConvertMainHomeHeaderInfo() {
        }

        public ConvertMainHomeHeaderInfo(int messageCount, BabyInfo babyInfo) {
            this.messageCount = messageCount;
            this.babyInfo = babyInfo;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }

        public BabyInfo getBabyInfo() {
            return babyInfo;
        }

        public void setBabyInfo(BabyInfo babyInfo) {
            this.babyInfo = babyInfo;
        }
    }

    @Override
    public void onBindViewHolder(MicroHomeHeaderHolder holder, int position) {
        //用户
        String name = LoginUtils.getUserNickname();
        StringBuilder tvParentNameBuild = new StringBuilder("Hi，");
        // TextUtils.isEmpty covers both null and empty, so a missing nickname shows the generic
        // parent greeting.
        if (TextUtils.isEmpty(name)) {
            tvParentNameBuild.append("宝宝家长");
        } else {
            tvParentNameBuild.append(name);
        }
        holder.tvParentName.setText(tvParentNameBuild);

        //宝宝
        boolean hasBaby = (babyInfo != null && babyInfo.getBabyId() != 0);
        // The right arrow shows only when there is no baby yet.
        holder.arrowRight.setVisibility(hasBaby ? View.GONE : View.VISIBLE);
        // The description is built on the io scheduler and set on the main thread. On error the
        // stack trace is printed and the tip keeps its previous text.
        BaseBirthStatusUtil
                .INSTANCE
                .buildBabyDesc(hasBaby ? babyInfo : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((content) -> {
                    holder.tvBottomTip.setText(content);
                }, (e) -> {
                    e.printStackTrace();
                });
        // throttleFirst keeps the first tap and drops further taps within one second, here and on
        // the other two clickable views.
        RxView.clicks(holder.tvBottomTip)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    //宝宝状态
                    Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                            .elementName("添加宝宝信息_顶部").pageName("APP首页").pageTitle("APP首页")
                    );

                    // hasBaby is captured when the item is bound, so the tap follows the baby
                    // state of that bind: it adds a baby when none is present and otherwise opens
                    // the birth status page.
                    if (!hasBaby) {
                        //添加宝宝
                        ARouterEx.Login.skipToGuestAddBaby()
                                .navigation(ActivityUtils.getTopActivity());
                    } else {
                        ARouterEx.Base.skipToMyBirthStatus()
                                .navigation(ActivityUtils.getTopActivity());
                    }
                });

        RxView.clicks(holder.searchLay)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                            .elementName("搜索").pageName("APP首页").pageTitle("APP首页"));
                    //跳转搜索页
                    ARouterEx.Search.skipToSearchPage(0, null).navigation(ActivityUtils.getTopActivity());
                    //搜索跳转埋点
                    FeedStreamTracker.getInstance().trackSearch();
                });

        //消息
        holder.messageView.setMessageCount(messageCount);
        RxView.clicks(holder.messageView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                            .elementName("消息").pageName("APP首页").pageTitle("APP首页"));

                    // Opening the message center goes through GuestEngine's pretreatmentMethod,
                    // which receives the navigation as a callback.
                    GuestEngine.INSTANCE.pretreatmentMethod(3, () -> {
                        // Any exception from the navigation or the tracking call is printed and
                        // not rethrown.
                        try {
                            ARouterEx.Messages.skipToMessagesCenterActivity()
                                    .navigation(ActivityUtils.getTopActivity());
                            Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                                    .pageName("APP首页").pageTitle("APP首页")
                                    .elementName("顶部消息按钮"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, true, null);
                });

    }

    /**
     * The header is the only item, so position 0 is always the one to rebind.
     */
    public void showMessageCount(int count) {
        this.messageCount = count;
        notifyItemChanged(0);
    }

    public void notifyReceivedData(int messageCount, BabyInfo babyInfo) {
        this.messageCount = messageCount;
        this.babyInfo = babyInfo;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}

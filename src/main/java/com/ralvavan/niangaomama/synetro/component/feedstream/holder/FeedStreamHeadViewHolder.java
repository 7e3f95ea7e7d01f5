/*
 * Binds the feed header: a greeting line, a shadow view sized to the greeting text, and an
 * add-baby entry shown to guests who have no baby info. bindItem prefers the nickname from the
 * data bean and falls back to a greeting chosen by the current hour. It also stores the adapter so
 * the add-baby click, wired once in the constructor, can report the view before opening the
 * add-baby page.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.garrorex.SyneTroUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 瀑布流 - 头部
 */
public class FeedStreamHeadViewHolder extends BaseFeedStreamViewHolder {

    public final EmojiconTextView greetingView;
    public final View shadowView;
    public final View addBabyView;

    /**
     * Set on each bind and null until the first one; a click before any bind skips the report but
     * still tracks and navigates.
     */
    public MicroFeedStreamAdapter adapter;

    public FeedStreamHeadViewHolder(View view) {
        super(view);
        greetingView = view.findViewById(R.id.tv_greeting);
        shadowView = view.findViewById(R.id.shadow);
        addBabyView = view.findViewById(R.id.ll_add_baby);

        RxHelper.clickView(() -> onAddBabyClick(view),
                addBabyView);
    }

//  点击添加宝宝信息
    private void onAddBabyClick(View view) {
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .elementName("添加宝宝信息_feed流")
                .pageName("APP首页")
                .pageTitle("APP首页"));

        if (adapter != null) {
            adapter.onViewDisplayed(0, addBabyView);
        }

        LoginRouter.buildGuestAddBaby().navigation(view.getContext());

    }

//    显示问候语
    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int currentPosition) {
        this.adapter = adapter;
        if (!TextUtils.isEmpty(element.getNickName())) {
            greetingView.setText(element.getNickName());
        } else {
            greetingView.setText(getGreeting(System.currentTimeMillis()));
        }

        // A width of 0 means the shadow has not been laid out yet, so its width is set from the
        // greeting's measured text width; once laid out, the existing width is kept even if the
        // text changes.
        if (shadowView.getWidth() == 0) {
            float textWidth = greetingView.getPaint().measureText(greetingView.getText().toString());
            shadowView.getLayoutParams().width = (int) textWidth;
        }

        BabyInfo tempBaby = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        // The entry shows only when guest navigation is enabled and no baby info is present; it is
        // exposed under id 0, the same id the click reports.
        boolean shouldShowAddBaby = GuestNavigator.INSTANCE.isEnabled() && tempBaby == null;
        if (shouldShowAddBaby) {
            adapter.exposeComponent(0, SyneTroUtils.createBabyInfoItem(), addBabyView);
            addBabyView.setVisibility(View.VISIBLE);
        } else {
            addBabyView.setVisibility(View.GONE);
        }
    }
//根据当前时间，转化为问候语
    public final String getGreeting(long timestamp) {
        // Formats the 24-hour hour in the default locale: 5 to 11 gives the morning greeting, 12
        // to 18 the afternoon one, and every other hour, 0 to 4 included, the evening one; 14:30
        // gives 下午好.
        String hourStr = "HH";
        try {
            SimpleDateFormat df = new SimpleDateFormat(hourStr, Locale.getDefault());
            Date d1 = new Date(timestamp);
            long hour = Long.parseLong(df.format(d1));
            if (5 <= hour && hour < 12) {
                return "上午好";
            }

            if (12 <= hour && hour < 19) {
                return "下午好";
            }

            return "晚上好";
        } catch (Exception e) {
            // If formatting or parsing throws, the trace is printed and the neutral 你好 is
            // returned.
            e.printStackTrace();
        }
        return "你好";
    }
}

/*
 * Connects the group-buy page view with a GroupBuyInfoModel that it creates with itself as
 * listener. Each successful reload ends in refreshStatus. It maps the server status and membership
 * to a page state (1 to 7, or -1 for unknown codes) and sends prices and remaining seats to the
 * view. For state 7 it schedules another reload 30 seconds later on the main looper. Tracking,
 * navigation, payment and poster sharing all read the model's last loaded info, so they need at
 * least one successful load, since that info starts null.
 */
package app.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.utils.ParseUtils;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.SafeHandler;

/**
 * 功能描述: 拼团购买页的
 *
 */

public class GroupBuyPresenter implements GroupBuyModelListener {

    public final GroupBuyModel model;
    public final GroupBuyPageView view;
    /**
     * Last page state shown; it stays -1 until the first refreshStatus, which lets the first load
     * skip re-showing the share link.
     */
    public int status = -1;
    public String shareChannel;
    /**
     * While true, a due timed reload is skipped by the handler.
     */
    public boolean timerRunning = false;

    /**
     * Runs on the main looper, and message 23 is the delayed reload posted by refreshStatus.
     * Returning false also leaves the message to the handler's own handleMessage.
     */
    public final SafeHandler timerHandler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 23) {
                if (!timerRunning) {
                    model.refresh();
                }
            }
            return false;
        }
    });

    public GroupBuyPresenter(Context context, GroupBuyPageView viewCallback) {
        view = viewCallback;
        model = new GroupBuyInfoModel(context, this);
    }


    /**
     * Reads the loaded info directly, so it throws if no load has succeeded yet.
     */
    @Override
    public void trackOpen() {
        Tracker.CourseTracker.trackGroupOpen(
                model.getGroupBuyInfo().getGroupBuyId(),
                model.getGroupBuyInfo().getGoodsName());
    }

    @Override
    public void trackGroupClick() {
        Tracker.CourseTracker.trackGroupJoin(
                model.getGroupBuyInfo().getGroupBuyId(),
                model.getGroupBuyInfo().getGoodsName());
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void refreshStatus() {
        GroupBuyInfoBean info = model.getGroupBuyInfo();
        // Stays -1 for any server status outside 1 to 6.
        int s = -1;

        // map the server status to the page state
        switch (info.getStatus()) {
            case 1:
                if (info.isGroupMembers()) {
                    s = 1;
                } else {
                    s = 2;
                }
                break;
            // For a member, an empty sharePoster gives state 4 and a non-empty one gives 6; a
            // non-member gets 5. Statuses 3 and 5 ignore membership.
            case 2:
                if (info.isGroupMembers()) {
                    if (TextUtils.isEmpty(info.getSharePoster())) {
                        s = 4;
                    } else {
                        s = 6;
                    }
                } else {
                    s = 5;
                }
                break;
            case 3:
                s = 2;
                break;
            case 4:
                if (info.isGroupMembers()) {
                    s = 1;
                } else {
                    s = 3;
                }
                break;
            case 5:
                s = 3;
                break;
            case 6:
                s = 7;
                break;
            default:
                break;
        }

        // Every load that returns server status 6 schedules one more reload, so polling repeats
        // every 30 seconds until the status changes.
        if (s == 7) {
            // reload the group info again after 30 seconds
            Message message = timerHandler.obtainMessage();
            message.what = 23;

            timerHandler.sendMessageDelayed(message,
                    1000 * 30);
        }

        // Re-shows the share link only when a later load changes the state, for example from 2 to
        // 1; the first load and an unchanged state skip it.
        if (status != -1 && status != s) {
            view.showShareLink(model.getShareUrl());
        }

        status = s;

        // Origin price is always 0 here. The last argument is the number of seats left, so a group
        // of 5 with 3 joined gives 2.
        view.showGroupInfo(s, info.getGroupPrice(), 0L,
                info.getSellPrice(), info.getGroupNum() - info.getJoinNum());
    }

    @Override
    public void onRefresh() {
        // refresh is asynchronous, so the link shown here is built from the current id and not
        // from the result of this reload.
        model.refresh();

        view.showShareLink(model.getShareUrl());
    }

    @Override
    public void openGoods() {
        Tracker.CourseTracker.trackGroupCreate(model.getGroupBuyInfo().getGroupBuyId(),
                model.getGroupBuyInfo().getGoodsName());

        GroupBuyInfoBean groupBuyInfoBean = model.getGroupBuyInfo();

        // Forwards -1L and the saved channel to the router; shareChannel is null until startShare
        // sets it.
        RouterPostcards.navigateKnowledgeByType(groupBuyInfoBean.getGoodsType(), groupBuyInfoBean.getSourceType(), groupBuyInfoBean.getGoodsId(), -1L, shareChannel)
                .navigation();
    }

    @Override
    public void shareToChannel(String shareChannel) {
        String channelName = "";
        // A channel key not listed keeps an empty name and is still tracked; a null key throws
        // from the switch.
        switch (shareChannel) {
            case "copyLink":
                channelName = "发送链接";
                break;
            case "wxSession":
                channelName = "微信好友";
                break;
            case "wxTimeline":
                channelName = "朋友圈";
                break;
        }
        Tracker.CourseTracker.trackGroupShareLinkWithName(model.getGroupBuyInfo().getGroupBuyId(),
                model.getGroupBuyInfo().getGoodsName(),
                channelName);
    }

    @Override
    public void startShare(long groupBuyId, String channel) {
        // Set first so both the share link and the reload use the new id; the view's channel is
        // then cleared with an empty string.
        model.setGroupBuyId(groupBuyId);
        shareChannel = channel;
        view.showShareChannel("");
        view.showShareLink(model.getShareUrl());
        model.refresh();
    }

    @Override
    public void payGroup(Activity activity) {
        // noPaytradeId is parsed with ParseUtils.toLong, and the result comes back to the activity
        // under request code 1.
        PayRouter.payCashierRoute(2, ParseUtils.toLong(model.getGroupBuyInfo().getNoPaytradeId())).navigation(activity, 1);
    }

    @Override
    public void inviteFriends() {
        Tracker.CourseTracker.trackGroupSharePic(model.getGroupBuyInfo().getGroupBuyId(),
                model.getGroupBuyInfo().getGoodsName());

        // Seats still open, cast to int for the poster route; 10 needed with 4 joined gives 6.
        long groupMiniSize = model.getGroupBuyInfo().getGroupNum() - model.getGroupBuyInfo().getJoinNum();

        RouterPostcards.navigateGroupBuyPoster(model.getShareUrl(),
                model.getGroupBuyInfo().getSharePoster(),
                (int) groupMiniSize,
                model.getGroupBuyInfo().getGroupPrice(),
                model.getGroupBuyInfo().getGroupBuyId(),
                model.getGroupBuyInfo().getGoodsName()
        ).navigation();
    }
}

/*
 * Binds one live-stream list row and turns its taps into navigation, tracking or a subscribe
 * toggle. bind stores the LivePlayBean in liveBean and resets every view whose state depends on
 * the item, then fills the views by live status (2, 3 or any other value) and by live type. The
 * click handlers read liveBean at tap time and pass each action to GuestNavigator.route instead of
 * running it directly. toggleSubscribe flips the item's isSubscribed flag after the server accepts
 * the change, then asks the owning adapter to redraw all rows, so the labels come from bind again.
 */
package com.ralvavan.live.play.live_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.LiveApi;

import app.config.ApiUrls;

import app.exposure2.Tracker;

import app.guest.GuestNavigator;

import app.trace.LiveListReporter;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.live.LiveCouPonReq;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class LiveListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view once in the constructor and used for image loading and for the
     * subscribe request's observer.
     */
    public final Context context;
    public View rootView, lineLastView;
    public ImageView coverImage, liveStatusImage, liveFireImage, goodTypeImage, avatarImage;
    public TextView hotNumText, startTimeText, titleText, ownerNameText, ownerSignatureText, statusButton;

    /**
     * Owning adapter; toggleSubscribe calls its notifyDataSetChanged after a successful change.
     */
    public final LiveListAdapter adapter;
    /**
     * Item shown by this row, replaced on each bind; it may be null, and every click path checks
     * for that.
     */
    public LivePlayBean liveBean;

    /**
     * initViews must run before setupClicks, because the throttled listeners are attached to
     * rootView and statusButton, which initViews looks up.
     */
    public LiveListViewHolder(View itemView, LiveListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        initViews(itemView);
        setupClicks();
    }

    /**
     * Rebinds a possibly recycled row. With a null bean it returns at once, so the views keep
     * whatever the previous item set, and clicks do nothing.
     */
    public void bind(LivePlayBean bean, boolean isLast) {
        this.liveBean = bean;
        if (liveBean == null) {
            return;
        }

        // Resets the parts that only some branches change, so a recycled row never keeps the
        // previous item's button background, fire icon, divider or start time.
        statusButton.setBackgroundResource(R.drawable.live_list_item_btn_bg1);
        liveFireImage.setVisibility(View.GONE);
        lineLastView.setVisibility(View.GONE);

        startTimeText.setText("");
        // The subscribed label is set first; the status branches below override it for live and
        // ended items, so it only remains for items not yet started.
        if (bean.getIsSubscribed() == 1) {
            statusButton.setText("已预约");
        } else {
            statusButton.setText("预约");
        }
        if (bean.getLiveStatus() == 2) {  // 直播中
            liveStatusImage.setImageResource(R.drawable.live_list_liveing);
            liveFireImage.setVisibility(View.VISIBLE);
            hotNumText.setText(NumberFormatUtils.formatTenThousands(bean.getHotValue(), true));
            statusButton.setText("看直播");
        } else if (bean.getLiveStatus() == 3) {  // 已结束
            liveStatusImage.setImageResource(R.drawable.live_list_liveend);
            hotNumText.setText(String.format("%s人观看", NumberFormatUtils.formatTenThousands(bean.getPlayNum(), true)));
            // An ended item without a record gets the second button background; the reset above
            // restores the first one on the next bind.
            if (bean.getHasRecord() == 1) {
                statusButton.setText("看回放");
            } else {
                statusButton.setText("暂无回放");
                statusButton.setBackgroundResource(R.drawable.live_list_item_btn_bg2);
            }
        } else {  // 预约中
            // Any status other than 2 or 3 lands here and is shown as an upcoming item with its
            // subscriber count.
            liveStatusImage.setImageResource(R.drawable.live_list_subscribe);
            hotNumText.setText(String.format("%s人预约", NumberFormatUtils.formatTenThousands(bean.getSubscribeNum(), true)));
            // A start time of zero or less leaves the start-time text empty, as the reset above
            // set it.
            if (bean.getStartTime() > 0) {
                startTimeText.setText(DateTimeUtils.formatMonthDayTime(bean.getStartTime()));
            }
        }
        if (bean.getLiveType() == 2) {  // 买课直播
            goodTypeImage.setImageResource(R.drawable.live_item_know);
        } else {  //  商城直播
            goodTypeImage.setImageResource(R.drawable.live_item_mall);
        }

        titleText.setText(bean.getTitle());

        ImageLoader.with(context)
                .load(bean.getFrontCover())
                .apply(ImageOptions.defaultOptions(context))
                .into(coverImage);
        // With no owner, the avatar, name and signature are cleared so a recycled row shows none
        // of an earlier item's owner.
        if (bean.getOwner() != null) {
            ImageLoader.with(context)
                    .load(bean.getOwner().getHead())
                    .apply(ImageOptions.defaultOptions(context))
                    .into(avatarImage);
            ownerNameText.setText(bean.getOwner().getNickname());
            // A null signature leaves the signature text empty.
            ownerSignatureText.setText(bean.getOwner().getSignature() == null
                    ? "" : String.format("/ %s", bean.getOwner().getSignature()));
        } else {
            avatarImage.setImageDrawable(null);
            ownerNameText.setText("");
            ownerSignatureText.setText("");
        }

        // Only the final row shows the bottom divider; all other rows keep it hidden from the
        // reset.
        if (isLast) {
            lineLastView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the whole row and the status button use the same 2000 ms throttle window.
     */
    public final void setupClicks() {
        // 整个item点击
        RxHelper.throttleClick(
                this::onItemClick,
                2000L, rootView
        );

        // 按钮点击
        RxHelper.throttleClick(
                this::onButtonClick,
                2000L, statusButton
        );
    }

    public final void initViews(View view) {
        rootView = view.findViewById(R.id.itemRoot);
        coverImage = view.findViewById(R.id.itemImg);
        liveStatusImage = view.findViewById(R.id.itemLiveStatus);
        liveFireImage = view.findViewById(R.id.itemLiveFire);
        hotNumText = view.findViewById(R.id.itemHotNum);
        startTimeText = view.findViewById(R.id.liveStartTime);
        goodTypeImage = view.findViewById(R.id.itemGoodType);
        titleText = view.findViewById(R.id.tvTitle);
        avatarImage = view.findViewById(R.id.ivAvatar);
        lineLastView = view.findViewById(R.id.lineLast);
        ownerNameText = view.findViewById(R.id.ownerName);
        ownerSignatureText = view.findViewById(R.id.ownerSignature);
        statusButton = view.findViewById(R.id.btnStatus);


    }

    /**
     * Tapping the row opens the live room when the status is 2 and the web detail page for every
     * other status.
     */
    private void onItemClick() {
        if (liveBean != null) {
            if (liveBean.getLiveStatus() == 2) {  // 已开始
                GuestNavigator.INSTANCE.route(3,
                        this::openLiveRoom,
                        true, null);
            } else {
                GuestNavigator.INSTANCE.route(3,
                        this::openLiveDetail,
                        true, null
                );
            }
        }
    }

    /**
     * The button acts by status: 2 opens the room and also reports the page, 3 only shows a toast
     * and tracks a click when a record exists, and any other status toggles the subscription.
     */
    private void onButtonClick() {
        if (liveBean != null) {
            if (liveBean.getLiveStatus() == 2) {  // 已开始
                GuestNavigator.INSTANCE.route(3,
                        this::openLiveRoomWithRecord,
                        true, null);
            } else if (liveBean.getLiveStatus() == 3) {  // 已结束
                if (liveBean.getHasRecord() == 1) {
                    ToastUtils2.showDefaultToast("请更新最新版本观看回放");
                    Tracker.LiveTracker.trackLiveElementClick("看回放_" + liveBean.getTitle(), liveBean.getTitle(),"直播列表页");
                } else {
                    ToastUtils2.showDefaultToast("暂无回放");
                }
            } else {  // 没开始
                toggleSubscribeWithLogin();
            }
        }
    }

    /**
     * Builds the URL from ApiUrls.baseUrl() plus the detail path and the live id; for example, id
     * 42 gives baseUrl + "live/detail?liveId=42".
     */
    private void openLiveDetail() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "live/detail?liveId=" + liveBean.getLiveId())
                .navigation(itemView.getContext());
    }

    private void openLiveRoom() {
        LiveRouter.buildLivePlay(liveBean.getLiveId()).navigation(itemView.getContext());
        Tracker.LiveTracker.trackLiveElementClick("看直播_" + liveBean.getTitle(), liveBean.getTitle(),"直播列表页");
    }

    /**
     * Same as openLiveRoom plus a LiveListReporter call; only the button path uses it.
     */
    private void openLiveRoomWithRecord() {
        LiveRouter.buildLivePlay(liveBean.getLiveId()).navigation(itemView.getContext());
        Tracker.LiveTracker.trackLiveElementClick("看直播_" + liveBean.getTitle(), liveBean.getTitle(),"直播列表页");
        LiveListReporter.INSTANCE.reportLiveListPage(liveBean);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void toggleSubscribe() {
        if (liveBean == null) {
            return;
        }
        // The bean is captured locally because the holder can be rebound to another item before
        // the response arrives; the callback then updates the item that was tapped, not the
        // current liveBean.
        final LivePlayBean bean = liveBean;
        LiveCouPonReq req = new LiveCouPonReq();
        req.setLiveId(liveBean.getLiveId());
        // The second argument is true when the item is not subscribed yet and false when
        // isSubscribed is 1.
        LiveApi.receiveLiveCoupon(req, liveBean.getIsSubscribed() != 1)
                .subscribe((new HttpRxObserver<Boolean>(context, LiveListViewHolder.this + "loadPullLiveRoom") {
                    @Override
                    public void onFail(Throwable e) {
                        // Only server errors are shown to the user; other failures are silent, and
                        // the flag stays unchanged in both cases.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(Boolean aBoolean) {
                        // The flag is flipped from its current value rather than from aBoolean, so
                        // the response value is not consulted.
                        if (bean.getIsSubscribed() == 1) {
                            bean.setIsSubscribed(0);
                            ToastUtils2.showDefaultToast("取消预约成功");
                            Tracker.LiveTracker.trackLiveElementClick("取消预约_" + bean.getTitle(), bean.getTitle(),"直播列表页");
                        } else {
                            bean.setIsSubscribed(1);
                            ToastUtils2.showDefaultToast("预约成功");
                            Tracker.LiveTracker.trackLiveElementClick("预约_" + bean.getTitle(), bean.getTitle(),"直播列表页");
                        }
                        // Redraws every row, so any row bound to this bean picks up the new label
                        // through bind.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Used by the button for items not yet started; the toggle itself runs only through
     * GuestNavigator.route.
     */
    public final void toggleSubscribeWithLogin() {
        GuestNavigator.INSTANCE.route(3,
                this::toggleSubscribe, true, null);
    }
}

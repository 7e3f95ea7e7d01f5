/*
 * Builds the top app bar for the free-course screens. initView inflates one of four header layouts
 * chosen by appbarType, finds the banner, avatar, title, subtitle and subscribe views, and styles
 * them. The setters then fill those views, and setTitle and setSubscribe also keep the base
 * class's parentingToolbar in step. Taps on back, share, banner and subscribe go to a single
 * AppBarListener. A subscribe tap first checks the subscribed flag and the notification
 * permission, and may show a confirmation dialog before the listener is told.
 */
package mall.dorrotor.com.freecourse.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.NotificationSettingsHelper;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.appbar.BaseFreeCourseAppBarV2;
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.exposure2.Tracker;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

/**
 * AppBar顶部：banner、头像、标题、副标题、订阅按钮
 */
public class FreeCourseAppBarV2 extends BaseFreeCourseAppBarV2 {

    /**
     * Last state passed to setSubscribe; onMoreClick reads it to choose between the cancel dialog,
     * the permission dialog and a direct subscribe.
     */
    public boolean subscribed;

    public ImageView bannerImage, headImage;
    public TextView titleView, subtitleView;
    public SubscribeFlipView subscribeView;

    public AppBarListener listener;
    /**
     * Used only in showSubscribeDialog, to open the system notification settings for the
     * "weekBook" channel.
     */
    public final NotificationSettingsHelper tracker;

    public FreeCourseAppBarV2(Context context) {
        this(context, null);
    }

    public FreeCourseAppBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tracker = new NotificationSettingsHelper(context);
    }

    // appbarType: 1 育儿, 2 书架, 3 书籍详情, 4 电台
    public int getLayoutRes(int appbarType) {
        // Types 2, 3 and 4 each have their own layout; 1 and any other value fall to the childcare
        // layout, so appbarType 7 inflates content_freecourse_appbar_top_childcare.
        int layoutId;
        switch (appbarType) {
            case 2: {
                layoutId = R.layout.content_freecourse_appbar_top_weekbook_shelf;
                break;
            }
            case 3: {
                layoutId = R.layout.content_freecourse_appbar_top_weekbook_detail;
                break;
            }
            case 4: {
                layoutId = R.layout.content_freecourse_appbar_top_nico_radio;
                break;
            }
            case 1:
            default: {
                layoutId = R.layout.content_freecourse_appbar_top_childcare;
                break;
            }
        }
        return layoutId;
    }

    @Override
    public void onBackClick() {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    @Override
    public void onRightClick() {
        if (listener != null) {
            // The base class's right-hand button is reported to the listener as a share tap.
            listener.onShareClick();
        }
    }

    @Override
    public void onMoreClick() {
        // Subscribed users always get the cancel dialog. A logged-in user (userId > 0) with
        // notifications off gets the permission dialog instead of subscribing. Everyone else has
        // the current state (false) passed straight to the listener, which is left to flip it.
        if (subscribed) {
            //弹窗提示是否做取消订阅
            showCancelSubscribeDialog();
        } else {
            if (UserPrefs.getUserId() > 0 && !AppUtils.isNotificationEnabled()) {
                //提示是否打开通知相关权限
                showSubscribeDialog();
            } else {
                //做订阅操作
                listener.onSubscribeChanged(subscribed);
            }
        }
    }

    public void initView(int appbarType) {
        // Must run before any setter, because it assigns every view field; contentContainer comes
        // from the base class and receives the chosen layout.
        LayoutInflater.from(getContext()).inflate(getLayoutRes(appbarType), contentContainer, true);

        bannerImage = findViewById(R.id.iv_top_banner);

        // All four layouts are expected to share these ids; a missing subscribe container would
        // leave subscribeView null and make the next call throw.
        headImage = findViewById(R.id.iv_content_parenting_headimg);
        titleView = findViewById(R.id.tv_content_parenting_title);
        subtitleView = findViewById(R.id.tv_content_parenting_subtitle);
        subscribeView = findViewById(R.id.sfv_content_parenting_subscribe_container);

        // The throttled listener keeps quick repeat taps from opening several dialogs or sending
        // duplicate subscribe requests.
        subscribeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onMoreClick();
            }
        });

        titleView.getPaint().setFakeBoldText(true);

        // Colours the subscribe button before setSubscribe is first called, so the selected and
        // unselected states already have their styles.
        updateSubscribeStyle(appbarType);

        if (appbarType == 3) {
            TextView moreBook = findViewById(R.id.tv_more_book);
            // Only the book detail layout is looked up for this link, and the null check covers a
            // layout that has no such view.
            if (moreBook != null) {
                moreBook.setOnClickListener(v -> navigateToBookList(v));
            }
        }
    }

    public void setBanner(FreeCourseBannerBean.ImageBean banner) {
        // A null banner or an empty image URL hides the banner, so an earlier image and click
        // handler are not left showing.
        if (banner == null) {
            bannerImage.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(banner.getImage())) {
                bannerImage.setVisibility(GONE);
            } else {
                bannerImage.setVisibility(VISIBLE);
                ImageLoader.with(getContext())
                        .load(banner.getImage())
                        .into(bannerImage);

                bannerImage.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // The listener is read at click time, so it may be set after setBanner
                        // without losing the tap.
                        if (listener != null) {
                            listener.onBannerClick(banner);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the cancel dialog so its own button callbacks can dismiss it; each call to
     * showCancelSubscribeDialog replaces it.
     */
    public Dialog dialog;

    public final void showCancelSubscribeDialog() {
        dialog = new Dialog(getContext(), R.style.EvaPopDialog);
        dialog.setCanceledOnTouchOutside(false);

        DialogYellowTwoView content = (DialogYellowTwoView) View
                .inflate(getContext(), R.layout.base_dialog_common_yellow_two_view, null);
        content.setTitle(R.string.content_childcare_cancel_subscribe);
        content.setNoticeTextOne(R.string.content_childcare_cancel_subscribe_notice);
        content.setNoticeTextTwoVisibility(View.GONE);
        content.setBtnLeft(R.string.content_childcare_confirm);
        content.setBtnRight(R.string.content_childcare_cancel);
        //取消订阅
        content.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
            @Override
            public void onSureClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Passes the current state (true) to the listener, which treats it as the request
                // to unsubscribe; the other button only closes the dialog.
                listener.onSubscribeChanged(true);
            }
        });
        dialog.setContentView(content);
        dialog.show();
    }

    public final void showSubscribeDialog() {

        // A local dialog, unlike the field used by showCancelSubscribeDialog; the anonymous
        // callbacks capture it directly.
        Dialog dialog = new Dialog(getContext(), R.style.EvaPopDialog);
        dialog.setCanceledOnTouchOutside(false);

        DialogYellowTwoView content = (DialogYellowTwoView) View
                .inflate(getContext(), R.layout.base_dialog_common_yellow_two_view, null);
        content.setTitle(R.string.content_open_subscribe_dialog_title);
        content.setNoticeTextOne(R.string.content_open_subscribe_dialog_desc);
        content.setNoticeTextTwoVisibility(View.GONE);
        content.setBtnLeft(R.string.content_open_subscribe_dialog_cancel);
        content.setBtnRight(R.string.content_open_subscribe_dialog_ok);
        content.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
            @Override
            public void onSureClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Logs which button was pressed in the notification-permission popup, using the
                // same position and type labels as the view event below.
                Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                        .popupPosition("每周听本书详情页")
                        .popupType("开启消息接收功能弹窗")
                        .elementName("开启"));


                // Sends the user to the notification settings instead of subscribing; subscribing
                // is not retried here after they return.
                tracker.openChannelSettings("weekBook", null);
            }

            @Override
            public void onCancelClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                        .popupPosition("每周听本书详情页")
                        .popupType("开启消息接收功能弹窗")
                        .elementName("关闭"));
            }
        });
        dialog.setContentView(content);
        dialog.show();

        // The view event is logged after show(), so it is recorded only once the dialog has
        // actually been displayed.
        Tracker.CommonTracker.trackPopupViewWithPosition("每周听本书详情页", "开启消息接收功能弹窗");
    }

    /**
     * The annotation and the trackViewOnClick call record this click for automatic analytics after
     * the bookshelf route is opened.
     */
    @SensorsDataInstrumented
    private void navigateToBookList(View view) {
        RouterPostcards.navigateBookshelf().navigation(getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setHeadImage(String url) {
        // An empty or null URL leaves the current avatar in place instead of clearing it.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(getContext())
                    .load(url)
                    .into(headImage);
        }
    }

    public void setSubtitle(String description) {
        subtitleView.setText(description);
    }

    public void setPAppBarListener(AppBarListener listener) {
        this.listener = listener;
    }

    public interface AppBarListener {

        void onBannerClick(FreeCourseBannerBean.ImageBean banner);

        void onShareClick();

        void onBackClick();

        void onSubscribeChanged(boolean subscribed);

    }

    /**
     * Also makes the subscribe button visible and mirrors the state on the collapsed toolbar, so
     * both buttons show the same text and selection.
     */
    public void setSubscribe(boolean subscribed) {
        this.subscribed = subscribed;
        subscribeView.setVisibility(VISIBLE);
        subscribeView.setSubscribe(subscribed);

        parentingToolbar.setSubscribed(subscribed);
    }

    public void setTitle(String title) {
        // The title is written to both the collapsed toolbar and the expanded header so they match
        // when the bar scrolls.
        parentingToolbar.setTitle(title);
        titleView.setText(title);
    }

    public final void updateSubscribeStyle(int appbarType) {
        @ColorRes
        int colorRes = R.color.content_selector_color_childcare;
        // Only type 1 gets the childcare colours, and every other value gets the weekbook ones. So
        // type 5 inflates the childcare layout in getLayoutRes but gets the weekbook button style
        // here.
        if (appbarType != 1) {
            colorRes = R.color.content_selector_color_weekbook;
        }
        @DrawableRes
        int drawableRes = R.drawable.content_selector_bg_subscribe_childcare;
        if (appbarType != 1) {
            drawableRes = R.drawable.content_selector_bg_subscribe_weekbook;
        }

        // The same selector colour and background are applied to both the toolbar button and the
        // header button.
        parentingToolbar.setSubscribeStyle(colorRes, drawableRes);
        subscribeView.setSubscribeStyle(colorRes, drawableRes);
    }
}

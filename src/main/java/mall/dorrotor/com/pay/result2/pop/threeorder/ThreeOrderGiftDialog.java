/*
 * Shows a popup for a three-step order gift task in one of two layouts, picked from the task
 * number in the response, the entry point (mall home or pay result) and a stored preference flag.
 * onCreate inflates the layout, sizes the window, looks up the views of both layouts, registers
 * the shared click handlers and then lets initView choose a style. Style 1 fills three cards from
 * the first three task entries; style 2 only loads the second and third gift images. Exposure is
 * tracked when the dialog is constructed and each button press is tracked with the same position
 * and task number. Each navigation or close goes through dismissDialog, which stops the looping
 * button animations before dismissing.
 */
package mall.dorrotor.com.pay.result2.pop.threeorder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.config.ApiUrls;
import app.exposure2.Tracker;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ThreeOrderActivityVO;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

import java.util.List;

/**
 * The dialog keeps every view of both layouts in fields so that binding, click handling and
 * animation cleanup can reach them after initContainer has run.
 */
public class ThreeOrderGiftDialog extends Dialog {
    /**
     * Kept for image loading, colour and drawable lookups, preference writes and animation
     * loading, in place of calling getContext() each time.
     */
    public final Context context;
    /**
     * May be null; initView returns early in that case, but trackView in the constructor
     * dereferences it inside its try block, so a null response only logs an error there.
     */
    public final ThreeOrderGiftPayPopRes giftPayPopRes;
    /**
     * True for the mall home entry point; it selects the tracked popup position, forces style 1,
     * decides which "shown" preference initStyle1View writes and hides the per-card buttons.
     */
    public final boolean fromMall;
    /**
     * Root of the three-card style 1 layout; initStyle1View shows it and initStyle2View hides it.
     */
    public LinearLayout container;
    public ImageView firstChooseBg;
    public ImageView firstUnchooseBg;
    public ImageView firstImage;
    public ImageView secondChooseBg;
    public ImageView secondUnchooseBg;
    public ImageView secondImage;
    public ImageView thirdChooseBg;
    public ImageView thirdUnchooseBg;
    public ImageView thirdImage;
    public TextView firstChooseDesc1;
    public TextView firstChooseDesc2;
    public TextView secondChooseDesc1;
    public TextView secondChooseDesc2;
    public TextView thirdChooseDesc1;
    public TextView thirdChooseDesc2;
    public ImageView firstChooseIcon;
    public ImageView secondChooseIcon;
    public ImageView thirdChooseIcon;
    public ImageView closeIcon;
    public TextView firstChooseButton;
    public TextView secondChooseButton;
    public TextView thirdChooseButton;
    public TextView chooseButton;
    /**
     * These card decorations are switched to INVISIBLE rather than GONE when a gift is not
     * received, so they keep their space and the card layout does not shift.
     */
    public ImageView firstImageChooseBgLeft;
    public ImageView firstImageChooseBgRight;
    public ImageView firstImageChooseBgBottom;
    public ImageView secondImageChooseBgLeft;
    public ImageView secondImageChooseBgRight;
    public ImageView secondImageChooseBgBottom;
    public ImageView thirdImageChooseBgLeft;
    public ImageView thirdImageChooseBgRight;
    public ImageView thirdImageChooseBgBottom;

    /**
     * Root of the compact style 2 layout, which only has images for the second and third gifts and
     * one button.
     */
    public LinearLayout style2Container;
    public ImageView style2SecondGiftImage;
    public ImageView style2ThirdGiftImage;
    public TextView style2Button;

    public ThreeOrderGiftDialog(@NonNull Context context,
                                ThreeOrderGiftPayPopRes giftPayPopRes,
                                boolean fromMall) {
        super(context);
        this.context = context;
        this.giftPayPopRes = giftPayPopRes;
        this.fromMall = fromMall;
        // Exposure is recorded as soon as the dialog object is built, before onCreate or show, so
        // building a dialog that is never shown still records a view.
        trackView();
    }

    /**
     * Dismisses first and tracks afterwards; trackClick only reads fields, so it still works once
     * the dialog is gone.
     */
    private void onCloseClicked() {
        dismissDialog();
        trackClick("关闭");
    }

    /**
     * The shared button used when per-card buttons are hidden; it opens the activity page rather
     * than the coupon list.
     */
    private void onChooseButtonClicked() {
        trackClick("点击查看");
        openActivityList();
    }

    /**
     * Same behaviour as the shared style 1 button, bound to the style 2 layout's button.
     */
    private void onStyle2ButtonClicked() {
        trackClick("点击查看");
        openActivityList();
    }

    /**
     * The flag is fixed when the card is bound; a card whose gift status was not 1 keeps a
     * registered handler that does nothing, so unclaimed buttons are inert.
     */
    private void onFirstGiftClicked(boolean isReceived) {
        if (isReceived) {
            trackClick("收下好礼");
            openCouponsList();
        }
    }

    private void onSecondGiftClicked(boolean isReceived) {
        if (isReceived) {
            trackClick("收下好礼");
            openCouponsList();
        }
    }

    private void onThirdGiftClicked(boolean isReceived) {
        if (isReceived) {
            trackClick("收下好礼");
            openCouponsList();
        }
    }

    /**
     * Navigates to the coupon list page under the API base URL and then dismisses, so the popup
     * does not stay on top when the user returns.
     */
    public final void openCouponsList() {
        String url = ApiUrls.baseUrl() + "coupons-list";
        PostcardRouter
                .buildEncodedWebRoute(url)
                .navigation(getContext());
        dismissDialog();
    }

    /**
     * Opens the activity web page and dismisses; used by both the style 1 shared button and the
     * style 2 button.
     */
    public final void openActivityList() {
        PostcardRouter
                .buildEncodedWebRoute(ApiUrls.threeOrdersActivityUrl())
                .navigation(getContext());
        dismissDialog();
    }

    /**
     * Any exception, including a missing status object, is caught and logged so tracking can never
     * block navigation or dismissal. Example: on the pay result page with task number 2, the event
     * carries the pay result position and ad id "2".
     */
    public final void trackClick(String elementName) {
        try {
            Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                    .popupPosition(fromMall ? "商城首页" : "支付结果页")
                    .popupType("三单有礼弹窗")
                    .elementName(elementName)
                    .adId(String.valueOf(giftPayPopRes.getStatusVO().getTaskNo()))
            );
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Builds the same popup position, type and ad id as trackClick, without an element name.
     */
    public final void trackView() {
        try {
            Tracker.CommonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                    .popupPosition(fromMall ? "商城首页" : "支付结果页")
                    .popupType("三单有礼弹窗")
                    .adId(String.valueOf(giftPayPopRes.getStatusVO().getTaskNo()))
            );
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * All five buttons are cleared in one try block, so an exception on one view, such as a field
     * still null before initContainer, skips clearing the buttons after it.
     */
    public final void clearButtonAnimations() {
        try {
            chooseButton.clearAnimation();
            firstChooseButton.clearAnimation();
            secondChooseButton.clearAnimation();
            thirdChooseButton.clearAnimation();
            style2Button.clearAnimation();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * The animations from startAnimate repeat without end, so they are cleared here on every
     * dismiss path.
     */
    public final void dismissDialog() {
        clearButtonAnimations();
        dismiss();
    }

    /**
     * With no response, status or activity data, neither container is toggled and nothing is
     * bound, so the layout shows in its default state.
     */
    public final void initView() {
        if (null == giftPayPopRes ||
                null == giftPayPopRes.getStatusVO() ||
                null == giftPayPopRes.getActivityVO()) {
            return;
        }

        // Style 2 is only shown on the pay result page
        boolean showStyle2 = !fromMall &&
                (giftPayPopRes.getStatusVO().getTaskNo() >= 1 ||
                        (UserPrefs.isLastThreeOrderGiftPopPayShowed(context) && giftPayPopRes.getStatusVO().getTaskNo() == 0));
        // Examples: pay result page with task number 1 gives style 2; task number 0 gives style 2
        // only if a previous style 1 popup on the pay page set the flag; task number -1 gives
        // style 1; the mall always gives style 1.
        if (showStyle2) {
            initStyle2View();
        } else {
            initStyle1View();
        }
    }

    /**
     * Only the handlers that do not depend on data are registered here; the per-card buttons are
     * registered in the card binders because their behaviour depends on each gift's status.
     */
    public final void initEvent() {
        RxHelper.d(this::onCloseClicked, closeIcon);
        RxHelper.d(this::onChooseButtonClicked, chooseButton);
        RxHelper.d(this::onStyle2ButtonClicked, style2Button);
    }

    /**
     * Must run after setContentView; views of both styles are looked up every time because the
     * style is decided later in initView.
     */
    public final void initContainer() {
        style2Container = findViewById(R.id.ll_style2_container);
        style2SecondGiftImage = findViewById(R.id.iv_three_order_style2_second_gift_image);
        style2ThirdGiftImage = findViewById(R.id.iv_three_order_style2_third_gift_image);
        style2Button = findViewById(R.id.tv_three_order_style2_button);

        container = findViewById(R.id.ll_container);

        firstChooseBg = findViewById(R.id.iv_three_order_first_choose_bg);
        firstUnchooseBg = findViewById(R.id.iv_three_order_first_unchoose_bg);
        firstImage = findViewById(R.id.iv_three_order_first_image);
        firstChooseIcon = findViewById(R.id.iv_three_order_first_choose_icon);
        firstChooseDesc1 = findViewById(R.id.tv_three_order_first_choose_desc1);
        firstChooseDesc2 = findViewById(R.id.tv_three_order_first_choose_desc2);
        firstChooseButton = findViewById(R.id.tv_three_order_first_choose_button);

        secondChooseBg = findViewById(R.id.iv_three_order_second_choose_bg);
        secondUnchooseBg = findViewById(R.id.iv_three_order_second_unchoose_bg);
        secondImage = findViewById(R.id.iv_three_order_second_image);
        secondChooseIcon = findViewById(R.id.iv_three_order_second_choose_icon);
        secondChooseDesc1 = findViewById(R.id.tv_three_order_second_choose_desc1);
        secondChooseDesc2 = findViewById(R.id.tv_three_order_second_choose_desc2);
        secondChooseButton = findViewById(R.id.tv_three_order_second_choose_button);

        thirdChooseBg = findViewById(R.id.iv_three_order_third_choose_bg);
        thirdUnchooseBg = findViewById(R.id.iv_three_order_third_unchoose_bg);
        thirdImage = findViewById(R.id.iv_three_order_third_image);
        thirdChooseIcon = findViewById(R.id.iv_three_order_third_choose_icon);
        thirdChooseDesc1 = findViewById(R.id.tv_three_order_third_choose_desc1);
        thirdChooseDesc2 = findViewById(R.id.tv_three_order_third_choose_desc2);
        thirdChooseButton = findViewById(R.id.tv_three_order_third_choose_button);

        firstImageChooseBgLeft = findViewById(R.id.iv_three_order_first_image_choose_bg_left);
        firstImageChooseBgRight = findViewById(R.id.iv_three_order_first_image_choose_bg_right);
        firstImageChooseBgBottom = findViewById(R.id.iv_three_order_first_image_choose_bg_bottom);

        secondImageChooseBgLeft = findViewById(R.id.iv_three_order_second_image_choose_bg_left);
        secondImageChooseBgRight = findViewById(R.id.iv_three_order_second_image_choose_bg_right);
        secondImageChooseBgBottom = findViewById(R.id.iv_three_order_second_image_choose_bg_bottom);

        thirdImageChooseBgLeft = findViewById(R.id.iv_three_order_third_image_choose_bg_left);
        thirdImageChooseBgRight = findViewById(R.id.iv_three_order_third_image_choose_bg_right);
        thirdImageChooseBgBottom = findViewById(R.id.iv_three_order_third_image_choose_bg_bottom);

        chooseButton = findViewById(R.id.tv_three_order_choose_button);
        closeIcon = findViewById(R.id.iv_three_order_close);
    }

    /**
     * Applied for both styles: the window wraps its content, is centred and gets a transparent
     * background so only the layout's own drawing is visible.
     */
    public final void initStyle1Dialog() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
    }

    /**
     * The order matters: the layout must be set before views are looked up, and views must be
     * found before events are registered and data is bound. Touches outside the dialog do not
     * cancel it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_three_order_gift);
        setCanceledOnTouchOutside(false);
        initStyle1Dialog();
        initContainer();
        initEvent();
        initView();
    }

    /**
     * Loads the button animation and plays it back and forth forever; the 300 ms duration set here
     * overrides the resource's own duration, so one forward plus reverse cycle takes 600 ms.
     */
    public final void startAnimate(TextView button) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pay_three_order_gift_button_anim);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        animation.setFillAfter(true);
        animation.setDuration(300);
        button.startAnimation(animation);
    }

    public final void bindDataToStyle1View() {
        // From the mall or without a task, only the shared button is shown
        boolean showChooseButton = fromMall || giftPayPopRes.getStatusVO().getTaskNo() < 0;
        // Example: pay result page with task number 0 shows the three per-card buttons and no
        // animation here, while task number -1 shows only the animated shared button.
        firstChooseButton.setVisibility(showChooseButton ? View.GONE : View.VISIBLE);
        secondChooseButton.setVisibility(showChooseButton ? View.GONE : View.VISIBLE);
        thirdChooseButton.setVisibility(showChooseButton ? View.GONE : View.VISIBLE);
        chooseButton.setVisibility(showChooseButton ? View.VISIBLE : View.GONE);
        if (showChooseButton) {
            startAnimate(chooseButton);
        }
    }

    /**
     * Only gift status 1 counts as received; any other value draws the card in its unclaimed look.
     */
    public final void bindDataToFirstCard(ThreeOrderActivityVO.TaskVOListBean data) {
        boolean isFirstGiftReceived = false;
        if (data.getGiftStatus() == 1) {
            isFirstGiftReceived = true;
        }
        firstChooseBg.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.GONE);
        firstUnchooseBg.setVisibility(isFirstGiftReceived ? View.GONE : View.VISIBLE);

        firstImageChooseBgLeft.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);
        firstImageChooseBgRight.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);
        firstImageChooseBgBottom.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);

        // If the context is already destroyed the image, texts, button styling, animation and
        // click handler are all skipped, leaving the card with only its background visibility set.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader
                .with(context)
                .load(data.getGiftPic())
                .into(firstImage);
        firstChooseIcon.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.GONE);
        firstChooseDesc1.setText(data.getOrderCondition());
        firstChooseDesc2.setText(data.getPriceCondition());
        firstChooseButton.setTextColor(ContextCompat.getColor(context,
                isFirstGiftReceived ? R.color.base_893229 : R.color.base_whiteFFF));
        firstChooseButton.setBackground(ContextCompat.getDrawable(context,
                isFirstGiftReceived ? R.drawable.pay_three_order_gift_button : R.drawable.pay_three_order_gift_unchoose_button));

        if (isFirstGiftReceived) {
            startAnimate(firstChooseButton);
        }
        // Copied into a final local so the lambda can capture it.
        boolean finalIsFirstGiftReceived = isFirstGiftReceived;
        RxHelper.d(() -> onFirstGiftClicked(finalIsFirstGiftReceived), firstChooseButton);
    }

    /**
     * Mirrors bindDataToFirstCard against the second card's views and click handler.
     */
    public final void bindDataToSecondCard(ThreeOrderActivityVO.TaskVOListBean data) {
        boolean isFirstGiftReceived = false;
        if (data.getGiftStatus() == 1) {
            isFirstGiftReceived = true;
        }
        secondChooseBg.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.GONE);
        secondUnchooseBg.setVisibility(isFirstGiftReceived ? View.GONE : View.VISIBLE);

        secondImageChooseBgLeft.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);
        secondImageChooseBgRight.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);
        secondImageChooseBgBottom.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);

        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader
                .with(context)
                .load(data.getGiftPic())
                .into(secondImage);
        secondChooseIcon.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.GONE);
        secondChooseDesc1.setText(data.getOrderCondition());
        secondChooseDesc2.setText(data.getPriceCondition());
        secondChooseButton.setTextColor(ContextCompat.getColor(context,
                isFirstGiftReceived ? R.color.base_893229 : R.color.base_whiteFFF));
        secondChooseButton.setBackground(ContextCompat.getDrawable(context,
                isFirstGiftReceived ? R.drawable.pay_three_order_gift_button : R.drawable.pay_three_order_gift_unchoose_button));

        if (isFirstGiftReceived) {
            startAnimate(secondChooseButton);
        }
        boolean finalIsFirstGiftReceived = isFirstGiftReceived;
        RxHelper.d(() -> onSecondGiftClicked(finalIsFirstGiftReceived), secondChooseButton);
    }

    /**
     * Mirrors bindDataToFirstCard against the third card's views and click handler.
     */
    public final void bindDataToThirdCard(ThreeOrderActivityVO.TaskVOListBean data) {
        boolean isFirstGiftReceived = false;
        if (data.getGiftStatus() == 1) {
            isFirstGiftReceived = true;
        }
        thirdChooseBg.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.GONE);
        thirdUnchooseBg.setVisibility(isFirstGiftReceived ? View.GONE : View.VISIBLE);

        thirdImageChooseBgLeft.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);
        thirdImageChooseBgRight.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);
        thirdImageChooseBgBottom.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.INVISIBLE);

        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader
                .with(context)
                .load(data.getGiftPic())
                .into(thirdImage);
        thirdChooseIcon.setVisibility(isFirstGiftReceived ? View.VISIBLE : View.GONE);
        thirdChooseDesc1.setText(data.getOrderCondition());
        thirdChooseDesc2.setText(data.getPriceCondition());
        thirdChooseButton.setTextColor(ContextCompat.getColor(context,
                isFirstGiftReceived ? R.color.base_893229 : R.color.base_whiteFFF));
        thirdChooseButton.setBackground(ContextCompat.getDrawable(context,
                isFirstGiftReceived ? R.drawable.pay_three_order_gift_button : R.drawable.pay_three_order_gift_unchoose_button));

        if (isFirstGiftReceived) {
            startAnimate(thirdChooseButton);
        }
        boolean finalIsFirstGiftReceived = isFirstGiftReceived;
        RxHelper.d(() -> onThirdGiftClicked(finalIsFirstGiftReceived), thirdChooseButton);
    }

    public final void initStyle1View() {
        container.setVisibility(View.VISIBLE);
        style2Container.setVisibility(View.GONE);
        // Remember that the pop has been shown for the current entry point
        if (giftPayPopRes.getStatusVO().getTaskNo() >= 0) {
            if (fromMall) {
                UserPrefs.setIsThreeOrderGiftPopMallHomeShowed(context, true);
            } else {
                UserPrefs.setIsLastThreeOrderGiftPopPayShowed(context, true);
            }
        }

        List<ThreeOrderActivityVO.TaskVOListBean> taskVoList = giftPayPopRes.getActivityVO().getTaskVOList();
        // With fewer than three task entries the container stays visible but unbound, and no
        // button is animated or given a card handler.
        if (CollectionUtils.sizeOf(taskVoList) < 3) {
            return;
        }
        bindDataToStyle1View();
        bindDataToFirstCard(taskVoList.get(0));
        bindDataToSecondCard(taskVoList.get(1));
        bindDataToThirdCard(taskVoList.get(2));
    }

    /**
     * Reached from initView only when fromMall is false, so the timestamp is written on that path;
     * a direct call from the mall skips it.
     */
    public final void initStyle2View() {
        if (!fromMall) {
            UserPrefs.setLastThreeOrderGiftPopPayTime(context, System.currentTimeMillis());
        }
        container.setVisibility(View.GONE);
        style2Container.setVisibility(View.VISIBLE);

        List<ThreeOrderActivityVO.TaskVOListBean> taskVoList = giftPayPopRes.getActivityVO().getTaskVOList();
        if (CollectionUtils.sizeOf(taskVoList) < 3) {
            return;
        }
        // The first task entry is not shown in this style; only the second and third gift images
        // are loaded.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader
                .with(context)
                .load(taskVoList.get(1).getGiftPic())
                .into(style2SecondGiftImage);

        ImageLoader
                .with(context)
                .load(taskVoList.get(2).getGiftPic())
                .into(style2ThirdGiftImage);

        // Started only after both images were requested, so a short list or destroyed context
        // leaves the style 2 button static.
        startAnimate(style2Button);
    }
}

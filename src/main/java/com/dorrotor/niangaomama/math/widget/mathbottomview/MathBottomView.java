/*
 * Renders the bottom action bar of a math course detail screen and forwards its taps to a
 * LearnModel callback held in the shared listener field. The inflated layout holds two lazily
 * inflated ViewStub variants. updatePriceView inflates the old style and picks one of four price
 * layouts: bought, free, member price or regular price. bindNewStyle inflates the new style and
 * shows one of three buttons: go-study, a trail-camp entry or a subscribe-buy entry. Both binders
 * replace listener, so the latest call decides where clicks go.
 */
package com.dorrotor.niangaomama.math.widget.mathbottomview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.MemberPrice;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.link.MiniProgramOpener;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.pay.HbconfigBean;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import mathcourse.LearnModel;

public class MathBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * These view fields stay null until initOldStyleView looks them up in the inflated old_style
     * stub. bindClickListeners, setBuyStyle and the price code all dereference them without
     * checks.
     */
    public LinearLayout customerServiceNeedBuyLayout;
    public LinearLayout customerServiceHasBuyLayout;
    public LinearLayout needBuyLayout;
    public LinearLayout changeLayout;
    public LinearLayout tryLearnLayout;
    public TextView tryLearnText;
    public LinearLayout buyLayout;
    public LinearLayout hasBuyLayout;
    /**
     * A non-null value marks its stub as already inflated. A ViewStub replaces itself on inflate,
     * so a second findViewById for the same stub would return null.
     */
    public View newStyleView;
    public View oldStyleView;
    public TextView oriPriceText;
    public TextView salePriceText;
    public TextView goLearnText;
    public TextView buyText;
    /**
     * inflate with a non-null root attaches the layout to that root and returns the root, so this
     * field refers to this view itself.
     */
    public final View rootView;

    /**
     * Every path that fires a callback skips it when this is null. updatePriceView and
     * bindNewStyle overwrite it.
     */
    public LearnModel listener;
    public TextView huabeiDescText;
    public TextView memberTypeText;
    public TextView otherTypePriceText;

    public MathBottomView(Context context) {
        this(context, null);
    }

    public MathBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MathBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached directly to this LinearLayout; both style stubs live inside it.
        rootView = LayoutInflater.from(context).inflate(R.layout.math_course_detail_bottom_view, this);
    }

    /**
     * Passing true is the same formal-learn call that onClick makes for tv_math_course_go_learn.
     */
    private void notifyGoLearn() {
        if (listener != null) {
            listener.onLearn(true);
        }
    }

    private void notifyTryLearn() {
        if (listener != null) {
            listener.onLearn(false);
        }
    }
    private void notifySubscribeBuy() {
        if (listener != null) {
            listener.onBuy();
        }
    }

    /**
     * A null config only shows a toast and returns, so onTrailCampJump is not reported. The mini
     * program opens only when both app id and path are non-empty; otherwise the link URL is
     * routed. Either way onTrailCampJump fires afterwards.
     */
    private void jumpToTrailCamp(TrailCampSubscribeInfo trailInfo){
        if (trailInfo == null){
            ToastUtils2.showDefaultToast("体验营配置数据错误，请返回重试~");
            return;
        }
        if (!TextUtils.isEmpty(trailInfo.getMiniProgramUrl()) && !TextUtils.isEmpty(trailInfo.getAppId())){
            MiniProgramOpener.getInstance().openMiniProgram(trailInfo.getAppId(), trailInfo.getMiniProgramUrl());
        }else{
            PostcardRouter.buildSpecialRoute(trailInfo.getLinkUrl()).navigation(getContext());
        }

        if (listener != null) {
            listener.onTrailCampJump();
        }
    }

    /**
     * Calls the same onBuy as notifySubscribeBuy; this one is bound to the old-style buy layout,
     * the other to the new-style button.
     */
    private void notifyBuyClick() {
        if (listener != null) {
            listener.onBuy();
        }
    }



    /**
     * Only the value 1 hides the change-level button, relabels the try button as a game trial and
     * gives try and buy equal weight. Other values leave the layout params untouched.
     */
    private void setChangeLevelShowStyle(int changeLevel) {
        changeLayout.setVisibility(changeLevel == 1 ? GONE : VISIBLE);
        tryLearnText.setText(changeLevel == 1 ? "试玩游戏" : "试学");
        if (changeLevel == 1) { // 试，购买两个按钮 均分布局
            ((LinearLayout.LayoutParams) tryLearnLayout.getLayoutParams()).width = 0;
            ((LinearLayout.LayoutParams) tryLearnLayout.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) buyLayout.getLayoutParams()).width = 0;
            ((LinearLayout.LayoutParams) buyLayout.getLayoutParams()).weight = 1;
        }
    }

    /**
     * The description is shown, with text from the config for this amount, only when needShowHBFQ
     * returns false; a true result hides it.
     */
    private void setHuabeiDesc(long totalAmount) {
        HbconfigBean hbconfig = UserPrefs.getHuabeiConfig();
        if (hbconfig.needShowHBFQ(totalAmount)) {
            huabeiDescText.setVisibility(GONE);
        } else {
            huabeiDescText.setVisibility(VISIBLE);
            huabeiDescText.setText(hbconfig.getFqDescrption(totalAmount));
        }
    }

    /**
     * The three try blocks fail differently. A failure in the first (missing views) returns before
     * listener is replaced. A failure while setting prices is only logged, and the listener is
     * still updated.
     */
    public void updatePriceView(int currencyStatus, boolean buy, long oriPrice, long salePrice, MemberPrice memberPrice, LearnModel learnModel, int changeLevel) {
        try {
            initOldStyleView();
            setBuyStyle(buy);
            setChangeLevelShowStyle(changeLevel);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // For bought courses setBuyStyle has already hidden needBuyLayout, so no price text is
            // touched.
            if (buy) {
                // 已购隐藏价格
            } else if (currencyStatus == 1) {
                // 免费时，都隐藏价格
                oriPriceText.setVisibility(GONE);
                memberTypeText.setVisibility(GONE);
                salePriceText.setVisibility(GONE);
                otherTypePriceText.setVisibility(GONE);
                huabeiDescText.setVisibility(GONE);
                buyText.setText("免费");
            } else if (memberPrice != null && memberPrice.getMemberPrice() > 0 && memberPrice.getMemberPrice() < (salePrice == 0 ? oriPrice : salePrice)
                    && UserPrefs.isLogin()) {
                //有会员价格，隐藏原价
                oriPriceText.setVisibility(GONE);
                // The member type label appears only for members, and the buy label becomes empty
                // for them.
                memberTypeText.setVisibility(memberPrice.isMember() ? VISIBLE : GONE);
                otherTypePriceText.setVisibility(VISIBLE);
                //分期说明
                huabeiDescText.setVisibility(GONE);
                salePriceText.setVisibility(VISIBLE);
                buyText.setText(memberPrice.isMember() ? "" : "购买");
                // The member branch is only entered when memberPrice is below the effective price,
                // sale price or original price when sale is 0. Example: ori 9900, sale 0, member
                // 5900 gives an effective price of 9900, and 5900 < 9900 selects this branch. Both
                // prices being 0 cannot reach it.
                if (oriPrice != 0 && salePrice != 0) {
                    // Members see their member price, with the sale price as the non-card price.
                    // Non-members see the sale price, with the member price as the card price.
                    salePriceText.setText(memberPrice.isMember() ? "¥" + AmountFormatter.formatPrice(memberPrice.getMemberPrice()) : "¥" + AmountFormatter.formatPrice(salePrice));
                    otherTypePriceText.setText(memberPrice.isMember() ? "非黑卡价¥" + AmountFormatter.formatPrice(salePrice) : "黑卡价¥" + AmountFormatter.formatPrice(memberPrice.getMemberPrice()));
                } else if (oriPrice != 0 || salePrice != 0) {
                    salePriceText.setText(memberPrice.isMember() ? "¥" + AmountFormatter.formatPrice(memberPrice.getMemberPrice()) :
                            "¥" + AmountFormatter.formatPrice(salePrice != 0 ? salePrice : oriPrice));
                    otherTypePriceText.setText(memberPrice.isMember() ?
                            "非黑卡价¥" + AmountFormatter.formatPrice(salePrice == 0 ? oriPrice : salePrice) :
                            "黑卡价¥" + AmountFormatter.formatPrice(memberPrice.getMemberPrice()));
                }
            } else {
                // In this regular branch, if both prices are 0 neither price text nor the
                // installment text is set. They keep whatever an earlier call showed, and the
                // installment line is still made visible.
                buyText.setText("购买");
                salePriceText.setVisibility(VISIBLE);
                memberTypeText.setVisibility(GONE);
                otherTypePriceText.setVisibility(GONE);
                //分期说明
                huabeiDescText.setVisibility(VISIBLE);

                // When both prices are set, the original price is shown struck through next to the
                // sale price, and installments are computed on the sale price.
                if (oriPrice != 0 && salePrice != 0) {
                    oriPriceText.setVisibility(VISIBLE);
                    String originPriceStr = "¥" + AmountFormatter.formatPrice(oriPrice);
                    SpannableString spannableStr = new SpannableString(originPriceStr);
                    // The span covers the whole string, including the currency sign.
                    spannableStr.setSpan(new StrikethroughSpan(), 0, spannableStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    oriPriceText.setText(spannableStr);
                    salePriceText.setText(String.format("¥%s", AmountFormatter.formatPrice(salePrice)));
                    setHuabeiDesc(salePrice);
                } else if (oriPrice != 0 || salePrice != 0) {
                    oriPriceText.setVisibility(GONE);
                    // Whichever price is non-zero is shown, and the same value feeds the
                    // installment description.
                    salePriceText.setText(String.format("¥%s", AmountFormatter.formatPrice(salePrice != 0 ? salePrice : oriPrice)));
                    setHuabeiDesc(salePrice == 0 ? oriPrice : salePrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.listener = learnModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindNewStyle(boolean showTryLayout, String subscribeCount, TrailCampSubscribeInfo trailCampSubscribeInfo,
                             LearnModel learnModel, String mustKnowWord) {
        // Assigned before the try block, so the callback is updated even if inflation or binding
        // fails.
        this.listener = learnModel;
        try {

            // The stub is inflated on the first call; later calls reuse newStyleView and rebind
            // the same views.
            if (newStyleView == null) {
                ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.new_style);//延迟加载的控件
                //在进行Inflate操作
                newStyleView = viewStub.inflate();
            }
            View btnLayout = newStyleView.findViewById(R.id.right_button_lay);
            View tvTrailLearn = newStyleView.findViewById(R.id.tv_trail_learn);
            // Shows only the go-study button, and the whole right button area triggers formal
            // learning.
            if (showTryLayout) {
                tvTrailLearn.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);
                btnLayout.setBackgroundResource(R.drawable.math_bottom_view_trail_tv_bg);
                newStyleView.findViewById(R.id.tv_go_study).setVisibility(View.VISIBLE);
                newStyleView.findViewById(R.id.trail_lay).setVisibility(View.GONE);
                newStyleView.findViewById(R.id.buy_lay).setVisibility(View.GONE);
                RxHelper.bindClick(() -> notifyGoLearn(), btnLayout);
            } else {
                // Outside the try-layout case a separate trial-learn text is shown and bound to a
                // trial learn call.
                tvTrailLearn.setVisibility(View.VISIBLE);
                RxHelper.bindClick(() -> notifyTryLearn(), tvTrailLearn);
                btnLayout.setVisibility(View.VISIBLE);
                btnLayout.setBackgroundResource(R.drawable.math_bottom_view_onsale_bg);
                // The trail-camp entry is chosen only when there is no must-know text and the camp
                // config is missing or has a count of 0 or less. A missing config then makes the
                // button show the error toast.
                if (TextUtils.isEmpty(mustKnowWord) &&
                        (trailCampSubscribeInfo == null
                                || trailCampSubscribeInfo.getCount() <= 0)) {
                    newStyleView.findViewById(R.id.trail_lay).setVisibility(View.VISIBLE);
                    newStyleView.findViewById(R.id.buy_lay).setVisibility(View.GONE);
                    newStyleView.findViewById(R.id.tv_go_study).setVisibility(View.GONE);
                    RxHelper.bindClick(() -> jumpToTrailCamp(trailCampSubscribeInfo), btnLayout);
                }else{
                    newStyleView.findViewById(R.id.trail_lay).setVisibility(View.GONE);
                    newStyleView.findViewById(R.id.buy_lay).setVisibility(View.VISIBLE);
                    newStyleView.findViewById(R.id.tv_go_study).setVisibility(View.GONE);
                    TextView buyCount = newStyleView.findViewById(R.id.tv_buy_count);
                    // subscribeCount is inserted as-is into the format string resource.
                    buyCount.setText(String.format(getContext().getString(R.string.math_buy_subsricbe_count_str),subscribeCount));
                    RxHelper.bindClick(() -> notifySubscribeBuy(), btnLayout);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册回调
     */
    public final void bindClickListeners() {
        // Must run after the old-style fields are looked up, or the first dereference throws. The
        // buy layout is bound through RxHelper instead of this listener, which is why onClick has
        // no buy branch.
        customerServiceNeedBuyLayout.setOnClickListener(this);
        customerServiceHasBuyLayout.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
        tryLearnLayout.setOnClickListener(this);
        goLearnText.setOnClickListener(this);
        RxHelper.bindClick(() -> notifyBuyClick(), buyLayout);
    }

    /**
     * 加载原数据样式
     */
    public final void initOldStyleView() {
        // Once the stub is inflated, later calls return here. An exception during lookup is only
        // logged, which can leave some fields null for setBuyStyle to dereference.
        try {
            if (oldStyleView != null) {
                return;
            }
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.old_style);//延迟加载的控件
            //在进行Inflate操作
            oldStyleView = viewStub.inflate();

            needBuyLayout = oldStyleView.findViewById(R.id.ll_math_course_need_buy);
            customerServiceNeedBuyLayout = oldStyleView.findViewById(R.id.ll_math_course_customer_service_needbuy);
            changeLayout = oldStyleView.findViewById(R.id.ll_math_course_change);
            tryLearnLayout = oldStyleView.findViewById(R.id.ll_math_course_try_learn);
            tryLearnText = oldStyleView.findViewById(R.id.tv_math_course_try_learn);
            buyLayout = oldStyleView.findViewById(R.id.ll_math_course_buy);
            oriPriceText = oldStyleView.findViewById(R.id.tv_math_course_buy_oriprice);
            salePriceText = oldStyleView.findViewById(R.id.tv_math_course_buy_saleprice);
            hasBuyLayout = oldStyleView.findViewById(R.id.ll_math_course_has_buy);
            customerServiceHasBuyLayout = oldStyleView.findViewById(R.id.ll_math_course_customer_service_hasbuy);
            goLearnText = oldStyleView.findViewById(R.id.tv_math_course_go_learn);
            buyText = oldStyleView.findViewById(R.id.tv_math_course_buy);
            huabeiDescText = oldStyleView.findViewById(R.id.tv_math_course_buy_huabei_desc);
            memberTypeText = oldStyleView.findViewById(R.id.tv_math_course_buy_member_type);
            otherTypePriceText = oldStyleView.findViewById(R.id.tv_math_course_buy_other_type_price);
            bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both customer-service layouts, the bought and not-bought variants, report the same
        // callback.
        if (v.getId() == R.id.ll_math_course_customer_service_needbuy || v.getId() == R.id.ll_math_course_customer_service_hasbuy) {
            if (listener != null) {
                listener.onCustomerService();
            }
        } else if (v.getId() == R.id.ll_math_course_change) {
            // 换级
            if (listener != null) {
                listener.onChangeLevel();
            }
        } else if (v.getId() == R.id.ll_math_course_try_learn) {
            // 体验学习
            if (listener != null) {
                listener.onLearn(false);
            }
        } else if (v.getId() == R.id.tv_math_course_go_learn) {
            // 正式学习
            if (listener != null) {
                listener.onLearn(true);
            }
        }

        // Runs for every click, including ids not matched above and clicks made while no listener
        // is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Needs initOldStyleView to have set both layouts; exactly one of the bought and not-bought
     * rows is visible after this call.
     */
    public void setBuyStyle(boolean buy) {
        hasBuyLayout.setVisibility(buy ? VISIBLE : GONE);
        needBuyLayout.setVisibility(buy ? GONE : VISIBLE);
    }
}

/*
 * Renders the bottom purchase bar of a course detail page and hands its taps to listeners supplied
 * by the caller. setBaseBean converts the page bean into a KnowledgeFrameworkBottomBean and picks
 * up any new-user price. refreshView then turns purchase state, the free flag and active
 * promotions into a numeric viewType, which selects one section: plain buy, fission, group buy,
 * activity price, limit buy or a status label. The price setters work out the struck-through and
 * payable amounts, decide whether a member price tag replaces or joins them, store the payable
 * amount in displayPrice and report it through the CouponStateCallback. While the view is
 * attached, EventBus countdown events run refreshView again, and one static two-second click
 * throttle covers every clickable section.
 */
package mall.dorrotor.com.content.detail.common.framework;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.NewUserActivityPrice;
import com.dorrotor.base_lib.net.res.pay.HbconfigBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.ActivityCountEvent;
import event.GroupCountEvent;
import org.greenrobot.eventbus.Subscribe;
import app.eventbus.EventBusHelper;

import java.util.List;

import app.knowledge.util.ActivityPriceUtils;
import app.knowledge.util.KnowledgeBeanConverter;
import app.knowledge.util.KnowledgePageTitles;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleFive;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleSix;
import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleTwo;

import org.greenrobot.eventbus.ThreadMode;

import app.exposure2.Tracker;

/**
 * Acts as its own OnClickListener. bindClickListeners registers it on the containers, and onClick
 * dispatches on the tapped view's id.
 */
public class KnowledgeFrameworkBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * View references that bindViews fills from the inflated layout. They stay null until
     * onFinishInflate runs, and the update methods assume they are set.
     */
    public LinearLayout collegeContainer;
    public View collegeDivider;
    public LinearLayout customerServiceContainer;
    public TextView statusView;
    public LinearLayout auditionContainer;
    public TextView auditionText;
    public LinearLayout buyContainer;
    public TextView buyOriginPrice;
    public LinearLayout buyOriginPriceNewContainer;
    public TextView buyOriginPrice1;
    public TextView buyAmountPrice;
    public TextView buyPriceDesc;
    public TextView activityHuabeiDesc;
    public TextView buyHuabeiDesc;
    public TextView buyPriceDesc1;
    public LinearLayout buyMemberPriceTag;
    public TextView buyMemberPriceTagOld;
    public TextView buyMemberPrice;
    public TextView buyNonMemberNormalPrice;
    public RelativeLayout limitBuyContainer;
    public TextView limitBuyOriginPrice;
    public TextView limitBuyLimitPrice;
    public TextView limitBuyDesc;
    public RelativeLayout fissionContainer;
    public TextView fissionPrice;
    public LinearLayout groupContainer;
    /**
     * Each stub is inflated at most once, by updateGroupView. The result is kept in singleBuyView,
     * groupBuyView or groupViewItem, and the null check on those fields keeps a stub from being
     * inflated a second time.
     */
    public ViewStub groupSingleBuyStub;
    public ViewStub groupBuyStub;
    public ViewStub groupViewStub;
    public BottomItemStyleSix singleBuyView;
    public BottomItemStyleTwo groupViewItem;
    public BottomItemStyleFive groupBuyView;
    public LinearLayout activityBuyContainer;
    public TextView activityOriginPrice;
    public LinearLayout activityOriginPriceNewContainer;
    public TextView activityOriginPrice1;
    public TextView activityAmountPrice;
    public TextView activityPriceDesc1;
    public TextView activityPriceDesc;
    public TextView activityNonMemberNormalPrice;
    public TextView activityMemberPriceTagOld;
    public TextView activityMemberPrice;
    public LinearLayout activityMemberPriceContainer;

    public LinearLayout buyContainerParent;
    public LinearLayout activityBuyContainerParent;

    /**
     * Receives each price reported through notifyPriceChanged. It is assigned only in setBaseBean
     * and is called without a null check, so a bean must be set before any price setter runs.
     */
    public CouponStateCallback priceHandler;
    public BuyListener buyListener;
    public ActivityBuyListener activityBuyListener;
    public AuditionListener auditionListener;
    public KnowledgeNewUserView newUserView;
    public FissionListener fissionListener;
    public GroupBuyListener groupBuyListener;
    public LimitBuyListener limitBuyListener;
    public CustomerServiceListener customerServiceListener;
    public VisibilityChangeListener visibilityChangeListener;

    /**
     * Raw page bean that isMemberPriceEligible reads and that memberLineView receives after an
     * activity countdown.
     */
    public KnowledgeFrameworkBean baseBean;
    /**
     * Starts as an empty bean, so the click and refresh paths have an object to read before
     * setBaseBean replaces it with the converted one.
     */
    public KnowledgeFrameworkBottomBean bottomBean = new KnowledgeFrameworkBottomBean();
    /**
     * Non-null while a new-user price applies. updateNewUserActivityPrice leaves it null for
     * userType 4.
     */
    public NewUserActivityPrice newUserActivityPrice;

    /**
     * Set to true whenever a new-user price is swapped in, and set back to false in
     * updateNewUserActivityPrice. While it is true, needsMemberPriceTag and
     * isMemberWithoutNewUserPrice both return false.
     */
    public boolean newUserPriceApplied;
    /**
     * Result of the last standard-branch pass of setBuyPrice or setActivityPrice2. It is true when
     * a non-member would pay more than a lower member price, and onClick forwards it to onBuyClick
     * when the buy member tag is tapped.
     */
    public boolean showMemberPrice;
    public KnowledgeFrameworkMemberLineView memberLineView;


    /**
     * Section selector written by computeViewType: 1 plain buy, 2 fission, 3 group buy, 4 activity
     * price, 5, 6 and 9 status labels, 7 already bought (whole bar hidden), 8 free, 10 limit buy.
     * Most update methods branch on it, so it must be computed before they run.
     */
    public int viewType = 1;

    public KnowledgeFrameworkBottomView(Context context) {
        this(context, null);
    }

    public KnowledgeFrameworkBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The shorter constructors chain here; the two-argument one passes -1 as defStyleAttr.
     */
    public KnowledgeFrameworkBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // bindViews must come first, because bindClickListeners calls setOnClickListener on the
        // fields that bindViews fills.
        bindViews();
        bindClickListeners();
    }

    /**
     * Registers this view on nine containers. The inflated group items get their own listeners
     * later, in updateGroupView.
     */
    public final void bindClickListeners() {
        collegeContainer.setOnClickListener(this);
        auditionContainer.setOnClickListener(this);
        buyContainer.setOnClickListener(this);
        fissionContainer.setOnClickListener(this);
        activityBuyContainer.setOnClickListener(this);
        customerServiceContainer.setOnClickListener(this);
        limitBuyContainer.setOnClickListener(this);
        buyMemberPriceTag.setOnClickListener(this);
        activityMemberPriceContainer.setOnClickListener(this);
    }

    public final void bindViews() {
        newUserView = findViewById(R.id.content_course_detail_bottom_view_new_user);
        collegeContainer = findViewById(R.id.content_course_detail_bottom_view_college_container);
        collegeDivider = findViewById(R.id.content_course_detail_bottom_view_college_divider);
        customerServiceContainer = findViewById(R.id.content_course_detail_bottom_view_customer_service_container);
        statusView = findViewById(R.id.content_course_detail_bottom_view_status);
        auditionContainer = findViewById(R.id.content_course_detail_bottom_view_audition_container);
        auditionText = findViewById(R.id.content_course_detail_bottom_view_audition_text);
        buyContainer = findViewById(R.id.content_course_detail_bottom_view_buy_container);
        buyContainerParent = findViewById(R.id.content_course_detail_bottom_view_buy_container_parent);
        buyOriginPrice = findViewById(R.id.content_course_detail_bottom_view_buy_origin_price);
        buyOriginPriceNewContainer = findViewById(R.id.content_course_detail_bottom_view_buy_origin_price_new_container);
        buyOriginPrice1 = findViewById(R.id.content_course_detail_bottom_view_buy_origin_price1);
        buyAmountPrice = findViewById(R.id.content_course_detail_bottom_view_buy_amount_price);
        buyPriceDesc = findViewById(R.id.content_course_detail_bottom_view_buy_price_desc);
        buyPriceDesc1 = findViewById(R.id.content_course_detail_bottom_view_buy_price_desc1);
        buyHuabeiDesc = findViewById(R.id.content_course_detail_bottom_view_buy_huabei_desc);
        buyNewUserTag = findViewById(R.id.content_course_detail_bottom_view_buy_new_user_tag);
        buyMemberPriceTag = findViewById(R.id.content_course_detail_bottom_view_buy_member_price_tag);
        buyMemberPriceTagOld = findViewById(R.id.content_course_detail_bottom_view_buy_member_price_tag_old);
        // The member price texts are looked up inside their own containers because the buy tag and
        // the activity tag reuse the same child ids. A top-level lookup would return the first
        // match for both.
        buyMemberPrice = buyMemberPriceTag.findViewById(R.id.content_course_detail_bottom_view_buy_member_price);
        buyNonMemberNormalPrice = buyMemberPriceTag.findViewById(R.id.content_course_detail_bottom_view_nomember_normal_price);
        limitBuyContainer = findViewById(R.id.content_course_detail_bottom_view_limit_buy_container);
        limitBuyOriginPrice = findViewById(R.id.content_course_detail_bottom_view_limit_buy_origin_price);
        limitBuyLimitPrice = findViewById(R.id.content_course_detail_bottom_view_limit_buy_limit_price);
        limitBuyDesc = findViewById(R.id.content_course_detail_bottom_view_limit_buy_desc);
        fissionContainer = findViewById(R.id.content_course_detail_bottom_view_fission);
        fissionPrice = findViewById(R.id.content_course_detail_bottom_view_fission_price);
        groupContainer = findViewById(R.id.content_course_detail_bottom_view_group_container);
        groupSingleBuyStub = findViewById(R.id.content_course_detail_bottom_view_group_single_buy_new);
        groupBuyStub = findViewById(R.id.content_course_detail_bottom_view_group_group_buy);
        groupViewStub = findViewById(R.id.content_course_detail_bottom_view_group_group_view);
        activityBuyContainer = findViewById(R.id.content_course_detail_bottom_view_activity_buy_container);
        activityBuyContainerParent = findViewById(R.id.content_course_detail_bottom_view_activity_buy_container_parent);
        activityOriginPrice = findViewById(R.id.content_course_detail_bottom_view_activity_buy_origin_price);
        activityPriceDesc = findViewById(R.id.content_course_detail_bottom_view_activity_buy_price_desc);
        activityPriceDesc1 = findViewById(R.id.content_course_detail_bottom_view_activity_buy_price_desc1);
        activityHuabeiDesc = findViewById(R.id.content_course_detail_bottom_view_activity_buy_huabei_desc);
        activityNewUserTag = findViewById(R.id.content_course_detail_bottom_view_activity_buy_new_user_tag);
        activityOriginPriceNewContainer = findViewById(R.id.content_course_detail_bottom_view_activity_buy_origin_price_new_container);
        activityOriginPrice1 = findViewById(R.id.content_course_detail_bottom_view_activity_buy_origin_price1);
        activityMemberPriceTagOld = findViewById(R.id.content_course_detail_bottom_view_activity_buy_member_price_tag_old);
        activityMemberPriceContainer = findViewById(R.id.content_course_detail_bottom_view_activity_buy_member_price_tag);
        activityMemberPrice = activityMemberPriceContainer.findViewById(R.id.content_course_detail_bottom_view_buy_member_price);
        activityNonMemberNormalPrice = activityMemberPriceContainer.findViewById(R.id.content_course_detail_bottom_view_nomember_normal_price);

        activityAmountPrice = findViewById(R.id.content_course_detail_bottom_view_activity_buy_amount_price);
        // The strike-through paint flag is set once here, so every later setText on these six
        // views shows a crossed-out amount. The limit buy and group single-buy prices use a
        // StrikethroughSpan instead.
        buyOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        activityOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        activityNonMemberNormalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        buyNonMemberNormalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        buyOriginPrice1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        activityOriginPrice1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes the two @Subscribe handlers below only while the view is attached.
        // onDetachedFromWindow removes the subscription again.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // lastClickTime is static, so a tap on any instance of this view, or on the inflated group
        // buttons, within 2000 ms of the last accepted tap is dropped. A dropped tap is still
        // reported to the tracking helper before the early return.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 2000L) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        lastClickTime = now;

        int id = v.getId();
        if (id == R.id.content_course_detail_bottom_view_audition_container) {
            if (auditionListener != null) {
                // Audition type 2 or 3 tracks the label "试看"; any other value tracks "试听".
                int auditionType = bottomBean.getAuditionType();
                auditionListener.onAuditionClick(bottomBean);
                Tracker.CourseTracker.trackCoursePageElementClick((auditionType == 2 || auditionType == 3) ? "试看" : "试听", bottomBean.getName(), KnowledgePageTitles.getPageTitle(bottomBean.getKnowledgeType()));
            }
        } else if (id == R.id.content_course_detail_bottom_view_buy_container || id == R.id.content_course_detail_bottom_view_buy_member_price_tag) {
            if (buyListener != null) {
                // viewType 8 is the free case, which goes to onFreeBuyClick instead of onBuyClick.
                if (viewType == 8) {
                    buyListener.onFreeBuyClick();
                } else {
                    // Tapping the member price tag passes the current showMemberPrice, while
                    // tapping the plain buy container always passes false.
                    buyListener.onBuyClick(id == R.id.content_course_detail_bottom_view_buy_member_price_tag ? showMemberPrice : false);
                }
                trackBuyClick("立即购买");
            }
        } else if (id == R.id.content_course_detail_bottom_view_fission) {
            if (fissionListener != null) {
                fissionListener.onClick();
                trackBuyClick("裂变购买");
            }
        } else if (id == R.id.content_course_detail_bottom_view_group_container) {
            // Tapping the group container only records tracking here; group purchases go through
            // the listeners attached to the inflated stub views.
            trackBuyClick("拼团购买");
        } else if (id == R.id.content_course_detail_bottom_view_activity_buy_container || id == R.id.content_course_detail_bottom_view_activity_buy_member_price_tag) {
            if (activityBuyListener != null) {
                if (viewType == 8) {
                    activityBuyListener.onFreeActivityBuyClick();
                } else {
                    // Unlike the buy branch, a tap on the activity member tag passes true whatever
                    // showMemberPrice holds.
                    activityBuyListener.onActivityBuyClick(id == R.id.content_course_detail_bottom_view_activity_buy_member_price_tag ? true : false);
                }
                trackBuyClick("活动价购买");
            }
        } else if (id == R.id.content_course_detail_bottom_view_college_container) {
            // Opens the main screen's tab_college tab. On anthology list pages the tracked element
            // name gains a suffix, for example the name followed by "_已购" once the course is
            // bought.
            RouteNavigator.buildMainHomeForTab("tab_college").navigation();
            String pageTitle = KnowledgePageTitles.getPageTitle(bottomBean.getKnowledgeType());
            StringBuilder stringBuilder = new StringBuilder().append(bottomBean.getName());
            if (KnowledgePageTitles.isAnthologyListPage(bottomBean.getKnowledgeType())) {
                stringBuilder.append("_").append(bottomBean.isUserBuy() ? "已购" : "未购");
            }
            Tracker.CourseTracker.trackCoursePageElementClick("学院", stringBuilder.toString(), pageTitle);
        } else if (id == R.id.content_course_detail_bottom_view_customer_service_container) {
            if (customerServiceListener != null) {
                customerServiceListener.onClick();
            }
        } else if (id == R.id.content_course_detail_bottom_view_limit_buy_container) {
            if (limitBuyListener != null) {
                limitBuyListener.onLimitBuyClick();

            }
        }
        // Runs for every accepted tap, including ids that matched no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupCountFinish(GroupCountEvent event){
        NLog.info("KnowledgeFrameworkBottomView", "onGroupCountFinish...");
        groupBuyAvailable = false;
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityCountFinish(ActivityCountEvent event) {
        NLog.info("KnowledgeFrameworkBottomView", "onActivityCountFinish...");
        refreshView();
        if (memberLineView != null) {
            memberLineView.setBaseBean(baseBean, getSalePrice(), hasNewUserPrice());
        }
    }

    /**
     * The order matters: computeViewType sets viewType, which both updateNewUserView and
     * updateViewType2 read. updateAuditionView is not part of this sequence; it runs from
     * setBaseBean.
     */
    public final void refreshView() {
        computeViewType();
        updateNewUserView();
        updateViewType2();
    }

    /**
     * On anthology list pages, trackBuyNow's fixed label and bought/unbought suffix replace the
     * action passed in.
     */
    public final void trackBuyClick(String action) {
        if (KnowledgePageTitles.isAnthologyListPage(bottomBean.getKnowledgeType())) {
            trackBuyNow();
        } else {
            Tracker.CourseTracker.trackCoursePageElementClick(action, bottomBean.getName(), KnowledgePageTitles.getPageTitle(bottomBean.getKnowledgeType()));
        }
    }

    public boolean hasNewUserPrice() {
        return newUserActivityPrice != null;
    }

    public ImageView buyNewUserTag;
    public ImageView activityNewUserTag;
    /**
     * Payable amount from the latest price setter, limit buy update or group update, returned by
     * getSalePrice. A path that skips the assignment keeps the old value, for example a limit buy
     * without a seckill price, or free mode, which never reaches setBuyPrice.
     */
    public long displayPrice = 0;



    public long getSalePrice() {
        return displayPrice;
    }

    /**
     * Cleared by onGroupCountFinish. computeViewType selects group buy only while it is true.
     */
    public boolean groupBuyAvailable = true;

    /**
     * Shared by all instances and by the group button lambdas. The initial -1 lets the first tap
     * pass the 2000 ms check.
     */
    public static long lastClickTime = -1;

    public final void updateActivityBuyView() {
        // Every entry with type 1 and hasStart 2 repaints the activity section through
        // setActivityPrice2. With several matches, the last one stays on screen, and each match
        // fires its own notifyPriceChanged.
        List<ActivityPriceInfo> activityPriceInfo = bottomBean.getActivityPriceInfoList();
        if (activityPriceInfo != null && !activityPriceInfo.isEmpty()) {
            for (ActivityPriceInfo price : activityPriceInfo) {
                if (price.getType() == 1 && price.getHasStart() == 2) {
                    activityOriginPrice.setVisibility(View.VISIBLE);
                    activityAmountPrice.setVisibility(View.VISIBLE);
                    activityPriceDesc.setText("立即购买");
                    // The tag is hidden first and then set by the new-user check, so it ends up
                    // visible only when newUserActivityPrice is present; in that case the label
                    // also switches to "购买".
                    activityNewUserTag.setVisibility(View.GONE);
                    if (newUserActivityPrice != null) {
                        activityPriceDesc.setText("购买");
                        activityNewUserTag.setVisibility(View.VISIBLE);
                    } else {
                        activityNewUserTag.setVisibility(View.GONE);
                    }
                    long salePrice = price.getActivityPrice();
                    long originPrice = bottomBean.getOriginPrice();
                    // With a new-user price, the activity price (or the original price when the
                    // activity price is 0) becomes the struck-through amount, and the new-user
                    // price becomes payable. Example: origin 9900, activity 5900, new-user 990
                    // gives originPrice 5900 and salePrice 990.
                    if (newUserActivityPrice != null) {
                        salePrice = salePrice == 0 ? originPrice : salePrice;
                        originPrice = salePrice;
                        salePrice = newUserActivityPrice.getActivityPrice();
                        newUserPriceApplied = true;
                    }

                    boolean isMember = bottomBean.getMemberPrice() != null ? bottomBean.getMemberPrice().isMember() : false;
                    // A zero salePrice hides the struck-through amount and shows originPrice as
                    // payable. Example: salePrice 0 with originPrice 9900 calls
                    // setActivityPrice2(0, 9900, ...).
                    setActivityPrice2(salePrice == 0 ? 0 : originPrice, salePrice == 0 ? originPrice : salePrice, isMember, shouldShowMemberPrice(isMember, salePrice == 0 ? originPrice : salePrice));
                }
            }
        }
    }

    public final void updateLimitBuyView() {
        try {
            // The original price is crossed out with a span over the whole text, "¥" included. Any
            // exception in this block is logged and leaves the views only partly updated.
            SpannableString spannableString = new SpannableString("¥" + AmountFormatter.toPlainAmount(Long.valueOf(bottomBean.getOriginPrice())));
            StrikethroughSpan ds = new StrikethroughSpan();
            spannableString.setSpan(ds, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            limitBuyOriginPrice.setText(spannableString);
            CourseSeckillVoBean seckillInfo = bottomBean.getCourseSeckillVoBean();
            if (seckillInfo != null) {
                Long price = seckillInfo.getSeckillPrice();
                // displayPrice changes only when a seckill price exists; otherwise it keeps its
                // previous value.
                if (price != null) {
                    String limitPrice = String.format("¥%s", AmountFormatter.toPlainAmount(price));
                    limitBuyLimitPrice.setText(limitPrice);
                    displayPrice = price;
                }
            }
            limitBuyDesc.setText("立即购买");
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void updateFissionPrice() {
        try {
            // A null fission bean or price throws inside the try; the exception is only logged and
            // fissionPrice keeps its old text.
            fissionPrice.setText(AmountFormatter.toPlainAmount(Long.valueOf(bottomBean.getFissionDetailBean().getFissionPrice())));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void updateGroupView() {
        // activeStatus 0 shows the single-buy and group-create buttons, and 1 shows a single
        // group-view button. Any other value leaves the group views unchanged.
        if (bottomBean.getGroupBuyInfoDetail().getActiveStatus() == 0) {
            if (singleBuyView == null) {
                // A ViewStub can be inflated only once, so the inflated view is cached and its
                // listener attached once. The listener applies the same static 2000 ms throttle as
                // onClick and reports tracking even when throttled.
                singleBuyView = (BottomItemStyleSix) groupSingleBuyStub.inflate();
                singleBuyView.setOnClickListener(view -> {
                    if (groupBuyListener != null) {
                        long now = System.currentTimeMillis();
                        if (now - lastClickTime >= 2000L) {
                            lastClickTime = now;
                            groupBuyListener.onSingleBuyClick();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            try {
                singleBuyView.setText3Text(getResources().getString(R.string.content_group_single_buy));
                // Single-buy price: the sale price, falling back to the original price when it is
                // 0, then lowered to the started type-1 activity price if that is non-zero and
                // cheaper. Example: sale 0, origin 9900, activity 6900 gives 6900; an activity
                // price of 0 keeps 9900.
                long salePrice = bottomBean.getSalePrice();
                salePrice = salePrice == 0 ? bottomBean.getOriginPrice() : salePrice;
                long itemSalePrice = getActivityPrice();
                if (itemSalePrice != 0 && itemSalePrice < salePrice) {
                    salePrice = itemSalePrice;
                }
                long itemOriginalPrice = bottomBean.getOriginPrice();
                // The original price is struck through only when it is higher than the single-buy
                // price, so equal prices show a single amount.
                if (itemOriginalPrice > salePrice) {
                    singleBuyView.setText1Visible(true);
                    SpannableString spannableString = new SpannableString("¥" + AmountFormatter.toPlainAmount(Long.valueOf(itemOriginalPrice)));
                    StrikethroughSpan ds = new StrikethroughSpan();
                    spannableString.setSpan(ds, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    singleBuyView.setText1Text(spannableString);
                } else {
                    singleBuyView.setText1Visible(false);
                }

                singleBuyView.setText2Text("¥" + AmountFormatter.toPlainAmount(salePrice));
                singleBuyView.setBackgroundResource(R.drawable.content_shape_rectangle_round_group_buy_single);
                if (groupBuyView == null) {
                    groupBuyView = (BottomItemStyleFive) groupBuyStub.inflate();
                    groupBuyView.setOnClickListener(view -> {
                        if (groupBuyListener != null) {
                            long now = System.currentTimeMillis();
                            if (now - lastClickTime >= 2000L) {
                                lastClickTime = now;
                                groupBuyListener.onGroupCreateClick();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
                String groupBuyText = getResources().getString(R.string.content_group_create_group_simple);
                groupBuyView.setBottomText(groupBuyText);

                // isLeaderFree 0 swaps the group price for leaderPrice. displayPrice then holds
                // this group amount, not the single-buy price.
                long finalPrice = bottomBean.getGroupBuyInfoDetail().getGroupBuyPrice();
                if (bottomBean.getGroupBuyInfoDetail().getIsLeaderFree() == 0) {
                    finalPrice = bottomBean.getGroupBuyInfoDetail().getLeaderPrice();
                }
                groupBuyView.setTopText(AmountFormatter.toPlainAmount(finalPrice));
                displayPrice = finalPrice;
                groupBuyView.setBackgroundResource(R.drawable.content_shape_rectangle_round_group_buy_red);
            } catch (Exception e) {
                NLog.e(e);
            }
        } else if (bottomBean.getGroupBuyInfoDetail().getActiveStatus() == 1) {
            if (groupViewItem == null) {
                groupViewItem = (BottomItemStyleTwo) groupViewStub.inflate();
                groupViewItem.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (groupBuyListener != null) {
                            groupBuyListener.onGroupViewClick();
                        }
                    }
                });
            }
            // The single-buy and create buttons may remain from an earlier status-0 pass; hiding
            // them leaves only the group-view item on screen.
            if (singleBuyView != null && singleBuyView.getVisibility() == View.VISIBLE) {
                singleBuyView.setVisibility(View.GONE);
            }
            if (groupBuyView != null && groupBuyView.getVisibility() == View.VISIBLE) {
                groupBuyView.setVisibility(View.GONE);
            }
            groupViewItem.setBackgroundResource(R.drawable.content_shape_rectangle_round_red);
            groupViewItem.setItemText(getResources().getString(R.string.content_group_view_info));
        }
    }

    /**
     * Returns the activityPrice of the last entry with type 1 and hasStart 2, or 0 when none match
     * or the list is null or empty. updateGroupView treats 0 as "no activity price".
     */
    private long getActivityPrice() {
        List<ActivityPriceInfo> activityPriceInfo = bottomBean.getActivityPriceInfoList();
        long salePrice = 0;
        if (activityPriceInfo != null && !activityPriceInfo.isEmpty()) {
            for (ActivityPriceInfo price : activityPriceInfo) {
                if (price.getType() == 1 && price.getHasStart() == 2) {
                    salePrice = price.getActivityPrice();
                }
            }
        }
        return salePrice;
    }

    /**
     * Resets to 1, then picks a single value. Bought beats everything else (7). Otherwise state 2
     * gives 6, 3 gives 5, 4 gives 9, and any other state except 1 keeps 1. For state 1, the checks
     * run in order (free, fission, group, limit buy, activity flag) and the first one that holds
     * wins.
     */
    public final void computeViewType() {
        viewType = 1;
        if (bottomBean.isUserBuy()) {
            viewType = 7;
        } else {
            switch (bottomBean.getState()) {
                case 2:
                case 3:
                    viewType = bottomBean.getState() == 2 ? 6 : 5;
                    break;
                case 4:
                    viewType = 9;
                    break;
                case 1:
                    if (bottomBean.isFree()) {
                        viewType = 8;
                    } else if (ActivityPriceUtils.hasFissionActivity(bottomBean.getFissionDetailBean())) {
                        viewType = 2;
                    } else if (ActivityPriceUtils.isGroupBuyActive(bottomBean.getGroupBuyInfoDetail()) && groupBuyAvailable) {
                        viewType = 3;
                    } else if (ActivityPriceUtils.isSeckillEnabled(bottomBean.getCourseSeckillVoBean())) {
                        viewType = 10;
                    } else {
                        // Flag 1 gives 4 only once a type-1 activity has started. Flag 2, flag 1
                        // before its start, and flag 0 all end at 1, where updateBuyView applies
                        // any started type-2 price.
                        switch (bottomBean.getActivityPriceFlag()) {
                            case 0:
                                viewType = 1;
                                break;
                            case 1:
                                if (ActivityPriceUtils.hasActivityStarted(1, bottomBean.getActivityPriceInfoList())) {
                                    viewType = 4;
                                }
                                break;
                            case 2:
                                if (ActivityPriceUtils.hasActivityStarted(2, bottomBean.getActivityPriceInfoList())) {
                                    viewType = 1;
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    public final void updateViewType2() {
        // viewType 7 hides the whole bar and reports GONE. Every other value shows the bar, forces
        // the college entry visible and then picks sections. The setSectionVisibility arguments
        // are, in order: status, buy, fission, group, activity and customer service.
        NLog.info("KnowledgeFrameworkBottomView", "updateViewType( " + viewType + " )");
        if (viewType == 7) {
            setVisibility(View.GONE);
            if (visibilityChangeListener != null) {
                visibilityChangeListener.onVisibilityChanged(View.GONE);
            }
        } else {
            setVisibility(View.VISIBLE);
            collegeContainer.setVisibility(View.VISIBLE);
            if (visibilityChangeListener != null) {
                visibilityChangeListener.onVisibilityChanged(View.VISIBLE);
            }
            switch (viewType) {
                case 2:
                    // Fission shows its own price next to a flat-coloured buy button. The buy
                    // button is hidden once the fission detail reports finished, and customer
                    // service is hidden in this mode.
                    setSectionVisibility(false, bottomBean != null && bottomBean.getFissionDetailBean() != null ? !bottomBean.getFissionDetailBean().isFinish() : true, true, false, false, false);
                    updateBuyView(true);
                    updateFissionPrice();
                    break;
                case 3:
                    setSectionVisibility(false, false, false, true, false, false);
                    updateGroupView();
                    break;
                case 4:
                    setSectionVisibility(false, false, false, false, true, true);
                    updateActivityBuyView();
                    break;
                case 6:
                case 5:
                case 9:
                    setSectionVisibility(true, false, false, false, false, true);
                    updateStatusView();
                    break;
                case 8:
                    setSectionVisibility(false, true, false,false,false, true);
                    updateBuyViewNormal();
                    break;
                case 10:
                    // Limit buy is the only case that uses the seven-argument variant with the
                    // limit flag set; customer service stays visible.
                    setSectionVisibilityWithExtra(false, false, false, false, false, true, true);
                    updateLimitBuyView();
                    break;
                // Covers viewType 1 and any value not listed above.
                default:
                    setSectionVisibility(false, true, false, false, false, true);
                    updateBuyViewNormal();
                    break;
            }
        }
    }

    public final void updateStatusView() {
        // Only 5, 6 and 9 set a label and background; any other viewType leaves the previous text
        // in place.
        statusView.setClickable(false);
        if (viewType == 5) {
            statusView.setText("准备中");
            statusView.setBackgroundResource(R.drawable.content_shape_rectangle_light_red);
        } else if (viewType == 6) {
           statusView.setText("已下架");
           statusView.setBackgroundResource(R.drawable.content_shape_rectangle_round_blackccc);
        } else if (viewType == 9) {
            statusView.setText("已售罄");
            statusView.setBackgroundResource(R.drawable.content_shape_rectangle_light_red);
        }

    }

    public final void updateNewUserView() {
        // The new-user banner stays hidden in limit buy mode even when a new-user price exists.
        if (viewType == 10) {
            newUserView.updateVisibility(false);
        } else {
            newUserView.updateVisibility(newUserActivityPrice != null);
        }
    }

    public final void updateBuyViewNormal() {
        updateBuyView(false);
    }

    public final void updateBuyView(boolean isGroupStyle) {
        // The default label "购买" is kept in group style and whenever a new-user price exists; only
        // the standard style without a new-user price switches to "立即购买".
        String desc = "购买";
        // Group style (used by fission) sets a flat colour and leaves buyNewUserTag as it was; the
        // standard style first hides the tag, then shows it only for a new-user price.
        if (isGroupStyle) {
            buyContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_333333));
        } else {
            buyContainer.setBackgroundResource(R.drawable.content_shape_rectangle_round_red);
            buyNewUserTag.setVisibility(View.GONE);
            if (newUserActivityPrice != null) {
                buyNewUserTag.setVisibility(View.VISIBLE);
            } else {
                buyNewUserTag.setVisibility(View.GONE);
                desc = "立即购买";
            }
        }

        // Free mode hides both prices and the tag and shows "免费". setBuyPrice is not called, so
        // neither displayPrice nor priceHandler is updated.
        if (viewType == 8) {
            buyOriginPrice.setVisibility(View.GONE);
            buyAmountPrice.setVisibility(View.GONE);
            buyPriceDesc.setText("免费");
            buyNewUserTag.setVisibility(View.GONE);
        } else {
            buyOriginPrice.setVisibility(View.VISIBLE);
            buyAmountPrice.setVisibility(View.VISIBLE);
            buyPriceDesc.setText(desc);
            // Starts from the sale price; the last started type-2 activity entry overrides it.
            // activityPrice uses -1 to mean "no such entry", because 0 is a valid activity price.
            long price = bottomBean.getSalePrice();
            long activityPrice = -1;
            if (bottomBean.getActivityPriceInfoList() != null && !bottomBean.getActivityPriceInfoList().isEmpty()) {
                for (ActivityPriceInfo info : bottomBean.getActivityPriceInfoList()) {
                    if (info.getType() == 2 && info.getHasStart() == 2) {
                        price = info.getActivityPrice();
                        activityPrice = info.getActivityPrice();
                    }
                }
            }
            price = activityPrice != -1 ? activityPrice : price;

            long originPrice = bottomBean.getOriginPrice();
            // With a new-user price, the struck amount becomes the started type-2 price if there
            // is one, otherwise the original price, and the new-user price becomes payable.
            // Example: origin 9900, no activity, new-user 990 gives originPrice 9900 and price
            // 990, and newUserPriceApplied then blocks member tags.
            if (newUserActivityPrice != null) {
                price = activityPrice == -1 ? originPrice : price;
                originPrice = price;
                price = newUserActivityPrice.getActivityPrice();
                newUserPriceApplied = true;
            }

            boolean isMember = bottomBean.getMemberPrice() != null ? bottomBean.getMemberPrice().isMember() : false;
            // A price of 0 means nothing is struck through and originPrice is shown as the payable
            // amount.
            setBuyPrice(price == 0 ? 0 : originPrice, price == 0 ? originPrice : price, isGroupStyle, isMember, shouldShowMemberPrice(isMember, price == 0 ? originPrice : price));
        }
    }

    public final void trackBuyNow() {
        // Tracks the tap with the course name plus a bought or unbought suffix, whatever action
        // label was used.
        Tracker.CourseTracker.trackCoursePageElementClick("立即购买", bottomBean.getName() + "_" + (bottomBean.isUserBuy() ? "已购" : "未购"), KnowledgePageTitles.getPageTitle(bottomBean.getKnowledgeType()));
    }

    public boolean isMemberPriceEligible() {
        // True for an unbought course when the user is not a member, or is a member close to
        // expiry, while the section is plain buy or activity (1 or 4) and userType is 1, 2 or 4.
        return baseBean != null && !baseBean.isBuy() && (!baseBean.getMemberInfoBean().isMember() || (baseBean.getMemberInfoBean().isMember() && baseBean.getMemberInfoBean().getNearExpire())) && (viewType == 1 || viewType == 4) && isMemberType();
    }

    public boolean isMemberType() {
        return userType == 1 || userType == 2 || userType == 4;
    }

    /**
     * Customer service is the last flag; this variant always passes false for the limit buy
     * container.
     */
    public final void setSectionVisibility(boolean isStatus, boolean isBuy, boolean isfission, boolean isGroup, boolean isActivity, boolean iscService) {
        setSectionVisibilityWithExtra(isStatus, isBuy, isfission, isGroup, isActivity, iscService, false);

    }
    public final void setSectionVisibilityWithExtra(boolean isStatus, boolean isBuy, boolean isfission, boolean isGroup, boolean isActivity, boolean iscService, boolean islimit) {
        statusView.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        buyContainerParent.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        fissionContainer.setVisibility(isfission ? View.VISIBLE : View.GONE);
        groupContainer.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        activityBuyContainerParent.setVisibility(isActivity ? View.VISIBLE : View.GONE);
        customerServiceContainer.setVisibility(iscService ? View.VISIBLE : View.GONE);
        limitBuyContainer.setVisibility(islimit ? View.VISIBLE : View.GONE);
    }

    /**
     * Copied from baseBean.getType() in setBaseBean. Values 1, 2 and 4 count as member type, and 4
     * also suppresses the new-user price.
     */
    public int userType;
    public final boolean isMemberPriceShown() {
        // Requires both showMemberPrice and a member-type userType. It selects the alternate
        // origin-price container and hides the plain description.
        return showMemberPrice && isMemberType();
    }
    public final void setBuyPrice(long originPrice, long price, boolean isGroup, boolean isMember, boolean canShowMemberPrice) {
        NLog.info("KnowledgeFrameworkBottomView", "setBuyPrice(" + originPrice + " , " + price + ")");
        // The standard branch runs unless three conditions all hold: the user is a member without
        // a new-user price, the member price is lower, and member config is on. In that case the
        // else branch leads with the member price. isGroup only suppresses notifyPriceChanged.
        if (!isMemberWithoutNewUserPrice() || !canShowMemberPrice || !AppPreferences.isMemberConfig()) {
            // In the standard branch, showMemberPrice is true when a positive member price is
            // below the shown price, no new-user price was applied, the user is not a member and
            // member config is on. Example: price 9900, member 6900, non-member, config on gives
            // true.
            showMemberPrice = needsMemberPriceTag(price == 0 ? originPrice : price) && !isMember && AppPreferences.isMemberConfig();

            // originPrice 0 means there is nothing to strike through. Otherwise the member-style
            // container shows the amount without "¥" and the plain view shows it with "¥".
            if (originPrice == 0) {
                buyOriginPrice.setVisibility(View.GONE);
                buyOriginPriceNewContainer.setVisibility(View.GONE);
            } else {
                try {
                    String priceText = AmountFormatter.toPlainAmount(originPrice);
                    if (isMemberPriceShown()) {
                        buyOriginPriceNewContainer.setVisibility(View.VISIBLE);
                        buyOriginPrice1.setText(priceText);
                        buyOriginPrice.setVisibility(View.GONE);

                    } else {
                        priceText = "¥" + priceText;
                        buyOriginPrice.setText(priceText);
                        buyOriginPrice.setVisibility(View.VISIBLE);
                        buyOriginPriceNewContainer.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    NLog.e(e);
                }
            }
            try {
                // displayPrice takes the payable amount before formatting, so it is updated even
                // if formatting later throws.
                displayPrice = price;
                String priceText = "¥" + AmountFormatter.toPlainAmount(price);
                setPriceText(buyAmountPrice,priceText);
                buyAmountPrice.setVisibility(View.VISIBLE);
                buyPriceDesc.setText(newUserActivityPrice != null ? "购买" : "立即购买");
            } catch (Exception e) {
                NLog.e(e);
            }

            buyPriceDesc.setVisibility(isMemberPriceShown() ? View.GONE : View.VISIBLE);
            try {
                // Member-type users get the tappable buyMemberPriceTag with its price; other user
                // types get a text-only member price label. When no member price is offered,
                // setHuabeiDesc decides whether the Huabei text appears.
                if (showMemberPrice) {
                    if (isMemberType()) {
                        buyPriceDesc1.setVisibility(View.VISIBLE);
                        String memberPrice = "¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                        buyMemberPriceTagOld.setVisibility(View.GONE);
                        buyMemberPriceTag.setVisibility(View.VISIBLE);
                        setPriceText(buyMemberPrice,memberPrice);
                    } else {
                        buyPriceDesc1.setVisibility(View.GONE);
                        String memberPrice = "黑卡价¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                        buyMemberPriceTagOld.setVisibility(View.VISIBLE);
                        buyMemberPriceTagOld.setText(memberPrice);
                        buyMemberPriceTag.setVisibility(View.GONE);
                    }
                } else {
                    setHuabeiDesc(price, canShowMemberPrice);
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        } else {
            try {
                displayPrice = price;
                String priceText = AmountFormatter.toPlainAmount(price);
                // Member path: member-type users see the member price in the tag with the normal
                // price crossed out beside it, and the buy container hidden. Other users see the
                // labelled member price in buyAmountPrice and the normal price in buyOriginPrice,
                // whose paint strikes it through.
                if (isMemberType()) {
                    String memberPrice = "¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                    buyContainer.setVisibility(View.GONE);
                    buyMemberPriceTag.setVisibility(View.VISIBLE);
                    setPriceText(buyMemberPrice, memberPrice);
                    buyNonMemberNormalPrice.setText(String.format("¥%s",priceText));
                } else {
                    String memberBlackPrice = "黑卡价¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                    buyContainer.setVisibility(View.VISIBLE);
                    buyMemberPriceTag.setVisibility(View.GONE);
                    buyAmountPrice.setText(memberBlackPrice);
                    buyOriginPrice.setText(String.format("¥%s", priceText));
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        // Group-style (fission) buy updates are not reported. The third argument passed on is
        // isMember.
        if (!isGroup) {
            notifyPriceChanged(price, newUserPriceApplied, isMember);
        }
    }

    /**
     * setBuyPrice passes canShowMemberPrice as the second argument. The installment text is hidden
     * when the member price is shown or when needShowHBFQ returns true for this price.
     */
    public final void setHuabeiDesc(long price, boolean isMember) {
        boolean isShowMember = isMemberWithoutNewUserPrice() && isMember && AppPreferences.isMemberConfig();
        // The Huabei text takes its visibility and wording from the stored config for this exact
        // price.
        HbconfigBean hbconfigBean = UserPrefs.getHuabeiConfig();
        if (isShowMember || hbconfigBean.needShowHBFQ(price)) {
            buyHuabeiDesc.setVisibility(View.GONE);
        } else {
            buyHuabeiDesc.setVisibility(View.VISIBLE);
            buyHuabeiDesc.setText(hbconfigBean.getFqDescrption(price));
        }
    }

    private void setActivityHuabeiDesc(long price) {
        // The one-argument form assumes canShowMemberPrice is true; only the member branch of
        // setActivityPrice2 uses it.
        setActivityHuabeiDesc(price, true);
    }

    private void setActivityHuabeiDesc(long price, boolean isMember) {
        // Same rule as setHuabeiDesc, applied to activityHuabeiDesc instead.
        boolean isShowMember = isMemberWithoutNewUserPrice() && isMember && AppPreferences.isMemberConfig();
        HbconfigBean hbconfigBean = UserPrefs.getHuabeiConfig();
        if (isShowMember || hbconfigBean.needShowHBFQ(price)) {
            activityHuabeiDesc.setVisibility(View.GONE);
        } else {
            activityHuabeiDesc.setVisibility(View.VISIBLE);
            activityHuabeiDesc.setText(hbconfigBean.getFqDescrption(price));
        }
    }

    public final boolean needsMemberPriceTag(long price) {
        // The member price must be positive and strictly below the given price, and no new-user
        // price may be applied. Example: member 6900 against price 6900 returns false.
        return bottomBean.getMemberPrice() != null && bottomBean.getMemberPrice().getMemberPrice() > 0 && !newUserPriceApplied && bottomBean.getMemberPrice().getMemberPrice() < price;
    }

    // Member whose price is not replaced by a new-user price
    public final boolean isMemberWithoutNewUserPrice() {
        return bottomBean.getMemberPrice() != null && bottomBean.getMemberPrice().isMember() && !newUserPriceApplied;
    }

    public final void setActivityPrice2(long originPrice, long price, boolean isMember, boolean canShowMemberPrice) {
        NLog.info("KnowledgeFrameworkBottomView", "setActivityPrice(" +originPrice + " , " + price + ")");
        // Same decision as setBuyPrice, applied to the activity views, with three differences:
        // priceHandler is always notified, displayPrice is set only in the standard branch, and
        // the member branch also updates activityHuabeiDesc.
        if (!isMemberWithoutNewUserPrice()|| !canShowMemberPrice || !AppPreferences.isMemberConfig()) {
            showMemberPrice = needsMemberPriceTag(price == 0 ? originPrice : price) && !isMember && AppPreferences.isMemberConfig();

            if (originPrice == 0) {
                activityOriginPrice.setVisibility(View.GONE);
                activityOriginPriceNewContainer.setVisibility(View.GONE);
            } else {
                try {
                    String priceText = AmountFormatter.toPlainAmount(originPrice);
                    if (isMemberPriceShown()) {
                        activityOriginPrice1.setText(priceText);
                        activityOriginPriceNewContainer.setVisibility(View.VISIBLE);
                        activityOriginPrice.setVisibility(View.GONE);
                    } else {
                        priceText = "¥" + priceText;
                        activityOriginPrice.setText(priceText);
                        activityOriginPrice.setVisibility(View.VISIBLE);
                        activityOriginPriceNewContainer.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    NLog.e(e);
                }
            }

            try {
                displayPrice = price;
                String priceText = "¥" + AmountFormatter.toPlainAmount(price);
                setPriceText(activityAmountPrice, priceText);
                activityAmountPrice.setVisibility(View.VISIBLE);
                activityPriceDesc.setText(newUserActivityPrice != null ? "购买" : "立即购买");
            } catch (Exception e) {
                NLog.e(e);
            }

            activityPriceDesc.setVisibility(isMemberPriceShown() ? View.GONE : View.VISIBLE);
            try {
                if (showMemberPrice) {
                    if (isMemberType()) {
                        activityPriceDesc1.setVisibility(View.VISIBLE);
                        String memberPrice = "¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                        activityMemberPriceTagOld.setVisibility(View.GONE);
                        activityMemberPriceContainer.setVisibility(View.VISIBLE);
                        setPriceText(activityMemberPrice, memberPrice);
                    } else {
                        activityPriceDesc1.setVisibility(View.GONE);
                        String memberPrice = "黑卡价¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                        activityMemberPriceTagOld.setVisibility(View.VISIBLE);
                        activityMemberPriceTagOld.setText(memberPrice);
                        activityMemberPriceContainer.setVisibility(View.GONE);
                        // For non-member-type users the text-only member label replaces
                        // activityHuabeiDesc; the buy section leaves buyHuabeiDesc as it was in
                        // the same case.
                        activityHuabeiDesc.setVisibility(View.GONE);
                    }
                } else {
                    setActivityHuabeiDesc(price, canShowMemberPrice);
                }
            } catch (Exception e) {
                NLog.e(e);
            }

        } else {
            try {
                String priceText = AmountFormatter.toPlainAmount(price);
                if (isMemberType()) {
                    String memberPrice = "¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                    activityBuyContainer.setVisibility(View.GONE);
                    activityMemberPriceContainer.setVisibility(View.VISIBLE);
                    setPriceText(activityMemberPrice, memberPrice);
                    activityNonMemberNormalPrice.setText(String.format("¥%s", priceText));
                } else {
                    String memberPrice = "黑卡价¥" + AmountFormatter.toPlainAmount(bottomBean.getMemberPrice().getMemberPrice());
                    activityBuyContainer.setVisibility(View.VISIBLE);
                    activityMemberPriceContainer.setVisibility(View.GONE);
                    activityAmountPrice.setText(memberPrice);
                    activityOriginPrice.setText(String.format("¥%s", priceText));
                }
            } catch (Exception e) {
                NLog.e(e);
            }
            setActivityHuabeiDesc(price);
        }
        notifyPriceChanged(price, newUserPriceApplied, isMember);
    }

    // 调整文字大小
    public final void setPriceText(TextView textView, String text) {
        // Expects a one-character prefix such as "¥". Digits from index 1 up to the dot get 16dp,
        // decimals get 11dp, and the prefix and dot keep the view's size. Example: "¥12.50" has
        // dotIndex 3, so 16dp covers "12" and 11dp covers "50"; "¥12" only gets 16dp on "12".
        int dotIndex = text.indexOf(".");
        int integerEnd = dotIndex < 0 ? text.length() : dotIndex;
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16,true);
        spannableString.setSpan(sizeSpan, 1, integerEnd,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (dotIndex > 0) {
            sizeSpan = new AbsoluteSizeSpan(11,true);
            spannableString.setSpan(sizeSpan, dotIndex + 1, text.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
    public final boolean shouldShowMemberPrice(boolean isMember, long price) {
        // The member price is read only when isMember is true, and callers pass true only after
        // seeing a non-null getMemberPrice(). Example: member 6900 against price 9900 returns
        // true.
        boolean show = false;
        if (isMember) {
            long memberPrice = bottomBean.getMemberPrice().getMemberPrice();
            show = memberPrice > 0 && memberPrice < price;
        }
        return show;
    }
    public final void notifyPriceChanged(long price, boolean isNewPrice, boolean isGroup) {
        // Both callers pass their isMember value as the third argument.
        priceHandler.onCouponStateChanged(price, isNewPrice, isGroup);
    }


    public final void setCollegeDividerVisible(boolean isVisible) {
        if (isVisible) {
            collegeDivider.setVisibility(View.VISIBLE);
        } else {
            collegeDivider.setVisibility(View.GONE);
        }
    }

    public final void updateAuditionView() {
        // Fission mode hides the audition entry and the college divider. Otherwise the divider
        // follows the audition visibility.
        if (viewType == 2) {
            auditionContainer.setVisibility(View.GONE);
            setCollegeDividerVisible(false);
        } else {
            boolean isVisible = bottomBean.isHasAudition();
            auditionContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                auditionText.setText("试学");
            }
            setCollegeDividerVisible(isVisible);
        }
    }

    public void setBaseBean(KnowledgeFrameworkBean baseBean, CouponStateCallback priceHandler) {
        // A null bean is ignored and the previous state is kept. The order matters: bottomBean and
        // userType must exist before updateNewUserActivityPrice reads them, the new-user price
        // before refreshView chooses banner and prices, and refreshView before updateAuditionView
        // reads viewType.
        if (baseBean != null) {
            this.baseBean = baseBean;
            this.priceHandler = priceHandler;
            bottomBean = KnowledgeBeanConverter.toBottomBean(baseBean);
            userType = baseBean.getType();
            updateNewUserActivityPrice(userType == 4);
            if (newUserActivityPrice != null) {
                newUserView.bindContent(newUserActivityPrice.getNewUserContent(), newUserActivityPrice.getNewUserUrl());
            }
            refreshView();
            updateAuditionView();
        }
    }

    public final void updateNewUserActivityPrice(boolean isFreeVipUser) {
        // Clears both new-user fields before deciding, so a stale price from an earlier bean
        // cannot carry over. With isFreeVipUser (userType 4) the price stays null.
        newUserActivityPrice = null;
        newUserPriceApplied = false;
        if (!isFreeVipUser) {
            newUserActivityPrice = bottomBean.getNewUserActivityPrice();
        }
    }

    public void setIBuyListener(BuyListener buyListener) {
        // Each listener may be left unset; onClick and the group button handlers check for null
        // before calling.
        this.buyListener = buyListener;
    }

    public void setIFissionListener(FissionListener listener) {
        this.fissionListener = listener;
    }

    public void setIActivityBuyListener(ActivityBuyListener activityBuyListener) {
        this.activityBuyListener = activityBuyListener;
    }

    public void setIAuditionListener(AuditionListener auditionListener) {
        this.auditionListener = auditionListener;
    }

    public void setIGroupBuyListener(GroupBuyListener listener) {
        this.groupBuyListener = listener;
    }

    public void setLimitBuyListener(LimitBuyListener listener) {
        this.limitBuyListener = listener;
    }

    public void setICustomerServiceListener(CustomerServiceListener listener) {
        this.customerServiceListener = listener;
    }

    public void setIVisibilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    public void setMemberLineView(KnowledgeFrameworkMemberLineView lineView) {
        this.memberLineView = lineView;
    }

    public interface BuyListener {
        /**
         * isMemberPrice is true only when the buy member tag was tapped while showMemberPrice was
         * set.
         */
        void onBuyClick(boolean isMemberPrice);

        void onFreeBuyClick();
    }

    public interface FissionListener {
        void onClick();
    }

    public interface ActivityBuyListener {
        /**
         * isMemberPrice is true whenever the activity member tag is tapped.
         */
        void onActivityBuyClick(boolean isMemberPrice);
        void onFreeActivityBuyClick();
    }

    public interface AuditionListener {
        /**
         * Receives the current bottomBean.
         */
        void onAuditionClick(KnowledgeFrameworkBottomBean baseBean);
    }

    public interface GroupBuyListener {
        /**
         * Single-buy and group-create calls come from the status-0 buttons, and group-view calls
         * from the status-1 item.
         */
        void onSingleBuyClick();
        void onGroupCreateClick();
        void onGroupViewClick();
    }

    public interface LimitBuyListener {
        void onLimitBuyClick();
    }

    public interface CustomerServiceListener {
        void onClick();
    }

    public interface VisibilityChangeListener {
        /**
         * Receives View.GONE when viewType is 7 and View.VISIBLE otherwise, on each
         * updateViewType2 pass.
         */
        void onVisibilityChanged(int visibility);
    }


}

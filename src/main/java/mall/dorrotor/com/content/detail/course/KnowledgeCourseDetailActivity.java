/*
 * Shared detail screen for a single knowledge lesson or a column lesson, built on
 * KnowledgeFrameworkActivity. onCreate reads the goods, relation and type ids from the Intent,
 * creates KnowledgeCoursePresenter, binds the header views and asks the presenter for the course
 * state. The presenter answers through showKnowledge or showGoods, which fill the header, pick one
 * price activity in updatePriceState and hand the rest to the subclass's bindKnowledgeDetail or
 * bindColumnDetail. Sharing loads an image as a bitmap first and then opens either the normal
 * share dialog, whose callback logs the share and can build a poster, or the free-listen dialog.
 */
package mall.dorrotor.com.content.detail.course;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.IntegralItemView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.sharefree.FreeShareLearnDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;
import dialog.TipDialog;
import event.StateEvent;
import app.eventbus.EventBusHelper;
import media.glide.ImageLoader;
import media.glide.ImageOptions;
import app.knowledge.util.ActivityPriceUtils;
import app.knowledge.util.KnowledgeBeanConverter;
import app.knowledge.util.KnowledgePageTitles;
import app.relation.RelationRecords;
import share.ShareContent;
import app.exposure2.Tracker;
import trial.TrialTagFilter;

import java.util.List;
import java.util.Locale;

import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityView;
import mall.dorrotor.com.content.detail.common.business.relation.KnowledgeRelationView;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkActivity;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.widget.ContentToolBar;

// 知识课程详情 (单课时、专栏) 基类
public abstract class KnowledgeCourseDetailActivity extends KnowledgeFrameworkActivity
        implements KnowledgeCourseView, KnowledgeCommodityView, KnowledgeRelationView {

    /**
     * Tips view supplied by the subclass and added on top of the toolbar layout; it may be null,
     * so every use checks it first.
     */
    public View               floatingView;
    /**
     * Relation id from the launching Intent, or -1L when the extra is missing; it is passed to the
     * presenter and used as the lesson id when a column lesson is shared.
     */
    public long               relationId;
    public Toolbar            toolbar;
    public ImageView          coverImage;
    public TextView           nameText;
    public TextView           subtitleText;
    public TextView           subscribesText;
    public LinearLayout       giftContainer;
    public IntegralItemView   integralItemView;
    public CardView           goodsCard;
    public ImageView          goodsCoverImage;
    public TextView           goodsNameText;
    public TextView           periodsText;
    public RelativeLayout     toolbarLayout;
    public ContentToolBar     contentToolBar;
    public LinearLayout       timeCounterLayout;
    public TextView           discountLeftText;
    public TextView           discountRightText;
    public TextView           timeCounterDescText;
    public LinearLayout       customerServiceLayout;
    public TextView           goodsDivisionText;
    public TextView           goodsSubscribesText;
    public LinearLayout       goodsCustomerServiceLayout;
    public RelativeLayout     subscribesLayout;
    public LinearLayout       goodsSubscribesLayout;
    public View               footerView;
    public LinearLayout       cardLayout;
    public ImageView          playIcon;

    /**
     * Created in onCreate before any view is bound, and released and set to null in onDestroy;
     * only onPageRefresh and createOnlineGoodsCard check for null.
     */
    public KnowledgeCoursePresenter presenter4;
    /**
     * Goods id from the Intent, or -1L when absent; it drives the gift page, the column page, the
     * poster and the course events.
     */
    public long goodsId;
    /**
     * Type from the Intent, or -1 when absent; KnowledgePageTitles maps it to the page title that
     * tracking reports.
     */
    public int  knowledgeType;
    /**
     * Set by showKnowledge; share, poster and title code check this bean before columnGoodsBean,
     * so it wins when both are set.
     */
    public KnowledgeBean knowledgeBean;
    /**
     * Set by showGoods; hideMemberLine and the column branches of share and poster code read it.
     */
    public ColumnGoodsRelationBean columnGoodsBean;
    // 专栏卡片展示的名称
    public String goodsName;
    // 埋点用的课程标题
    public String title;
    /**
     * Computed in bindBaseBean, then read by setCardVisibility and setSubscribesVisible to decide
     * whether the customer service entries appear; it stays false until a bean arrives.
     */
    public boolean buyWithoutActivity; // 已购且没有裂变、拼团活动

    /**
     * Single click handler for the views registered in initListener; the ids of the two customer
     * service entries share one branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_content_knowledge_sku_gift_container) {
            openGiftPage(goodsId);
        }
        else if (id == R.id.ll_content_knowledge_sku_timecounter_container) {
            // Tapping the countdown strip reloads through the framework's loadData without a full
            // refresh flag.
            loadData(false);
        }
        else if (id == R.id.ll_content_knowledge_customer_service ||
                id == R.id.ll_content_knowledge_sku_goods_customer_service) {
            // Opens customer service first and then records the click; refreshUserState here only
            // sends the tracking event.
            openCustomerService();
            refreshUserState();
        }
        else if (id == R.id.ll_cardview) {
            openColumnDetail();
        }
    }

    /**
     * 打开专栏详情页
     */
    public void openColumnDetail() {
        // The second argument is 0 when the presenter reports the course as bought and -1
        // otherwise, so the column page is opened with a different point for buyers.
        RouterPostcards
                .navigateColumnWithPointPage(goodsId, presenter4.isBought() ? 0 : -1)
                .navigation(getContext2());
    }


    /**
     * 打开礼物页
     *
     * @param goodsId 商品ID
     */
    public final void openGiftPage(long goodsId) {
        // Launched with request code 3 so that onActivityResult can recognise the reply from the
        // gift page.
        RouterPostcards.navigateKnowledgeReceive(goodsId).navigation(this, 3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any missing extra leaves its -1 default, and the presenter is still created with those
        // values.
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getLongExtra("goodsId", -1L);
            relationId = intent.getLongExtra("relationId", -1L);
            knowledgeType = intent.getIntExtra("knowledgeType", -1);
        }

        // The presenter needs the ids read above and the inherited channelCode, so it must be
        // built before requestData and before any click can reach it.
        presenter4 = new KnowledgeCoursePresenter(this, goodsId, relationId, knowledgeType, channelCode);

        // Views must be found before initListener attaches handlers and before initData writes
        // placeholders, or those calls would act on null fields.
        initView();

        initListener();

        initData();

        // Starts loading last, after placeholders are set, so the presenter's answer overwrites
        // the loading state rather than the other way round.
        requestData();
    }

    public final void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        nameText = (TextView) findViewById(R.id.tv_content_knowledge_sku_name);
        subtitleText = (TextView) findViewById(R.id.tv_content_knowledge_sku_subtitle);
        subscribesText = (TextView) findViewById(R.id.tv_content_knowledge_sku_subscribes);
        giftContainer = (LinearLayout) findViewById(R.id.ll_content_knowledge_sku_gift_container);
        coverImage = (ImageView) findViewById(R.id.iv_content_knowledge_sku_cover);
        goodsCard = (CardView) findViewById(R.id.cv_content_knowledge_sku_goods);
        goodsCoverImage = (ImageView) findViewById(R.id.iv_content_knowledge_sku_goods_cover);
        goodsNameText = (TextView) findViewById(R.id.tv_content_knowledge_sku_goods_name);
        periodsText = (TextView) findViewById(R.id.tv_content_knowledge_sku_goods_periods);
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);
        contentToolBar = findViewById(R.id.view_content_titleBar);

        timeCounterLayout = (LinearLayout) findViewById(R.id.ll_content_knowledge_sku_timecounter_container);
        discountLeftText = (TextView) findViewById(R.id.tv_content_knowledge_sku_discounts_left);
        discountRightText = (TextView) findViewById(R.id.tv_content_knowledge_sku_discounts_right);
        timeCounterDescText = (TextView) findViewById(R.id.tv_content_knowledge_sku_time_counter_desc);
        customerServiceLayout = (LinearLayout) findViewById(R.id.ll_content_knowledge_customer_service);

        goodsDivisionText = (TextView) findViewById(R.id.tv_content_knowledge_sku_goods_division);
        goodsSubscribesText = (TextView) findViewById(R.id.tv_content_knowledge_sku_goods_subscribes);
        goodsCustomerServiceLayout = (LinearLayout) findViewById(R.id.ll_content_knowledge_sku_goods_customer_service);

        subscribesLayout = (RelativeLayout) findViewById(R.id.rl_content_knowledge_sku_subscribes);
        goodsSubscribesLayout = (LinearLayout) findViewById(R.id.ll_content_knowledge_sku_goods_subscribes);
        cardLayout = (LinearLayout) findViewById(R.id.ll_cardview);
        playIcon = (ImageView) findViewById(R.id.iv_content_knowledge_sku_playicon);

        // Footer and floating views are created after toolbarLayout is found, because the floating
        // view is added as a child of that layout.
        initFooterViews();

        integralItemView = findViewById(R.id.integralItemView);

    }

    public void initFooterViews() {
        // Adding at index getChildCount() puts the view last, on top of the existing children; it
        // starts hidden until setFooterVisibility decides.
        floatingView = createFloatingTipsView(toolbarLayout);
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
            toolbarLayout.addView(floatingView, toolbarLayout.getChildCount());
        }

        // The subclass may return null; setFooterVisibility tolerates that.
        footerView = createFooterView();
    }

    /**
     * 设置点击监听
     */
    public final void initListener() {
        // The toolbar's audio button opens the purchased course list and its more button goes
        // through onShareClicked.
        contentToolBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onAudioClick() {
                onPurchasedCourseClick(KnowledgeCourseDetailActivity.this);
            }


            @Override
            public void onMoreClick() {
                onShareClicked();
            }
        });

        giftContainer.setOnClickListener(this);
        timeCounterLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        goodsCustomerServiceLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
    }

    public final void initData() {
        // Placeholder cover, loading name and hidden subscriber count are shown until
        // showKnowledge or showGoods binds real data.
        coverImage.setImageDrawable(ImageOptions.placeholder(this));

        setNameText("加载中...");
        setSubscribesText(false, "");
    }

    public final void requestData() {
        // Every reload path, including onCouponsLoaded, refreshPageData and retryLoad, ends here
        // with the same presenter call.
        presenter4.refreshStatus();
    }

    /**
     * After coupons load, the course detail is requested again, as the combine page does.
     */
    @Override
    public void onCouponsLoaded() {
        requestData();
    }

    public final boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    @Override
    public void hideMemberLine() {
        // Runs only when a column bean is loaded and an inherited buyKnowledgeBean exists; after
        // showing the after-buy windows the bean is cleared, so a second call does nothing.
        if (columnGoodsBean != null && buyKnowledgeBean != null) {
            showPlaceholder(false,
                    true,
                    buyKnowledgeBean.getAfterBuyWindow(),
                    buyKnowledgeBean.getAfterBuyFlowWindow());
            buyKnowledgeBean = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 403 from the gift page launched with request code 3 hides the gift
        // entry; any other result leaves it unchanged.
        if (requestCode == 3 && resultCode == 403) {
            setGiftVisible(false);
        }
    }

    @Override
    public ViewStub getMemberLineStub() {
        return findViewById(R.id.content_knowledge_member_line);
    }

    @Override
    public ViewStub getAtmosphereStub() {
        return findViewById(R.id.content_knowledge_sku_detail_atmosphere);
    }

    @Override
    public ViewStub getBarrageStub() {
        return findViewById(R.id.content_knowledge_sku_floating_tips_stub);
    }

    @Override
    public ViewStub getFlipperStub() {
        return findViewById(R.id.content_knowledge_sku_detail_group_buying);
    }

    @Override
    public ViewStub getCombineStub() {
        // The course page has no combine section, so the framework receives null for this stub.
        return null;
    }

    @Override
    public void onBackPressed() {
        // An open popup is closed first by emptying and hiding its container; only when none is
        // visible does back leave the page.
        if (isPopupVisible()) {
            getPopupContainer().removeAllViews();
            getPopupContainer().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public void finishPage() {
        finish();
    }

    public void finishWithResult(boolean isFree) {
        // Result 1 is returned for a free course and 2 otherwise, then the page closes.
        if (isFree) {
            setResult(1);
        } else {
            setResult(2);
        }
        finish();
    }

    /**
     * 专栏订阅数显示
     *
     * @param isShow 是否展示
     * @param text   订阅数文案
     */
    public void setGoodsSubscribes(boolean isShow, String text) {
        // The divider beside the subscriber count follows the same visibility, so no divider
        // remains when the count is hidden.
        goodsSubscribesText.setText(text);
        goodsSubscribesText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        goodsDivisionText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 专栏卡片显示
     *
     * @param isShow 是否展示专栏卡片
     */
    public void setCardVisibility(boolean isShow) {
        goodsCard.setVisibility(isShow ? View.VISIBLE : View.GONE);
        goodsSubscribesLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Customer service inside the card needs both a visible card and buyWithoutActivity, so an
        // unbought course or one with fission or group buying never shows it.
        goodsCustomerServiceLayout.setVisibility(isShow && buyWithoutActivity ? View.VISIBLE : View.GONE);
    }

    public void setNameText(String text) {
        // Empty or null text hides the name view, yet the text is still written, so a later
        // non-empty call shows the new value.
        if (TextUtils.isEmpty(text)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
        }

        nameText.setText(text);
    }

    public void setSubtitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
        }

        subtitleText.setText(text);
    }

    public void setSubscribesText(boolean isShow, String text) {
        subscribesText.setText(text);
        subscribesText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setGoodsName(String goodsName) {
        goodsNameText.setText(TextViewUtils.nullToEmpty(goodsName));
    }

    public void setGiftVisible(boolean isShow) {
        if (isShow) {
            giftContainer.setVisibility(View.VISIBLE);
        } else {
            giftContainer.setVisibility(View.GONE);
        }
    }

    public void setFinishedPeriods(int finishedPeriods) {
        // Locale.CHINA fixes the digit formatting, for example 12 gives the finished text with 12
        // periods.
        periodsText.setText(String.format(Locale.CHINA, "已完结共%d期", finishedPeriods));
    }

    public void setUpdatedPeriods(int updatedPeriods) {
        // Zero periods hides the line entirely instead of showing a count of 0.
        if (updatedPeriods != 0) {
            periodsText.setVisibility(View.VISIBLE);
            periodsText.setText(String.format(Locale.CHINA, "已更新%d期", updatedPeriods));
        } else {
            periodsText.setVisibility(View.GONE);
        }
    }

    public void loadCover(String cover) {
        // Skips the image request once the activity is destroyed, as a load into a dead activity
        // has nowhere to go.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).load(cover).into(coverImage);
        }
    }

    public final void loadGoodsCover(String goodsCover) {
        // Unlike loadCover this does not check for a destroyed activity; it applies cover options
        // and a 100 ms cross-fade.
        ImageLoader.with(this)
                .load(goodsCover)
                .apply(ImageOptions.coverOptions(this))
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(goodsCoverImage);
    }

    public final void showKnowledgeFloatingTips(KnowledgeBean bean) {
        // Both floating-tips methods convert their bean into the framework's common bean and hand
        // it to onDataLoaded, so the framework sees one shape for either page type.
        onDataLoaded(KnowledgeBeanConverter.fromKnowledgeBean(bean, channelCode));
    }

    public final void showColumnFloatingTips(ColumnGoodsRelationBean bean) {
        onDataLoaded(KnowledgeBeanConverter.fromColumnGoodsRelation(bean, relationId, channelCode));
    }

    @Override
    public void showKnowledge(KnowledgeBean bean) {
        // Order matters: fields first, then framework data, then the shared header, then the
        // subclass detail, which may read knowledgeBean or title.
        knowledgeBean = bean;
        title = bean.getName();
        showKnowledgeFloatingTips(bean);
        bindKnowledge(bean);
        bindKnowledgeDetail(bean, goodsId, relationId);

        // Only bought lessons are stored in RelationRecords, keyed by the lesson id.
        if (bean.isBuy())
            RelationRecords.saveKnowledgeRecord(bean.getId(), bean);
    }

    public final void bindKnowledge(KnowledgeBean knowledge) {
        String name = knowledge.getName();
        String cover = knowledge.getFrontCover();
        String subtitle = knowledge.getSubtitle();
        int addressEntrance = knowledge.getAddressEntrance();
        String subscribesStr = knowledge.getSubscribersStr();
        FissionDetailBean fission = knowledge.getFissionDetail();
        GroupBuyInfoDetail groupBuyInfo = knowledge.getGroupBuyInfoDetail();
        List<ActivityPriceInfo> activityPriceInfoList = knowledge.getActivityPriceInfoList();
        int priceFlag = knowledge.getActivityPriceFlag();

        boolean isBought = knowledge.isBuy();

        // A buyer sees the real name; a non-buyer sees the fission activity name when one exists,
        // and the real name otherwise.
        String tv = isBought || fission == null || fission.getActivityName() == null ? name : fission.getActivityName();
        setNameText(tv);
        loadCover(cover);
        setSubtitleText(subtitle);
        // A single lesson never shows the column card, which also hides its subscriber row and
        // customer service entry.
        setCardVisibility(false);

        // The subscriber row stays visible when there is no count text but the course was bought
        // without an activity, so the customer service entry can still show.
        setSubscribesVisible(buyWithoutActivity || !isEmptyText(subscribesStr));
        setSubscribesText(!isEmptyText(subscribesStr), subscribesStr);
        if (isBought) {
            // 礼物地址入口
            if (addressEntrance == 1) {
                setGiftVisible(false);
            }
            else if (addressEntrance == 2) {
                setGiftVisible(true);
            }
            setFooterVisibility(true);
        }
        else {
            setFooterVisibility(false);
            setGiftVisible(false);
        }

        // Seckill data is passed last so updatePriceState can fall back to it when no other
        // activity applies.
        updatePriceState(isBought, knowledge.getOriginalPrice(), fission, groupBuyInfo, priceFlag, activityPriceInfoList,knowledge.getCourseSeckillVo());
    }

    @Override
    public void showGoods(ColumnGoodsRelationBean bean) {
        columnGoodsBean = bean;
        title = bean.getName();

        showColumnFloatingTips(bean);
        bindColumnGoods(bean);
        bindColumnDetail(bean, goodsId, relationId);
        refreshPresenterState();

        if (bean.isBuy())
            RelationRecords.saveColumnGoods(bean.getGoodsId(), bean);
    }

    public final void bindColumnGoods(ColumnGoodsRelationBean bean) {
        String cover = bean.getFrontCover();
        String name = bean.getName();
        String subtitle = bean.getSubtitle();
        String goodsCover = bean.getGoodsFrontCover();
        String goodsName = bean.getGoodsName();
        String subscribesStr = bean.getSubscribersStr();
        FissionDetailBean fission = bean.getFissionDetail();
        GroupBuyInfoDetail groupBuyInfo = bean.getGroupBuyInfoDetail();
        List<ActivityPriceInfo> activityPriceInfoList = bean.getActivityPriceInfoList();
        int priceFlag = bean.getActivityPriceFlag();

        boolean isBought = bean.isBuy();
        int periods = bean.getPeriods();
        String tag = bean.getTag();
        int isEnd = bean.getIsEnd();

        this.goodsName = goodsName;
        // For non-buyers a fission activity name replaces the column name on the card; buyers
        // always see the plain goods name.
        if (!isBought && fission != null && fission.getActivityName() != null) {
            this.goodsName = fission.getActivityName();
        }

        // Tag and name are joined only when both are non-empty, for example tag A and name B give
        // A丨B; otherwise the name alone is shown.
        String tv = (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(tag)) ? tag + "丨" + name : name;

        setNameText(tv);
        loadCover(cover);
        setSubtitleText(subtitle);
        setCardVisibility(true);
        // The header subscriber row is hidden for column lessons because the count moves into the
        // column card.
        setSubscribesVisible(false);
        setGoodsSubscribes(!isEmptyText(subscribesStr), subscribesStr);
        setGiftVisible(false);
        loadGoodsCover(goodsCover);
        setGoodsName(this.goodsName);
        // An isEnd of 1 shows the finished total; any other value shows the updated count, which
        // hides the line when it is 0.
        if (isEnd == 1) {
            setFinishedPeriods(periods);
        }
        else {
            setUpdatedPeriods(periods);
        }
        // Font sizes are only adjusted when both texts are present, since that is when they share
        // one row.
        if (!isEmptyText(subscribesStr) && periods != 0)
            adjustPeriodTextSize();

        // The footer and floating tips follow the bought state.
        setFooterVisibility(isBought);

        updatePriceState(isBought, bean.getOriginalPrice(), fission, groupBuyInfo, priceFlag, activityPriceInfoList, bean.getCourseSeckillVo());
    }

    // 订阅数与期数文案过长时缩小字号
    public final void adjustPeriodTextSize() {
        // Sizes are compared by combined character count, for example 8 plus 7 gives 15 and
        // shrinks all three texts to 11, while 14 or fewer keeps 12.
        if (goodsSubscribesText.getText().length() + periodsText.getText().length() >= 15) {
            goodsSubscribesText.setTextSize(11);
            periodsText.setTextSize(11);
            goodsDivisionText.setTextSize(11);
        } else {
            goodsSubscribesText.setTextSize(12);
            periodsText.setTextSize(12);
            goodsDivisionText.setTextSize(12);
        }
    }

    @Override
    public void refreshPageState() {
        // Hides the points row if it is showing; the check avoids setting the same visibility
        // twice.
        if (integralItemView.getVisibility() != View.GONE)
            integralItemView.setVisibility(View.GONE);
    }

    @Override
    public void refreshPageData() {
        requestData();
    }

    @Override
    public void retryLoad() {
        requestData();
    }

    /**
     * Unlike requestData this tolerates a released presenter, so it does nothing after onDestroy.
     */
    public void onPageRefresh() {
        if (presenter4 != null) {
            presenter4.refreshStatus();
        }
    }

    @Override
    public void updatePriceState(boolean isBuy, long originPrice, FissionDetailBean fission, GroupBuyInfoDetail groupBuyInfo, int priceFlag, List<ActivityPriceInfo> activityPriceInfoList, CourseSeckillVoBean courseSeckillVo) {
        // Exactly one branch applies, in this order: bought, fission, group buy with time left,
        // type-one activity price, running seckill, and otherwise none.
        if (isBuy) {
            updateActivityState(false, false, false, false);
        }
        else if (fission != null) {
            updateActivityState(true, false, false, false);
            // Fission shows the countdown strip, not the atmosphere view, and fills it with price
            // and time.
            bindFissionCountdown(fission);
        }
        else if (groupBuyInfo != null && groupBuyInfo.getRemainTime() > 0) {
            updateActivityState(false, true, false, false);
            setAtmosphereHeight(!TextUtils.isEmpty(groupBuyInfo.getBackgroundImage()));
            getAtmosphereView().bindAtmosphere(originPrice, groupBuyInfo, priceFlag, activityPriceInfoList, courseSeckillVo);
        }
        else if (ActivityPriceUtils.hasTypeOneActivity(activityPriceInfoList)) {
            updateActivityState(false, false, true, false);
            ActivityPriceInfo info = ActivityPriceUtils.findActivityPrice(priceFlag, activityPriceInfoList);
            if (info != null) {
                setAtmosphereHeight(!TextUtils.isEmpty(info.getBackgroundImage()));
            } else {
                setAtmosphereHeight(false);
            }

            getAtmosphereView().bindAtmosphere(originPrice, groupBuyInfo, priceFlag, activityPriceInfoList, courseSeckillVo);
        }else if(ActivityPriceUtils.isSeckillRunning(courseSeckillVo)){
            updateActivityState(false, false, false, true);
            setAtmosphereHeight(!TextUtils.isEmpty(courseSeckillVo.getBackgroundImage()));
            getAtmosphereView().bindAtmosphere(originPrice, groupBuyInfo, priceFlag, activityPriceInfoList, courseSeckillVo);
        }
        else {
            updateActivityState(false, false, false, false);
        }
    }

    @Override
    public void showCountdown(String countdown) {
        timeCounterDescText.setText(String.format("距离结束 %s", countdown));
    }

    @Override
    public void showFirstOrderInfo(long integral, boolean isFirst, boolean isFree) {
        integralItemView.updateIntegralText(integral, isFirst, isFree);
    }

    @Override
    public void onCouponStateChanged(long price, boolean have, boolean needShow) {
        presenter4.checkFirstOrder(price, needShow);
    }

    @Override
    public View createBottomStatusView(RelativeLayout rootView) {
        return createFooterView();
    }

    @Override
    public View createAppBarView(AppBarLayout parentView) {
        return LayoutInflater.from(this)
                .inflate(R.layout.content_knowledge_sku_detail, parentView, false);
    }

    public abstract View createFooterView();

    public abstract View createFloatingTipsView(RelativeLayout parentView);

    public abstract void bindColumnDetail(ColumnGoodsRelationBean bean, long goodsId, long relationId);

    public abstract void bindKnowledgeDetail(KnowledgeBean bean, long goodsId, long relationId);

    /**
     * Two areas are handled separately: the countdown strip shows only for fission, and the
     * atmosphere view shows for group buy, type-one activity or seckill, being hidden through
     * hideAtmosphere otherwise.
     */
    public final void updateActivityState(boolean hasActivity, boolean isGroupBuying, boolean isOneJumpActivity, boolean hasSeckillActivity) {
        if (hasActivity) {
            timeCounterLayout.setVisibility(View.VISIBLE);
        }
        else {
            timeCounterLayout.setVisibility(View.GONE);
        }

        if (isOneJumpActivity || isGroupBuying || hasSeckillActivity) {
            getAtmosphereView().setVisibility(View.VISIBLE);
        }
        else {
            hideAtmosphere();
        }
    }

    public final void bindFissionCountdown(FissionDetailBean fission) {
        Long activityId = fission.getActivityId();
        int fissionPrice = fission.getFissionPrice();
        long remainTime = fission.getRemainTime();

        // Without an activity id the strip is hidden and neither price nor time is bound.
        if (activityId == null) {
            timeCounterLayout.setVisibility(View.GONE);
            return;
        }

        try {
            // The fission price is formatted and, when it contains a dot, split so the integer
            // part and the fraction get different sizes, for example 9.90 gives 9 and .90.
            String priceString = AmountFormatter.toPlainAmount((long) fissionPrice);
            if (priceString.contains(".")) {
                String split = "\\.";
                String[] arrays = priceString.split(split);

                discountRightText.setVisibility(View.VISIBLE);
                discountLeftText.setText(arrays[0]);
                discountRightText.setText(String.format(".%s", arrays[1]));
                // Longer amounts use smaller sizes, for example 199.90 has 6 characters and gets
                // 17 and 13, while 9.90 gets 20 and 16.
                if (priceString.length() > 5) {
                    discountLeftText.setTextSize(17);
                    discountRightText.setTextSize(13);
                }
                else {
                    discountLeftText.setTextSize(20);
                    discountRightText.setTextSize(16);
                }
            }
            else {
                discountRightText.setVisibility(View.GONE);
                discountLeftText.setText(priceString);
                discountLeftText.setTextSize(20);
            }

            // More than seven days in milliseconds, 604800000, shows a fixed share prompt instead
            // of a countdown; from 1 ms up to that the presenter counts down through
            // showCountdown; zero or less hides the strip.
            if (remainTime > 7 * 24 * 3600 * 1000) {
                timeCounterDescText.setText("立即分享 获得订阅资格");
            }
            else if (remainTime > 0) {
                presenter4.startCountdown(remainTime);
            }
            else {
                timeCounterLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while formatting or binding is logged and the strip is hidden, so a bad
            // amount never leaves a half-filled strip.
            NLog.e(e);
            timeCounterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both views are optional and checked for null, as subclasses may create neither.
     */
    public final void setFooterVisibility(boolean isBought) {
        if (footerView != null) {
            footerView.setVisibility(isBought ? View.VISIBLE : View.GONE);
        }

        if (floatingView != null) {
            // The floating tips also show for a course not yet bought when the inherited trial
            // type grants access through TrialTagFilter.
            floatingView.setVisibility(isBought || TrialTagFilter.isAccessGranted(courseFreeTryType) ? View.VISIBLE : View.GONE);
        }
    }

    public void setSubscribesVisible(boolean isShow) {
        // Customer service needs both a visible row and buyWithoutActivity.
        subscribesLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        customerServiceLayout.setVisibility(isShow && buyWithoutActivity ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindBaseBean(KnowledgeFrameworkBean bean) {
        if (bean != null) {
            // A null bean leaves the previous value; otherwise the flag is true only when bought
            // with neither fission nor group buying.
            buyWithoutActivity = bean.isBuy() && bean.getFissionDetail() == null && bean.getGroupBuyInfoDetail() == null;
        }
    }

    @Override
    public void onPlaceholderTapped() {
        presenter4.showRelationGoods();
    }

    @Override
    public void onExpanded() {
        toolbar.setBackgroundColor(0x00FFFFFF);
        contentToolBar.setExpanded();
    }

    @Override
    public void onCollapsed() {
        toolbar.setBackgroundColor(0xFFFFFFFF);
        contentToolBar.setCollapsed();
    }

    @Override
    public void onScrolling(int verticalOffset, int appBarTotalScrollRange) {
        // The background fades in only over the lower half of the scroll range; for a range of 400
        // and an offset of 300, alpha is (300 - 200) / 200 * 255, which is 127.
        if (verticalOffset > appBarTotalScrollRange / 2) {
            int color = Color.argb((int) ((verticalOffset - appBarTotalScrollRange / 2.0) / (appBarTotalScrollRange / 2.0) * 255), 255, 255, 255);
            toolbar.setBackgroundColor(color);
        }
        contentToolBar.onScroll(verticalOffset, appBarTotalScrollRange);
    }

    public void onShareClicked() {
        // The more button reloads through the presenter when it reports itself available, and
        // otherwise falls back to the framework's loadData.
        if (presenter4.isAvailable()) {
            presenter4.reload();
        }
        else {
            loadData(false);
        }
    }

    @Override
    public void refreshUserState() {
        // Only sends a tracking event for the customer service click, with the course title and
        // the page title derived from knowledgeType.
        String pageTitle = KnowledgePageTitles.getPageTitle(knowledgeType);
        Tracker.CourseTracker.trackCoursePageElementClick("客服", title, pageTitle);
    }


    @Override
    public void shareContent(final String title, final String desc, final String pageUrl, final String image, final String cover) {
        // The image is loaded as a 150x150 bitmap. The dialog opens once it has loaded, or with a
        // null bitmap when it fails, as prepareFreeShare does.
        ImageLoader.with(this)
                .asBitmap()
                .load(image)
                .into(new CustomTarget<Bitmap>(150, 150) {
                    // On success the loaded bitmap becomes the share thumbnail.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        showShareDialogFor(KnowledgeCourseDetailActivity.this, title, desc, pageUrl, resource, image, cover);
                    }

                    // A failed image load still opens the dialog, only without a thumbnail.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showShareDialogFor(KnowledgeCourseDetailActivity.this, title, desc, pageUrl, null, image, cover);
                    }

                    // Left empty, as the bitmap is only handed to the dialog.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void prepareFreeShare(ColumnGoodsRelationBean bean) {
        // A missing bean, a logged-out user or a zero goods id or bean id shows the failure toast
        // and stops before any image is loaded.
        if (bean == null
                || !UserPrefs.isLogin(this)
                || bean.getGoodsId() == 0
                || bean.getId() == 0) {
            ToastUtils2.showDefaultToast(getString(R.string.learn_share_fail_toast));
            return;
        }

        // After the checks above, a destroyed activity gets no image request and no dialog.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }

        // The cover URL is resized to 50 dp in pixels before loading, as the bitmap only serves as
        // a small thumbnail.
        String url = ImageUrlUtils.resizeImageWidth(bean.getGoodsFrontCover(), ScreenUtils.intDpToPx(50));
        ImageLoader.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showFreeShareDialog(null, bean);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showFreeShareDialog(resource, bean);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 展示分享弹框
     *
     * @param title    标题
     * @param desc     描述
     * @param pageUrl  分享链接
     * @param bitmap   图片
     * @param image    图片链接
     * @param cover    课程封面
     */
    public final void showShareDialog(final String title,
                                      final String desc,
                                      final String pageUrl,
                                      Bitmap bitmap,
                                      final String image,
                                      final String cover) {
        // This local channelCode, derived from pageUrl, shadows the inherited field; it is what
        // the share content carries and what the poster receives as its share URL.
        final String channelCode = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(pageUrl);
        // The timeline item is excluded when the inherited hasPromotion is true.
        new ShareDialog.Builder(this)
                .withItemNames(
                        "wxSession",
                        "wxTimeline",
                        "createCover",
                        "copyLink"
                )
                .excludeTimeline(hasPromotion)
                .withShareContent(
                        new ShareContent(
                                title,
                                desc,
                                channelCode,
                                bitmap,
                                presenter4.isAvailable()
                        )
                )
                .withCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String shareWay, String shareUrl) {
                        // Tracking reads state through the static helpers, which reach the
                        // activity's fields from inside the callback; the lesson bean is preferred
                        // over the column bean.
                        String locationType = KnowledgePageTitles.getPageTitle(getKnowledgeType(KnowledgeCourseDetailActivity.this));
                        CommonShareBean.Builder builder = new CommonShareBean.Builder();
                        builder.shareMethod(shareWay).position(locationType).shareUrl(shareUrl);
                        // For a lesson the goods id is reported; for a column the relation id and
                        // the column name are reported.
                        if (getKnowledge(KnowledgeCourseDetailActivity.this) != null) {
                            builder.lessonTitle(getKnowledge(KnowledgeCourseDetailActivity.this).getName())
                                    .lessonId(goodsId + "");
                        } else if (getColumnGoods(KnowledgeCourseDetailActivity.this) != null) {
                            builder.lessonTitle(getColumnGoods(KnowledgeCourseDetailActivity.this).getName())
                                    .lessonId(getRelationId(KnowledgeCourseDetailActivity.this) + "")
                                    .columnName(getColumnGoods(KnowledgeCourseDetailActivity.this).getGoodsName());
                        }
                        Tracker.CourseTracker.trackShareJson(builder.build());

                        // 非海报分享时上报课程信息
                        if (!"分享海报".equals(shareWay)) {
                            // Shares other than the poster also send a course record; prices are
                            // stored in cents, so 9900 is reported as 99.0.
                            try {
                                ShareCourse shareCourse = new ShareCourse();

                                if (getKnowledge(KnowledgeCourseDetailActivity.this) != null) {
                                    shareCourse.setCourse_id(String.valueOf(getKnowledge(KnowledgeCourseDetailActivity.this).getCourseId()));
                                    shareCourse.setCourse_title(getKnowledge(KnowledgeCourseDetailActivity.this).getName());

                                    shareCourse.setCourse_price(getKnowledge(KnowledgeCourseDetailActivity.this).getAmount() / 100.0);
                                    shareCourse.setCourse_original_price(getKnowledge(KnowledgeCourseDetailActivity.this).getOriginalPrice() / 100.0);
                                } else if (getColumnGoods(KnowledgeCourseDetailActivity.this) != null) {
                                    // This builder was already built and tracked above, so these
                                    // calls do not change what was sent.
                                    builder.lessonTitle(getColumnGoods(KnowledgeCourseDetailActivity.this).getName())
                                            .lessonId(getRelationId(KnowledgeCourseDetailActivity.this) + "")
                                            .columnName(getColumnGoods(KnowledgeCourseDetailActivity.this).getGoodsName());


                                    shareCourse.setCourse_id(String.valueOf(getColumnGoods(KnowledgeCourseDetailActivity.this).getGoodsId()));
                                    shareCourse.setCourse_title(getColumnGoods(KnowledgeCourseDetailActivity.this).getGoodsName());
                                    shareCourse.setCourse_price(getColumnGoods(KnowledgeCourseDetailActivity.this).getAmount() / 100.0);
                                    shareCourse.setCourse_original_price(getColumnGoods(KnowledgeCourseDetailActivity.this).getOriginalPrice() / 100.0);
                                }

                                shareCourse.setShare_method(shareWay);
                                shareCourse.setPosition(locationType);
                                shareCourse.setShare_url(shareUrl);

                                Tracker.CourseTracker.trackShareCourse(shareCourse);
                            } catch (Exception e) {
                                // A tracking failure is logged and swallowed so the share callback
                                // itself never fails.
                                NLog.e(e);
                            }
                        }
                    }

                    @Override
                    public void onCreateCover(String itemName) {
                        // The poster page needs network; without it only a toast is shown.
                        if (NetworkUtils.isNetworkConnected(getContext2())) {
                            SharePosterParams param = new SharePosterParams();
                            param.setTitle(title);
                            param.setDesc(desc);
                            param.setShareUrl(channelCode);
                            param.setImageUrl(image);
                            param.setCoverUrl(cover);
                            param.setGoodsId(goodsId);
                            param.setGoodsName(getResolvedTitle(KnowledgeCourseDetailActivity.this));
                            param.setPageName("课程详情页");
                            param.setShowPrice(true);
                            param.setHasPromotion(isSharePosterEnabled(KnowledgeCourseDetailActivity.this));
                            param.setSourceType(2);
                            // When a column bean is loaded it supplies the prices; otherwise the
                            // lesson bean is read.
                            if (getColumnGoods(KnowledgeCourseDetailActivity.this) != null) {
                                // getIsFree equal to 1 marks a free course, which sends 0 for both
                                // price fields.
                                boolean isFree = 1 == getColumnGoods(KnowledgeCourseDetailActivity.this).getIsFree();
                                if (!isFree) {
                                    param.setOriginalPrice(getColumnGoods(KnowledgeCourseDetailActivity.this).getOriginalPrice());
                                    param.setCreateTime(getColumnGoods(KnowledgeCourseDetailActivity.this).getOriginalPrice());

                                    // createTime starts at the original price and is replaced by
                                    // the minimum price when that is positive, for example 9900
                                    // original and 6900 minimum gives 6900, while a minimum of 0
                                    // keeps 9900.
                                    long columnPrice = getColumnMinPrice(KnowledgeCourseDetailActivity.this);
                                    if (columnPrice > 0) {
                                        param.setCreateTime(columnPrice);
                                    }
                                } else {
                                    param.setOriginalPrice(0L);
                                    param.setCreateTime(0L);
                                }

                            } else {
                                boolean isFree = 1 == getKnowledge(KnowledgeCourseDetailActivity.this).getIsFree();
                                if (!isFree) {
                                    param.setOriginalPrice(getKnowledge(KnowledgeCourseDetailActivity.this).getOriginalPrice());
                                    param.setCreateTime(getKnowledge(KnowledgeCourseDetailActivity.this).getOriginalPrice());

                                    long columnPrice = getKnowledgeMinPrice(KnowledgeCourseDetailActivity.this);
                                    if (columnPrice > 0) {
                                        param.setCreateTime(columnPrice);
                                    }
                                } else {
                                    param.setOriginalPrice(0L);
                                    param.setCreateTime(0L);
                                }
                            }
                            // Poster parameters are routed to the poster page with the current
                            // context.
                            PostcardRouter.buildPosterRoute(param)
                                    .navigation(getContext2());
                        } else {
                            ToastUtils2.showDefaultToast("网络异常");
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 免费分享
     *
     * @param bitmap 封面图
     * @param bean   专栏信息
     */
    public void showFreeShareDialog(Bitmap bitmap, final ColumnGoodsRelationBean bean) {
        // The share title wraps the column lesson name, and the link is built from the user id,
        // goods id and bean id.
        String shareTitle = "请你免费听《" + bean.getName() + "》";
        String shareDesc = getString(R.string.base_knowledge_share);
        String shareUrl = ApiUrls.knowledgeShareIndexUrl(
                UserPrefs.getUserId(this),
                bean.getGoodsId(),
                bean.getId()
        );
        ShareContent shareContent = new ShareContent(shareTitle, shareDesc, shareUrl, bitmap);

        // Style 1 is used with the goods cover and fixed texts; the third text is passed as null.
        new FreeShareLearnDialog.Builder(this)
                .setStyle(1)
                .setShareInfo(shareContent)
                .setShareTexts(
                        bean.getGoodsFrontCover(),
                        getString(R.string.base_konwledge_share_free),
                        null,
                        getString(R.string.base_knowledge_share_free_desc)
                )
                .setListener(new FreeShareLearnDialog.OnShareListener() {
                    @Override
                    public void onTimelineClick() {
                        Tracker.CourseTracker.trackFreeListenShare(
                                String.valueOf(bean.getGoodsId()),
                                String.valueOf(bean.getId()),
                                null,
                                "朋友圈",
                                "课程知识点"
                        );
                    }

                    @Override
                    public void onSessionClick() {
                        Tracker.CourseTracker.trackFreeListenShare(
                                String.valueOf(bean.getGoodsId()),
                                String.valueOf(bean.getId()),
                                null,
                                "微信",
                                "课程知识点"
                        );
                    }

                    @Override
                    public void onShareFinished(String errCode) {
                        // The value passed back on finish is shown directly as the toast text.
                        ToastUtils2.showDefaultToast(errCode);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils2.showDefaultToast("已取消分享");
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showMigrateUrl(String url, long goodsId) {
        // When the stored flag for this goodsId is set, the URL is opened at once and the page
        // closes; otherwise a TipDialog carrying the goods id asks first.
        boolean isNotAutoJump = AppPreferences.AlneFenPrefs.isAlneFenMigrated(goodsId);
        if (isNotAutoJump) {
            H5LinkSkipper.getInstance().dispatchUrl(url);
            finish();
        } else {
            TipDialog tipDialog = new TipDialog(this, url);
            tipDialog.setGoodsId(goodsId);
            tipDialog.show();
        }
    }

    /**
     * 专栏最低售价：有活动价时取其中的最低值
     */
    public final long getColumnMinPrice() {
        // Starts from the regular amount; a flag of 0 or an empty or null list returns it
        // unchanged, and otherwise the lowest activity price wins, for example 9900 with 6900 and
        // 7900 gives 6900.
        long minPrice = columnGoodsBean.getAmount();

        if (columnGoodsBean.getActivityPriceFlag() == 0) {
            return minPrice;
        }
        if (CollectionUtils.sizeOf(columnGoodsBean.getActivityPriceInfoList()) <= 0) {
            return minPrice;
        }

        for (ActivityPriceInfo priceInfo : columnGoodsBean.getActivityPriceInfoList()) {
            if (priceInfo.getActivityPrice() < minPrice) {
                minPrice = priceInfo.getActivityPrice();
            }
        }

        return minPrice;
    }

    /**
     * 知识点最低售价：有活动价时取其中的最低值
     */
    public final long getKnowledgeMinPrice() {
        // Same rule as getColumnMinPrice but on knowledgeBean; it dereferences the bean, so it is
        // reached only from the lesson branch of the poster code.
        long minPrice = knowledgeBean.getAmount();

        if (knowledgeBean.getActivityPriceFlag() == 0) {
            return minPrice;
        }
        if (CollectionUtils.sizeOf(knowledgeBean.getActivityPriceInfoList()) <= 0) {
            return minPrice;
        }

        for (ActivityPriceInfo priceInfo : knowledgeBean.getActivityPriceInfoList()) {
            if (priceInfo.getActivityPrice() < minPrice) {
                minPrice = priceInfo.getActivityPrice();
            }
        }

        return minPrice;
    }

    @Override
    public int getGroupId() {
        // Fixed group id 2 reported to the framework for this page.
        return 2;
    }

    @Override
    public OnlineGoodsCardVO createOnlineGoodsCard() {
        // After onDestroy the presenter is null and no goods card is returned.
        if (presenter4 != null) {
            return presenter4.getGoodsCard();
        }

        return null;
    }

    /**
     * 海报使用的课程名称
     */
    public final String resolveTitle() {
        // The lesson name is used first, then the column goods name, and an empty string when
        // nothing is loaded; for a column this differs from title, which holds the lesson name.
        if (knowledgeBean != null) {
            return knowledgeBean.getName();
        }
        if (columnGoodsBean != null) {
            return columnGoodsBean.getGoodsName();
        }

        return "";
    }

    public void postCourseEvent(int state) {
        // The event carries the page's ids and type with the given state and is posted through
        // EventBusHelper.
        StateEvent event = new StateEvent(goodsId, relationId, knowledgeType, state);
        EventBusHelper.post(event);
    }

    /**
     * 生命周期函数：onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the framework cleanup and then nulled, so later calls
        // must check for null.
        presenter4.release();
        presenter4 = null;
    }

    /**
     * Static helpers like this one let callbacks and anonymous classes reach instance methods and
     * fields through an explicit activity argument.
     */
    public static void onPurchasedCourseClick(KnowledgeCourseDetailActivity activity) {
        activity.openPurchasedCourseList();
    }

    public final void openPurchasedCourseList() {
        RouterPostcards.navigateNewPurHome().navigation(this);
        Tracker.CourseTracker.trackCoursePageElementClick("已购课程", title, KnowledgePageTitles.getPageTitle(knowledgeType));
    }

    public static void showShareDialogFor(KnowledgeCourseDetailActivity activity,
                                          String title,
                                          String desc,
                                          String pageUrl,
                                          Bitmap bitmap,
                                          String image,
                                          String cover) {
        activity.showShareDialog(title, desc, pageUrl, bitmap, image, cover);
    }

    /**
     * The accessors below return the current field values, so share callbacks read the state as it
     * is when the user taps, not when the dialog was built.
     */
    public static int getKnowledgeType(KnowledgeCourseDetailActivity activity) {
        return activity.knowledgeType;
    }

    public static KnowledgeBean getKnowledge(KnowledgeCourseDetailActivity activity) {
        return activity.knowledgeBean;
    }

    public static ColumnGoodsRelationBean getColumnGoods(KnowledgeCourseDetailActivity activity) {
        return activity.columnGoodsBean;
    }

    public static long getRelationId(KnowledgeCourseDetailActivity activity) {
        return activity.relationId;
    }

    public static String getResolvedTitle(KnowledgeCourseDetailActivity activity) {
        return activity.resolveTitle();
    }

    public static boolean isSharePosterEnabled(KnowledgeCourseDetailActivity activity) {
        return activity.hasPromotion;
    }

    public static long getColumnMinPrice(KnowledgeCourseDetailActivity activity) {
        return activity.getColumnMinPrice();
    }

    public static long getKnowledgeMinPrice(KnowledgeCourseDetailActivity activity) {
        return activity.getKnowledgeMinPrice();
    }
}

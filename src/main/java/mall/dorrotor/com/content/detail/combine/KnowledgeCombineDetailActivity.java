/*
 * Shows the detail page of a combined course, identified by the goodsId intent extra, inside the
 * app bar and stub layout that KnowledgeFrameworkActivity provides. onCreate binds the views,
 * wires the clicks, builds a KnowledgeCommodityPresenter and asks it to load. The results come
 * back through the KnowledgeCommodityView callbacks, chiefly showKnowledge, which fills the
 * header, the subscriber row, the gift entrance and the related course list. The loaded
 * KnowledgeBean, courseName and the bought flag are kept in fields, and the share dialog, poster
 * creation and click tracking read them later. refreshPageData and onCouponsLoaded both run the
 * same load again.
 */
package mall.dorrotor.com.content.detail.combine;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CombineGoodsBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.IntegralItemView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.ralvavan.niangaomama.R;

import api.GoodsInfoHolder;

import app.exposure2.Tracker;

import app.knowledge.util.KnowledgeBeanConverter;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import share.ShareContent;

import java.util.List;

import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityPresenter;
import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityView;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkActivity;
import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBean;
import mall.dorrotor.com.content.widget.ContentToolBar;

@Route(path = "/content/combine")
public class KnowledgeCombineDetailActivity extends KnowledgeFrameworkActivity implements KnowledgeCommodityView {
    private Toolbar combineToolBar;
    private ImageView knowledgeCover;
    private TextView knowledgeTitle;
    private TextView knowledgeSubtitle;
    private LinearLayout knowledgeSubscribesLayout;
    private TextView knowledgeSubscribes;
    private LinearLayout giftContainer;
    private ContentToolBar contentToolBar;
    private LinearLayout customerServiceLayout;
    private long goodsId;
    private KnowledgeBean knowledgeBean;
    private KnowledgeCommodityPresenter commodityPresenter;
    private String courseName;
    private IntegralItemView integralItemView;
    private RelativeLayout rlSubscribesAndService;
    /**
     * Set by bindBaseBean and read in showKnowledge, where it keeps the subscribers-and-service
     * row visible even when there is no subscriber text.
     */
    private boolean bought = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null){
            // Stays -1 if the extra is missing, and that value is still handed to the presenter
            // and the gift route.
            goodsId = intent.getLongExtra("goodsId", -1);
        }
        // The order matters: listeners need the views found by initView, and requestData needs the
        // presenter that initData creates.
        initView();
        initListener();
        initData();
        requestData();
    }

    @Override
    public View createAppBarView(AppBarLayout appBarLayout) {
        // Inflated without attaching, because the framework places the returned view into the app
        // bar itself.
        return LayoutInflater.from(this).inflate(R.layout.content_knowledge_combine_detail, appBarLayout, false);
    }

    @Override
    public View createBottomStatusView(RelativeLayout relativeLayout) {
        // This page has no bottom status view.
        return null;
    }

    private void initListener() {
        giftContainer.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        contentToolBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onMoreClick() {
                shareCourse();
            }

            @Override
            public void onBackClick() {
                finishActivity();
            }

            @Override
            public void onAudioClick() {
                // The toolbar's audio button opens the purchased-courses home and records a click
                // event.
                navigatePurchasedToolBarAction();
            }
        });
    }

    private void initView() {
        combineToolBar = (Toolbar) findViewById(R.id.combine_toolbar);
        knowledgeCover = (ImageView) findViewById(R.id.iv_content_combine_knowledge_cover);
        knowledgeTitle = (TextView) findViewById(R.id.tv_content_combine_knowledge_title);
        knowledgeSubtitle = (TextView) findViewById(R.id.tv_content_combine_knowledge_subtitle);
        knowledgeSubscribesLayout = (LinearLayout) findViewById(R.id.ll_content_combine_knowledge_subscribes);
        knowledgeSubscribes = (TextView) findViewById(R.id.tv_content_combine_knowledge_subscribes);
        giftContainer = (LinearLayout) findViewById(R.id.ll_content_combine_knowledge_detail_gift_container);
        contentToolBar = (ContentToolBar) findViewById(R.id.view_content_combine_titleBar);
        customerServiceLayout = (LinearLayout) findViewById(R.id.ll_content_combine_knowledge_customer_service);
        integralItemView = (IntegralItemView) findViewById(R.id.integralItemView);
        rlSubscribesAndService = (RelativeLayout) findViewById(R.id.ll_content_combine_knowledge_subscribes_and_service);
    }

    private void initData() {
        Drawable placeHolder = ImageOptions.placeholderDrawable(this);
        knowledgeCover.setImageDrawable(placeHolder);
        // The placeholder title and the hidden subscriber row stay on screen until showKnowledge
        // replaces them with loaded data.
        showTitle("加载中...");
        showSubscribes(false, "");

        GoodsInfoHolder infoHolder = new GoodsInfoHolder(goodsId);
        // The holder carries the inherited channelCode as its tag, so the presenter's requests are
        // tied to the channel this page was opened from.
        infoHolder.setTag(channelCode);
        commodityPresenter = new KnowledgeCommodityPresenter(this, infoHolder);
    }

    private void requestData() {
        commodityPresenter.loadKnowledgeBean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one navigateToGift starts the gift screen with; a result of 403
        // from that screen hides the gift entrance.
        if(requestCode == 3){
            if(resultCode == 403){
                setGiftVisible(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a popup is showing, Back clears and hides the popup container instead of leaving
        // the page.
        if(isPopupVisible()){
            this.getPopupContainer().removeAllViews();
            this.getPopupContainer().setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, createOnlineGoodsCard returns null.
        if(commodityPresenter != null){
            commodityPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ll_content_combine_knowledge_detail_gift_container){
            navigateToGift(goodsId);
        }else if(id == R.id.ll_content_combine_knowledge_customer_service){
            // refreshUserState here only records the customer-service click for tracking.
            openCustomerService();
            refreshUserState();
        }
    }

    private void finishActivity(){
        finish();
    }

    @Override
    public void bindBaseBean(KnowledgeFrameworkBean knowledgeFrameworkBean) {
        if(knowledgeFrameworkBean != null){
            bought = knowledgeFrameworkBean.isBuy();
            // The customer service entry is shown only for a bought course.
            customerServiceLayout.setVisibility(knowledgeFrameworkBean.isBuy() ? View.VISIBLE : View.GONE);
        }
    }

    public void setGiftVisible(boolean isVisible) {
        if(isVisible){
            giftContainer.setVisibility(View.VISIBLE);
        }else{
            giftContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewStub getMemberLineStub() {
        // Only the member line and combine course stubs are supplied; the barrage, atmosphere and
        // flipper getters give this page no stub.
        return (ViewStub) findViewById(R.id.content_knowledge_member_line);
    }

    @Override
    public ViewStub getBarrageStub() {
        return null;
    }

    @Override
    public ViewStub getAtmosphereStub() {
        return null;
    }

    @Override
    public ViewStub getCombineStub() {
        return (ViewStub) findViewById(R.id.content_knowledge_combine_course);
    }

    @Override
    public ViewStub getFlipperStub() {
        return null;
    }

    @Override
    public void showMigrateUrl(String migrateUrl, long migrateCount) {

    }

    @Override
    public void refreshPageData() {
        requestData();
    }

    @Override
    public void showCountdown(String countdown) {

    }

    @Override
    public void onExpanded() {
        // Fully transparent white while expanded and opaque white while collapsed, which are the
        // two ends of the fade in onScrolling.
        combineToolBar.setBackgroundColor(0x00FFFFFF);
        contentToolBar.setExpanded();
    }

    @Override
    public void onCollapsed() {
        combineToolBar.setBackgroundColor(0xFFFFFFFF);
        contentToolBar.setCollapsed();
    }

    @Override
    public void onScrolling(int offset, int appBarLayoutHeight) {
        // 滚动 头部 开始
        if(offset > appBarLayoutHeight /2){
            // The background fades in over the lower half of the app bar height. For example, with
            // a height of 400 and an offset of 300, half is 200 and alpha is (100 / 200) * 255 =
            // 127; at an offset of 400 it reaches 255. At offsets of 200 or less the color is left
            // as it was.
            double half = appBarLayoutHeight / 2.0;
            int alpha = (int) ((offset - half) / half * 255);
            int backgroundColor = Color.argb(alpha, 255,255,255);
            combineToolBar.setBackgroundColor(backgroundColor);
        }
        // The content toolbar gets every scroll event, not only those past the halfway point.
        contentToolBar.onScroll(offset, appBarLayoutHeight);
    }

    @Override
    public void showKnowledge(KnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
        // the answer takes the place of the status page a reload laid over the page
        showContent();
        // Kept for tracking calls and the share callbacks, which run after this method returns.
        courseName = knowledgeBean.getName();
        showKnowledgeHeader(knowledgeBean);

        boolean isBuy = knowledgeBean.isBuy();

        showTitle(knowledgeBean.getName());

        loadCover(knowledgeBean.getFrontCover());

        showSubtitle(knowledgeBean.getSubtitle());

        String subscribers = knowledgeBean.getSubscribersStr();
        // The outer row shows when there is subscriber text or the course is bought, so the
        // service entry can still appear; the inner subscriber layout depends on the text alone.
        if(!TextUtils.isEmpty(subscribers) || bought) {
            rlSubscribesAndService.setVisibility(View.VISIBLE);
        } else {
            rlSubscribesAndService.setVisibility(View.GONE);
        }
        showSubscribes(!TextUtils.isEmpty(subscribers), subscribers);

        int addressEntrance = knowledgeBean.getAddressEntrance();
        // The gift entrance is hidden first, so a reload that no longer meets the condition also
        // removes it. It comes back only when the course is bought and the address entrance value
        // is 2.
        setGiftVisible(false);
        if(isBuy && addressEntrance == 2){
            setGiftVisible(true);
        }
        bindGoods(knowledgeBean.getRelationGoodsList());
    }

    @Override
    public void showFirstOrderInfo(long currentPrice, boolean isFirstOrder, boolean firstOrderFlag) {
        // Passes the presenter's price and first-order flags straight to the integral view, which
        // builds its own text from them.
        integralItemView.updateIntegralText(currentPrice, isFirstOrder, firstOrderFlag);
    }

    @Override
    public void refreshPageState() {
        // Once the user state is refreshed, the integral view is hidden and stays hidden until
        // something sets it visible again.
        if(integralItemView.getVisibility() != View.GONE){
            integralItemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCouponStateChanged(long goodsId, boolean receiveFlag, boolean firstOrderFlag) {
        // A change in coupon state makes the presenter check the first-order status again for that
        // goods id.
        commodityPresenter.checkFirstOrderUser(goodsId, firstOrderFlag);
    }

    @Override
    public void onCouponsLoaded() {
        requestData();
    }

    @Override
    public OnlineGoodsCardVO createOnlineGoodsCard() {
        if(commodityPresenter != null){
            return commodityPresenter.buildGoodsCard();
        }
        return null;
    }

    private void bindGoods(List<CombineGoodsBean> relateGoods) {
        if (relateGoods != null) {
            // A null list leaves the combine course view as it was; an empty list is still passed
            // on to it.
            getCombineCourseView().setCourses(relateGoods);
        }
    }

    private void showKnowledgeHeader(KnowledgeBean combineDetail) {
        // The framework header is built from the same bean, together with the inherited
        // channelCode.
        KnowledgeFrameworkBean knowledgeFrameworkBean = KnowledgeBeanConverter.fromKnowledgeBean(combineDetail, channelCode);
        onDataLoaded(knowledgeFrameworkBean);
    }

    public void loadCover(String coverUrl) {
        // The cover is cached on disk in every form and fades in over 100 ms.
        ImageLoader.withActivity(this).load(coverUrl)
                .apply(ImageOptions.defaultOptions(this).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(knowledgeCover);
    }

    private void showTitle(String title) {
        // Both null and empty titles hide the title view.
        if(TextUtils.isEmpty(title)){
            setTitleVisible(false, null);
        }else{
            setTitleVisible(true, title);
        }
    }

    private void setTitleVisible(boolean isVisible, @Nullable String title) {
        if(isVisible){
            knowledgeTitle.setText(title);
            knowledgeTitle.setVisibility(View.VISIBLE);
        }else{
            knowledgeTitle.setVisibility(View.GONE);
        }
    }

    public void showSubtitle(String subtitle) {
        if(TextUtils.isEmpty(subtitle)){
            setSubtitleVisible(false, null);
        }else{
            setSubtitleVisible(true, subtitle);
        }
    }

    private void setSubtitleVisible(boolean isVisible, String subtitle) {
        if(isVisible){
            knowledgeSubtitle.setText(subtitle);
            knowledgeSubtitle.setVisibility(View.VISIBLE);
        }else{
            knowledgeSubtitle.setVisibility(View.GONE);
        }
    }

    public void showSubscribes(boolean isSubscribes, String subscribes) {
        if(isSubscribes){
            // When hidden, the previous text is left in the view and only its layout is made
            // invisible.
            knowledgeSubscribes.setText(subscribes);
        }
        knowledgeSubscribesLayout.setVisibility(isSubscribes ? View.VISIBLE : View.GONE);
    }

    private void navigateToGift(long goodsId) {
        // Starts the gift screen with request code 3, so its result comes back to
        // onActivityResult.
        RouterPostcards.navigateKnowledgeReceive(goodsId).navigation(KnowledgeCombineDetailActivity.this, 3);
    }

    private void shareCourse() {
        // The presenter decides the share texts and images; the dialog is opened through the
        // shareContent callback.
        commodityPresenter.share();
    }

    @Override
    public void shareContent(final String shareTitle,
                             final String shareDesc,
                             final String shareUrl,
                             final String posterImageUrl,
                             final String coverImageUrl) {

        // The poster image is fetched as a 150x150 bitmap. The dialog opens from onResourceReady,
        // or without a bitmap from onLoadFailed when the image cannot be loaded.
        ImageLoader.withActivity(this).asBitmap().load(posterImageUrl).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                KnowledgeCombineDetailActivity.this.showShareDialog(shareTitle, shareDesc, shareUrl, bitmap, posterImageUrl, coverImageUrl);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                KnowledgeCombineDetailActivity.this.showShareDialog(shareTitle, shareDesc, shareUrl, null, posterImageUrl, coverImageUrl);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void showShareDialog(final String shareTitle,
                                 final String shareDesc,
                                 final String shareUrl,
                                 final Bitmap shareBitmap,
                                 final String posterImageUrl,
                                 final String coverImageUrl) {

        // This channel-adjusted URL is used in two places: as the shared link in the dialog and as
        // the poster URL in onCreateCover.
        String shareUrlWithChannel = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareUrl);

        // The dialog offers the four listed items; the inherited hasPromotion flag decides whether
        // the timeline item is excluded.
        ShareDialog shareDialog = new ShareDialog.Builder(this).withItemNames("wxSession", "wxTimeline", "createCover", "copyLink").excludeTimeline(hasPromotion)
                .setShareContent(new ShareContent(shareTitle, shareDesc, shareUrlWithChannel, shareBitmap, commodityPresenter.isFissionInactive()))
                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String platform, String shareUrl) {
                        // Every share is sent to the common share tracker with the lesson name
                        // from knowledgeBean and the goods id as text.
                        org.json.JSONObject shareCommonBean = new CommonShareBean.Builder()
                                .lessonTitle(knowledgeBean.getName())
                                .lessonId("" + goodsId)
                                .shareMethod(platform)
                                .position("组合课程详情页")
                                .shareUrl(shareUrl).build();
                        Tracker.CourseTracker.trackShareJson(shareCommonBean);

                        // The course-share event is skipped when the platform name equals the
                        // poster-share name, so only the common event is recorded for that case.
                        if(!"分享海报".equals(platform)){
                            ShareCourse shareCourseBean = new ShareCourse();
                            shareCourseBean.setCourse_id(String.valueOf(goodsId));
                            shareCourseBean.setCourse_title(courseName);
                            shareCourseBean.setShare_method(platform);
                            shareCourseBean.setPosition("组合课程详情页");
                            shareCourseBean.setShare_url(shareUrl);
                            Tracker.CourseTracker.trackShareCourse(shareCourseBean);
                        }

                    }

                    @Override
                    public void onCreateCover(String platform) {
                        // Without a network connection, the poster route is not opened and a toast
                        // is shown instead.
                        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext2());
                        if (isNetworkAvailable) {
                            SharePosterParams sharePosterParams = new SharePosterParams();
                            sharePosterParams.setTitle(shareTitle);
                            sharePosterParams.setDesc(shareDesc);
                            sharePosterParams.setUrl(shareUrlWithChannel);
                            sharePosterParams.setImageUrl(posterImageUrl);
                            sharePosterParams.setCoverUrl(coverImageUrl);
                            sharePosterParams.setPosterId("课程详情页");
                            sharePosterParams.setShareable(true);
                            sharePosterParams.setStartTime(goodsId);
                            sharePosterParams.setShareChannel(courseName);
                            sharePosterParams.setShowQrCode(hasPromotion);

                            sharePosterParams.setPosterType(2);
                            // A course counts as free only when getIsFree() returns 1; then both
                            // price fields are 0.
                            boolean isFree = 1 == knowledgeBean.getIsFree();
                            if (!isFree) {
                                sharePosterParams.setExpireTime(knowledgeBean.getOriginalPrice());
                                // Both fields start at the original price. The second one is then
                                // replaced by the lowest price when that price is positive, so a
                                // poster can show the original and the lowest price together.
                                sharePosterParams.setCreateTime(knowledgeBean.getOriginalPrice());
                                long minPrice = computeMinPrice();
                                if (minPrice > 0) {
                                    sharePosterParams.setCreateTime(minPrice);
                                }
                            } else {
                                sharePosterParams.setExpireTime(0L);
                                sharePosterParams.setCreateTime(0L);
                            }
                            // Every field is set on the params before the poster route is built
                            // from them.
                            PostcardRouter.buildPosterRoute(sharePosterParams).navigation(getContext2());
                        } else {
                            ToastUtils.showDefaultToast("网络异常");
                        }
                    }
                }).build();

        shareDialog.show();
    }

    /**
     * 取售价与活动价中的最低价格
     */
    private long computeMinPrice() {
        // Starts from the amount and lowers it to any smaller activity price, but only when the
        // activity flag is non-zero and the list is not empty. For example, an amount of 9900 with
        // activity prices 8900 and 9500 gives 8900; with the flag at 0 it gives 9900.
        long minPrice = knowledgeBean.getAmount();
        if (knowledgeBean.getActivityPriceFlag() != 0 && CollectionUtils.sizeOf(knowledgeBean.getActivityPriceInfoList()) > 0) {
            for (ActivityPriceInfo infoListResponse : knowledgeBean.getActivityPriceInfoList()) {
                if (infoListResponse.getActivityPrice() < minPrice) {
                    minPrice = infoListResponse.getActivityPrice();
                }
            }
        }
        return minPrice;
    }

    @Override
    public void refreshUserState() {
        // Records the customer-service click with the current course name, which is still null if
        // no course has been loaded yet.
        Tracker.CourseTracker.trackCoursePageElementClick("客服", courseName, "组合课详情页");
    }

    private void navigatePurchasedToolBarAction() {
        RouterPostcards.navigateNewPurHome().navigation(this);
        Tracker.CourseTracker.trackCoursePageElementClick("已购课程", courseName, "组合课详情页");
    }
}

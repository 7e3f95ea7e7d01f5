/*
 * Builds the vlayout DelegateAdapter sections of a personal page from server config and page data,
 * and wires each section's clicks to a MineNavigator and to tracking calls. createAdapter is the
 * entry point: it reads a component name and a config type and hands off to one builder per
 * section. Most item builders create their adapter once per factory and cache it in a public
 * field. On every later call they push a freshly built bean into that same instance, so repeated
 * refreshes reuse adapters. Banner, business and dist adapters are instead built anew on each
 * call, and notifyBindChanged acts only after createBindAdapter has stored the bind adapter.
 */
package a1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorrotor.app.person.me.PersonMeBean;
import com.dorrotor.app.person.me.component.banner.PersonalBannerAdapter;
import com.dorrotor.app.person.me.component.banner.PersonalBannerBean;
import com.dorrotor.app.person.me.component.bind.PersonalAccountBindBean;
import com.dorrotor.app.person.me.component.bind.PersonalBindAdapter;
import com.dorrotor.app.person.me.component.business.PersonalBusinessAdapter;
import com.dorrotor.app.person.me.component.dist.PersonalDistAdapter;
import com.dorrotor.app.person.me.component.item.PersonalItemAdapter;
import com.dorrotor.app.person.me.component.item.PersonalItemBean;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import callback.ItemCallback;
import bind.BindCallback;
import app.share.ShareCallback;
import listeners.StateListener;
import app.trace.BannerTracker;
import app.trace.PageTracker;
import click.ThrottledClickListener;
import app.exposure2.Tracker;
import app.route.MineNavigator;
import util.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class PersonMeAdapterFactory {
    /**
     * Cached bind adapter, set by createBindAdapter and read by notifyBindChanged; it stays null
     * until a bindAccount section has been built.
     */
    public PersonalBindAdapter bindAdapter;
    /**
     * Navigation target for every click handler built here; lambdas and method references capture
     * it when the adapter is built.
     */
    public final MineNavigator callback;
    public PersonalItemAdapter collectionAdapter;
    /**
     * Used to construct every adapter, to convert dp to pixels and to look up string resources and
     * user preferences.
     */
    public final Context context;
    /**
     * The item adapters below are each created lazily by their own builder on first use and then
     * reused, so each holds the same instance across refreshes.
     */
    public PersonalItemAdapter courseAdapter;
    public PersonalItemAdapter evaluationAdapter;
    public PersonalItemAdapter feedbackAdapter;
    public PersonalItemAdapter giftCardAdapter;
    public PersonalItemAdapter babyInfoAdapter;
    public PersonalItemAdapter lessonAdapter;
    public PersonalItemAdapter mathAdapter;
    public PersonalItemAdapter myPostsAdapter;
    public PersonalItemAdapter newUserAdapter;
    public PersonalItemAdapter redeemCodeAdapter;
    public PersonalItemAdapter onlineServiceAdapter;
    public PersonalItemAdapter radioAdapter;
    public PersonalItemAdapter studyReportAdapter;

    public PersonMeAdapterFactory(Context context, MineNavigator callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds or reuses the study-report row. Unlike most item builders, this one does not call
     * setCallback, so a cached adapter keeps the callback it was first constructed with.
     */
    public final PersonalItemAdapter createStudyReportItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel){
        if (this.studyReportAdapter == null) {
            this.studyReportAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_study_report);
        itemBean.setTitle("我的学习报告");
        String subTitle;
        // The subtitle falls back to an empty string when there is no config or its subtitle is
        // empty, so this row never receives a null subtitle. Other builders leave the subtitle
        // unset when config is null.
        if (baseConfigBean != null && !TextUtils.isEmpty(baseConfigBean.getSubTitle())) {
            subTitle = baseConfigBean.getSubTitle();
        }
        else {
            subTitle = "";
        }
        itemBean.setSubTitle(subTitle);
        this.studyReportAdapter.setItemBean(itemBean);
        return this.studyReportAdapter;
    }

    /**
     * Lint is silenced because this forces a full rebind rather than an item-level change
     * notification.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void notifyBindChanged() {
        RecyclerView.Adapter adapter = this.bindAdapter;
        // Does nothing when no bind section has been built yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first URL in the list is opened; further entries are ignored.
     */
    private void openNewUserUrl(QueryHomeRes.NewUserBean bean) {
        List<String> urls = bean.getUrl();
        // Returns without navigating when CollectionUtils reports the list as empty.
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }
        this.callback.openNewUserExclusive(urls.get(0));
    }

    /**
     * Builds or reuses the baby-info row; setCallback replaces the cached adapter's callback so
     * the latest handler is the one that fires.
     */
    public PersonalItemAdapter createBabyInfoItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.babyInfoAdapter == null) {
            this.babyInfoAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_babyinfo);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.babyInfoAdapter.setCallback(learnModel);
        this.babyInfoAdapter.setItemBean(itemBean);
        return this.babyInfoAdapter;
    }

    /**
     * A new banner adapter is created on every call and is not cached, unlike the item rows.
     */
    public PersonalBannerAdapter createBannerAdapter(List<AdPopupDetailHo> list, ShareCallback callback) {
        PersonalBannerAdapter personalBannerAdapter = new PersonalBannerAdapter(this.context, callback);
        personalBannerAdapter.setBeans(buildBannerBeans(list));
        return personalBannerAdapter;
    }

    /**
     * Maps each ad record to a banner bean in the same order. The list must be non-null because
     * size() is called directly. The numeric id is turned into text with String.valueOf, so an id
     * of 42 becomes "42".
     */
    public final ArrayList<PersonalBannerBean> buildBannerBeans(List<AdPopupDetailHo> list) {
        int size = list.size();
        ArrayList<PersonalBannerBean> arrayList = new ArrayList<>(size);
        for (int index = 0; index < size; ++index) {
            AdPopupDetailHo adPopupDetailHo = list.get(index);
            PersonalBannerBean bannerBean = new PersonalBannerBean();
            bannerBean.setCoverUrl(adPopupDetailHo.getPicture());
            bannerBean.setH5Url(adPopupDetailHo.getUrl());
            bannerBean.setLiteUrl(adPopupDetailHo.getLiteUrl());
            bannerBean.setWxAppId(adPopupDetailHo.getWxAppId());
            bannerBean.setAdId(String.valueOf(adPopupDetailHo.getId()));
            arrayList.add(bannerBean);
        }
        return arrayList;
    }

    /**
     * Maps the five StateListener callbacks onto five shop shortcuts, and three of them also log
     * an icon click. The callback names are reused purely as slots and do not mean lifecycle
     * events here.
     */
    public PersonalBusinessAdapter createBusinessAdapter() {
        return new PersonalBusinessAdapter(this.context, new StateListener(){

            @Override
            public void onStart() {
                PersonMeAdapterFactory.this.callback.openOrders();
                PageTracker.INSTANCE.trackIconClick("", "");
            }

            @Override
            public void onStop() {
                PersonMeAdapterFactory.this.callback.openFavorites();
            }

            @Override
            public void onPause() {
                PersonMeAdapterFactory.this.callback.openAccount();
            }

            @Override
            public void onResume() {
                PersonMeAdapterFactory.this.callback.openCart();
                PageTracker.INSTANCE.trackIconClick("", "");
            }

            @Override
            public void onFinish() {
                PersonMeAdapterFactory.this.callback.openCoupons();
                PageTracker.INSTANCE.trackIconClick("", "");
            }
        });
    }

    /**
     * Used for the "course" config type; "earlyLearning" uses createCourseItem instead, despite
     * the names.
     */
    public PersonalItemAdapter createLessonItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.lessonAdapter == null) {
            this.lessonAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_lesson);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.lessonAdapter.setCallback(learnModel);
        this.lessonAdapter.setItemBean(itemBean);
        return this.lessonAdapter;
    }

    /**
     * A new dist adapter is built on every call, and the two visibility flags are passed through
     * to it unchanged.
     */
    public PersonalDistAdapter createDistAdapter(PersonMeBean personMeBean) {
        final boolean showDist = personMeBean.isShowDist();
        boolean showDistFiss = personMeBean.isShowDistFiss();
        // The entrance URL is captured now, so later changes to the bean do not affect what a
        // click opens.
        final String distEntranceUrl = personMeBean.getDistEntranceUrl();
        PersonalDistAdapter personalDistAdapter = new PersonalDistAdapter(this.context);
        personalDistAdapter.setUserState(showDist, showDistFiss);
        // Clicks are throttled by ThrottledClickListener before they open the encoded web route
        // and log the element and banner events.
        personalDistAdapter.setClickListener(new ThrottledClickListener(){

            @Override
            public void onThrottledClick(View view) {
                PostcardRouter.buildEncodedWebRoute(distEntranceUrl).navigation(PersonMeAdapterFactory.this.context);
                Tracker.commonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder().pageName("").pageTitle("").elementName(""));
                BannerTracker.INSTANCE.trackBannerWithType("", "");
            }
        });
        return personalDistAdapter;
    }

    /**
     * Used for the "earlyLearning" config type.
     */
    public PersonalItemAdapter createCourseItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.courseAdapter == null) {
            this.courseAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_course);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.courseAdapter.setCallback(learnModel);
        this.courseAdapter.setItemBean(itemBean);
        return this.courseAdapter;
    }

    /**
     * Builds or reuses the feedback row and replaces its callback on each call.
     */
    public PersonalItemAdapter createFeedbackItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.feedbackAdapter == null) {
            this.feedbackAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_feedback);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.feedbackAdapter.setCallback(learnModel);
        this.feedbackAdapter.setItemBean(itemBean);
        return this.feedbackAdapter;
    }

    /**
     * Builds or reuses the growth-evaluation row; the evaluation value reaches it only through the
     * callback that createAdapter captures.
     */
    public PersonalItemAdapter createEvaluationItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.evaluationAdapter == null) {
            this.evaluationAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_evaluation);
        itemBean.setTitle("宝宝成长测评");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.evaluationAdapter.setCallback(learnModel);
        this.evaluationAdapter.setItemBean(itemBean);
        return this.evaluationAdapter;
    }

    /**
     * Builds or reuses the math-box row and replaces its callback on each call.
     */
    public PersonalItemAdapter createMathItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.mathAdapter == null) {
            this.mathAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_math);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.mathAdapter.setCallback(learnModel);
        this.mathAdapter.setItemBean(itemBean);
        return this.mathAdapter;
    }

    /**
     * Takes no config, so its subtitle is always set empty. Like the study-report row it never
     * calls setCallback, so a cached adapter keeps its first callback.
     */
    public final PersonalItemAdapter createRadioItem(ItemCallback learnModel) {
        if (this.radioAdapter == null) {
            this.radioAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_radio);
        itemBean.setTitle("");
        itemBean.setSubTitle("");
        this.radioAdapter.setItemBean(itemBean);
        return this.radioAdapter;
    }

    /**
     * Builds or reuses the collection row and replaces its callback on each call.
     */
    public PersonalItemAdapter createCollectionItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.collectionAdapter == null) {
            this.collectionAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_icon_my_collection);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.collectionAdapter.setCallback(learnModel);
        this.collectionAdapter.setItemBean(itemBean);
        return this.collectionAdapter;
    }

    /**
     * Builds or reuses the gift-card row and replaces its callback on each call.
     */
    public PersonalItemAdapter createGiftCardItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.giftCardAdapter == null) {
            this.giftCardAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_icon_my_gift2);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.giftCardAdapter.setCallback(learnModel);
        this.giftCardAdapter.setItemBean(itemBean);
        return this.giftCardAdapter;
    }

    /**
     * Builds or reuses the my-posts row and replaces its callback on each call.
     */
    public PersonalItemAdapter createMyPostsItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.myPostsAdapter == null) {
            this.myPostsAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_mypost);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.myPostsAdapter.setCallback(learnModel);
        this.myPostsAdapter.setItemBean(itemBean);
        return this.myPostsAdapter;
    }

    /**
     * newUserBean must be non-null because its title and subtitle are read without a check.
     */
    public PersonalItemAdapter createNewUserItem(QueryHomeRes.NewUserBean newUserBean, ItemCallback learnModel) {
        if (this.newUserAdapter == null) {
            this.newUserAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_new_user);
        // The icon size is 25 dp converted to pixels for the current screen density.
        itemBean.setIconSize(ScreenUtil2.dp2px(this.context, 25.0));
        itemBean.setTitle(newUserBean.getTitle());
        itemBean.setSubTitle(newUserBean.getSubTitle());
        itemBean.setSubTitleColor(Color.parseColor(""));
        // Both the title and the subtitle are bold here, unlike the other rows.
        itemBean.setBoldTitle(true);
        itemBean.setBoldSubTitle(true);
        this.newUserAdapter.setCallback(learnModel);
        this.newUserAdapter.setItemBean(itemBean);
        return this.newUserAdapter;
    }

    /**
     * Builds or reuses the online-service row; the title comes from a string resource, so it
     * follows the app's locale.
     */
    public PersonalItemAdapter createOnlineServiceItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.onlineServiceAdapter == null) {
            this.onlineServiceAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_online_server);
        itemBean.setTitle(this.context.getResources().getString(R.string.base_custom_service_online));
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.onlineServiceAdapter.setCallback(learnModel);
        this.onlineServiceAdapter.setItemBean(itemBean);
        return this.onlineServiceAdapter;
    }

    /**
     * Builds or reuses the redeem-code row and replaces its callback on each call.
     */
    public PersonalItemAdapter createRedeemCodeItem(QueryHomeRes.BaseConfigBean baseConfigBean, ItemCallback learnModel) {
        if (this.redeemCodeAdapter == null) {
            this.redeemCodeAdapter = new PersonalItemAdapter(this.context, learnModel);
        }
        PersonalItemBean itemBean = new PersonalItemBean();
        itemBean.setIconResId(R.drawable.person_me_redeemcode);
        itemBean.setTitle("");
        if (baseConfigBean != null) {
            itemBean.setSubTitle(baseConfigBean.getSubTitle());
        }
        this.redeemCodeAdapter.setCallback(learnModel);
        this.redeemCodeAdapter.setItemBean(itemBean);
        return this.redeemCodeAdapter;
    }

    private void onCourseClicked() {
        this.callback.openPurchasedCourses();
        PageTracker.INSTANCE.trackIconClick("", "");
    }

    /**
     * Receives the early-learning flag captured when the row was built. createAdapter only builds
     * that row when the flag is true, so it is true here.
     */
    private void onEarlyLearningChanged(boolean earlyLearning) {
        this.callback.openEarlyEducation(earlyLearning);
    }

    /**
     * Receives the evaluation value captured when the row was built, not the value current at
     * click time.
     */
    private void onEvaluationClicked(int evaluation) {
        this.callback.openGrowthEvaluation(evaluation);
    }

    private void onMyPostsClicked() {
        // The user id is read from UserPrefs when the click happens, so it reflects the user
        // signed in at that moment.
        this.callback.openPosts(UserPrefs.getUserId());
    }

    // Builds the adapter for one section of the personal page; null when the section is not shown.
    public DelegateAdapter.Adapter createAdapter(String component, PersonMeBean personMeBean, QueryHomeRes.BaseConfigBean baseConfigBean) {
        // Matching is case-sensitive through String.equals, and a null component is simply not a
        // banner.
        boolean isBanner = "banner".equals(component);
        DelegateAdapter.Adapter adapter = null;
        // With no page bean or no ad list, a banner component falls through to the config-type
        // checks below instead of returning here.
        if (isBanner && personMeBean != null && personMeBean.getAdPopupDetailHos() != null) {
            List<AdPopupDetailHo> list = personMeBean.getAdPopupDetailHos();
            // An empty ad list leaves adapter null, so the banner section is omitted.
            if (!CollectionUtils.isEmpty(list)) {
                adapter = this.createBannerAdapter(list, new ShareCallback(){

                    @Override
                    public void onShare(String url, String liteUrl, String adLink, String adId) {
                        PersonMeAdapterFactory.this.callback.openMyPageLink(url, liteUrl, adId);
                        BannerTracker.INSTANCE.trackBannerWithType("", "");
                        Tracker.commonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder().adId(adId).elementName("").popupPosition("").popupType("").adLink(adLink));
                    }
                });
            }
            // A banner component with ads always returns here, even though a config may also be
            // present.
            return adapter;
        }
        if (baseConfigBean == null) {
            return null;
        }
        // A null type becomes empty text and matches no branch, so the method returns null.
        String configType = TextViewUtils.nullToEmpty(baseConfigBean.getType());
        if (configType.equals("newUser")) {
            // The cast requires a config of type "newUser" to really be a NewUserBean; otherwise
            // it throws ClassCastException.
            final QueryHomeRes.NewUserBean newUserBean = (QueryHomeRes.NewUserBean)baseConfigBean;
            return this.createNewUserItem(newUserBean, () -> this.openNewUserUrl(newUserBean));
        }
        if (configType.equals("course")) {
            return this.createLessonItem(baseConfigBean, () -> {
                this.onCourseClicked();
            });
        }
        // "newUser" and "course" work without page data; every type below needs personMeBean. For
        // example, type "studyReport" with a null personMeBean returns null here.
        if (personMeBean == null) {
            return adapter;
        }
        // The early-learning row appears only when the page reports early learning as on;
        // otherwise this type falls through and ends as null.
        if (configType.equals("earlyLearning") && personMeBean.isEarlyLearning()) {
            final boolean earlyLearning = personMeBean.isEarlyLearning();
            return this.createCourseItem(baseConfigBean, () -> this.onEarlyLearningChanged(earlyLearning));
        }
        if (configType.equals("mathBox")) {
            return this.createMathItem(baseConfigBean, this.callback::openDisabledEntry);
        }
        if ("studyReport".equals(configType)) {
            return this.createStudyReportItem(baseConfigBean, this.callback::openLearningReport);
        }
        if (configType.equals("mom_radio_station")) {
            return this.createRadioItem(this.callback::openMamaHotline);
        }
        // The evaluation row is shown only when isEarlyEva is true, and the evaluation value is
        // frozen into the click lambda.
        if (configType.equals("growthEvaluation") && personMeBean.isEarlyEva()) {
            final int eva = personMeBean.getEvaluation();
            return this.createEvaluationItem(baseConfigBean, () -> this.onEvaluationClicked(eva));
        }
        if (configType.equals("onlineService")) {
            return this.createOnlineServiceItem(baseConfigBean, this.callback::openOnlineService);
        }
        // This type is matched with its capital letters exactly as written.
        if (configType.equals("RedeemCode")) {
            return this.createRedeemCodeItem(baseConfigBean, this.callback::openExchangeCenter);
        }
        if (configType.equals("feedback")) {
            return this.createFeedbackItem(baseConfigBean, this.callback::openFeedback);
        }
        // The bind row ignores the config bean; its state comes from UserPrefs instead.
        if (configType.equals("bindAccount")) {
            return this.createBindAdapter(this.callback::openAccountBinding);
        }
        if (configType.equals("babyInfo")) {
            return this.createBabyInfoItem(baseConfigBean, this.callback::openBabyInfoEdit);
        }
        if (configType.equals("myPosts")) {
            return this.createMyPostsItem(baseConfigBean, () -> this.onMyPostsClicked());
        }
        if (configType.equals("mycollection")) {
            return this.createCollectionItem(baseConfigBean, this.callback::openFavorites);
        }
        if (configType.equals("myGiftCard")) {
            return this.createGiftCardItem(baseConfigBean, this.callback::openGiftCard);
        }
        // No type matched, and adapter is still null here because the banner path has already
        // returned.
        return adapter;
    }

    /**
     * Builds or reuses the bind row; the two flags are read from UserPrefs on every call, so
     * calling this again refreshes them.
     */
    public PersonalBindAdapter createBindAdapter(BindCallback learnModel) {
        if (this.bindAdapter == null) {
            this.bindAdapter = new PersonalBindAdapter(this.context, learnModel);
        }
        PersonalAccountBindBean personalAccountBindBean = new PersonalAccountBindBean();
        personalAccountBindBean.setIconResId(R.drawable.person_me_account_bind);
        personalAccountBindBean.setTitle("");
        // The phone flag comes from isAccountReady and the WeChat flag from isPhoneOrWxBound,
        // exactly as the code reads them.
        personalAccountBindBean.setPhoneAble(UserPrefs.isAccountReady(this.context));
        personalAccountBindBean.setWechatAble(UserPrefs.isPhoneOrWxBound(this.context));
        this.bindAdapter.setCallback(learnModel);
        this.bindAdapter.setBindBean(personalAccountBindBean);
        return this.bindAdapter;
    }
}

/*
 * Builds the vlayout DelegateAdapter sections of the personal "my page" list, one section per
 * config entry plus the banner, business and distribution sections. The main entry point is
 * createAdapter, which looks at a view type or the config's type string and calls the matching
 * create method. Each item-row create method keeps one adapter per row kind in a field, so later
 * calls reuse that instance and only swap in a fresh item bean and, in most cases, the callback.
 * Every click handler sends navigation through the shared OpenPageDispatcher, and some also record
 * tracking events.
 */
package com.dorrotor.app.person.me.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorrotor.app.person.me.PersonMeBean;
import com.dorrotor.app.person.me.base.OpenPageDispatcher;
import com.dorrotor.app.person.me.component.banner.PersonalBannerAdapter;
import com.dorrotor.app.person.me.component.banner.PersonalBannerBean;
import com.dorrotor.app.person.me.component.banner.PersonalBannerListener;
import com.dorrotor.app.person.me.component.bind.PersonalAccountBindBean;
import com.dorrotor.app.person.me.component.bind.PersonalBindAdapter;
import com.dorrotor.app.person.me.component.business.PersonalBusinessAdapter;
import com.dorrotor.app.person.me.component.business.PersonalBusinessListener;
import com.dorrotor.app.person.me.component.dist.PersonalDistAdapter;
import com.dorrotor.app.person.me.component.item.PersonItemListener;
import com.dorrotor.app.person.me.component.item.PersonalItemAdapter;
import com.dorrotor.app.person.me.component.item.PersonalItemBean;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.lansanor.node_build.YNBannerResult;
import com.dorrotor.base_lib.lansanor.node_build.YNResourceResult;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeAdapterFactory {
    public final Context context;
    public final OpenPageDispatcher openPageDispatcher;

    /**
     * Cached row adapters, each made lazily on the first call to its create method and reused
     * after that, so calling createAdapter again for the same type hands back the same instance.
     */
    private PersonalItemAdapter onlineAdapter;
    private PersonalItemAdapter redeemAdapter;
    private PersonalItemAdapter feedbackAdapter;
    private PersonalBindAdapter accountBindAdapter;
    private PersonalItemAdapter babyInfoAdapter;
    private PersonalItemAdapter myPostAdapter;
    private PersonalItemAdapter myCollectionAdapter;
    private PersonalItemAdapter myGiftAdapter;
    private PersonalItemAdapter courseAdapter;
    private PersonalItemAdapter pelroRiaAdapter;
    private PersonalItemAdapter mathBoxAdapter;
    private PersonalItemAdapter growthEvaluationAdapter;
    private PersonalItemAdapter newUserAdapter;
    private PersonalItemAdapter studyReportAdapter;
    private PersonalItemAdapter momRadioStationAdapter;

    public PersonalHomeAdapterFactory(Context context, OpenPageDispatcher openPageDispatcher) {
        this.context = context;
        this.openPageDispatcher = openPageDispatcher;
    }


    /**
     * Returns the section for one slot, or null when nothing should be shown. A "banner" view type
     * wins if the bean has an ad list. Otherwise the config's type string picks the row: "newUser"
     * and "course" need only the config, and every other type also needs a non-null personMeBean.
     * The type strings are matched case-sensitively and exactly, for example "mycollection" and
     * "RedeemCode". Any unknown type gives null.
     */
    public DelegateAdapter.Adapter createAdapter(String viewType, PersonMeBean personMeBean, QueryHomeRes.BaseConfigBean config) {
        DelegateAdapter.Adapter adapter = null;

        // If the bean or its ad list is null, a "banner" request is not handled here and falls
        // through to the config checks below.
        if ("banner".equals(viewType) && personMeBean != null && personMeBean.getAdPopupDetailHos() != null) {

            List<AdPopupDetailHo> adPopupDetailHos = personMeBean.getAdPopupDetailHos();
            // A present but empty ad list returns null at once, so no empty banner section gets
            // built.
            if (CollectionUtils.isEmpty(adPopupDetailHos)) {
               return adapter;
            }

            // The click handler opens the page from the H5 link, lite link and ad id. wxAppId is
            // not passed on for navigation. It is only reported as the tracked ad link.
            return createBannerAdapter(adPopupDetailHos, new PersonalBannerListener() {
                @Override
                public void clickCover(String h5Url, String liteUrl, String wxAppId, String adId) {
                    // 广告id 广告链接。
                    openPageDispatcher.openBannerPage(h5Url, liteUrl, adId);
                    YNBannerResult.INSTANCE.recordMineTabBannerNode("我的页面", "资源位");
                    Tracker.App.popupClick(new CommonPopupClickBean.Builder()
                            .adId(adId)
                            .elementName("跳转链接")
                            .popupPosition("我的页面")
                            .popupType("千人千面banner")
                            .adLink(wxAppId));
                }

                // Called when a banner is shown. It sends a popup-view event with the same
                // position, type and element name as the click event, so views and clicks can be
                // matched up.
                @Override
                public void exposure(String h5Url, String wxAppId, String adId) {
                    Tracker.App.popupView(new CommonPopupViewBean.Builder()
                            .adId(adId)
                            .adLink(wxAppId)
                            .popupPosition("我的页面")
                            .popupType("千人千面banner")
                            .elementName("跳转链接"));
                }
            });

        }

        if (config == null) {
            return null;
        }

        // The result is compared with type.equals directly, so every branch below depends on this
        // value being non-null.
        String type = StringUtils.notNullToString(config.getType());
        if (type.equals("newUser")) {

            // This unchecked cast relies on configs of type "newUser" being built as NewUserBean.
            // A plain BaseConfigBean with this type would throw ClassCastException.
            QueryHomeRes.NewUserBean newUserBean = (QueryHomeRes.NewUserBean) config;
            adapter = createNewUserAdapter(newUserBean, () -> {
                // The URL list is read when the row is clicked, not when it is built. Only the
                // first entry is opened, and an empty or null list makes the click do nothing.
                List<String> url = newUserBean.getUrl();
                if (!CollectionUtils.isEmpty(url)) {
                    openPageDispatcher.openNewUserPage(url.get(0));
                }

            });

        } else if (type.equals("course")) {

            adapter = createCourseAdapter(config, () -> {
                openPageDispatcher.openCoursePage();
                YNResourceResult.INSTANCE.recordCommonIconNode("我的页面", "已购课程");
            });

        } else if (personMeBean != null) {

            // The early-learning row is made only when the bean reports early learning. Otherwise
            // no branch matches and null is returned.
            if (type.equals("earlyLearning") && personMeBean.isEarlyLearning()) {

                // This value is captured when the adapter is built, so later changes to the bean
                // do not reach this click.
                final boolean earlyLearning = personMeBean.isEarlyLearning();
                adapter = createPelroRiaAdapter(config, () -> openPageDispatcher.openPelroRiaPage(earlyLearning));

            } else if (type.equals("mathBox")) {

                adapter = createMathBoxAdapter(config, openPageDispatcher::openMathBox);

            } else if ("studyReport".equals(type)) {
                adapter = createStudyReportAdapter(config, openPageDispatcher::openStudyReport);
            } else if (type.equals("mom_radio_station")) {
                // The radio row takes no config, so server subtitle settings have no effect on it.
                adapter = createMomRadioStationAdapter(openPageDispatcher::openMomRadioStation);
            } else if (type.equals("growthEvaluation") && personMeBean.isEarlyEva()) {

                final int evaluation = personMeBean.getEvaluation();
                adapter = createGrowthEvaluationAdapter(config,
                        () -> openPageDispatcher.openGrowthEvaluationPage(evaluation));

            } else if (type.equals("onlineService")) {

                adapter = createOnlineServiceAdapter(config, openPageDispatcher::openOnlineServicePage);

            } else if (type.equals("RedeemCode")) {

                adapter = createRedeemCodeAdapter(config, openPageDispatcher::openRedeemCodePage);

            } else if (type.equals("feedback")) {

                adapter = createFeedbackAdapter(config, openPageDispatcher::openFeedbackPage);

            } else if (type.equals("bindAccount")) {

                adapter = createAccountBindAdapter(openPageDispatcher::openAccountBindPage);
            } else if (type.equals("babyInfo")) {

                adapter = createBabyInfoAdapter(config, openPageDispatcher::openBabyPage);

            } else if (type.equals("myPosts")) {

                // The user id is looked up when the row is clicked, so it reflects the account
                // logged in at that moment.
                adapter = createMyPostAdapter(config, () ->
                        openPageDispatcher.openPersonalPage(LoginUtils.getUserId()));
            } else if (type.equals("mycollection")) {

                adapter = createMyCollectionAdapter(config, openPageDispatcher::openCollectPage);
            } else if (type.equals("myGiftCard")) {

                adapter = createMyGiftCardAdapter(config, openPageDispatcher::openMyGiftCard);
            }
        }

        return adapter;
    }

    /**
     * All the item-row create methods below share one pattern: build the adapter on first use,
     * fill a new item bean with a fixed icon and title, copy the subtitle from config if there is
     * one, then install the callback and the bean. If config is null, the subtitle is left at
     * whatever the new bean defaults to.
     */
    public PersonalItemAdapter createMyPostAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (myPostAdapter == null) {
            myPostAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_mypost);
        data.setTitle("我的帖子");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        // The callback is set again on every call, because the cached adapter may still hold the
        // listener from an earlier call.
        myPostAdapter.setCallback(listener);
        myPostAdapter.setItemBean(data);

        return myPostAdapter;
    }

    public PersonalItemAdapter createMyCollectionAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (myCollectionAdapter == null) {
            myCollectionAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_icon_my_collection);
        data.setTitle("我的收藏");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        myCollectionAdapter.setCallback(listener);
        myCollectionAdapter.setItemBean(data);

        return myCollectionAdapter;
    }
    public PersonalItemAdapter createMyGiftCardAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (myGiftAdapter == null) {
            myGiftAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_icon_my_gift2);
        data.setTitle("我的礼品卡");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        myGiftAdapter.setCallback(listener);
        myGiftAdapter.setItemBean(data);

        return myGiftAdapter;
    }

    public PersonalItemAdapter createBabyInfoAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (babyInfoAdapter == null) {
            babyInfoAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_babyinfo);
        data.setTitle("孕育信息");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        babyInfoAdapter.setCallback(listener);
        babyInfoAdapter.setItemBean(data);

        return babyInfoAdapter;
    }

    /**
     * Unlike the item rows, this row takes no config. It reads the phone and WeChat bind state
     * from LoginUtils on each call, so calling it again rebuilds the bean with the current state.
     */
    public PersonalBindAdapter createAccountBindAdapter(PersonItemListener listener) {
        if (accountBindAdapter == null) {
            accountBindAdapter = new PersonalBindAdapter(context, listener);
        }

        PersonalAccountBindBean bean = new PersonalAccountBindBean();
        bean.setIconResId(R.drawable.person_me_account_bind);
        bean.setTitle("帐号绑定");
        bean.setPhoneAble(LoginUtils.isPhoneAble(context));
        bean.setWechatAble(LoginUtils.isWeachatAble(context));

        accountBindAdapter.setCallback(listener);
        accountBindAdapter.setBindBean(bean);

        return accountBindAdapter;
    }

    public PersonalItemAdapter createFeedbackAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (feedbackAdapter == null) {
            feedbackAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_feedback);
        data.setTitle("问题反馈");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        feedbackAdapter.setCallback(listener);
        feedbackAdapter.setItemBean(data);

        return feedbackAdapter;
    }

    public PersonalItemAdapter createRedeemCodeAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (redeemAdapter == null) {
            redeemAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_redeemcode);
        data.setTitle("兑换码");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        redeemAdapter.setCallback(listener);
        redeemAdapter.setItemBean(data);

        return redeemAdapter;
    }

    public PersonalItemAdapter createOnlineServiceAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (onlineAdapter == null) {
            onlineAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_online_server);
        // This is the only title taken from a string resource. The other rows use literal titles.
        data.setTitle(context.getResources().getString(R.string.base_custom_service_online));

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        onlineAdapter.setCallback(listener);
        onlineAdapter.setItemBean(data);

        return onlineAdapter;
    }

    public PersonalItemAdapter createGrowthEvaluationAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (growthEvaluationAdapter == null) {
            growthEvaluationAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_evaluation);
        data.setTitle("宝宝成长测评");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        growthEvaluationAdapter.setCallback(listener);
        growthEvaluationAdapter.setItemBean(data);

        return growthEvaluationAdapter;
    }

    public PersonalItemAdapter createMathBoxAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (mathBoxAdapter == null) {
            mathBoxAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_math);
        data.setTitle("我的数学课");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        mathBoxAdapter.setCallback(listener);
        mathBoxAdapter.setItemBean(data);

        return mathBoxAdapter;
    }

    public PersonalItemAdapter createPelroRiaAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (pelroRiaAdapter == null) {
            pelroRiaAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_course);
        data.setTitle("我的早教课");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        pelroRiaAdapter.setCallback(listener);
        pelroRiaAdapter.setItemBean(data);

        return pelroRiaAdapter;
    }
    /**
     * The subtitle here is fixed and no config is used. Only setItemBean is called on the cached
     * adapter.
     */
    private PersonalItemAdapter createMomRadioStationAdapter(PersonItemListener listener) {
        if (momRadioStationAdapter == null) {
            momRadioStationAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_radio);
        data.setTitle("糕妈电台");
        data.setSubTitle("去收听");
        momRadioStationAdapter.setItemBean(data);
        return momRadioStationAdapter;
    }
    private PersonalItemAdapter createStudyReportAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (studyReportAdapter == null) {
            studyReportAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_study_report);
        data.setTitle("我的学习报告");
        // A server subtitle is used only when config is present and the subtitle is non-empty. For
        // example, a null config or a subtitle of "" both show "去看看".
        data.setSubTitle(config != null && !TextUtils.isEmpty(config.getSubTitle()) ? config.getSubTitle() : "去看看");
        studyReportAdapter.setItemBean(data);
        return studyReportAdapter;
    }

    public PersonalItemAdapter createCourseAdapter(QueryHomeRes.BaseConfigBean config, PersonItemListener listener) {
        if (courseAdapter == null) {
            courseAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_lesson);
        data.setTitle("已购课程");

        if (config != null) {
            data.setSubTitle(config.getSubTitle());
        }

        courseAdapter.setCallback(listener);
        courseAdapter.setItemBean(data);

        return courseAdapter;
    }

    /**
     * The title and subtitle come entirely from the NewUserBean, and the row is styled more
     * strongly than the others: a larger icon, bold text and a dark subtitle colour. The bean must
     * be non-null, since its getters are called without a check.
     */
    public PersonalItemAdapter createNewUserAdapter(QueryHomeRes.NewUserBean bean, PersonItemListener listener) {
        if (newUserAdapter == null) {
            newUserAdapter = new PersonalItemAdapter(context, listener);
        }

        PersonalItemBean data = new PersonalItemBean();
        data.setIconResId(R.drawable.person_me_new_user);
        // 25dp is turned into pixels for the current display density, so the icon has the same
        // physical size on every screen.
        data.setIconSize(UIUtil.dip2px(context, 25.0));
        data.setTitle(bean.getTitle());
        data.setSubTitle(bean.getSubTitle());
        data.setSubTitleColor(Color.parseColor("#222222"));
        data.setBoldTitle(true);
        data.setBoldSubTitle(true);

        newUserAdapter.setCallback(listener);
        newUserAdapter.setItemBean(data);

        return newUserAdapter;
    }

    /**
     * Unlike the row adapters, a new banner adapter is made on every call and nothing is cached.
     * Each call therefore gives a separate section.
     */
    public PersonalBannerAdapter createBannerAdapter(List<AdPopupDetailHo> adPopupDetailHos, PersonalBannerListener listener) {
        PersonalBannerAdapter adapter = new PersonalBannerAdapter(context, listener);

        ArrayList<PersonalBannerBean> datas = createBannerViewData(adPopupDetailHos);
        adapter.setBeans(datas);

        return adapter;
    }

    /**
     * Maps each ad record to a banner view bean in the same order, one to one. The caller has
     * already rejected an empty list, but an empty list here would simply give an empty result.
     */
    private ArrayList<PersonalBannerBean> createBannerViewData(List<AdPopupDetailHo> adPopupDetailHos) {
        int size = adPopupDetailHos.size();
        ArrayList<PersonalBannerBean> viewDataList = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            AdPopupDetailHo hoData = adPopupDetailHos.get(i);

            PersonalBannerBean viewData = new PersonalBannerBean();
            viewData.setCoverUrl(hoData.getPicture());
            viewData.setH5Url(hoData.getUrl());
            viewData.setLiteUrl(hoData.getLiteUrl());
            viewData.setWxAppId(hoData.getWxAppId());
            // The ad id is turned into a string, because the banner listener reports ids as
            // strings to navigation and tracking.
            viewData.setAdId(String.valueOf(hoData.getId()));

            viewDataList.add(viewData);
        }
        return viewDataList;
    }

    /**
     * This only redraws the existing bind row and does not re-read bind state here. It does
     * nothing if the row was never built.
     */
    public void refreshAccountBindAdapter() {
        if (accountBindAdapter != null) {
            accountBindAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new business adapter is made on each call. Order, cart and coupon clicks also record a
     * resource node, while wallet and collect clicks only navigate.
     */
    public PersonalBusinessAdapter createBusinessAdapter() {
        return new PersonalBusinessAdapter(context, new PersonalBusinessListener() {
            @Override
            public void openOrderPage() {
                openPageDispatcher.openOrderPage();
                YNResourceResult.INSTANCE.recordCommonIconNode("我的页面", "我的订单");
            }

            @Override
            public void openShopCartPage() {
                openPageDispatcher.openShopCartPage();
                YNResourceResult.INSTANCE.recordCommonIconNode("我的页面", "购物车");
            }

            @Override
            public void openCouponPage() {
                openPageDispatcher.openCouponPage();
                YNResourceResult.INSTANCE.recordCommonIconNode("我的页面", "优惠券");
            }

            @Override
            public void openMyWalletPage() {
                openPageDispatcher.openMyWallet();

            }

            @Override
            public void openCollectPage() {
                openPageDispatcher.openCollectPage();
            }

        });
    }

    /**
     * personMeBean must be non-null, because its getters are called without a check. A new adapter
     * is made on every call.
     */
    public PersonalDistAdapter createDistAdapter(PersonMeBean personMeBean) {
        boolean showDist = personMeBean.isShowDist();
        boolean showDistFiss = personMeBean.isShowDistFiss();

        // The entrance URL is captured now, so a click opens the link from the bean given when the
        // section was built.
        final String distLink = personMeBean.getDistEntranceUrl();
        PersonalDistAdapter adapter = new PersonalDistAdapter(context);
        adapter.setUserState(showDist, showDistFiss);
        // FilterClickListener is used as the click handler. The click opens the distribution link
        // in a normal web page, then logs an element click and records a banner node.
        adapter.setClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                ARouterEx.Base.skipToNormalWebPage(distLink).navigation(context);
                Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                        .pageName("我的页面")
                        .pageTitle("我的页面")
                        .elementName("分销合伙人banner"));
                YNBannerResult.INSTANCE.recordMineTabBannerNode("我的页面", "分销");
            }
        });
        return adapter;
    }

}

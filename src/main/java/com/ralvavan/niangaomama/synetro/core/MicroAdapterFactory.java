/*
 * Builds the ordered BaseMicroAdapter sections of a SyneTro page from the JSON component entries
 * in a SyneTroDataVo. createMicroAdapters may place a search bar first, then passes each entry to
 * createMicroAdapterList, which switches on the entry's "type" and adds zero or more adapters
 * through addToAdapterList. After that loop it resets a view-model flag, drops wiki feeds when a
 * portal feed is present, may prepend a top banner, sets a channel code and may append a bottom
 * recommendation block. The singleton's one field is cleared before the loop and set by the
 * bottomWindow case, so it only holds for one build. Other public methods rescan the same entries
 * for cart visibility and for single beans.
 */
package com.ralvavan.niangaomama.synetro.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.JsonObject;
import com.dorrotor.base_lib.bean.MicroBookListBean;
import com.dorrotor.base_lib.bean.MicroMemberCardBean;
import com.dorrotor.base_lib.bean.MicroMyOrderBean;
import com.dorrotor.base_lib.bean.SyneTroColumnBean;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.bean.MicroSeaViewBean;
import com.dorrotor.base_lib.bean.MicroSeaViewListBean;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroVideoBean;
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberCardAdapter;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberFloatingButtonAdapter;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberRightsAdapter;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberRightsBean;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberRightsStickyAdapter;
import com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel.MicroMemberRightsViewModel;
import com.ralvavan.niangaomama.synetro.component.action_ai.MicroActionListAdapterAI;
import com.ralvavan.niangaomama.synetro.component.action_ai.MicroActionListBeanAI;
import com.ralvavan.niangaomama.synetro.component.actionv1.MicroActionListAdapterV1;
import com.ralvavan.niangaomama.synetro.component.actionv1.MicroActionListBeanV1;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListAdapterV2;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListBeanV2;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.booklist.MicroBookListAdapter;
import com.ralvavan.niangaomama.synetro.component.bottomrecommend.MicroBottomRecommendAdapter;
import com.ralvavan.niangaomama.synetro.component.bottomrecommend.MicroBottomRecommendBean;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabBean;
import com.ralvavan.niangaomama.synetro.component.categoryalgo.MicroCategoryAlgoAdapter;
import com.ralvavan.niangaomama.synetro.component.categoryalgo.MicroCategoryAlgoBean;
import com.ralvavan.niangaomama.synetro.component.childcare.MicroChildCareAdapter;
import com.ralvavan.niangaomama.synetro.component.common.laodmore.LoadMoreAdapter;
import com.ralvavan.niangaomama.synetro.component.common.laodmore.PackageLoadMore;
import com.ralvavan.niangaomama.synetro.component.countdown.MicroCountDownAdapter;
import com.ralvavan.niangaomama.synetro.component.countdown.MicroCountDownBean;
import com.ralvavan.niangaomama.synetro.component.coupon.MicroCouponListAdapter;
import com.ralvavan.niangaomama.synetro.component.coupon.MicroCouponListBean;
import com.ralvavan.niangaomama.synetro.component.coursestudy.MicroCourseStudyAdapter;
import com.ralvavan.niangaomama.synetro.component.coursestudy.MicroCourseStudyBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.synetro.component.feedstream_wiki.MicroWikiFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream_wiki.bean.MicroWikiFeedItemBean;
import com.ralvavan.niangaomama.synetro.component.fushi.MicroFuShiAdapter;
import com.ralvavan.niangaomama.synetro.component.group.MicroGroupListAdapter;
import com.ralvavan.niangaomama.synetro.component.group.MicroGroupListBean;
import com.ralvavan.niangaomama.synetro.component.group.MicroShowMoreAdapter;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.MicroGuideOpenMemAdapter;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.MicroGuideOpenMemBean;
import com.ralvavan.niangaomama.synetro.component.imagelist.MicroImageListAdapter;
import com.ralvavan.niangaomama.synetro.component.imagelist.MicroImageListBean;
import com.ralvavan.niangaomama.synetro.component.imagelist.v2.MicroImageListAdapterV2;
import com.ralvavan.niangaomama.synetro.component.imagelist.v2.MicroImageListBeanV2;
import com.ralvavan.niangaomama.synetro.component.knowledgelist.MicroKnowledgeListAdapter;
import com.ralvavan.niangaomama.synetro.component.knowledgelist.MicroKnowledgeListBean;
import com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.MicroMemberLimitTimeAdapter;
import com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.MicroMemberLimitTimeBean;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.MicroLTBAdapter;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.MicroLTBBean;
import com.ralvavan.niangaomama.synetro.component.loadmore.MicroActionLoadMoreAdapter;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.HomePageNavBarDataCallback;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MicroAgeAdapter;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MicroRecommendAdapter;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.AllGoodsBeanNotUse;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager;
import com.ralvavan.niangaomama.synetro.component.member.MicroMemberAdapter;
import com.ralvavan.niangaomama.synetro.component.member.MicroMemberBean;
import com.ralvavan.niangaomama.synetro.component.member.savemoney.MicroMemberSaveMoneyAdapter;
import com.ralvavan.niangaomama.synetro.component.member.savemoney.MicroMemberSaveMoneyBean;
import com.ralvavan.niangaomama.synetro.component.membergoods.MicroMemberGoodsAdapter;
import com.ralvavan.niangaomama.synetro.component.membergoods.MicroMemberGoodsBean;
import com.ralvavan.niangaomama.synetro.component.myorder.MicroMyOrderAdapter;
import com.ralvavan.niangaomama.synetro.component.nico60.MicroNico60Adapter;
import com.ralvavan.niangaomama.synetro.component.nicoradio.MicroNicoRadioAdapter;
import com.ralvavan.niangaomama.synetro.component.pageColumn.SyneTroColumnAdapter;
import com.ralvavan.niangaomama.synetro.component.post.MicroPostListAdapter;
import com.ralvavan.niangaomama.synetro.component.post.MicroPostListBean;
import com.ralvavan.niangaomama.synetro.component.renewmember.MicroReNewInnerBean;
import com.ralvavan.niangaomama.synetro.component.renewmember.MicroReNewMemberBean;
import com.ralvavan.niangaomama.synetro.component.searchbar.MicroSearchBarAdapter;
import com.ralvavan.niangaomama.synetro.component.searchbar.MicroSearchBarBean;
import com.ralvavan.niangaomama.synetro.component.seaview.MicroSeaViewListAdapter;
import com.ralvavan.niangaomama.synetro.component.seaview.MicroSeaViewListAdapterT1;
import com.ralvavan.niangaomama.synetro.component.seaview.MicroSeaViewListAdapterT2;
import com.ralvavan.niangaomama.synetro.component.seaview.MicroSeaViewLoadMoreAdapter;
import com.ralvavan.niangaomama.synetro.component.slider.MicroSliderAdapter;
import com.ralvavan.niangaomama.synetro.component.slider.MicroSliderBean;
import com.ralvavan.niangaomama.synetro.component.table.MicroTableAdapter;
import com.ralvavan.niangaomama.synetro.component.table.MicroTableBean;
import com.ralvavan.niangaomama.synetro.component.tabme.MicroBottomRecommendEndAdapter;
import com.ralvavan.niangaomama.synetro.component.tabme.MicroBottomRecommendTitleAdapter;
import com.ralvavan.niangaomama.synetro.component.tabme.MineLinMeBottomRecommendGoodsAdapter;
import com.ralvavan.niangaomama.synetro.component.topbanner.MicroTopBannerAdapter;
import com.ralvavan.niangaomama.synetro.component.video.MicroVideoAdapter;
import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.MicroWeekBookAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Keeps no per-page data apart from the floating-button flag, so one instance serves every page;
 * callers reach it through getInstance.
 */
public class MicroAdapterFactory {

    /**
     * Initialization-on-demand holder: the instance is created when getInstance first touches this
     * nested class, and JVM class initialization creates it exactly once, even when the first
     * calls are concurrent.
     */
    private static class MicroAdapterFactoryHolder {
        public static final MicroAdapterFactory instance = new MicroAdapterFactory();
    }

    public static MicroAdapterFactory getInstance() {
        return MicroAdapterFactoryHolder.instance;
    }

    /**
     * Set by the bottomWindow case when its first inner item has effectType 1 or 2. Cleared at the
     * start of each createMicroAdapters call and read right after that call's loop.
     */
    private boolean hasMicroMemberFloatingButtonAdapter = false;
    /**
     * Private, so the holder's instance is the only one.
     */
    private MicroAdapterFactory() {
    }

    /**
     * Returns adapters in display order. An adapter's cIndex is the position of its source entry
     * in syneTroDataVo.getList(), so an entry that yields a list adapter plus a load-more adapter
     * gives both the same cIndex. Its adapterIndex is the list size at the moment it was added.
     * delegateAdapter and recyclerView are only passed on to the homePageNavBar callbacks, which
     * place goods once nav bar data arrives.
     */
    public List<BaseMicroAdapter> createMicroAdapters(SyneTroFragment fragment,
                                                      SyneTroDataVo syneTroDataVo,
                                                      boolean hasSearchBar,
                                                      DelegateAdapter delegateAdapter, RecyclerView recyclerView) {
        List<BaseMicroAdapter> adapterList = new ArrayList<>();
        //搜索框
        if (hasSearchBar) {
            // Built from the first searchBar entry, with cIndex set to that entry's position. The
            // loop's searchBar case adds nothing, so when hasSearchBar is false no search bar
            // adapter is produced at all. A null return means there is no searchBar entry, and
            // this step is skipped.
            MicroSearchBarAdapter searchBarAdapter = createSearchAdapter(fragment.getActivity(), syneTroDataVo);
            if (searchBarAdapter != null) {
                // Assigned directly rather than through addToAdapterList, so the cIndex set in
                // createSearchAdapter is kept; the list is still empty, so adapterIndex is 0.
                searchBarAdapter.setAdapterIndex(adapterList.size());
                adapterList.add(searchBarAdapter);
            }
        }

        // getList() is dereferenced without a null check, so callers must supply a non-null list
        // here.
        List<JsonObject> list = syneTroDataVo.getList();
        // The same value is passed along with every entry; only the memberLimitedTimeBuy case
        // reads it.
        long type = syneTroDataVo.getSystemTime();
        int allSize = list.size();
        // Cleared here because the singleton still holds the value from the previous build; any
        // bottomWindow entry in the loop below may set it back to true.
        hasMicroMemberFloatingButtonAdapter = false;
        for (int i = 0; i < allSize; i++) {
            // Each entry is serialized back to a string and reparsed inside
            // createMicroAdapterList. The loop index i becomes the cIndex of whatever adapters
            // that entry produces, and an entry that produces none leaves a gap. Example: entries
            // [slider, unknownType, table] give cIndex values 0 and 2.
            String data = list.get(i).toString();
            createMicroAdapterList(adapterList, i, allSize, fragment, data, type, delegateAdapter, recyclerView);
        }
        //没有续费浮动按钮组件时，重置VM中的状态
        if (!hasMicroMemberFloatingButtonAdapter) {
            // Placed after the loop so that a bottomWindow entry at any position can suppress the
            // reset; the view model comes from the fragment's own provider.
            ViewModelProvider viewModelProvider = fragment.viewModelProvider;
            MicroMemberRightsViewModel rightsViewModel = viewModelProvider.get(MicroMemberRightsViewModel.class);
            rightsViewModel.getMicroMemberRightsHasFloatButton().setValue(false);
        }
        //存在portalfeed时，wiki的feed不显示
        removeWikiFeedWhenHasFeed(adapterList);
        //appType为1且首个组件不是topBanner时，补一个空数据的topBanner
        if (syneTroDataVo.getAppType() == 1
                && (adapterList.isEmpty() || !(adapterList.get(0) instanceof MicroTopBannerAdapter))) {
            // Checked against the finished list, after wiki feeds were removed. A topBanner entry
            // only counts here if the switch kept it, which happens only when the fragment's own
            // app type is 1. The inserted banner does not go through addToAdapterList, so its
            // cIndex and adapterIndex are not assigned here, and the adapters behind it keep the
            // adapterIndex values recorded before the shift.
            MicroTopBannerBean bean = MicroTopBannerBean.emptyBean();
            adapterList.add(0, new MicroTopBannerAdapter(fragment.requireContext(), bean, fragment));
        }
        //设置商城渠道code
        String channelCodeMall = fragment.getChannelCodeMall();
        // The channel code is pushed to every adapter only when it is non-empty. This runs before
        // the app-type-12 block, so the three bottom recommendation adapters added there do not
        // receive it.
        if (!TextUtils.isEmpty(channelCodeMall) && !CollectionUtils.isEmpty(adapterList)) {
            for (BaseMicroAdapter adapter : adapterList) {
                adapter.setChannelCodeMall(channelCodeMall);
            }
        }
        //添加默认模版
        if (fragment.getAppType() == 12) {
            // The bottom block continues numbering from the last adapter's cIndex. Example: if the
            // last adapter came from entry 7, the title, goods and end adapters get cIndex 8, 9
            // and 10; with an empty list they get 1, 2 and 3.
            int cIndex;
            if (!CollectionUtils.isEmpty(adapterList)
                    && (adapterList.get(adapterList.size() - 1) != null)) {
                cIndex = adapterList.get(adapterList.size() - 1).getcIndex();
            } else {
                cIndex = 0;
            }
            {
                //底部猜你喜欢
                boolean personRecommendSwitchStatus = SharePreferenceUtils.getPersonRecommendSwitchStatus();
                // The stored personal recommendation switch is read once and given to both the
                // title and the goods adapter, so the two see the same value; the title adapter
                // gets no beans.
                MicroBottomRecommendTitleAdapter titleAdapter = new MicroBottomRecommendTitleAdapter(personRecommendSwitchStatus, fragment.requireContext(), null, null);
                addToAdapterList(adapterList, ++cIndex, titleAdapter);

                // One locally created bean carries the tracker alias for both the goods adapter
                // and the end adapter; it is not parsed from page data.
                BaseMicroComponentBean baseMicroComponentBean = new BaseMicroComponentBean();
                baseMicroComponentBean.setTrackerAlias("底部商品推荐");

                MineLinMeBottomRecommendGoodsAdapter goodsAdapter = new MineLinMeBottomRecommendGoodsAdapter(personRecommendSwitchStatus, fragment.requireContext(), baseMicroComponentBean);
                addToAdapterList(adapterList, ++cIndex, goodsAdapter);

                MicroBottomRecommendEndAdapter endAdapter = new MicroBottomRecommendEndAdapter(fragment.requireContext(), baseMicroComponentBean);
                addToAdapterList(adapterList, ++cIndex, endAdapter);
            }
        }
        // Never null; it is empty when no entry produced an adapter and no default adapter was
        // added.
        return adapterList;
    }

    /**
     * Works in two passes. The first only decides whether any portalfeed adapter exists. The
     * second collects parentingWikiFeed adapters into a separate list, so they are removed after
     * iteration and not inside the for-each, which would throw ConcurrentModificationException.
     * Each adapter's getData() is dereferenced, so each must carry a bean; the default top banner
     * is added only after this runs.
     */
    private void removeWikiFeedWhenHasFeed(List<BaseMicroAdapter> componentList) {
        boolean hasFeed = false;
        for (BaseMicroAdapter component : componentList) {
            String type = component.getData().getType();
            // Putting the literal first keeps a null type from throwing.
            if ("portalfeed".equals(type)) {
                hasFeed = true;
                break;
            }
        }
        if (hasFeed) {
            // The switch adds a wiki feed only for the last entry, so at most one can be present;
            // the loop does not rely on that.
            List<BaseMicroAdapter> wikiFeedList = new ArrayList<>();
            for (BaseMicroAdapter component : componentList) {
                String type = component.getData().getType();
                if ("parentingWikiFeed".equals(type)) {
                   wikiFeedList.add(component);
                }
            }
            if (!CollectionUtils.isEmpty(wikiFeedList)) {
                // removeAll matches by equals, and each collected element is one of the list's own
                // adapters.
                componentList.removeAll(wikiFeedList);
            }
        }
    }

    /**
     * Scans entries in order and stops at the first whose type is searchBar, so later searchBar
     * entries are ignored. Returns null when there is none. Example: entry types [slider,
     * searchBar, table] give an adapter with cIndex 1. A null bean from parsing is still passed to
     * the adapter constructor.
     */
    public MicroSearchBarAdapter createSearchAdapter(Context context, SyneTroDataVo syneTroDataVo) {
        List<JsonObject> list = syneTroDataVo.getList();
        int allSize = list.size();
        MicroSearchBarAdapter searchBarAdapter = null;
        for (int i = 0; i < allSize; i++) {
            JsonObject jsonObject = list.get(i);
            String type = JSONUtils.optString(jsonObject, "type");
            if ("searchBar".equals(type)) {
                MicroSearchBarBean searchBarBean = JSONUtils.parseObject(jsonObject.toString(), MicroSearchBarBean.class);
                searchBarAdapter = new MicroSearchBarAdapter(context, searchBarBean);
                searchBarAdapter.setcIndex(i);
                break;
            }
        }
        return searchBarAdapter;
    }

    /**
     * Turns one entry into adapters and appends them directly to adapterList. Any exception inside
     * is caught and printed at the end, so a failing entry is skipped. Adapters that its case
     * added before the failure stay in the list. Types that match no case add nothing.
     */
    private void createMicroAdapterList(List<BaseMicroAdapter> adapterList, int cIndex,
                                        int allSize, SyneTroFragment fragment, String data,
                                        long type, DelegateAdapter delegateAdapter, RecyclerView recyclerView) {
        try {
            // requireActivity throws if the fragment is detached; like any other failure, that is
            // caught below. Every case uses this activity as its context.
            Context activity = fragment.requireActivity();
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when the entry has no "type" key, so such an entry is
            // skipped. This org.json parse is only used to read the type; each case parses data
            // again into its own bean with JSONUtils.
            String moduleType = jsonObject.getString("type");
            switch (moduleType) {
                case "memberSavedAmount": {
                    // Shown only to a logged-in user, and only inside the half-open window
                    // beginTime <= now < endTime. Example: with beginTime 1000 and endTime 2000 it
                    // shows at now 1000 and 1999 but not at 2000.
                    if (LoginUtils.isLogin()) {
                        MicroMemberSaveMoneyBean saveMoneyBean = JSONUtils.parseObject(data, MicroMemberSaveMoneyBean.class);
                        if (saveMoneyBean != null) {
                            long millis = System.currentTimeMillis();
                            if (saveMoneyBean.getBeginTime() <= millis && millis < saveMoneyBean.getEndTime()) {
                                addToAdapterList(adapterList, cIndex, new MicroMemberSaveMoneyAdapter(activity, saveMoneyBean));
                            }
                        }
                    }
                    break;
                }
                case "slider": {
                    MicroSliderBean sliderBean = JSONUtils.parseObject(data, MicroSliderBean.class);
                    // A slider with no bean or no items adds no adapter. Otherwise the fragment is
                    // registered for the slider's color-change events.
                    if (sliderBean == null || CollectionUtils.isEmpty(sliderBean.getList())) {
                        break;
                    }
                    MicroSliderAdapter sliderAdapter = new MicroSliderAdapter(activity, sliderBean);
                    sliderAdapter.setMicroSliderColorChangeListener(fragment);
                    addToAdapterList(adapterList, cIndex, sliderAdapter);
                    break;
                }
                case "table": {
                    // The bean is not checked, so a failed parse still yields an adapter holding a
                    // null bean; the other cases without a bean test behave the same way.
                    MicroTableBean microTableBean = JSONUtils.parseObject(data, MicroTableBean.class);
                    MicroTableAdapter microTableAdapter = new MicroTableAdapter(activity, microTableBean);
                    addToAdapterList(adapterList, cIndex, microTableAdapter);
                    break;
                }
                case "pageColumn": {
                    SyneTroColumnBean bean = JSONUtils.parseObject(data, SyneTroColumnBean.class);
                    SyneTroColumnAdapter adapter = new SyneTroColumnAdapter(activity, bean, fragment);
                    addToAdapterList(adapterList, cIndex, adapter);
                    break;
                }
                case "imageList": {
                    MicroImageListBean imageListBean = JSONUtils.parseObject(data, MicroImageListBean.class);
                    if (imageListBean != null) {
                        addToAdapterList(adapterList, cIndex, new MicroImageListAdapter(activity, imageListBean));
                    }
                    break;
                }
                case "magicList": {
                    MicroImageListBeanV2 bean = JSONUtils.parseObject(data, MicroImageListBeanV2.class);
                    addToAdapterList(adapterList, cIndex, new MicroImageListAdapterV2(activity, bean));
                    break;
                }
                case "couponList": {
                    MicroCouponListBean couponListBean = JSONUtils.parseObject(data, MicroCouponListBean.class);
                    MicroCouponListAdapter couponListAdapter = new MicroCouponListAdapter(activity, couponListBean);
                    // The fragment receives coupon fetch requests from this adapter.
                    couponListAdapter.setFetchCouponListener(fragment);
                    addToAdapterList(adapterList, cIndex, couponListAdapter);
                    break;
                }
                case "knowledgeList": {
                    MicroKnowledgeListBean bean = JSONUtils.parseObject(data, MicroKnowledgeListBean.class);
                    addToAdapterList(adapterList, cIndex, new MicroKnowledgeListAdapter(activity, bean));
                    break;
                }
                case "postList": {
                    MicroPostListBean bean = JSONUtils.parseObject(data, MicroPostListBean.class);
                    addToAdapterList(adapterList, cIndex, new MicroPostListAdapter(activity, bean));
                    break;
                }
                case "actionListV2": {
                    MicroActionListBeanV2 bean = JSONUtils.parseObject(data, MicroActionListBeanV2.class);
                    // Needs a parsed bean inside its time window. Hidden goods are dropped first,
                    // and the section is omitted when no items are left.
                    if (bean != null && bean.isTimeValid()) {
                        //将不可见的商品全部过滤掉
                        bean.setList(filterShowGoods(bean.getList()));
                        if (bean.getItemSize() > 0) {
                            MicroActionListAdapterV2 adapterV2 = new MicroActionListAdapterV2(activity, bean);
                            adapterV2.setMicroGoodsAddCartListener(fragment);
                            addToAdapterList(adapterList, cIndex, adapterV2);
                            // The load-more adapter follows the list adapter under the same
                            // cIndex. It gets its own freshly parsed bean, so it does not share
                            // the filtered list set on the bean above.
                            addToAdapterList(adapterList, cIndex, new MicroActionLoadMoreAdapter(activity, JSONUtils.parseObject(data, MicroActionListBeanV2.class), adapterV2));
                        }
                    }
                    break;
                }
                case "actionList": {
                    MicroActionListBeanV1 actionListBean = JSONUtils.parseObject(data, MicroActionListBeanV1.class);
                    if (actionListBean != null) {
                        // Unlike actionListV2, goods are not filtered. Whenever the time window is
                        // valid, the load-more adapter is added and shares the list adapter's
                        // bean.
                        if (actionListBean.isTimeValid()) {
                            MicroActionListAdapterV1 adapterV1 = new MicroActionListAdapterV1(activity, actionListBean);
                            addToAdapterList(adapterList, cIndex, adapterV1);
                            addToAdapterList(adapterList, cIndex, new MicroActionLoadMoreAdapter(activity, actionListBean, adapterV1));
                        }
                    }
                    break;
                }
                case "actionListAI": {
                    MicroActionListBeanAI actionListBeanAI = JSONUtils.parseObject(data, MicroActionListBeanAI.class);
                    if (actionListBeanAI != null) {
                        // Each build of this entry attaches a new random UUID to the bean as its
                        // request id.
                        String uuid = UUID.randomUUID().toString();
                        actionListBeanAI.setRequestUUid(uuid);
                        MicroActionListAdapterAI actionListAdapter = new MicroActionListAdapterAI(activity, actionListBeanAI);
                        actionListAdapter.setMicroGoodsAddCartListener(fragment);
                        addToAdapterList(adapterList, cIndex, actionListAdapter);
                        if (actionListBeanAI.hasMore()) {
                            // Set only after the list adapter exists, because it uses that
                            // adapter's item count. Example: an adapter showing 10 items makes
                            // loading resume at position 10. No load-more adapter is added when
                            // hasMore is false.
                            actionListBeanAI.setPosition(actionListAdapter.getItemCount());
                            addToAdapterList(adapterList, cIndex, new MicroActionLoadMoreAdapter(activity, actionListBeanAI, actionListAdapter));
                        }
                    }
                    break;
                }
                case "seaview": { //海景组件
                    MicroSeaViewListBean seaViewsBean = JSONUtils.parseObject(data, MicroSeaViewListBean.class);
                    if (seaViewsBean != null) {
                        int template = seaViewsBean.getTemplate();
                        // Only templates 1 and 2 are built: 1 selects the T1 adapter and 2 the T2
                        // adapter. Any other template, or a bean outside its time window, adds
                        // nothing.
                        if (seaViewsBean.isTimeValid() && (template == 1 || template == 2)) {
                            //需要过滤掉不需要展示的item
                            seaViewsBean.setList(filterShowSeaView(seaViewsBean.getList()));
                            if (CollectionUtils.size(seaViewsBean.getList()) > 0) {
                                MicroSeaViewListAdapter seaViewListAdapter;
                                if (template == 1) {
                                    seaViewListAdapter = new MicroSeaViewListAdapterT1(activity, seaViewsBean);
                                } else {
                                    seaViewListAdapter = new MicroSeaViewListAdapterT2(activity, seaViewsBean);
                                }
                                addToAdapterList(adapterList, cIndex, seaViewListAdapter);
                                // The load-more adapter needs both isLoadMore and canLoadMore to
                                // be true.
                                if (seaViewsBean.isLoadMore() && seaViewsBean.canLoadMore()) {
                                    addToAdapterList(adapterList, cIndex, new MicroSeaViewLoadMoreAdapter(activity, seaViewsBean, seaViewListAdapter));
                                }
                            }
                        }
                    }
                    break;
                }
                case "bottomRecommend": {
                    MicroBottomRecommendBean recommendBean = JSONUtils.parseObject(data, MicroBottomRecommendBean.class);
                    addToAdapterList(adapterList, cIndex, new MicroBottomRecommendAdapter(activity, recommendBean));
                    break;
                }
                case "countDown": {
                    MicroCountDownBean countDownBean = JSONUtils.parseObject(data, MicroCountDownBean.class);
                    addToAdapterList(adapterList, cIndex, new MicroCountDownAdapter(activity, countDownBean));
                    break;
                }
                case "groupbuyBargainList": {
                    MicroGroupListBean bean = JSONUtils.parseObject(data, MicroGroupListBean.class);
                    // The list adapter is added even when parsing returned null. The show-more
                    // adapter needs a non-null bean that is both three-column and has showMore
                    // set.
                    MicroGroupListAdapter groupListAdapter = new MicroGroupListAdapter(activity, bean);
                    addToAdapterList(adapterList, cIndex, groupListAdapter);
                    if (bean != null && bean.isThreeColumn() && bean.isShowMore()) {
                        MicroShowMoreAdapter showMoreAdapter = new MicroShowMoreAdapter(activity, bean, groupListAdapter);
                        addToAdapterList(adapterList, cIndex, showMoreAdapter);
                    }
                    break;
                }
                case "video": {
                    MicroVideoBean videoBean = JSONUtils.parseObject(data, MicroVideoBean.class);
                    addToAdapterList(adapterList, cIndex, new MicroVideoAdapter(activity, videoBean));
                    break;
                }
                case "ngmmSixty":
                    // This case and the childcare, momRadioStation, weekBook and solidFoodsIndex
                    // cases parse into the generic BaseMicroComponentBean rather than a dedicated
                    // bean.
                    MicroNico60Adapter nico60Adapter = new MicroNico60Adapter(activity,
                            JSONUtils.parseObject(data, BaseMicroComponentBean.class));
                    addToAdapterList(adapterList, cIndex, nico60Adapter);
                    break;
                case "childcare":
                    MicroChildCareAdapter adapter = new MicroChildCareAdapter(activity,
                            JSONUtils.parseObject(data, BaseMicroComponentBean.class));
                    addToAdapterList(adapterList, cIndex, adapter);
                    break;
                case "momRadioStation":
                    MicroNicoRadioAdapter radioAdapter = new MicroNicoRadioAdapter(activity,
                            JSONUtils.parseObject(data, BaseMicroComponentBean.class));
                    addToAdapterList(adapterList, cIndex, radioAdapter);
                    break;
                case "portalfeed":
                    // Built from the fragment, not the activity context. Once present, it makes
                    // removeWikiFeedWhenHasFeed drop any parentingWikiFeed adapter.
                    addToAdapterList(adapterList, cIndex, new MicroFeedStreamAdapter(fragment, JSONUtils.parseObject(data, MicroFeedStreamComponentBean.class)));
                    break;
                case "weekBook":
                    MicroWeekBookAdapter microWeekBookAdapter = new MicroWeekBookAdapter(activity,
                            JSONUtils.parseObject(data, BaseMicroComponentBean.class));
                    addToAdapterList(adapterList, cIndex, microWeekBookAdapter);
                    break;
                case "limitTimeToBuy":
                    // Also receives the fragment's web URL.
                    addToAdapterList(adapterList, cIndex, new MicroLTBAdapter(activity, JSONUtils.parseObject(data, MicroLTBBean.class), fragment.getWebUrl()));
                    break;
                case "solidFoodsIndex":
                    addToAdapterList(adapterList, cIndex, new MicroFuShiAdapter(activity, JSONUtils.parseObject(data, BaseMicroComponentBean.class)));
                    break;
                //会员权益导航
                case "memberRightsNav":
                    MicroMemberRightsBean memberRightsBean = JSONUtils.parseObject(data, MicroMemberRightsBean.class);
                    if (memberRightsBean != null) {
                        MicroMemberRightsStickyAdapter stickyAdapter = null;
                        // A new ViewModelProvider scoped to the fragment; the rights adapter and
                        // the sticky adapter share the view model it returns.
                        MicroMemberRightsViewModel microMemberRightsViewModel = new ViewModelProvider(fragment).get(MicroMemberRightsViewModel.class);//获取viewModel
                        // Only effectType 1 creates the sticky adapter. For any other value
                        // stickyAdapter stays null, the rights adapter receives null, and
                        // addToAdapterList ignores the null add below.
                        if (memberRightsBean.getEffectType() == 1) {
                            stickyAdapter = new MicroMemberRightsStickyAdapter(activity, memberRightsBean, microMemberRightsViewModel, fragment);
                        }
                        addToAdapterList(adapterList, cIndex,
                                new MicroMemberRightsAdapter(activity, memberRightsBean, stickyAdapter, fragment.getPersonalMemberBean(), microMemberRightsViewModel));
                        // Added after the rights adapter, so the sticky one directly follows it
                        // under the same cIndex.
                        addToAdapterList(adapterList, cIndex, stickyAdapter);
                    }
                    break;
                case "memberCard":
                    MicroMemberCardBean memberCardBean = JSONUtils.parseObject(data, MicroMemberCardBean.class);
                    // Also given the fragment's personal member bean.
                    addToAdapterList(adapterList, cIndex, new MicroMemberCardAdapter(activity, memberCardBean, fragment.getPersonalMemberBean()));
                    break;
                case "memberGoodsList":
                    MicroMemberGoodsBean memberGoodsBean = JSONUtils.parseObject(data, MicroMemberGoodsBean.class);
                    // PackageLoadMore is a mutable holder that breaks a construction cycle. The
                    // goods adapter's callback needs the load-more adapter, which is created
                    // afterwards, and the load-more adapter's callback needs the goods adapter.
                    // The goods callback dismisses the load-more adapter, and its null check
                    // covers a call made before setLoadMoreAdapter runs.
                    PackageLoadMore packageLoadMore = new PackageLoadMore();
                    MicroMemberGoodsAdapter memberGoodsAdapter = new MicroMemberGoodsAdapter(activity, memberGoodsBean, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (packageLoadMore.getLoadMoreAdapter() != null) {
                                packageLoadMore.getLoadMoreAdapter().dismiss();
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    // If parsing returned null, memberGoodsBean.showLoadMore() throws here before
                    // either adapter is added, and the catch skips the whole entry. The load-more
                    // adapter takes an empty base bean, its visibility and color from the goods
                    // bean, and a dedicated layout; its callback calls loadMoreData on the goods
                    // adapter.
                    packageLoadMore.setLoadMoreAdapter(new LoadMoreAdapter(activity, new BaseMicroComponentBean(), memberGoodsBean.showLoadMore(), memberGoodsBean.getBackgroundColor(), R.layout.library_micro_layout_recycler_item_member_goods_load_more, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            memberGoodsAdapter.loadMoreData();
                            return Unit.INSTANCE;
                        }
                    }));
                    memberGoodsAdapter.setMicroGoodsAddCartListener(fragment);
                    addToAdapterList(adapterList, cIndex, memberGoodsAdapter);
                    // The goods adapter goes first and its load-more adapter second, both under
                    // this entry's cIndex.
                    addToAdapterList(adapterList, cIndex, packageLoadMore.getLoadMoreAdapter());
                    break;
                case "topBanner": {
                    // A topBanner entry is kept only on pages whose fragment app type is 1 and is
                    // dropped elsewhere.
                    if (fragment.getAppType() == 1) {//topBanner
                        MicroTopBannerAdapter microTopBannerAdapter = new MicroTopBannerAdapter(activity,
                                JSONUtils.parseObject(data, MicroTopBannerBean.class), fragment);
                        addToAdapterList(adapterList, cIndex, microTopBannerAdapter);
                        break;
                    }
                    break;
                }
                case "booklist":
                    MicroBookListAdapter adapterBookList = new MicroBookListAdapter(activity, JSONUtils.parseObject(data, MicroBookListBean.class));
                    addToAdapterList(adapterList, cIndex, adapterBookList);
                    break;
                // Built separately by createSearchAdapter, so nothing is added here.
                case "searchBar":
                    break;
                case "homePageNavBar":
                    MicroNavBarBean navBarBean = JSONUtils.parseObject(data, MicroNavBarBean.class);
                    // A null label flag throws here, which skips the entry. The age adapter is
                    // always built because the fetch callbacks below update it, but it is added
                    // only when the flag is "1".
                    boolean isAddAgeTab = navBarBean.isShowMonthAgeLabel().equals("1");
                    MicroAgeAdapter microAgeAdapter = new MicroAgeAdapter(activity, navBarBean, fragment);
                    if (isAddAgeTab) {
                        addToAdapterList(adapterList, cIndex, microAgeAdapter);
                    }
                    // When personal recommendation is switched off, each tab marked as the
                    // all-type tab gets a fixed session name before the recommend adapter is built
                    // from the same bean.
                    if (!SharePreferenceUtils.getPersonRecommendSwitchStatus()) {
                        for (AllGoodsBeanNotUse tabBean : navBarBean.getList()) {
                            if (tabBean.isAllTypeTab()) {
                                tabBean.setSessionName("精选");
                            }
                        }
                    }
                    MicroRecommendAdapter microRecommendAdapter = new MicroRecommendAdapter(activity, navBarBean, fragment);
                    addToAdapterList(adapterList, cIndex, microRecommendAdapter);
                    // The fragment's string form keys the per-page callback and data manager
                    // instances, so every call below for this page reaches the same ones.
                    String key = fragment.toString();
                    // Records this entry's cIndex and tracker alias for the callback that later
                    // places goods into the list.
                    HomePageNavBarDataCallback.Companion.getInstance(key)
                            .setComponentInfo(cIndex, navBarBean.getTrackerAlias());
                    HomePageNavBarDataManager.Companion
                            .getInstance(key)
                            .setSyneTroId(navBarBean.getSyneTroId());
                    HomePageNavBarDataManager.Companion
                            .getInstance(key)
                            .setWrapCopyWritingInfo(navBarBean.getMainImageSign());
                    // Holds what was last requested for this page. Index 0 is the value given to
                    // updateInitAge and used as loadNavBarData's first argument, and index 1 is
                    // the tab id as a decimal string. An empty first value or a tab id of "0"
                    // means there is nothing to restore.
                    String[] result = HomePageNavBarDataManager.Companion.getLastRequestInfo(key, navBarBean);
                    // A fresh start uses the first tab's id, for example when result is ["", "0"].
                    // An empty tab list throws here after both adapters were already added, and
                    // the catch keeps them.
                    if (result[0].equals("") || result[1].equals("0")) {
                        if (isAddAgeTab) {
                            // With the age tab shown, the smallest age is fetched first. Its first
                            // callback updates the age adapter, and the second hands goods to
                            // handleGoodsData together with the adapter and RecyclerView passed
                            // into this build.
                            HomePageNavBarDataManager.Companion.getInstance(key).getSmallestAge(navBarBean.getList().get(0).getId(), true,
                                    (s) -> {
                                        microAgeAdapter.updateInitAge(s);
                                        return Unit.INSTANCE;
                                    },
                                    (mixGoodsData) -> {
                                        HomePageNavBarDataCallback.Companion.getInstance(key)
                                                .handleGoodsData(activity, delegateAdapter, recyclerView, navBarBean,
                                                        mixGoodsData, null, fragment);
                                        return Unit.INSTANCE;
                                    });
                        } else {
                            // Without the age tab, goods are loaded for "ALL" on the first tab.
                            HomePageNavBarDataManager.Companion.getInstance(key).loadNavBarData(
                                    "ALL", navBarBean.getList().get(0).getId(),
                                    (mixGoodsData) -> {
                                        HomePageNavBarDataCallback.Companion.getInstance(key)
                                                .handleGoodsData(activity, delegateAdapter, recyclerView, navBarBean,
                                                        mixGoodsData, null, fragment);
                                        return Unit.INSTANCE;
                                    }
                            );
                        }
                    } else {
                        // Restores the previous selection before reloading. Example: result ["a",
                        // "12"] sets the age adapter to "a", selects tab 12 and reloads with those
                        // values. A non-numeric tab id throws NumberFormatException, which the
                        // catch below handles.
                        microAgeAdapter.updateInitAge(result[0]);
                        microRecommendAdapter.updateTab(Long.parseLong(result[1]));
                        HomePageNavBarDataManager.Companion.getInstance(key).loadNavBarData(result[0], Long.parseLong(result[1]),
                                (mixGoodsData) -> {
                                    HomePageNavBarDataCallback.Companion.getInstance(key)
                                            .handleGoodsData(activity, delegateAdapter, recyclerView, navBarBean,
                                                    mixGoodsData, null, fragment);
                                    return Unit.INSTANCE;
                                });
                    }
                    break;
                case "appMyOrder":
                    MicroMyOrderAdapter adapterOrder = new MicroMyOrderAdapter(activity, JSONUtils.parseObject(data, MicroMyOrderBean.class));
                    addToAdapterList(adapterList, cIndex, adapterOrder);
                    break;
                case "appCourseStudy":
                    MicroCourseStudyAdapter adapterCourseStudy = new MicroCourseStudyAdapter(activity, JSONUtils.parseObject(data, MicroCourseStudyBean.class));
                    addToAdapterList(adapterList, cIndex, adapterCourseStudy);
                    break;
                case "appMemberSaveMoney":
                    MicroMemberAdapter adapterMember = new MicroMemberAdapter(activity, JSONUtils.parseObject(data, MicroMemberBean.class));
                    addToAdapterList(adapterList, cIndex, adapterMember);
                    break;
                case "appGuideOpenMember":
                    MicroGuideOpenMemAdapter adapterGuideOpen = new MicroGuideOpenMemAdapter(activity, JSONUtils.parseObject(data, MicroGuideOpenMemBean.class));
                    addToAdapterList(adapterList, cIndex, adapterGuideOpen);
                    break;
                case "categoryListByAlgorithm"://按算法推荐的分类商品
                    MicroCategoryAlgoAdapter categoryAlgoAdapter = new MicroCategoryAlgoAdapter(activity, JSONUtils.parseObject(data, MicroCategoryAlgoBean.class));
                    addToAdapterList(adapterList, cIndex, categoryAlgoAdapter);
                    // The listener is set after the add; the list holds the same adapter object,
                    // and addToAdapterList only sets its indexes.
                    categoryAlgoAdapter.setMicroGoodsAddCartListener(fragment);
                    break;
                case "memberLimitedTimeBuy"://会员限时购
                    // type here is the page's system time taken from SyneTroDataVo, not a
                    // component type.
                    MicroMemberLimitTimeAdapter memberLimitTime = new MicroMemberLimitTimeAdapter(activity, type, JSONUtils.parseObject(data, MicroMemberLimitTimeBean.class));
                    addToAdapterList(adapterList, cIndex, memberLimitTime);
                    break;
                case "bottomWindow":
                    // Acts only when the fragment supports renewal and has no bottom resource;
                    // otherwise the entry adds nothing and the flag is left unchanged. The effect
                    // type is taken from the first inner item alone.
                    if (fragment.supportReNew()) {
                        boolean hasRenewal = fragment.hasBottomResource();
                        if (hasRenewal) {
                            break;
                        }
                        MicroReNewMemberBean microReNewMemberBean = JSONUtils.parseObject(data, MicroReNewMemberBean.class);
                        if (microReNewMemberBean != null && CollectionUtils.size(microReNewMemberBean.getList()) > 0) {
                            MicroReNewInnerBean microReNewInnerBean = microReNewMemberBean.getList().get(0);
                            // The flag is set only for effectType 1 or 2, the types that add a
                            // button, so any other effectType leaves the view-model reset in place.
                            this.hasMicroMemberFloatingButtonAdapter |= microReNewInnerBean.getEffectType() == 1
                                    || microReNewInnerBean.getEffectType() == 2;
                            if (microReNewInnerBean.getEffectType() == 1) {
                                addToAdapterList(adapterList, cIndex, new MicroMemberFloatingButtonAdapter(activity, microReNewMemberBean, 103, fragment.getPersonalMemberBean(), fragment));
                            } else if (microReNewInnerBean.getEffectType() == 2) {
                                // effectType 2 adds two floating-button adapters, in this order,
                                // under one cIndex; effectType 1 adds one.
                                addToAdapterList(adapterList, cIndex, new MicroMemberFloatingButtonAdapter(activity, microReNewMemberBean, 101, fragment.getPersonalMemberBean(), fragment));
                                addToAdapterList(adapterList, cIndex, new MicroMemberFloatingButtonAdapter(activity, microReNewMemberBean, 102, fragment.getPersonalMemberBean(), fragment));
                            }
                        }
                    }
                    break;
                case "parentingWikiFeed":
                    // A wiki feed is kept only when it is the last entry in the page data.
                    // Example: with 5 entries it is added at cIndex 4 and ignored at cIndex 3.
                    if (cIndex == allSize - 1) {
                        addToAdapterList(adapterList, cIndex, new MicroWikiFeedStreamAdapter(fragment, JSONUtils.parseObject(data, MicroWikiFeedItemBean.class)));
                    }
                    break;
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so one bad entry does not stop the remaining
            // entries from being built.
            e.printStackTrace();
        }
    }

    /**
     * Every case adds through this method. Null adapters are ignored, which lets cases pass
     * optional adapters without a check. cIndex is the source entry position, and adapterIndex is
     * the list size before the add, which is the index the adapter lands at. Example: with 4
     * adapters already present, the next one gets adapterIndex 4.
     */
    private void addToAdapterList(List<BaseMicroAdapter> adapterList, int cIndex, BaseMicroAdapter baseMicroAdapter) {
        if (baseMicroAdapter != null) {
            baseMicroAdapter.setcIndex(cIndex);
            baseMicroAdapter.setAdapterIndex(adapterList.size());
            adapterList.add(baseMicroAdapter);
        }
    }

    /**
     * Returns a new list in the same order, or an empty list for null or empty input. It keeps
     * goods that are not no-value, off the shelves or removed and whose addCart is non-zero.
     */
    private List<MicroGoodsBean> filterShowGoods(List<MicroGoodsBean> beanList) {
        List<MicroGoodsBean> newList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(beanList)) {
            for (MicroGoodsBean bean : beanList) {
                if (!bean.isStatusNoValue() && !bean.isStatusOffShelves()
                        && !bean.isStatusRemoved() && bean.getAddCart() != 0) {
                    newList.add(bean);
                }
            }
        }
        return newList;
    }

    /**
     * Applies the same status filter as filterShowGoods, without the addCart condition.
     */
    private List<MicroSeaViewBean> filterShowSeaView(List<MicroSeaViewBean> beanList) {
        List<MicroSeaViewBean> newList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(beanList)) {
            for (MicroSeaViewBean bean : beanList) {
                if (!bean.isStatusNoValue() && !bean.isStatusOffShelves()
                        && !bean.isStatusRemoved()) {
                    newList.add(bean);
                }
            }
        }
        return newList;
    }

    /**
     * Reports whether any entry asks for the cart and stops at the first that does. The rules
     * differ by type: actionListV2 also needs its time window, actionListAI, homePageNavBar and
     * categoryListByAlgorithm need their show-cart value to be 1, and memberGoodsList uses
     * showShopCart. Any exception, including one from a null syneTroDataVo, yields false, because
     * a true result always breaks out at once.
     */
    public boolean needShowCart(SyneTroDataVo syneTroDataVo) {
        boolean needShowCart = false;
        try {
            List<JsonObject> list = syneTroDataVo.getList();
            if (CollectionUtils.isEmpty(list)) {
                return false;
            }
            int allSize = list.size();
            for (int i = 0; i < allSize; i++) {
                JsonObject jsonObject = list.get(i);
                String type = JSONUtils.optString(jsonObject, "type");
                if ("actionListV2".equals(type)) {
                    MicroActionListBeanV2 actionListBeanV2 = JSONUtils.parseObject(jsonObject.toString(), MicroActionListBeanV2.class);
                    if (actionListBeanV2 != null && actionListBeanV2.getIsShowCart() == 1 && actionListBeanV2.isTimeValid()) {
                        needShowCart = true;
                        break;
                    }
                } else if ("actionListAI".equals(type)) {
                    MicroActionListBeanAI actionListBeanAI = JSONUtils.parseObject(jsonObject.toString(), MicroActionListBeanAI.class);
                    if (actionListBeanAI != null && actionListBeanAI.getIsShowCart() == 1) {
                        needShowCart = true;
                        break;
                    }
                } else if ("homePageNavBar".equals(type)) {
                    MicroNavBarBean navBarBean = JSONUtils.parseObject(jsonObject.toString(), MicroNavBarBean.class);
                    if (navBarBean != null && navBarBean.isShowCart() == 1) {
                        needShowCart = true;
                        break;
                    }
                } else if ("categoryListByAlgorithm".equals(type)) {
                    MicroCategoryAlgoBean categoryAlgoBean = JSONUtils.parseObject(jsonObject.toString(), MicroCategoryAlgoBean.class);
                    if (categoryAlgoBean != null && categoryAlgoBean.isShowCart() == 1) {
                        needShowCart = true;
                        break;
                    }
                } else if ("memberGoodsList".equals(type)){
                    MicroMemberGoodsBean memberGoodsBean = JSONUtils.parseObject(jsonObject.toString(), MicroMemberGoodsBean.class);
                    if (memberGoodsBean != null && memberGoodsBean.showShopCart()) {
                        needShowCart = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needShowCart;
    }

    /**
     * Maps the bean's runtime class to a source label. Action list V2 beans and nav bar beans each
     * get their own label; any other bean, or null, gets an empty string.
     */
    public String getSourceUnit(BaseMicroComponentBean baseMicroComponentBean) {
        String sourceUnit = "";
        if (baseMicroComponentBean == null) {
            return sourceUnit;
        }
        if (baseMicroComponentBean instanceof MicroActionListBeanV2) {
            sourceUnit = "加购活动列表";
        } else if (baseMicroComponentBean instanceof MicroNavBarBean) {
            sourceUnit = "首页导航";
        }
        return sourceUnit;
    }

    /**
     * Static lookup of the first bottomTabColumn entry. Each entry is parsed in its own try, so an
     * entry without a type is skipped and the scan continues. Returns null when the list is empty
     * or no entry matches; syneTroDataVo itself is dereferenced without a check.
     */
    public static MicroBottomTabBean filterBottomTabBean(SyneTroDataVo syneTroDataVo) {
        List<JsonObject> list = syneTroDataVo.getList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (JsonObject jsonObject : list) {
            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                if ("bottomTabColumn".equals(jsonObject1.getString("type"))) {
                    return JSONUtils.parseObject(jsonObject.toString(), MicroBottomTabBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Performs the same lookup as filterBottomTabBean for the first searchBar entry, but returns
     * null for a null syneTroDataVo. Unlike createSearchAdapter, it returns the bean rather than
     * an adapter.
     */
    public MicroSearchBarBean filterSearchBar(SyneTroDataVo syneTroDataVo) {
        if (syneTroDataVo == null) {
            return null;
        }
        List<JsonObject> list = syneTroDataVo.getList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (JsonObject jsonObject : list) {
            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                if ("searchBar".equals(jsonObject1.getString("type"))) {
                    return JSONUtils.parseObject(jsonObject.toString(), MicroSearchBarBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}

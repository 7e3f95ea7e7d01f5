/*
 * Turns a page's list of server-configured components, held as JSON objects in a SyneTroDataVo,
 * into an ordered list of BaseMicroAdapter for the fragment's vlayout DelegateAdapter.
 * buildAdapters walks the components in order and hands each one, re-serialised to a string, to
 * addComponent. addComponent reads the "type" field, parses the JSON into a bean, applies
 * visibility and validity checks, and appends zero or more adapters through addAdapter, which
 * stamps each with its component index and start position. buildAdapters then drops wiki feeds
 * when a portal feed exists, prepends an empty top banner for app type 1, tags page sources, and
 * appends bottom-recommend adapters for page type 12. The shared instance carries
 * bottomWindowShown from addComponent back to buildAdapters, and the remaining methods are
 * standalone lookups over the same component list.
 */
package synetro.builder;

import android.content.Context;
import android.os.Build;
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
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroFloatingButtonGapAdapter;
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
import com.ralvavan.niangaomama.synetro.component.guideopenmem.MicroGuideOpenMemAdapterV2;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.MicroGuideOpenMemBean;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.MicroGuideOpenMemBeanV2;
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
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MallNavPageState;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MicroAgeAdapter;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MicroRecommendAdapter;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.AllGoodsBeanNotUse;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.MixGoodsData;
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

import org.json.JSONObject;

/**
 * Reached through getInstance; its only state is bottomWindowShown, so one build has to finish
 * before the next begins or the flag mixes their results.
 */
public class SyneTroAdapterFactory {
    /**
     * Reset to false at the start of each buildAdapters call and OR-ed to true by any bottomWindow
     * component whose first entry has effect type 1 or 2. If it is still false after the component
     * loop, the member-rights view model's float-button flag is set to false.
     */
    public boolean bottomWindowShown = false;

    /**
     * 根据后台配置数据创建自定义样式所需要的自定义adapter列表
     *
     * @param addSearchAdapter 是否需要创建搜索框adapter
     */
    public List<BaseMicroAdapter> buildAdapters(final SyneTroFragment fragment, final SyneTroDataVo dataVo, final boolean addSearchAdapter,
                                                final DelegateAdapter delegateAdapter, final RecyclerView recyclerView) {
        // List order is display order. Several adapters may come from one component, and each
        // start position equals the number of adapters already in this list when it was added.
        List<BaseMicroAdapter> adapters = new ArrayList<>();
        if (addSearchAdapter) { // 增加搜索adapter
            // Returns the adapter for the first "searchBar" component only, with its component
            // index already set to that component's position. addComponent does nothing for
            // "searchBar", so this is the only way the search bar appears and it cannot be added
            // twice.
            MicroSearchBarAdapter searchAdapter = findSearchBarAdapter(fragment.getActivity(), dataVo);
            if (searchAdapter != null) {
                // The list is still empty here, so the search adapter always gets start position
                // 0.
                searchAdapter.setStartPosition(adapters.size()); // 设置该adapter占据的position开始的位置，用于adapter item 展示对齐
                adapters.add(searchAdapter);
            }
        }

        // Each element is a Gson JsonObject; below it is turned into a string with toString so
        // addComponent can parse it again with org.json and fromJson2.
        List<JsonObject> dataList = dataVo.getList();
        long serverTimestamp = dataVo.getSystemTime();
        // Passed to addComponent so the parentingWikiFeed case can tell whether a component is the
        // last one. Example: with 5 components, only index 4 qualifies.
        int componentCount = dataList.size();

        // Must happen before the loop so a bottom window from an earlier build does not keep the
        // float-button flag alive.
        bottomWindowShown = false;
        // addComponent catches and logs its own exceptions, so one malformed component skips only
        // itself and the loop moves on to the next.
        for (int i = 0; i < componentCount; i++) {
            // 逐个Component内容进行创建自定义adapter
            addComponent(adapters, i, componentCount, fragment, dataList.get(i).toString(), serverTimestamp, delegateAdapter, recyclerView);
        }
        if (!bottomWindowShown) {
            // Clears the float-button flag only when no bottomWindow component set
            // bottomWindowShown during this build.
            fragment.viewModelProvider.get(MicroMemberRightsViewModel.class).getMicroMemberRightsHasFloatButton().setValue(false);
        }

        // 存在 portal feed 流时，移除 wiki feed 组件
        removeWikiFeedsIfPortal(adapters);

        // Runs after wiki removal and before page-source tagging. For app type 1 an empty banner
        // goes to index 0 unless one is already first. It is inserted directly rather than through
        // addAdapter, so it gets no component index or start position stamp, and existing adapters
        // keep theirs. Example: [search, slider] becomes [banner, search, slider].
        if (dataVo.getAppType() == 1 && (adapters.isEmpty() || !(adapters.get(0) instanceof MicroTopBannerAdapter))) {
            MicroTopBannerBean bannerBean = MicroTopBannerBean.emptyBean();
            adapters.add(0, new MicroTopBannerAdapter(fragment.requireContext(), bannerBean, fragment));
        }

        // 设置页面来源
        String deepLinkUrl = fragment.getDeepLinkUrl();
        // Page source is set only for a non-empty deep link. It reaches every adapter built so
        // far, including an inserted empty banner, but not the page-type-12 adapters added below.
        if (!TextUtils.isEmpty(deepLinkUrl) && !CollectionUtils.isCollectionEmpty(adapters)) {
            for (BaseMicroAdapter temp : adapters) {
                temp.setPageSource(deepLinkUrl);
            }
        }

        // 页面类型为12时，在尾部增加商品推荐相关adapter
        if (fragment.getPageType() == 12) {
            // The bottom-recommend adapters are numbered after the last adapter's component index.
            // Example: if the last adapter came from component 7, title, goods and end get 8, 9
            // and 10. An empty list starts from 0, giving 1, 2 and 3.
            int tempPosition = 0;
            if (!CollectionUtils.isCollectionEmpty(adapters)) {
                BaseMicroAdapter temp = adapters.get(adapters.size() - 1);
                tempPosition = temp != null ? temp.getComponentIndex() : 0;
            }
            // The switch value is read once and passed to both the title and the goods adapter, so
            // both show the same mode.
            boolean isPersonRecommend = AppPreferences.isPersonRecommendSwitchOn();
            MicroBottomRecommendTitleAdapter microBottomRecommendTitleAdapter = new MicroBottomRecommendTitleAdapter(isPersonRecommend, fragment.requireContext(), null, null);
            // The title adapter is built with null for its last two arguments, while the goods and
            // end adapters below share one bean.
            addAdapter(adapters, tempPosition + 1, microBottomRecommendTitleAdapter);

            // A fresh bean carrying only the tracker alias, shared by the goods and end adapters.
            BaseMicroComponentBean baseMicroComponentBean = new BaseMicroComponentBean();
            baseMicroComponentBean.setTrackerAlias("底部商品推荐");

            MineLinMeBottomRecommendGoodsAdapter mineLinMeRecommendGoodsAdapter = new MineLinMeBottomRecommendGoodsAdapter(isPersonRecommend, fragment.requireContext(), baseMicroComponentBean);
            addAdapter(adapters, tempPosition + 2, mineLinMeRecommendGoodsAdapter);

            MicroBottomRecommendEndAdapter microBottomRecommendEndAdapter = new MicroBottomRecommendEndAdapter(fragment.requireContext(), baseMicroComponentBean);
            addAdapter(adapters, tempPosition + 3, microBottomRecommendEndAdapter);
        }
        // The caller gets the list with positions already stamped. Only the top banner inserted
        // above is left unstamped.
        return adapters;
    }

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private SyneTroAdapterFactory() {
    }

    /**
     * Delegates to the holder's static field, which the JVM creates once when InstanceHolder is
     * first initialised.
     */
    public static SyneTroAdapterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Built during class initialisation of the holder. Java guarantees this happens once, even
         * under concurrent first calls.
         */
        public static final SyneTroAdapterFactory instance = new SyneTroAdapterFactory();

        public static SyneTroAdapterFactory getInstance() {
            return instance;
        }
    }

    /**
     * 根据address数据添加该组件所需要数量的adapter
     *
     * @param adapters          adapter集合
     * @param componentIndex    当前是第几个组件
     * @param componentCount    一共有几个组件
     * @param fragment          引用fragment
     * @param address           当前组件的 json string数据
     * @param serverTimestamp   服务器 timestamp
     * @param delegateAdapter   fragment HomeAdapter
     * @param recyclerView      fragment recyclerview
     */
    public final void addComponent(final List<BaseMicroAdapter> adapters, int componentIndex, int componentCount, SyneTroFragment fragment,
                              String address, long serverTimestamp, DelegateAdapter delegateAdapter, RecyclerView recyclerView) {
        // Everything is inside the try block, so a parse error, a null bean or a bad number is
        // logged and the component is skipped. Adapters added before the failing step stay in the
        // list.
        try {
            // requireActivity throws when the fragment is not attached. The catch below turns that
            // into a logged, empty component.
            Context context = fragment.requireActivity();
            // address is one component's JSON. A missing "type" makes getString throw, and nothing
            // is added.
            JSONObject jsonObject = new JSONObject(address);
            //通过json取 type类型
            String type = jsonObject.getString("type");

            // Types not listed here fall to default and contribute nothing.
            switch (type) {
                case "memberSavedAmount":
                    // Built only for a logged-in user; otherwise the component is dropped before
                    // parsing.
                    if (!UserPrefs.isLogin()) {
                        return;
                    }
                    MicroMemberSaveMoneyBean saveMoneyBean = JsonUtils.fromJson2(address, MicroMemberSaveMoneyBean.class);
                    if (saveMoneyBean == null) return;

                    long currentTimeMillis = System.currentTimeMillis();
                    // The window is half-open and uses the device clock, not serverTimestamp.
                    // Example: with begin 1000 and end 2000, a time of 1999 shows the component
                    // and 2000 hides it.
                    if (saveMoneyBean.getBeginTime() <= currentTimeMillis && currentTimeMillis < saveMoneyBean.getEndTime()) {
                        addAdapter(adapters, componentIndex, new MicroMemberSaveMoneyAdapter(context, saveMoneyBean));
                    }
                    break;
                case "slider":
                    MicroSliderBean sliderBean = JsonUtils.fromJson2(address, MicroSliderBean.class);

                    // Needs a parsed bean with at least one slide. Otherwise the case returns with
                    // nothing added.
                    if (sliderBean == null || CollectionUtils.isCollectionEmpty(sliderBean.getList())) return;
                    MicroSliderAdapter sliderAdapter = new MicroSliderAdapter(context, sliderBean);
                    // The fragment receives the slider's background callbacks.
                    sliderAdapter.setBackgroundListener(fragment);
                    addAdapter(adapters, componentIndex, sliderAdapter);
                    break;
                case "table":
                    MicroTableBean tableBean = JsonUtils.fromJson2(address, MicroTableBean.class);
                    addAdapter(adapters, componentIndex, new MicroTableAdapter(context, tableBean));
                    break;
                case "imageList":
                    MicroImageListBean imageListBean = JsonUtils.fromJson2(address, MicroImageListBean.class);

                    // The only guard here is a null check on the parsed bean.
                    if (imageListBean != null) {
                        addAdapter(adapters, componentIndex, new MicroImageListAdapter(context, imageListBean));
                    }
                    break;
                case "magicList":
                    MicroImageListBeanV2 imageListBeanV2 = JsonUtils.fromJson2(address, MicroImageListBeanV2.class);
                    addAdapter(adapters, componentIndex, new MicroImageListAdapterV2(context, imageListBeanV2));
                    break;
                case "couponList":
                    MicroCouponListBean couponListBean = JsonUtils.fromJson2(address, MicroCouponListBean.class);
                    MicroCouponListAdapter couponListAdapter = new MicroCouponListAdapter(context, couponListBean);
                    // The fragment is registered as the coupon adapter's callback before the
                    // adapter is added.
                    couponListAdapter.setCallback(fragment);
                    addAdapter(adapters, componentIndex, couponListAdapter);
                    break;
                case "knowledgeList":
                    MicroKnowledgeListBean knowledgeListBean = JsonUtils.fromJson2(address, MicroKnowledgeListBean.class);
                    addAdapter(adapters, componentIndex, new MicroKnowledgeListAdapter(context, knowledgeListBean));
                    break;
                case "postList":
                    MicroPostListBean postListBean = JsonUtils.fromJson2(address, MicroPostListBean.class);
                    addAdapter(adapters, componentIndex, new MicroPostListAdapter(context, postListBean));
                    break;
                case "actionListV2":
                    MicroActionListBeanV2 actionListBeanV2 = JsonUtils.fromJson2(address, MicroActionListBeanV2.class);
                    // Components whose time check fails, or that could not be parsed, are dropped
                    // entirely.
                    if (actionListBeanV2 == null || !actionListBeanV2.isTimeValid()) { // 无效时间模块，不显示
                        return;
                    }
                    // Only goods that pass filterValidGoods are kept, and the bean's list is
                    // replaced so the adapter sees the filtered list.
                    List<MicroGoodsBean> validGoodsList = filterValidGoods(actionListBeanV2.getList());
                    actionListBeanV2.setList(validGoodsList);

                    // Checked after filtering. A component whose goods are all invalid disappears
                    // instead of showing empty.
                    if (actionListBeanV2.getItemSize() <= 0) { // 商品列表为空
                        return;
                    }

                    MicroActionListAdapterV2 actionListAdapterV2 = new MicroActionListAdapterV2(context, actionListBeanV2);
                    actionListAdapterV2.setEventListener(fragment);
                    addAdapter(adapters, componentIndex, actionListAdapterV2);

                    // The load-more adapter gets a second parse of address rather than
                    // actionListBeanV2, so its bean does not carry the setList filtering done
                    // above. Both adapters share the component index.
                    MicroActionLoadMoreAdapter actionLoadMoreAdapter = new MicroActionLoadMoreAdapter(context,
                            JsonUtils.fromJson2(address, MicroActionListBeanV2.class), actionListAdapterV2);

                    addAdapter(adapters, componentIndex, actionLoadMoreAdapter);
                    break;
                case "actionList":
                    MicroActionListBeanV1 actionListBeanV1 = JsonUtils.fromJson2(address, MicroActionListBeanV1.class);

                    if (actionListBeanV1 == null || !actionListBeanV1.isTimeValid()) { // 无效时间模块，不显示
                        return;
                    }

                    // Unlike V2, the goods are not filtered and a load-more adapter is always
                    // added after the list.
                    MicroActionListAdapterV1 actionListAdapter = new MicroActionListAdapterV1(context, actionListBeanV1);
                    addAdapter(adapters, componentIndex, actionListAdapter);

                    MicroActionLoadMoreAdapter actionLoadMoreAdapterV1 = new MicroActionLoadMoreAdapter(context, actionListBeanV1, actionListAdapter);
                    addAdapter(adapters, componentIndex, actionLoadMoreAdapterV1);
                    break;
                case "actionListAI":
                    MicroActionListBeanAI actionListBeanAI = JsonUtils.fromJson2(address, MicroActionListBeanAI.class);
                    // Needs a parsed bean with a positive list length.
                    if (actionListBeanAI == null || actionListBeanAI.getListLength() <= 0) {
                        return;
                    }

                    // A new UUID on every build, so each rebuild of the page gets its own request
                    // id.
                    actionListBeanAI.setRequestUUid(UUID.randomUUID().toString()); // 每次都生成新的uuid

                    MicroActionListAdapterAI actionListAdapterAI = new MicroActionListAdapterAI(context, actionListBeanAI);
                    actionListAdapterAI.setEventListener(fragment);
                    addAdapter(adapters, componentIndex, actionListAdapterAI);

                    // The load-more adapter is added only when hasMore is true. Before it is
                    // built, the bean's position is set to the list adapter's current item count,
                    // so this order of steps matters.
                    if (actionListBeanAI.hasMore()) {
                        actionListBeanAI.setPosition(actionListAdapterAI.getItemCount());
                        MicroActionLoadMoreAdapter actionLoadMoreAdapterAI = new MicroActionLoadMoreAdapter(context, actionListBeanAI, actionListAdapterAI);
                        addAdapter(adapters, componentIndex, actionLoadMoreAdapterAI);
                    }
                    break;
                case "seaview":
                    MicroSeaViewListBean seaViewListBean = JsonUtils.fromJson2(address, MicroSeaViewListBean.class);
                    if (seaViewListBean == null) { // 解析失败，不显示
                        return;
                    }

                    // Only templates 1 and 2 are accepted. Any other value, or an invalid time,
                    // drops the component.
                    int seaTemplate = seaViewListBean.getTemplate();
                    // 后台模板样式非法或者时间非法，不显示
                    if (!seaViewListBean.isTimeValid() || seaTemplate < 1 || seaTemplate > 2) {
                        return;
                    }

                    // Removes invalid entries and stores the filtered list on the bean. An empty
                    // result drops the component.
                    List<MicroSeaViewBean> seaViewList = filterValidSeaViews(seaViewListBean.getList());
                    seaViewListBean.setList(seaViewList);
                    if (CollectionUtils.sizeOf(seaViewList) <= 0) { // 商品列表为空
                        return;
                    }

                    MicroSeaViewListAdapter listAdapter;
                    // Template 1 uses the T1 adapter and template 2 the T2 adapter. The range
                    // check above rules out anything else.
                    if (seaTemplate == 1) {
                        listAdapter = new MicroSeaViewListAdapterT1(context, seaViewListBean);
                    } else {
                        listAdapter = new MicroSeaViewListAdapterT2(context, seaViewListBean);
                    }
                    addAdapter(adapters, componentIndex, listAdapter);

                    // 后台开启加载更多并且当前分页可加载，添加加载更多adapter
                    if (seaViewListBean.isLoadMore() && seaViewListBean.canLoadMore()) {
                        MicroSeaViewLoadMoreAdapter seaViewLoadMoreAdapter = new MicroSeaViewLoadMoreAdapter(context, seaViewListBean, listAdapter);
                        addAdapter(adapters, componentIndex, seaViewLoadMoreAdapter);
                    }
                    break;
                case "bottomRecommend":
                    MicroBottomRecommendBean bottomRecommendBean = JsonUtils.fromJson2(address, MicroBottomRecommendBean.class);
                    MicroBottomRecommendAdapter bottomRecommendAdapter = new MicroBottomRecommendAdapter(context, bottomRecommendBean);
                    addAdapter(adapters, componentIndex, bottomRecommendAdapter);
                    break;
                case "countDown":
                    MicroCountDownBean countDownBean = JsonUtils.fromJson2(address, MicroCountDownBean.class);
                    MicroCountDownAdapter countDownAdapter = new MicroCountDownAdapter(context, countDownBean);
                    addAdapter(adapters, componentIndex, countDownAdapter);
                    break;
                case "groupbuyBargainList":
                    MicroGroupListBean groupListBean = JsonUtils.fromJson2(address, MicroGroupListBean.class);
                    // The list adapter is added before the bean is null-checked. The show-more
                    // adapter is added only for a parsed bean that is three-column and has
                    // show-more set.
                    MicroGroupListAdapter microGroupListAdapter = new MicroGroupListAdapter(context, groupListBean);
                    addAdapter(adapters, componentIndex, microGroupListAdapter);
                    if (groupListBean != null && groupListBean.isThreeColumn() && groupListBean.isShowMore()) {
                        MicroShowMoreAdapter showMoreAdapter = new MicroShowMoreAdapter(context, groupListBean, microGroupListAdapter);
                        addAdapter(adapters, componentIndex, showMoreAdapter);
                    }
                    break;
                case "video":
                    MicroVideoBean videoBean = JsonUtils.fromJson2(address, MicroVideoBean.class);
                    MicroVideoAdapter videoAdapter = new MicroVideoAdapter(context, videoBean);
                    addAdapter(adapters, componentIndex, videoAdapter);
                    break;
                case "ngmmSixty":
                    // nico60 组件
                    MicroNico60Adapter nico60Adapter = new MicroNico60Adapter(context, JsonUtils.fromJson2(address, BaseMicroComponentBean.class));
                    addAdapter(adapters, componentIndex, nico60Adapter);
                    break;
                case "childcare":
                    // childcare 组件
                    MicroChildCareAdapter microChildCareAdapter = new MicroChildCareAdapter(context, JsonUtils.fromJson2(address, BaseMicroComponentBean.class));
                    addAdapter(adapters, componentIndex, microChildCareAdapter);
                    break;
                case "momRadioStation":
                    // 广播站
                    MicroNicoRadioAdapter microNicoRadioAdapter = new MicroNicoRadioAdapter(context, JsonUtils.fromJson2(address, BaseMicroComponentBean.class));
                    addAdapter(adapters, componentIndex, microNicoRadioAdapter);
                    break;
                case "portalfeed":
                    // feed流
                    MicroFeedStreamAdapter microFeedStreamAdapter = new MicroFeedStreamAdapter(fragment, JsonUtils.fromJson2(address, MicroFeedStreamComponentBean.class));
                    addAdapter(adapters, componentIndex, microFeedStreamAdapter);
                    break;
                case "weekBook":
                    MicroWeekBookAdapter mineLinListAdapter = new MicroWeekBookAdapter(context, JsonUtils.fromJson2(address, BaseMicroComponentBean.class));
                    addAdapter(adapters, componentIndex, mineLinListAdapter);
                    break;
                case "limitTimeToBuy":
                    //限时购
                    MicroLTBAdapter microLTBAdapter = new MicroLTBAdapter(context, JsonUtils.fromJson2(address,
                            MicroLTBBean.class), fragment.getPageSource());
                    addAdapter(adapters, componentIndex, microLTBAdapter);
                    break;
                case "solidFoodsIndex":
                    // 辅食组件
                    MicroFuShiAdapter fuShiAdapter = new MicroFuShiAdapter(context, JsonUtils.fromJson2(address,
                            BaseMicroComponentBean.class));
                    addAdapter(adapters, componentIndex, fuShiAdapter);
                    break;
                case "pageColumn":
                    SyneTroColumnAdapter pageColumnadapter = new SyneTroColumnAdapter(context,
                            JsonUtils.fromJson2(address, SyneTroColumnBean.class), fragment);
                    addAdapter(adapters, componentIndex, pageColumnadapter);
                    break;
                case "memberRightsNav":
                    // 黑卡权益组件
                    MicroMemberRightsBean microMemberRightsBean = JsonUtils.fromJson2(address, MicroMemberRightsBean.class);
                    if (microMemberRightsBean != null) {
                        MicroMemberRightsStickyAdapter microMemberRightsStickyAdapter = null;
                        // The view model comes from a ViewModelProvider built on the fragment and
                        // is shared by both adapters.
                        MicroMemberRightsViewModel microMemberRightsViewModel = new ViewModelProvider(fragment).get(MicroMemberRightsViewModel.class);
                        // The sticky adapter exists only for effect type 1. For any other type it
                        // stays null, addAdapter ignores it, and only the rights adapter is added.
                        if (microMemberRightsBean.getEffectType() == 1) {
                            microMemberRightsStickyAdapter = new MicroMemberRightsStickyAdapter(context, microMemberRightsBean, microMemberRightsViewModel, fragment);
                        }
                        MicroMemberRightsAdapter microMemberRightsAdapter = new MicroMemberRightsAdapter(context, microMemberRightsBean, microMemberRightsStickyAdapter,
                                fragment.getPersonalMemberInfo(), microMemberRightsViewModel);
                        // The rights adapter is added before its sticky companion and holds a
                        // reference to it.
                        addAdapter(adapters, componentIndex, microMemberRightsAdapter);
                        addAdapter(adapters, componentIndex, microMemberRightsStickyAdapter);

                    }
                    break;
                case "bottomWindow":
                    // 底部弹窗
                    if (!fragment.isTrackingEnabled()) {
                        break;
                    }

                    if (fragment.isGroupBuyBlocked()) {
                        break;
                    }

                    MicroReNewMemberBean microReNewMemberBean = JsonUtils.fromJson2(address, MicroReNewMemberBean.class);
                    // Needs a parsed bean with at least one entry.
                    if (microReNewMemberBean == null || CollectionUtils.sizeOf(microReNewMemberBean.getList()) <= 0) {
                        break;
                    }

                    MicroReNewInnerBean microReNewInnerBean = microReNewMemberBean.getList().get(0);
                    // The flag is set only for effect type 1 or 2, the types that add a button, so
                    // any other effect type leaves the float-button reset in place. Only the first
                    // list entry decides what is built.
                    bottomWindowShown |= microReNewInnerBean.getEffectType() == 1
                            || microReNewInnerBean.getEffectType() == 2;
                    if (microReNewInnerBean.getEffectType() == 1) {
                        // On API level 34 and above, a gap adapter is placed before the button
                        // adapter.
                        if (Build.VERSION.SDK_INT >= 34) {
                            // API 34 及以上额外添加占位adapter
                            MicroFloatingButtonGapAdapter microFloatingButtonGapAdapter = new MicroFloatingButtonGapAdapter(context, microReNewMemberBean);
                            addAdapter(adapters, componentIndex, microFloatingButtonGapAdapter);
                        }

                        // Effect type 1 builds one button adapter with code 103.
                        MicroMemberFloatingButtonAdapter microMemberFloatingButtonAdapter = new MicroMemberFloatingButtonAdapter(context, microReNewMemberBean,
                                103, fragment.getPersonalMemberInfo(), fragment);
                        addAdapter(adapters, componentIndex, microMemberFloatingButtonAdapter);
                    } else if (microReNewInnerBean.getEffectType() == 2) {
                        // Effect type 2 builds two button adapters, with codes 101 and then 102,
                        // in that order.
                        MicroMemberFloatingButtonAdapter microMemberFloatingButtonAdapter = new MicroMemberFloatingButtonAdapter(context, microReNewMemberBean,
                                101, fragment.getPersonalMemberInfo(), fragment);
                        addAdapter(adapters, componentIndex, microMemberFloatingButtonAdapter);

                        MicroMemberFloatingButtonAdapter microMemberFloatingButtonAdapter2 = new MicroMemberFloatingButtonAdapter(context, microReNewMemberBean,
                                102, fragment.getPersonalMemberInfo(), fragment);
                        addAdapter(adapters, componentIndex, microMemberFloatingButtonAdapter2);
                    }
                    break;
                case "parentingWikiFeed":
                    // 只有作为最后一个组件时才显示Wiki
                    if (componentIndex != componentCount - 1) {
                        return;
                    }

                    // A wiki feed that passes this check is the only adapter of the final
                    // component, so it is the last adapter in the list when
                    // removeWikiFeedsIfPortal runs.
                    MicroWikiFeedStreamAdapter microWikiFeedStreamAdapter = new MicroWikiFeedStreamAdapter(fragment, JsonUtils.fromJson2(address, MicroWikiFeedItemBean.class));
                    addAdapter(adapters, componentIndex, microWikiFeedStreamAdapter);
                    break;
                case "topBanner":
                    // Only page type 1 gets a configured top banner. For app type 1, buildAdapters
                    // may still add an empty one.
                    if (fragment.getPageType() == 1) {
                        addAdapter(adapters, componentIndex, new MicroTopBannerAdapter(context, JsonUtils.fromJson2(address, MicroTopBannerBean.class),
                                fragment));
                    }
                    break;
                case "searchBar":
                    // 搜索框由 findSearchBarAdapter 单独创建
                    break;
                case "booklist":
                    //书单组件
                    addAdapter(adapters, componentIndex, new MicroBookListAdapter(context, JsonUtils.fromJson2(address, MicroBookListBean.class)));
                    break;

                case "homePageNavBar":
                    // 导航栏组件
                    MicroNavBarBean microNavBarBean = JsonUtils.fromJson2(address, MicroNavBarBean.class);
                    // The flag is a string compared with "1". A null bean or null value throws
                    // here and is caught, so no nav adapters are added.
                    boolean showAgeLabel = microNavBarBean.isShowMonthAgeLabel().equals("1");

                    // Always created, because the network callbacks below update its selected age
                    // even when it is not added to the list.
                    MicroAgeAdapter microAgeAdapter = new MicroAgeAdapter(context, microNavBarBean, fragment);
                    if (showAgeLabel) {
                        addAdapter(adapters, componentIndex, microAgeAdapter);
                    }

                    //非个性化用户，“全部”改成“精选”
                    if (!AppPreferences.isPersonRecommendSwitchOn()) {
                        // Tab names are changed on the bean before MicroRecommendAdapter is built,
                        // so the adapter shows the new label.
                        for (AllGoodsBeanNotUse allGoodsBeanNotUse : microNavBarBean.getList()) {
                            if (allGoodsBeanNotUse.isAllTypeTab()) {
                                allGoodsBeanNotUse.setSessionName("精选");
                            }
                        }
                    }

                    MicroRecommendAdapter adapter = new MicroRecommendAdapter(context, microNavBarBean, fragment);
                    addAdapter(adapters, componentIndex, adapter);

                    // This string is the key for both the page state and the data manager, so
                    // callbacks from the same fragment instance find the same entries.
                    String sessionKey = fragment.toString();
                    // Records which component index holds the nav tabs, together with the tracker
                    // alias.
                    MallNavPageState.Companion.getPageState(sessionKey).setTab(componentIndex, microNavBarBean.getTrackerAlias());

                    HomePageNavBarDataManager netDataManager = HomePageNavBarDataManager.Companion.getManager(sessionKey);
                    // The age id and the copywriting flag are set on the manager before any load
                    // call below uses it.
                    netDataManager.setAgeId(microNavBarBean.getSyneTroId());
                    netDataManager.setCopyWritingFlag(microNavBarBean.getMainImageSign());

                    // Returns two strings: index 0 is the saved age id and index 1 the saved tab
                    // id.
                    final String[] defaultSelectValue = HomePageNavBarDataManager.Companion.resolveNavBarState(sessionKey, microNavBarBean);
                    String ageId = defaultSelectValue[0];
                    String tabId = defaultSelectValue[1];

                    // An empty age id or a tab id of "0" means no saved selection, so the first
                    // tab's data is loaded. Example: ["", "0"] takes this branch, while ["3",
                    // "12"] restores tab 12.
                    if (ageId.equals("") || tabId.equals("0")) {
                        if (showAgeLabel) {
                            // With the age label shown, one call both updates the label through
                            // applyAgeLabel and refreshes goods through loadNavGoodsByAge. It uses
                            // the first tab's id, and an empty tab list throws here and is caught.
                            netDataManager.loadNavBarDataWithAge(microNavBarBean.getList().get(0).getId(), true,
                                    ageLabel -> applyAgeLabel(microAgeAdapter, ageLabel),
                                    data -> loadNavGoodsByAge(sessionKey, context, delegateAdapter, recyclerView,
                                            microNavBarBean, fragment, data));
                        } else {
                            // Without the age label, the first tab is loaded with the literal age
                            // "ALL".
                            netDataManager.loadNavBarData("ALL", microNavBarBean.getList().get(0).getId(),
                                    data -> loadNavGoodsAll(sessionKey, context, delegateAdapter, recyclerView,
                                            microNavBarBean, fragment, data));
                        }
                    } else {
                        // Restores the saved selection on both adapters before reloading that tab.
                        // A tab id that is not numeric makes parseLong throw, but the adapters
                        // have already been added.
                        microAgeAdapter.updateSelectedAge(ageId);
                        adapter.selectGoodsById(Long.parseLong(tabId));

                        netDataManager.loadNavBarData(ageId, Long.parseLong(tabId),
                                data -> loadNavGoodsById(sessionKey, context, delegateAdapter, recyclerView,
                                        microNavBarBean, fragment, data));
                    }
                    break;
                case "appMyOrder":
                    //我的订单
                    addAdapter(adapters, componentIndex, new MicroMyOrderAdapter(context, JsonUtils.fromJson2(address, MicroMyOrderBean.class)));
                    break;
                case "appCourseStudy":
                    //跟学
                    addAdapter(adapters, componentIndex, new MicroCourseStudyAdapter(context, JsonUtils.fromJson2(address, MicroCourseStudyBean.class)));
                    break;
                case "appMemberSaveMoney":
                    //会员省钱
                    addAdapter(adapters, componentIndex, new MicroMemberAdapter(context, JsonUtils.fromJson2(address, MicroMemberBean.class)));
                    break;
                case "appGuideOpenMember":
                    //会员引导开通模块
                    addAdapter(adapters, componentIndex, new MicroGuideOpenMemAdapter(context, JsonUtils.fromJson2(address,
                            MicroGuideOpenMemBean.class)));
                    break;
                case "appGuideOpenMemberV2":
                    // 会员引导开通模块v2
                    addAdapter(adapters, componentIndex, new MicroGuideOpenMemAdapterV2(context, JsonUtils.fromJson2(address,
                            MicroGuideOpenMemBeanV2.class)));
                    break;
                case "categoryListByAlgorithm":
                    // 智能算法分类组件
                    MicroCategoryAlgoAdapter microCategoryAlgoAdapter = new MicroCategoryAlgoAdapter(context, JsonUtils.fromJson2(address, MicroCategoryAlgoBean.class));
                    addAdapter(adapters, componentIndex, microCategoryAlgoAdapter);
                    // The event listener is set after the adapter has gone into the list. The list
                    // holds the same object, so the order does not matter here.
                    microCategoryAlgoAdapter.setEventListener(fragment);
                    break;
                case "memberLimitedTimeBuy":
                    //会员限时购
                    addAdapter(adapters, componentIndex, new MicroMemberLimitTimeAdapter(context, serverTimestamp, JsonUtils.fromJson2(address, MicroMemberLimitTimeBean.class)));
                    break;

                case "memberCard":
                    // 会员卡片
                    MicroMemberCardBean memberCardBean = JsonUtils.fromJson2(address, MicroMemberCardBean.class);
                    // The member card also receives the fragment's personal member info.
                    addAdapter(adapters, componentIndex, new MicroMemberCardAdapter(context, memberCardBean, fragment.getPersonalMemberInfo()));
                    break;

                case "memberGoodsList":
                    // 会员商品列表
                    MicroMemberGoodsBean memberGoodsBean = JsonUtils.fromJson2(address, MicroMemberGoodsBean.class);
                    // The holder breaks a construction cycle: the goods adapter's callback needs
                    // the load-more adapter, and the load-more adapter's callback needs the goods
                    // adapter. The holder is created first, captured by the goods callback, and
                    // filled in just after. A null bean throws at showLoadMore and nothing is
                    // added.
                    PackageLoadMore packageLoadMore = new PackageLoadMore();
                    MicroMemberGoodsAdapter memberGoodsAdapter = new MicroMemberGoodsAdapter(context, memberGoodsBean,
                            () -> notifyLoadMore(packageLoadMore));
                    packageLoadMore.setLoadMoreAdapter(new LoadMoreAdapter(context, new BaseMicroComponentBean(), memberGoodsBean.showLoadMore(),
                            memberGoodsBean.getBackgroundColor(), R.layout.library_micro_layout_recycler_item_member_goods_load_more,
                            () -> refreshMemberGoods(memberGoodsAdapter)));
                    memberGoodsAdapter.setEventListener(fragment);
                    // The goods adapter goes in first, and its load-more adapter directly after,
                    // under the same component index.
                    addAdapter(adapters, componentIndex, memberGoodsAdapter);
                    addAdapter(adapters, componentIndex, packageLoadMore.getLoadMoreAdapter());
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Returns Unit.INSTANCE so Java lambdas can satisfy a Kotlin function type. The null check
     * covers a callback that fires before the holder has been filled.
     */
    public static Unit notifyLoadMore(PackageLoadMore packageLoadMore) {
        if (null != packageLoadMore.getLoadMoreAdapter()) {
            packageLoadMore.getLoadMoreAdapter().hideLoadMore();
        }
        return Unit.INSTANCE;
    }

    /**
     * Called by the load-more adapter's callback and resets the member goods adapter.
     */
    public static Unit refreshMemberGoods(MicroMemberGoodsAdapter memberGoodsAdapter) {
        memberGoodsAdapter.onReset();
        return Unit.INSTANCE;
    }

    public static Unit loadNavGoodsByAge(String sessionKey, Context context, DelegateAdapter delegateAdapter, RecyclerView recyclerView,
                                         MicroNavBarBean microNavBarBean, SyneTroFragment fragment, MixGoodsData data) {
        // Looks up page state by sessionKey when the callback fires, then rebuilds the goods
        // adapters from the loaded data, passing null for the sixth argument.
        MallNavPageState.Companion.getPageState(sessionKey).refreshGoodsAdapters(context, delegateAdapter, recyclerView,
                microNavBarBean, data,
                null, fragment);
        return Unit.INSTANCE;
    }

    public static Unit loadNavGoodsAll(String sessionKey, Context context, DelegateAdapter delegateAdapter, RecyclerView recyclerView,
                                       MicroNavBarBean microNavBarBean, SyneTroFragment fragment, MixGoodsData data) {
        // Same refresh as loadNavGoodsByAge, used for the "ALL" load when no age label is shown.
        MallNavPageState.Companion.getPageState(sessionKey).refreshGoodsAdapters(context, delegateAdapter, recyclerView,
                microNavBarBean, data,
                null, fragment);
        return Unit.INSTANCE;
    }

    public static Unit applyAgeLabel(MicroAgeAdapter microAgeAdapter, String s) {
        // Moves the age adapter's selection to the label returned by the age-aware load.
        microAgeAdapter.updateSelectedAge(s);
        return Unit.INSTANCE;
    }

    public static Unit loadNavGoodsById(String sessionKey, Context context, DelegateAdapter delegateAdapter, RecyclerView recyclerView,
                                        MicroNavBarBean microNavBarBean, SyneTroFragment fragment, MixGoodsData data) {
        // Same refresh as the other two nav-goods callbacks, used when a saved tab is restored.
        MallNavPageState.Companion.getPageState(sessionKey).refreshGoodsAdapters(context, delegateAdapter, recyclerView,
                microNavBarBean, data,
                null, fragment);
        return Unit.INSTANCE;
    }

    /**
     * 添加微页面子组件到adapters集合
     */
    public final void addAdapter(List<BaseMicroAdapter> adapters, int componentIndex, BaseMicroAdapter adapter) {
        // A null adapter is ignored, which lets callers pass optional adapters such as the sticky
        // rights adapter without a check.
        if (adapter != null) {
            adapter.setComponentIndex(componentIndex);
            // Start position is the number of adapters already present. Example: adding to a list
            // of 3 gives 3, and adapters from one component share its index but get consecutive
            // start positions.
            adapter.setStartPosition(adapters.size());
            adapters.add(adapter);
        }
    }

    /**
     * Scans in order and stops at the first "searchBar". It returns null when there is none and
     * sets the component index but not the start position.
     */
    public MicroSearchBarAdapter findSearchBarAdapter(final Context context, SyneTroDataVo pageData) {
        MicroSearchBarAdapter result = null;
        List<JsonObject> objectList = pageData.getList();
        int size = objectList.size();
        JsonObject object;
        for (int i = 0; i < size; i++) {
            object = objectList.get(i);
            String type = JsonUtils.getString(object, "type");
            if (TextUtils.equals("searchBar", type)) {
                result = new MicroSearchBarAdapter(context, JsonUtils.fromJson2(object.toString(), MicroSearchBarBean.class));
                result.setComponentIndex(i);
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first "searchBar" bean. A component that fails to parse is logged and the scan
     * continues. It returns null for a null page, an empty list or no match.
     */
    public MicroSearchBarBean findSearchBarBean(SyneTroDataVo pageData) {
        if (pageData == null) {
            return null;
        }
        List<JsonObject> dataList = pageData.getList();
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            return null;
        }

        for (JsonObject temp : dataList) {
            try {
                String json = temp.toString();
                JSONObject jsonObject = new JSONObject(json);

                //通过json取 type类型
                String type = jsonObject.getString("type");

                switch (type) {
                    case "searchBar":
                        return JsonUtils.fromJson2(json, MicroSearchBarBean.class);
                    default:
                        break;
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        return null;
    }

    /**
     * Static version of the same scan for "bottomTabColumn". addComponent has no case for that
     * type, so it never becomes an adapter here.
     */
    public static MicroBottomTabBean findBottomTabBean(SyneTroDataVo pageData) {
        if (pageData == null) {
            return null;
        }
        List<JsonObject> dataList = pageData.getList();
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            return null;
        }

        for (JsonObject temp : dataList) {
            try {
                String json = temp.toString();
                JSONObject jsonObject = new JSONObject(json);

                //通过json取 type类型
                String type = jsonObject.getString("type");

                switch (type) {
                    case "bottomTabColumn":
                        return JsonUtils.fromJson2(json, MicroBottomTabBean.class);
                    default:
                        break;
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        return null;
    }

    /**
     * Returns true at the first component of a listed type whose show-cart setting is on. Any
     * exception aborts the whole scan and yields false, even if a later component would have
     * matched.
     */
    public boolean hasCartComponent(SyneTroDataVo dataVo) {
        try {
            List<JsonObject> list = dataVo.getList();
            if (CollectionUtils.isCollectionEmpty(list)) {
                return false;
            }

            for (JsonObject object : list) {
                String type = JsonUtils.getString(object, "type");
                if ("actionListV2".equals(type)) {
                    MicroActionListBeanV2 listBeanV2 = JsonUtils.fromJson2(object.toString(), MicroActionListBeanV2.class);
                    // For actionListV2 the time window must also be valid; the other types check
                    // only their cart flag.
                    if (listBeanV2 == null || listBeanV2.getIsShowCart() != 1 || !listBeanV2.isTimeValid()) {
                        continue;
                    }
                    return true;
                } else if ("actionListAI".equals(type)) {
                    MicroActionListBeanAI listBeanAI = JsonUtils.fromJson2(object.toString(), MicroActionListBeanAI.class);
                    if (listBeanAI == null || listBeanAI.getIsShowCart() != 1) {
                        continue;
                    }
                    return true;
                } else if ("homePageNavBar".equals(type)) {
                    MicroNavBarBean navBarBean = JsonUtils.fromJson2(object.toString(), MicroNavBarBean.class);
                    if (navBarBean == null || navBarBean.isShowCart() != 1) {
                        continue;
                    }
                    return true;
                } else if ("categoryListByAlgorithm".equals(type)) {
                    MicroCategoryAlgoBean categoryAlgoBean = JsonUtils.fromJson2(object.toString(), MicroCategoryAlgoBean.class);
                    if (categoryAlgoBean == null || categoryAlgoBean.isShowCart() != 1) {
                        continue;
                    }
                    return true;
                } else if ("memberGoodsList".equals(type)) {
                    MicroMemberGoodsBean memberGoodsBean = JsonUtils.fromJson2(object.toString(), MicroMemberGoodsBean.class);
                    if (memberGoodsBean == null || !memberGoodsBean.showShopCart()) {
                        continue;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    /**
     * 宫格类组件，过滤无效商品
     */
    public final List<MicroGoodsBean> filterValidGoods(List<MicroGoodsBean> goodsList) {
        List<MicroGoodsBean> validGoodsList = new ArrayList<>();

        if (!CollectionUtils.isCollectionEmpty(goodsList)) {
            for (MicroGoodsBean goodsBean : goodsList) {
                // 过滤无值、已下架、已删除及不可加购的商品
                if (!goodsBean.isStatusNoValue() && !goodsBean.isStatusOffShelves() && !goodsBean.isStatusRemoved()
                        && goodsBean.getAddCart() != 0) {
                    validGoodsList.add(goodsBean);
                }
            }
        }

        return validGoodsList;
    }

    /**
     * 海景房类组件，过滤无效商品
     */
    public final List<MicroSeaViewBean> filterValidSeaViews(List<MicroSeaViewBean> seaViewList) {
        List<MicroSeaViewBean> validSeaViewList = new ArrayList<>();

        if (!CollectionUtils.isCollectionEmpty(seaViewList)) {
            for (MicroSeaViewBean seaViewBean : seaViewList) {
                // 过滤无值、已下架、已删除的商品
                if (!seaViewBean.isStatusNoValue() && !seaViewBean.isStatusOffShelves() && !seaViewBean.isStatusRemoved()) {
                    validSeaViewList.add(seaViewBean);
                }
            }
        }

        return validSeaViewList;
    }

    /**
     * 获取组件的埋点title
     *
     * @param bean 组件数据包
     */
    public String getTrackerTitle(BaseMicroComponentBean bean) {
        if (bean == null) {
            return "";
        }

        String title = "";
        if (bean instanceof MicroActionListBeanV2) {
            title = "加购活动列表";
        } else if (bean instanceof MicroNavBarBean) {
            title = "首页导航";
        }

        return title;
    }

    /**
     * Matching uses each adapter's component-data type, not its class, so every adapter here needs
     * non-null component data. It runs before the banner and recommend adapters are added, so they
     * are never inspected. Example: [slider, portalfeed, wiki] becomes [slider, portalfeed].
     */
    public final void removeWikiFeedsIfPortal(List<BaseMicroAdapter> adapters) {
        // 含有 portal feed 流时，移除 wiki feed 组件
        boolean containingFeedFromPortal = false;
        for (BaseMicroAdapter adapter : adapters) {
            BaseMicroComponentBean adapterDatum = adapter.getComponentData();
            if ("portalfeed".equals(adapterDatum.getType())) {
                containingFeedFromPortal = true;
                break;
            }
        }

        // Without a portal feed the list is left untouched.
        if (!containingFeedFromPortal) return;

        List<BaseMicroAdapter> wikiAddedAdapters = new ArrayList<>();
        for (BaseMicroAdapter adapter : adapters) {
            BaseMicroComponentBean adapterDatum = adapter.getComponentData();
            if ("parentingWikiFeed".equals(adapterDatum.getType())) {
                wikiAddedAdapters.add(adapter);
            }
        }

        if (!CollectionUtils.isCollectionEmpty(wikiAddedAdapters)) {
            // Matching adapters are collected first and removed in one step, so the list is not
            // changed while it is being iterated.
            adapters.removeAll(wikiAddedAdapters);
        }
    }
}

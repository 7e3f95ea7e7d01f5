/*
 * Drives the solid-food home screen: it creates and keeps the adapters the screen stacks into its
 * list, and fills them from several independent network requests. loadHomeData starts the header
 * data, banners, cookbook categories and a first paged load; later loadMore calls page onward. The
 * bottom list merges two paged sources, recipes at 48 per page and feed items at 8 per page,
 * fetched together through zip until the feed runs out and then recipes alone. Page counters,
 * totals and accumulated item lists are shared across these calls, and response callbacks write
 * into the adapter fields, so the create methods must run before any load.
 */
package com.ralvavan.fushi.home.food;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter;
import com.dorrotor.base_lib.common.dalverix.RecipePlaceholderVH;
import com.dorrotor.base_lib.common.dalverix.RecipePostVH;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixPlaceHolderVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.dalverix.FuShiHomeListReq;
import com.dorrotor.base_lib.net.req.dalverix.SolidFoodsHomeReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.FushiIndexBannerBean;
import com.dorrotor.base_lib.net.res.dalverix.CookBookBean;
import com.dorrotor.base_lib.net.res.dalverix.CookBookListResponse;
import com.dorrotor.base_lib.net.res.dalverix.FoodHomeFlowWrapper;
import com.dorrotor.base_lib.net.res.dalverix.PageQueryFeedSourceListRes;
import com.dorrotor.base_lib.net.res.dalverix.RecipeRecommendListRes;
import com.dorrotor.base_lib.net.res.dalverix.SolidFoodsHomeRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.fushi.home.food.adapter.BabyInfoAdapter;
import com.ralvavan.fushi.home.food.adapter.BabyInfoOldAdapter;
import com.ralvavan.fushi.home.food.adapter.CookBookAdapter;
import com.ralvavan.fushi.home.food.adapter.FoodKnowAdapter;
import com.ralvavan.fushi.home.food.adapter.FoodMenuAdapter;
import com.ralvavan.fushi.home.food.adapter.FuShiBannerAdapter;
import com.ralvavan.fushi.home.food.adapter.LoadAllAdapter;
import com.ralvavan.fushi.home.food.adapter.ModuleTitleAdapter;
import com.ralvavan.niangaomama.R;

import api.CouponApi;

import app.ServiceManager;
import app.config.ApiUrls;
import app.resource.ResourceManager;
import app.dalverix.convert.DalveRixConverter;
import app.trace.DalveRixTracker;
import app.exposure2.Tracker.CommonTracker;
import exposure.ExposureTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FuShiHomePresenter {

    /**
     * Total feed count reported by the server; -1 means no feed page has arrived since the last
     * reset.
     */
    public int feedTotal;
    /**
     * Feed pages received so far; the next feed request asks for page feedPageNumber + 1.
     */
    public int feedPageNumber = 0;
    /**
     * Display items shown in the recipe grid, grown page by page; only loadPage(false) creates
     * this list, so it must run before loadRecipePage appends to it.
     */
    public List<DalveRixItemVO> dalveRixItems;

    /**
     * Set by the create methods and later written by response callbacks, which use these fields
     * without a null check.
     */
    public FuShiBannerAdapter firstBannerAdapter;
    public FuShiBannerAdapter secondBannerAdapter;
    public FuShiBannerAdapter thirdBannerAdapter;
    public BabyInfoAdapter babyInfoAdapter;
    public BabyInfoOldAdapter babyInfoOldAdapter;
    public FoodMenuAdapter foodMenuAdapter;
    public ModuleTitleAdapter knowTitleAdapter;
    public ModuleTitleAdapter cookBookTitleAdapter;
    public ModuleTitleAdapter recipeTitleAdapter;
    public FoodKnowAdapter foodKnowAdapter;
    public CookBookAdapter cookBookAdapter;
    public RecipeListAdapter recipeListAdapter;
    public LoadAllAdapter loadAllAdapter;

    /**
     * Recipe page size; feed pages use a fixed size of 8 instead, see loadPage.
     */
    public final int pageSize = 48;

    /**
     * Recipe pages received so far; recipeTotal is the reported recipe count, with -1 meaning not
     * yet known.
     */
    public int recipePageIndex;
    public int recipeTotal;

    /**
     * Raw feed items received across pages, counted against feedTotal in loadMore.
     */
    public final List<PageQueryFeedSourceListRes.PageQueryFeedSourceListResItem> feedItems = new ArrayList<>();

    /**
     * Raw recipe items received across pages, counted against recipeTotal by hasMoreRecipes and
     * the load-all footer.
     */
    public final List<RecipeRecommendListRes.RecipeRecommendListResItem> recipeItems = new ArrayList<>();

    public final FoodHomeView view;
    public final Context context;

    /**
     * Starts with both totals unknown (-1) and captures the view's context once for the request
     * observers.
     */
    public FuShiHomePresenter(FoodHomeView view) {
        this.view = view;
        recipePageIndex = 0;
        recipeTotal = -1;
        feedTotal = -1;
        this.context = view.getContext2();
    }

    /**
     * Returns true while the total is still unknown; otherwise compares items held with the total,
     * so 96 of 100 gives true and 100 of 100 gives false.
     */
    public boolean hasMoreRecipes() {
        if (recipeTotal == -1) {
            return true;
        }
        return recipeTotal > recipeItems.size();
    }

    /**
     * Lazily creates and caches one of two baby-info adapters, chosen by the view's style at call
     * time; loadSolidFoodsHome later writes to the adapter for the current style, so this must
     * have been called under the same style first.
     */
    public DelegateAdapter.Adapter getBabyInfoDelegate(){
        if (view.isNewStyle()) {
            if (babyInfoAdapter == null) {
                babyInfoAdapter = new BabyInfoAdapter(view.getContext2());
            }
            return babyInfoAdapter;
        }else {
            if (babyInfoOldAdapter == null) {
                babyInfoOldAdapter = new BabyInfoOldAdapter(view.getContext2());
            }
            return babyInfoOldAdapter;
        }
    }


    /**
     * Starts four requests at once; responses arrive in any order and each updates only its own
     * adapters, while loadPage(false) also resets all paging state.
     */
    public void loadHomeData() {
        loadSolidFoodsHome();
        loadBanner();
        loadCookBookCategories();
        loadPage(false);
    }

    /**
     * Requests the cookbook categories with business type 101; failures are only printed and a
     * null response or null data leaves the section untouched.
     */
    public final void loadCookBookCategories() {
        SolidFoodsHomeReq req = new SolidFoodsHomeReq();
        req.setBizType(101);
        ServiceManager.getInstance().getThemeService()
                .solidFoodsTagCategoryList(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<CookBookListResponse>(context, this + "solidFoodstagCategoryList") {

                    @Override
                    public void onFail(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onValue(CookBookListResponse response) {
                        if (response == null) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        List<CookBookBean> cookBooks = response.getData();
                        // The title shows only for a non-empty list, while the adapter receives
                        // the list even when it is empty.
                        cookBookTitleAdapter.setTitleInfo("食谱分类", cookBooks.size()>0, R.color.base_whiteFFF);
                        cookBookAdapter.setCookBooks(cookBooks);
                    }
                });
    }

    /**
     * Fetches the banner set for its placement key and hands slots 1, 2 and 3 to the three banner
     * adapters; a null response leaves them as they were.
     */
    public final void loadBanner() {
        CouponApi.getInstance().fetchBanner("FUSHI_INDEX_BANNER")
                .subscribe(new HttpRxObserver<BannerBean>(context, this + "getBanner") {

                    @Override
                    public void onFail(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onValue(BannerBean banner) {
                        if (banner == null) {
                            return;
                        }
                        bindBanner(firstBannerAdapter, banner, 1);
                        bindBanner(secondBannerAdapter, banner, 2);
                        bindBanner(thirdBannerAdapter, banner, 3);
                    }
                });
    }

    /**
     * Picks the image for the given slot from the banner response, shows it in the adapter, then
     * reports a popup-view tracking event carrying that image's location tag and link.
     */
    public final void bindBanner(FuShiBannerAdapter bannerAdapter, BannerBean banner, int position) {
        FushiIndexBannerBean.BannerImageBean imageBean = FushiIndexBannerBean.getImageBean(banner, position);
        bannerAdapter.setBannerImage(imageBean);

        CommonPopupViewBean.Builder builder = new CommonPopupViewBean.Builder();
        builder.popupType(imageBean.getLocationTag());
        builder.adLink(imageBean.getLink());
        builder.popupPosition("辅食大全主页");
        CommonTracker.instance.trackPopupViewBuilder(builder);
    }

    /**
     * The three banner factories differ only in the two boolean flags passed to the adapter; each
     * replaces the field that loadBanner later fills.
     */
    public FuShiBannerAdapter createFirstBannerAdapter() {
        firstBannerAdapter = new FuShiBannerAdapter(view.getContext2(), false,false);
        firstBannerAdapter.setPopupPosition("辅食大全主页");
        return firstBannerAdapter;
    }

    public FuShiBannerAdapter createSecondBannerAdapter() {
        secondBannerAdapter = new FuShiBannerAdapter(view.getContext2(), false,true);
        secondBannerAdapter.setPopupPosition("辅食大全主页");
        return secondBannerAdapter;
    }

    public FuShiBannerAdapter createThirdBannerAdapter() {
        thirdBannerAdapter = new FuShiBannerAdapter(view.getContext2(), true, false);
        thirdBannerAdapter.setPopupPosition("辅食大全主页");
        return thirdBannerAdapter;
    }

    /**
     * Requests header data with business type 101 and type 1; stopRefresh runs on both failure and
     * success so the refresh indicator ends even when the body is null.
     */
    public final void loadSolidFoodsHome() {
        SolidFoodsHomeReq req = new SolidFoodsHomeReq();
        req.setBizType(101);
        req.setDalveRixType(1);
        ServiceManager.getInstance().getThemeService()
                .solidFoodsHome(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<SolidFoodsHomeRes>(context, this + "solidFoodsHomelore") {

                    @Override
                    public void onFail(Throwable t) {
                        view.stopRefresh();
                    }

                    @Override
                    public void onValue(SolidFoodsHomeRes homeRes) {
                        view.stopRefresh();
                        if (homeRes == null) {
                            return;
                        }
                        // In new style the view is also asked to refresh baby info after the
                        // adapter update; old style only updates its adapter.
                        if (view.isNewStyle()) {
                            babyInfoAdapter.setUserInfo(homeRes.getUserInfo());
                            view.refreshBabyInfo();
                        }else {
                            babyInfoOldAdapter.setUserInfo(homeRes.getUserInfo());
                        }
                        foodMenuAdapter.setSolidFoodsHome(homeRes);
                        // The knowledge title is visible only when the relation list is non-null
                        // and has at least one entry.
                        knowTitleAdapter.setTitleInfo("辅食小知识", (homeRes.getRelaList() != null && homeRes.getRelaList().size() > 0), R.color.base_whiteFFF);
                        foodKnowAdapter.setFoodKnows(homeRes.getRelaList());
                    }
                });
    }

    /**
     * New style uses the parsed color literal as the menu background, otherwise the base_f5f5f5
     * resource color.
     */
    public FoodMenuAdapter createFoodMenuAdapter() {
        foodMenuAdapter = new FoodMenuAdapter(view.getContext2(), view.isNewStyle() ? Color.parseColor("#FFDA56") : ContextCompat.getColor(view.getContext2(), R.color.base_f5f5f5));
        return foodMenuAdapter;
    }

    public ModuleTitleAdapter createKnowTitleAdapter() {
        knowTitleAdapter = new ModuleTitleAdapter(view.getContext2());
        return knowTitleAdapter;
    }

    public FoodKnowAdapter createFoodKnowAdapter() {
        foodKnowAdapter = new FoodKnowAdapter(view.getContext2());
        return foodKnowAdapter;
    }

    public ModuleTitleAdapter createRecipeTitleAdapter() {
        recipeTitleAdapter = new ModuleTitleAdapter(view.getContext2());
        return recipeTitleAdapter;
    }

    public ModuleTitleAdapter createCookBookTitleAdapter() {
        cookBookTitleAdapter = new ModuleTitleAdapter(view.getContext2());
        return cookBookTitleAdapter;
    }

    /**
     * Builds the staggered recipe grid and wires its tracking: item binds register exposure, while
     * clicks and navigations report stay duration.
     */
    public RecipeListAdapter createRecipeListAdapter() {
        recipeListAdapter = new RecipeListAdapter(view.getContext2(), new RecipePostVH.InteractionListener() {
            @Override
            public boolean canInteract() {
                return true;
            }
        }) {
            @Override
            public StaggeredGridLayoutHelper configureLayoutHelper(StaggeredGridLayoutHelper helper) {
                // Pads the grid by 16dp on each side and paints a light grey background behind it.
                helper.setPaddingLeft(ScreenUtils.intDpToPx(16));
                helper.setPaddingRight(ScreenUtils.intDpToPx(16));
                helper.setPaddingTop(ScreenUtils.intDpToPx(16));
                helper.setPaddingBottom(ScreenUtils.intDpToPx(16));
                helper.setBgColor(Color.parseColor("#f5f5f5"));
                return helper;
            }
        };
        recipeListAdapter.setPlaceHolderEventListener(new RecipePlaceholderVH.PlaceHolderEventListener() {
            @Override
            public void onItemClick(View view, int position, DalveRixPlaceHolderVO vo) {
                DalveRixTracker.instance.trackPlaceHolderItem(position, vo);
                ExposureTracker.getInstance().reportStayDuration(view);
            }

            @Override
            public void onItemBind(int position, View view, DalveRixPlaceHolderVO vo) {
                // Exposure positions are 1-based, so the first item reports position 1; any
                // exception while building the bean is printed and the bind goes on.
                try {
                    ExposureTracker.getInstance().bindNativeExposure(view, 0, new NativeConvertExBean(
                            "辅食大全主页",
                            vo.getPicture(),
                            vo.getId() + "",
                            "底部辅食食谱",
                            position + 1,
                            vo.getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recipeListAdapter.setRecipeEventListener(new RecipePostVH.RecipeEventListener() {
            @Override
            public void onItemBind(View view, DalveRixRecipeItemVO recipe, int position) {
                try {
                    // A recipe with no id reports the id text as null, by string concatenation,
                    // and builds its detail URL for id 0.
                    ExposureTracker.getInstance().bindNativeExposure(
                            view, 0, new NativeConvertExBean("辅食大全主页",
                                    recipe.getTitle(), recipe.getId() + "", "底部辅食食谱", position + 1,
                                    ApiUrls.fushiDetailUrl(recipe.getId() == null ? 0L : recipe.getId().longValue())));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagClick(View view, DalveRixRecipeItemVO.TagVO tag, int position) {
                // Same exposure binding for a tag, named with a fixed prefix plus the tag name and
                // linking to the category page; a null tag id becomes 0 in the URL.
                try {
                    ExposureTracker.getInstance().bindNativeExposure(
                            view, 0, new NativeConvertExBean("辅食大全主页",
                                    "辅食大全主页_标签_" + tag.getTagName(), tag.getTagId() + "",
                                    "底部辅食食谱", position + 1,
                                    ApiUrls.fushiCategoryDetailUrl(tag.getTagId() == null ? 0L : tag.getTagId().longValue())));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagNavigate(View view) {
                ExposureTracker.getInstance().reportStayDuration(view);
            }

            @Override
            public void onItemNavigate(View view, DalveRixRecipeItemVO vo, int position) {
                ExposureTracker.getInstance().reportStayDuration(view);
                DalveRixTracker.instance.trackFeedItem(position, vo);
            }
        });
        return recipeListAdapter;
    }

    public CookBookAdapter createCookBookAdapter() {
        cookBookAdapter = new CookBookAdapter(view.getContext2());
        return cookBookAdapter;
    }

    public LoadAllAdapter createLoadAllAdapter() {
        loadAllAdapter = new LoadAllAdapter(view.getContext2());
        return loadAllAdapter;
    }

    /**
     * With feedTotal 20 and feed pages of 8, the third combined load brings feedItems to 20, after
     * which each call goes to loadRecipePage; before any feed page arrives feedTotal is -1, so 0
     * >= -1 also routes to recipes alone.
     */
    public void loadMore() {
        // once every feed item is loaded, only recipe pages are left to fetch
        if (feedItems.size() >= feedTotal) {
            loadRecipePage();
        }else {
            loadPage(true);
        }
    }

    /**
     * Requests the next recipe page alone and dismisses the loading indicator first on either
     * outcome; a null response or null data leaves all state unchanged.
     */
    public final void loadRecipePage() {
        requestRecipePage(new FuShiHomeListReq(101, pageSize, recipePageIndex + 1))
                .subscribe(new HttpRxObserver<RecipeRecommendListRes>(context, this + "generateRecipeObser") {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.dismissLoading();
                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onValue(RecipeRecommendListRes res) {
                        view.dismissLoading();
                        if (res == null) {
                            return;
                        }
                        List<RecipeRecommendListRes.RecipeRecommendListResItem> recipes = res.getData();
                        if (recipes == null) {
                            return;
                        }
                        // Counters advance even for an empty page; a null total is stored as 0,
                        // which makes hasMoreRecipes return false.
                        recipePageIndex++;
                        recipeTotal = res.getTotalNumber() == null ? 0 : res.getTotalNumber();
                        recipeItems.addAll(recipes);

                        // Only a non-empty page is converted, with no feed data, and appended; the
                        // whole list is then rebound and redrawn.
                        if (recipes.size() > 0) {
                            List<DalveRixItemVO> items = DalveRixConverter.convertRecipeItems(recipes, null);
                            if (items.size() > 0) {
                                dalveRixItems.addAll(items);
                            }

                            recipeListAdapter.setSolidFoods(dalveRixItems);
                            recipeListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * A fresh load resets both counters, both totals and all three item lists, replacing
     * dalveRixItems with a new list; then it requests the next recipe page (48) and next feed page
     * (8) together, and zip waits for both, so a failure of either reaches onFail and the other's
     * result is dropped.
     */
    public void loadPage(boolean loadMore) {
        if (!loadMore) {
            feedPageNumber = 0;
            feedTotal = -1;
            recipePageIndex = 0;
            recipeTotal = -1;
            dalveRixItems = new ArrayList<>();
            feedItems.clear();
            recipeItems.clear();
        }
        FuShiHomeListReq recipeListReq = new FuShiHomeListReq(101, pageSize, recipePageIndex+1);

        FuShiHomeListReq feedListReq = new FuShiHomeListReq(101, 8, feedPageNumber+1);
        Observable.zip(requestRecipePage(recipeListReq), requestFeedPage(feedListReq), (recipeRes, pageRes) -> buildFlowWrapper(recipeRes, pageRes))
                .subscribe(new HttpRxObserver<FoodHomeFlowWrapper>("FoodHomeFlowWrapper") {

                    @Override
                    public void onSubscribed(Disposable disposable) {

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The loading indicator is dismissed only for load-more calls; a fresh
                        // load does not touch it here.
                        if (loadMore) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onValue(FoodHomeFlowWrapper wrapper) {
                        if (loadMore) {
                            view.dismissLoading();
                        }
                        if (wrapper != null) {
                            if (wrapper.getRecipeRes() != null) {
                                // Each response that is present advances its own page counter and
                                // replaces its total, a null total counting as 0; an empty data
                                // page advances the counter without adding items.
                                recipeTotal = wrapper.getRecipeRes().getTotalNumber() == null ? 0 : wrapper.getRecipeRes().getTotalNumber();
                                recipePageIndex++;
                                List<RecipeRecommendListRes.RecipeRecommendListResItem> recipes = wrapper.getRecipeRes().getData();
                                if (!CollectionUtils.isCollectionEmpty(recipes)) {
                                    recipeItems.addAll(recipes);
                                }
                            }
                            if (wrapper.getPageRes() != null) {
                                feedTotal = wrapper.getPageRes().getTotalNumber() == null ? 0 : wrapper.getPageRes().getTotalNumber();
                                feedPageNumber++;
                                List<PageQueryFeedSourceListRes.PageQueryFeedSourceListResItem> feeds = wrapper.getPageRes().getData();
                                if (!CollectionUtils.isCollectionEmpty(feeds)) {
                                    feedItems.addAll(feeds);
                                }
                            }
                            // This tests all recipes accumulated so far, not only this page; it
                            // then converts this round's recipe and feed data together, appends
                            // them, shows the recipe title once any display item exists, and
                            // rebinds the whole list.
                            if (recipeItems.size() > 0) {
                                List<DalveRixItemVO> items = DalveRixConverter.convertRecipeItems(wrapper.getRecipeRes().getData(), wrapper.getPageRes().getData());
                                if ((items != null ? items.size() : 0) > 0) {
                                    dalveRixItems.addAll(items);
                                }
                                //食谱的标题（为你的宝贝下厨吧）
                                recipeTitleAdapter.setTitleInfo("为你的宝贝下厨吧",(dalveRixItems.size() > 0),  R.color.base_f5f5f5);
                                recipeListAdapter.setSolidFoods(dalveRixItems);
                                recipeListAdapter.notifyDataSetChanged();
                            }

                            // The footer flag turns true once received recipes reach the total:
                            // with recipeTotal 100 it is false after 48 and after 96 and true at
                            // 100; while the total is still -1 the check also gives true.
                            loadAllAdapter.setLoadAll(!(recipeItems.size() < recipeTotal), R.color.base_f5f5f5);
                        }
                    }
                });
    }

    /**
     * Zip combiner that only pairs the two responses into one wrapper for onValue.
     */
    public static FoodHomeFlowWrapper buildFlowWrapper(RecipeRecommendListRes recipeRes, PageQueryFeedSourceListRes pageRes) throws Exception {
        FoodHomeFlowWrapper wrapper = new FoodHomeFlowWrapper();
        wrapper.setRecipeRes(recipeRes);
        wrapper.setPageRes(pageRes);
        return wrapper;
    }

    /**
     * Feed page request with the shared result handling applied; loadPage subscribes to it through
     * zip.
     */
    public final Observable<PageQueryFeedSourceListRes> requestFeedPage(FuShiHomeListReq req) {
        return ServiceManager.getInstance().getThemeService()
                .pageQueryFeedSourceList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Recipe page request with the shared result handling applied; used both by loadPage through
     * zip and by loadRecipePage.
     */
    public final Observable<RecipeRecommendListRes> requestRecipePage(FuShiHomeListReq req) {
        return ServiceManager.getInstance().getThemeService()
                .recipeRecommendList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Fetches the popup resource for its key and delivers it on the main thread, since onValue
     * hands it straight to the view; failures are only printed.
     */
    public void loadAdPopup() {
        ResourceManager.getInstance().getResource("APP_COMP_FOOD")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<Pair<AdPopupHo, AdPopupDetailHo>>(context, this + "getResource") {
                    @Override
                    public void onFail(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onValue(Pair<AdPopupHo, AdPopupDetailHo> pair) {
                        view.showAdPopup(pair);
                    }
                });
    }

}

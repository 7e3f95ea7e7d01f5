/*
 * Loads food search results page by page for the food tab and feeds them into a staggered recipe
 * list. createAdapter builds the adapter and hooks up exposure and navigation reporting.
 * loadFirstPage resets to page 1 and replaces the list, while loadMore requests currentPage and
 * appends the results. Both methods share items and currentPage. createAdapter has to run before
 * any page arrives, because both success callbacks write to recipeAdapter.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter;
import com.dorrotor.base_lib.common.dalverix.RecipePostVH;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import search.SearchRepository;

import exposure.ExposureTracker;
import app.dalverix.convert.DalveRixConverter;
import app.trace.SearchResultReporter;
import app.exposure2.Tracker;
import ixdero.FoodSearchView;

import java.util.ArrayList;
import java.util.List;

public class FoodPresenter {
    public final SearchRepository api;
    public final FoodSearchView view;
    public final String searchKey;
    public final String searchSource;
    public final RelatedBean related;
    /**
     * The next page to request. It starts at 1 and goes up by one after each non-empty response:
     * once page 1 loads it becomes 2, so loadMore asks for page 2.
     */
    public int currentPage = 1;
    /**
     * The list handed to the adapter. A first-page load clears it and a load-more extends it.
     */
    public final List<DalveRixItemVO> items = new ArrayList<>();

    public RecipeListAdapter recipeAdapter;

    public FoodPresenter(SearchRepository api, FoodSearchView view, String searchKey, String searchSource, RelatedBean related) {
        this.api = api;
        this.view = view;
        this.searchKey = searchKey;
        this.searchSource = searchSource;
        this.related = related;
    }

    public DelegateAdapter.Adapter<RecyclerView.ViewHolder> createAdapter() {
        // The interaction listener always allows interaction. The anonymous subclass gives the
        // staggered grid a light background colour.
        recipeAdapter = new RecipeListAdapter(view.getViewContext(), new RecipePostVH.InteractionListener() {
            @Override
            public boolean canInteract() {
                return true;
            }
        }) {
            @Override
            public StaggeredGridLayoutHelper configureLayoutHelper(StaggeredGridLayoutHelper result) {
                result.setBgColor(Color.parseColor("#f6f8fb"));

                return result;
            }
        };
        recipeAdapter.setReferPageName("搜索结果页_辅食");
        recipeAdapter.setRecipeEventListener(new RecipePostVH.RecipeEventListener() {
            @Override
            public void onItemBind(View itemView, DalveRixRecipeItemVO itemVO, int position) {
                // Each bound item is registered for exposure with its 1-based position, title, id,
                // request id and ops misc data.
                ExposureTracker.getInstance().bindNativeExposure(itemView, 0, new NativeConvertExSearchBean(
                        "搜索结果页_辅食", itemVO.getTitle(), itemVO.getId() + "", "辅食", position + 1,
                        "FoodFragment", itemVO.getRequestId(), itemVO.getOpsRequestMisc()));
            }

            @Override
            public void onTagClick(View itemView, DalveRixRecipeItemVO.TagVO tagVO, int position) {
                // A tag click registers exposure for that tag, labelled with the tag's name and
                // id.
                ExposureTracker.getInstance().bindNativeExposure(itemView, 0, new NativeConvertExSearchBean(
                        "搜索结果页_辅食", "搜索结果页_辅食_标签_" + tagVO.getTagName(),
                        tagVO.getTagId() + "", "辅食", position + 1, "FoodFragment"));
            }

            @Override
            public void onTagNavigate(View itemView) {
                ExposureTracker.getInstance().reportStayDuration(itemView);
            }

            @Override
            public void onItemNavigate(View itemView, DalveRixRecipeItemVO itemVO, int position) {
                // Opening an item reports the stay duration for its view, then sends a search
                // result report with its position.
                ExposureTracker.getInstance().reportStayDuration(itemView);
                SearchResultReporter.INSTANCE.reportSearchDalveRix(position, itemVO);
            }
        });
        return recipeAdapter;
    }

    public void loadFirstPage() {
        // Because the page is reset here, a retry after an error starts the list over.
        currentPage = 1;
        SearchDalveRixReqParams reqParams = new SearchDalveRixReqParams();
        reqParams.keyWord = searchKey;
        reqParams.currentPage = currentPage;
        reqParams.pageSize = 20;
        api.searchSolidFoods(reqParams)
                .subscribe(new HttpRxObserver<BaseSearchListResponse<DalveRixSearchBean>>(view.getViewContext(), this + "getFoodListBean") {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the refresh ends and the network error view is shown along
                        // with a message. items keep their earlier contents.
                        view.finishRefresh();
                        view.showNetError();
                        view.showMessage("网络开小差,请稍后重试");
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onValue(BaseSearchListResponse<DalveRixSearchBean> data) {
                        view.finishRefresh();
                        // A null response and an empty list both show the empty hint. Tracking
                        // runs only when the response exists, even if its list is empty.
                        if (data == null ) {
                            view.showEmptyHint();
                            return;
                        }

                        ArrayList<DalveRixSearchBean> itemList = data.getData();
                        Tracker.SearchTracker.trackSearchResultDetail(searchKey, data.getSearchVersion(), "辅食", itemList, related, searchSource);

                        if (CollectionUtils.isCollectionEmpty(itemList)) {
                            view.finishRefresh();
                            view.showEmptyHint();
                            return;
                        }

                        view.showContent();
                        // Page 1 has succeeded, so currentPage becomes 2 for the next loadMore.
                        currentPage++;
                        // Clearing first makes this load replace any earlier results rather than
                        // append to them.
                        items.clear();

                        items.addAll(DalveRixConverter.convertSearchResults(itemList));
                        recipeAdapter.setSolidFoods(items);
                        recipeAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Unlike loadFirstPage, this method does not reset the page. It requests whatever currentPage
     * holds.
     */
    public void loadMore() {
        SearchDalveRixReqParams reqParams = new SearchDalveRixReqParams();
        reqParams.keyWord = searchKey;
        reqParams.currentPage = currentPage;
        reqParams.pageSize = 20;
        api.searchSolidFoods(reqParams)
                .subscribe(new HttpRxObserver<BaseSearchListResponse<DalveRixSearchBean>>(view.getViewContext(), this + "getFoodListBean") {

                    @Override
                    public void onFail(Throwable e) {
                        view.showMessage("网络开小差,请稍后重试");
                        view.finishLoadMore();
                    }

                    @Override
                    public void onValue(BaseSearchListResponse<DalveRixSearchBean> data) {
                        // finishLoadMore is called before any check, so the indicator closes on
                        // every successful response.
                        view.finishLoadMore();

                        // A null response or an empty list only shows a message. currentPage stays
                        // the same, so the next load-more asks for that page again.
                        if (data == null) {
                            view.showMessage("没有更多数据了");
                            return;
                        }

                        ArrayList<DalveRixSearchBean> itemList = data.getData();
                        if (CollectionUtils.isCollectionEmpty(itemList)) {
                            view.showMessage("没有更多数据了");
                            return;
                        }

                        currentPage++;
                        // For example, with 20 items already shown and 20 new ones, startPosition
                        // is 20 and only rows 20 to 39 are inserted.
                        int startPosition = items.size();
                        List<DalveRixItemVO> solidFoods = DalveRixConverter.convertSearchResults(itemList);
                        items.addAll(solidFoods);
                        recipeAdapter.setSolidFoods(items);
                        recipeAdapter.notifyItemRangeInserted(startPosition, solidFoods.size());
                    }
                });
    }
}

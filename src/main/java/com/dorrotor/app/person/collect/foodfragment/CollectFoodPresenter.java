/*
 * Loads the user's collected recipes from PersonalRepository in pages of 20, converts them, and
 * feeds them to a RecipeListAdapter that it builds and keeps. items is the list given to the
 * adapter: a first-page load clears it and refills it, and load-more appends to it. pageNum holds
 * the next page to request: loadFirstPage resets it to 1, and each non-empty page adds one.
 * createAdapter must run before any response arrives, because both request callbacks use the
 * adapter field. The adapter's item callbacks bind exposure tracking and report stay duration when
 * the user navigates away.
 */
package com.dorrotor.app.person.collect.foodfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter;
import com.dorrotor.base_lib.common.dalverix.RecipePostVH;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.PersonalRepository;

import app.config.ApiUrls;

import app.dalverix.convert.DalveRixConverter;

import exposure.ExposureTracker;

import java.util.ArrayList;
import java.util.List;

public class CollectFoodPresenter {
    /**
     * Worked example: a non-empty first page moves it from 1 to 2. loadMore then asks for page 2,
     * and after that page 3.
     */
    public int pageNum = 1;

    public final CollectFoodView view;

    /**
     * The same list instance is passed to setSolidFoods after every change.
     */
    public final List<DalveRixItemVO> items = new ArrayList<>();
    public RecipeListAdapter adapter;

    public CollectFoodPresenter(CollectFoodView view) {
        this.view = view;
    }

    /**
     * Builds the adapter, keeps it in the adapter field, and returns it.
     */
    public RecipeListAdapter createAdapter() {
        (adapter =  new RecipeListAdapter(view.getContext(),new RecipePostVH.InteractionListener(){
            @Override
            public boolean canInteract() {
                 // Items are always interactive.
                 return true;
            }
        }){
           @Override
            public StaggeredGridLayoutHelper configureLayoutHelper(StaggeredGridLayoutHelper helper) {
                // Gives the grid a light grey background.
                helper.setBgColor(Color.parseColor("#f5f5f5"));
                return helper;
            }
       }).setRecipeEventListener(new RecipePostVH.RecipeEventListener() {
           @Override
           public void onItemBind(View itemView, DalveRixRecipeItemVO recipeItem, int index) {
               // Binds exposure tracking to each bound recipe. The position is 1-based (index +
               // 1). The detail URL falls back to id 0 when the id is null, while the id string
               // becomes "null" in that case.
               ExposureTracker.getInstance()
                       .bindNativeExposure(itemView,
                               0,
                               new NativeConvertExBean("我的收藏页_食谱",
                                       recipeItem.getTitle(),
                                       recipeItem.getId() + "",
                                       "辅食菜谱",
                                       index + 1 ,
                                       ApiUrls.fushiDetailUrl(recipeItem.getId() != null ? recipeItem.getId() : 0L)));
           }

           @Override
           public void onTagClick(View itemView, DalveRixRecipeItemVO.TagVO tagItem, int index) {
               // On a tag tap, the tag name is appended to the title and the URL is left empty.
               ExposureTracker.getInstance()
                       .bindNativeExposure(itemView,
                               0,
                               new NativeConvertExBean("我的收藏页_食谱",
                                       "我的收藏页_食谱_标签_"+tagItem.getTagName(),
                                       tagItem.getTagId() + "" ,
                                       "辅食菜谱",
                                       index + 1  ,
                                       ""));

           }

           @Override
           public void onTagNavigate(View itemView) {
               // Reports the stay duration on this view before navigating to a tag.
               ExposureTracker.getInstance().reportStayDuration(itemView);
           }

           @Override
           public void onItemNavigate(View itemView, DalveRixRecipeItemVO recipeItem, int index) {
               ExposureTracker.getInstance().reportStayDuration(itemView);
           }
       });
        return adapter;
    }

    public void loadFirstPage() {
        // A refresh always restarts from page 1, whatever has been loaded so far.
        pageNum = 1;
        SearchDalveRixReqParams reqParams = new SearchDalveRixReqParams();
        reqParams.currentPage = pageNum;
        reqParams.pageSize = 20;

        PersonalRepository.getInstance()
                .queryMyCollect(reqParams)
                .subscribe(new HttpRxObserver<BaseListResponse<MyCollectBean>>(view.getContext(), CollectFoodPresenter.this + "init") {

                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        view.dismissDialog();
                        view.showToast2("网络开小差,请稍后重试");
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onValue(BaseListResponse<MyCollectBean> response) {
                        view.finishRefresh();
                        // A null response still reports to the view, so the pick listener fires,
                        // and then the error state is shown.
                        if (response == null) {
                            view.showFoodList(null);
                            view.showNetError();
                            return;
                        }
                        ArrayList<MyCollectBean> collectBeans = response.getData();
                        // The count is reported before the emptiness check, so an empty first page
                        // still reaches the pick listener.
                        view.showFoodList(collectBeans);
                        // An empty first page shows the error view, which is the empty layout for
                        // this tab, and clears the grid. pageNum stays at 1.
                        if (CollectionUtils.isCollectionEmpty(collectBeans)) {
                            view.finishRefresh();
                            view.showNetError();
                            items.clear();
                            adapter.setSolidFoods(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            view.showContent();
                            // Moves to the next page only after a page that had data.
                            pageNum += 1;
                            items.clear();
                            List<DalveRixItemVO> convertedItems = DalveRixConverter.convertCollects(collectBeans);
                            items.addAll(convertedItems);
                            adapter.setSolidFoods(items);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void loadMore() {
        SearchDalveRixReqParams reqParams = new SearchDalveRixReqParams();
        // Uses the current pageNum without resetting it, so calls continue from the last page that
        // loaded.
        reqParams.currentPage = pageNum;
        reqParams.pageSize = 20;
        PersonalRepository.getInstance()
                .queryMyCollect(reqParams)
                .subscribe(new HttpRxObserver<BaseListResponse<MyCollectBean>>(view.getContext(), CollectFoodPresenter.this + "loadMoreData") {

                    @Override
                    public void onNext(BaseListResponse<MyCollectBean> response) {
                        view.finishLoadMore();
                        if (response == null) {
                            view.showToast2("没有更多数据了");
                            return;
                        }
                        ArrayList<MyCollectBean> collectBeans = response.getData();
                        // An empty page leaves pageNum unchanged, so the next load-more asks for
                        // the same page again.
                        if (CollectionUtils.isCollectionEmpty(collectBeans)) {
                            view.showToast2("没有更多数据了");
                            return;
                        }
                        pageNum += 1;
                        // The start position is read before addAll. Example: with 20 items shown
                        // and 20 new ones converted, this notifies the range inserted at 20 with
                        // count 20.
                        int insertStartPosition = items.size();
                        List<DalveRixItemVO> convertedItems = DalveRixConverter.convertCollects(collectBeans);
                        int insertCount = convertedItems.size();
                        items.addAll(convertedItems);
                        adapter.setSolidFoods(items);
                        adapter.notifyItemRangeInserted(insertStartPosition , insertCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is not counted, so a retry asks for the same page again.
                        view.showToast2("网络开小差,请稍后重试");
                        view.finishLoadMore();
                    }
                });
    }
}

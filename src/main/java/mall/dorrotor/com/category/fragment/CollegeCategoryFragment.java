/*
 * Shows one category's courses in a pull-to-refresh RecyclerView, with empty and error panels, and
 * implements CollegeCategoryView so its presenter can push results back. onViewCreated binds the
 * views and sets listeners. onActivityCreated then creates the presenter, sets up the adapter and
 * starts the first load, so setTabInfo and setLoadCallback have to be called before the fragment
 * is attached. Results reach the adapter through showCourseList, appendCourses and showBanner.
 * Pull-to-refresh and part of load-more are answered after a 400 ms delay on a main-thread
 * handler, and hasDestroy guards those delayed callbacks.
 */
package mall.dorrotor.com.category.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.StateListener;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.BallPulseHeader;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import mall.dorrotor.com.category.fragment.courselist.CollegeCategoryCourseAdapter;
import mall.dorrotor.com.category.tab.CollegeCategoryTabBean;

public class CollegeCategoryFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        CollegeCategoryView {

    /**
     * A main-looper handler owned by this fragment, so onDestroy can drop only its own delayed
     * posts.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public CollegeCategoryCourseAdapter adapter;

    public CollegeCategoryTabBean categoryTab;
    public CollegeCategoryFragmentPresenter presenter;
    public StateListener loadCallback;
    /**
     * True when this tab sits at index 0 in the switcher. It turns off pull-to-refresh, and
     * together with category id -1 it makes the first load fetch several recommended categories at
     * once.
     */
    public boolean isRecommendPage;
    public boolean isLastTab;

    public LinearLayout emptyContainer, errorContainer;
    public TextView emptyTypeText, errorTypeText;
    public TextView reloadButton;

    /**
     * Set to false in onCreate and true in onDestroy. The delayed callbacks check it before they
     * touch loadCallback or refreshLayout.
     */
    public boolean hasDestroy = false;




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_college_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasDestroy = false;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter reads getContext2 in its constructor, so it is created only once the
        // fragment is attached. initViews has to run before loadCategoryData: showCourseList and
        // showBanner do nothing while the adapter is null.
        presenter = new CollegeCategoryFragmentPresenter(this);
        initViews();
        loadCategoryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hasDestroy = true;
        // Clears this page's pending callbacks, those posted by runDelayed.
        pageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends a load-more that fetches nothing. It tells loadCallback to hide and stops the footer
     * with a 0 ms delay.
     */
    private void loadMoreIfAlive() {
        if(!hasDestroy) {
            loadCallback.onHide();
            refreshLayout.finishLoadMore(0);
        }
    }

    /**
     * Pull-to-refresh does not reload data here. After the delay it only calls loadCallback.onShow
     * and ends the header animation at once.
     */
    private void refreshIfAlive() {
        if(!hasDestroy) {
            loadCallback.onShow();
            refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        runDelayed(this::refreshIfAlive);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The delayed no-fetch path is taken only for a tab that is not last, and only when it is
        // either the recommend page with id -1 or the presenter has reached the last page. For
        // example, a middle tab on its last page gets the delayed onHide, while the last tab on
        // its last page gets a toast. Any tab not yet on its last page, apart from the recommend
        // -1 page, requests the next page.
        if(!isLastTab && ((isRecommendPage && categoryTab.getCategoryId() == -1) || presenter.getLastPage())){
            runDelayed(this::loadMoreIfAlive);
        } else {
            if (!presenter.getLastPage()) {
                presenter.loadMoreCategory(categoryTab.getCategoryId());
            } else {
                ToastUtils.showDefaultToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86~");
            }
            // The footer is finished right away, before the request returns. Any new courses
            // arrive later through appendCourses.
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Context getContext2() {
        return this.getContext();
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_college_category_fragment_recycler);
        refreshLayout = view.findViewById(R.id.srl_college_category_fragment_refresh);


        emptyContainer = view.findViewById(R.id.ll_empty_contanier);
        emptyTypeText = view.findViewById(R.id.tv_empty_type);

        errorContainer = view.findViewById(R.id.ll_error_contanier);
        errorTypeText = view.findViewById(R.id.tv_error_type);
        reloadButton = view.findViewById(R.id.tv_reload);

        BallPulseHeader wgHeader = new BallPulseHeader(view.getContext());
        wgHeader.setPrimaryColors(ContextCompat.getColor(view.getContext(), R.color.base_blueGreen));
        // Replaces the layout's refresh header with a pulse header tinted with the base_blueGreen
        // color.
        refreshLayout.setRefreshHeader(wgHeader);
    }

    public final void setListeners() {
        // isRecommendPage is read only once, here, so setTabInfo must come before the view is
        // created.
        refreshLayout.setEnableRefresh(!isRecommendPage);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The reload button reruns the full first load, including the banner.
        RxHelper.setClickListener(this::reloadCategoryData, reloadButton);
    }

    public final void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CollegeCategoryCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // categoryTab is null if setTabInfo was never called. The panels then keep their layout
        // text, and loadCategoryData returns without loading anything.
        if (categoryTab != null) {
            emptyTypeText.setText(categoryTab.getName());
            errorTypeText.setText(categoryTab.getName());
        }
    }

    public final void reloadCategoryData() {
        loadCategoryData();
    }
    public final void loadCategoryData() {
        if (categoryTab == null) {
            return;
        }

        // Category id -1 on the recommend page fetches every recommended id and name pair in
        // parallel. Any other tab fetches page 1 of its own category. The banner is requested in
        // both cases.
        if (isRecommendPage && categoryTab.getCategoryId() == -1) {
            presenter.loadRecommendCategories(categoryTab.getRecommendIds(), categoryTab.getRecommendNames());
        } else {
            presenter.loadCategory(categoryTab.getCategoryId(), categoryTab.getName());
        }
        presenter.loadBanner();
    }

    public void setTabInfo(CollegeCategoryTabBean tab, boolean recommendMode, boolean lastTab) {
        this.categoryTab = tab;
        this.isRecommendPage = recommendMode;
        this.isLastTab = lastTab;
    }

    public void setLoadCallback(StateListener callback) {
        this.loadCallback = callback;
    }

    public void scrollToTop() {
        // recyclerView is null until onViewCreated, so a tab switch that happens before the view
        // exists does nothing here.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showCourseList(ArrayList<ArrayList<CollegeCategoryCourseListRes>> courseList, ArrayList<String> categoryNames, boolean recommendMore) {
        if (adapter != null) {
            adapter.setCourses(courseList, categoryNames, recommendMore);
        }
    }

    @Override
    public void appendCourses(ArrayList<CollegeCategoryCourseListRes> courses) {
        if (adapter != null) {
            adapter.appendCourses(courses);
        }
    }

    @Override
    public void showBanner(BannerBean banner) {
        if (adapter != null) {
            adapter.setTrackName("\u8bfe\u7a0b\u5206\u7c7b\u9875");
            adapter.setBanner(banner);
        }
    }

    @Override
    public void showEmpty() {
        if (emptyContainer.getVisibility() == View.GONE) {
            emptyContainer.setVisibility(View.VISIBLE);
        }
        if (errorContainer.getVisibility() == View.VISIBLE) {
            errorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (errorContainer.getVisibility() == View.GONE) {
            errorContainer.setVisibility(View.VISIBLE);
        }
        if (emptyContainer.getVisibility() == View.VISIBLE) {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideStatusViews() {
        if (emptyContainer.getVisibility() == View.VISIBLE) {
            emptyContainer.setVisibility(View.GONE);
        }
        if (errorContainer.getVisibility() == View.VISIBLE) {
            errorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Posted on this page's main-thread handler; onDestroy removes pending posts.
     */
    public final void runDelayed(Runnable runnable) {
        // A fixed 400 ms delay, shared by onRefresh and the no-fetch load-more path.
        pageHandler.postDelayed(runnable, 400L);
    }
}

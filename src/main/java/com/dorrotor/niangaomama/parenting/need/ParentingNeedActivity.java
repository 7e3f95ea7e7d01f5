/*
 * Shows a list of day items under a collapsing app bar and hands user actions to a presenter
 * created in onCreate. The presenter is created before initView, because the list adapter is built
 * from presenter.getNeedDayItems(). After that, loadData starts the first load. Pull-to-refresh
 * and load-more go to the presenter, which reports back through the view callbacks; each one stops
 * whichever spinner is running, then shows a toast or notifies the wrapped adapter. The app bar's
 * scroll offset drives the title bar's change from the expanded tip area to a solid white bar.
 */
package com.dorrotor.niangaomama.parenting.need;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import view.ParentingNeedView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.recycleview.HeaderAndFooterWrapperAdapter;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;
import com.dorrotor.niangaomama.parenting.need.view.ParentingNeedListItemView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import parenting.need.ParentingNeedPresenter;
import parenting.need.ParentingNeedPresenterImpl;

@Route(path = "/parenting/need")
public class ParentingNeedActivity extends BaseStatusActivity implements ParentingNeedView {

    public ParentingNeedPresenter presenter;
    public RelativeLayout titleLayout;
    public ImageView backIcon;
    public TextView moreText;
    public TextView titleText;
    public LinearLayout tipLayout;
    public SmartRefreshLayout refreshLayout;
    public View titleDivider;

    /**
     * Wraps the day adapter so the notice view sits above the days; refreshList notifies this
     * wrapper, not the inner adapter.
     */
    public HeaderAndFooterWrapperAdapter contentAdapter;

    /**
     * Calls finish only if the activity is not already finishing, then reports the click to the
     * Sensors analytics helper.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        if (!isFinishing()) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreClicked(View v) {
        presenter.openNeedDetailPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreArticleClicked(View v) {
        presenter.openRecommendPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * AppBarLayout gives 0 when fully expanded and down to minus the total scroll range when fully
     * collapsed. The three branches handle full expansion, full collapse and the blend between
     * them.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            moreText.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            tipLayout.setAlpha(1.0f);
            backIcon.setImageResource(R.drawable.parenting_back_with_bg);
            titleLayout.setBackgroundColor(0x00FFFFFF);
            titleDivider.setVisibility(View.INVISIBLE);
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            moreText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            moreText.setAlpha(1.0f);
            titleText.setAlpha(1.0f);
            tipLayout.setVisibility(View.INVISIBLE);
            backIcon.setImageResource(R.drawable.parenting_back_without_bg);
            titleLayout.setBackgroundColor(0xFFFFFFFF);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            int visibleOffset = Math.abs(offset);
            int totalHeight = appBarLayout.getTotalScrollRange();
            // Past 60% of the range the title side takes over; below that, the tip area fades out.
            float threshold = 0.6f * totalHeight;
            if (visibleOffset > threshold) {
                backIcon.setImageResource(R.drawable.parenting_back_without_bg);

                // Example: totalHeight 100 and offset -80 give 80*2/100-1 = 0.6. This reaches 1 at
                // full collapse and is 0.2 just past the threshold, so the title never jumps in at
                // full strength.
                float percentageInTitle = visibleOffset * 2.0f / totalHeight - 1;
                moreText.setAlpha(percentageInTitle);
                titleText.setAlpha(percentageInTitle);
                if (moreText.getVisibility() == View.INVISIBLE) {
                    moreText.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                }

                // Fades the white bar in over the upper half of the range. Example: totalHeight
                // 100 and offset -80 give (80-50)*255/50 = 153. In this branch the offset is past
                // 60%, so the alpha is always at least 51.
                int alpha = (int)((visibleOffset - (totalHeight * 0.5)) * 255 / (totalHeight * 0.5));
                int color = Color.argb(alpha, 0xFF, 0xFF, 0xFF);
                titleLayout.setBackgroundColor(color);
            } else {
                backIcon.setImageResource(R.drawable.parenting_back_with_bg);

                // The tip area fades linearly and reaches 0 at the threshold. Example: totalHeight
                // 100 and offset -30 give 1 - 30/60 = 0.5.
                tipLayout.setAlpha(1.0f - visibleOffset / threshold);
                tipLayout.setVisibility(View.VISIBLE);
                titleLayout.setBackgroundColor(0x00FFFFFF);
            }
            titleDivider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getStatusView() {
        return findViewById(R.id.test_view);
    }

    public final void bindTitleViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.parenting_activity_parenting_title_layout);

        backIcon = (ImageView) findViewById(R.id.parenting_activity_parenting_need_titlebar_back);
        backIcon.setOnClickListener(v -> onBackClicked(v));

        moreText = (TextView) findViewById(R.id.parenting_activity_parenting_need_titlebar_more);
        moreText.setOnClickListener(v -> onMoreClicked(v));

        titleText = (TextView) findViewById(R.id.parenting_activity_parenting_need_titlebar_title);

        titleDivider = findViewById(R.id.parenting_activity_parenting_need_title_divide);
    }

    public final void loadData() {
        presenter.loadBasicInfo2();
    }

    /**
     * Checks the state separately for refresh and load-more, so only the active spinner is
     * stopped. Every presenter callback below calls this first.
     */
    public final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadFailed() {
        finishRefreshing();
        ToastUtils2.showDefaultToast(getString(R.string.parenting_parenting_need_load_fail));
    }

    @Override
    public void showLoadMoreFailed() {
        finishRefreshing();
        ToastUtils2.showDefaultToast(getString(R.string.parenting_parenting_need_load_more_fail));
    }

    /**
     * An empty result ends the load with a load-completed toast instead of an error.
     */
    @Override
    public void showEmptyState() {
        finishRefreshing();
        ToastUtils2.showDefaultToast(getString(R.string.parenting_parenting_need_info_load_completed));
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    /**
     * The day adapter reads the list obtained from the presenter, so data changes appear only
     * after this notify. The null check covers a call made before initView has built the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshList() {
        finishRefreshing();

        showContent();
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires presenter to be set already, because the day adapter takes its list from
     * presenter.getNeedDayItems().
     */
    public final void initView() {
        bindTitleViews();

        tipLayout = (LinearLayout) findViewById(R.id.parenting_activity_parenting_need_tip_layout);

        TextView moreArticleText = (TextView) findViewById(R.id.parenting_activity_parenting_need_tip_more_article);
        moreArticleText.setOnClickListener(v -> onMoreArticleClicked(v));

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.parenting_activity_parenting_need_appbar_layout);
        // Opens expanded, matching the offset-0 look set in onAppBarOffsetChanged.
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> onAppBarOffsetChanged(layout, offset));

        // 加载更多
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.parenting_activity_parenting_need_smart_refresh);
        // Refresh and load-more both go to the presenter, which ends them through the view
        // callbacks that call finishRefreshing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMoreInfo2();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refreshData2();
            }

        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.parenting_activity_parenting_need_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ParentingNeedAdapter needAdapter = new ParentingNeedAdapter(presenter.getNeedDayItems());
        contentAdapter = new HeaderAndFooterWrapperAdapter(needAdapter);
        // Inflated with the RecyclerView as parent but not attached to it, so the layout params
        // come from the list; the wrapper adds the view as a header row.
        View noticeView = LayoutInflater.from(this).inflate(R.layout.parenting_parenting_need_notice, recyclerView, false);
        contentAdapter.addHeaderView(noticeView);
        recyclerView.setAdapter(contentAdapter);
    }

    /**
     * The order matters: the layout must exist before the views are bound, and the presenter
     * before initView. showContent runs right after the first load is started, without waiting for
     * its result.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parenting_activity_parenting_need);

        initStatusView();

        presenter = new ParentingNeedPresenterImpl(getApplicationContext(), this);

        initView();

        loadData();

        showContent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds each day bean to an inflated item view, one row per list entry.
     */
    public static class ParentingNeedAdapter extends RecyclerView.Adapter<ParentingNeedAdapter.ParentingNeedViewHolder> {

        public static class ParentingNeedViewHolder extends RecyclerView.ViewHolder {

            public final ParentingNeedListItemView listItemView;

            public ParentingNeedViewHolder(View view) {
                super(view);

                // The cast requires the item layout's root to be a ParentingNeedListItemView; any
                // other root throws ClassCastException.
                this.listItemView = (ParentingNeedListItemView) view;
            }

            public ParentingNeedListItemView getListItemView() {
                return listItemView;
            }

        }

        public final List<ParentingNeedDayBean> days;

        public ParentingNeedAdapter(List<ParentingNeedDayBean> days) {
            // Keeps the presenter's list itself, not a copy, so changes made to it show after a
            // notify.
            this.days = days;
        }

        @NonNull
        @Override
        public ParentingNeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ParentingNeedViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parenting_parenting_need_list_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(ParentingNeedViewHolder holder, int position) {
            ParentingNeedDayBean day = days.get(position);
            holder.getListItemView().bindData(day);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.sizeOf(days);
        }

    }

}

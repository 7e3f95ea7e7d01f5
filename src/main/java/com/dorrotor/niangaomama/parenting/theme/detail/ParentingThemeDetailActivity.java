/*
 * Shows a theme's detail screen: a collapsing app bar with a background image above a
 * pull-to-refresh list. The list's header and content adapters come from
 * ParentingThemeDetailPresenter. onCreate reads themeId, builds the presenter, finds views, wires
 * listeners, sets up the layout manager and adapter, and finally registers the adapters and
 * requests the first page. That order matters: setupLayout uses views from initView, and
 * loadAdapters needs both delegateAdapter and presenter. As the FollowListView, the activity
 * answers loading, paging, message, error and background-image callbacks. Its title bar style
 * follows the app bar offset through onOffsetChanged, which is registered only once
 * setRefreshing(true) arrives.
 */
package com.dorrotor.niangaomama.parenting.theme.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.niangaomama.parenting.theme.detail.presenter.ParentingThemeDetailPresenter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import loadmore.FollowListView;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import app.theme.posts.ThemePostsRepository;

/**
 * Registers this screen with ARouter under the given path so it can be opened by route.
 */
@Route(path = "/parenting/themeDetail")
public class ParentingThemeDetailActivity extends BaseConstraintActivity implements FollowListView,
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public View dividerView;

    public AppBarLayout appBarLayout;
    public ImageView backgroundImage;
    public RelativeLayout titleBar;
    public ImageView backButton;
    public TextView titleName;
    public com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public DelegateAdapter delegateAdapter;

    /*主题ID*/
    public int themeId;
    public ParentingThemeDetailPresenter presenter;
    /**
     * Starts out null, so the first onOffsetChanged call restyles the title bar whatever state it
     * lands in.
     */
    public CollapsingToolbarLayoutState collapsingState;

    public void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        backgroundImage = (ImageView) findViewById(R.id.iv_background_image);
        titleBar = (RelativeLayout) findViewById(R.id.ll_titleBar);
        backButton = (ImageView) findViewById(R.id.iv_titleBar_back);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        dividerView = findViewById(R.id.view_divider);
    }

    public void initListener() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Starts with the app bar expanded but the collapsed style applied, meaning a white bar with
     * the title showing. The background is also shrunk to status bar plus action bar height. This
     * holds until onOffsetChanged is registered and takes over.
     */
    public void setupLayout() {
        appBarLayout.setExpanded(true);
        applyCollapsedStyle();
        initStatusView();

        VirtualLayoutManager virtualLayoutManager
                = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    public void loadAdapters() {
        //头部
        delegateAdapter.addAdapter(presenter.createHeadAdapter());
        //内容
        delegateAdapter.addAdapter(presenter.createRecyclerAdapter());
        // Adapters go in head first, then content, before the first refresh, so loaded data has a
        // place to appear.
        presenter.refresh(themeId);
    }

    public void injectRouteParams() {
        ARouter.getInstance().inject(ParentingThemeDetailActivity.this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the back button closes the screen. The click-tracking call after it runs for every
        // click.
        if (v.getId() == R.id.iv_titleBar_back) {
            closeActivity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parenting_activity_theme_detail);
        injectRouteParams();

        // Falls back to 0 when the intent carries no "themeId" extra. That 0 is then passed to
        // every refresh and page request.
        themeId = getIntent().getIntExtra("themeId", 0);

        presenter = new ParentingThemeDetailPresenter(new ThemePostsRepository(), this);

        initView();
        initListener();
        setupLayout();
        loadAdapters();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    // 根据AppBarLayout的滑动状态自定义动画效果
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //【展开状态】
        if (verticalOffset == 0) {
            //判断当前是否为展开状态
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                //标题：设置为透明
                titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                //标题：名字不可见
                titleName.setVisibility(View.INVISIBLE);
                //标题：隐藏分割线
                dividerView.setVisibility(View.GONE);
                //标题：设置返回键样式
                backButton.setBackgroundResource(R.drawable.parenting_white_back);
                // Each end state restyles only when the state changes, so repeated callbacks at
                // the same offset do no work.
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
            }
        }
        //【收缩状态】
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // verticalOffset runs from 0 down to minus the total scroll range, so reaching the
            // full range in magnitude means the bar is fully collapsed.
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                //标题：设置为白色
                titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                //标题：名字可见
                titleName.setVisibility(View.VISIBLE);
                //标题：设置分割线
                dividerView.setVisibility(View.VISIBLE);
                //标题：设置返回键样式
                backButton.setBackgroundResource(R.drawable.parenting_black_back);
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        }
        //【中间状况】
        else {
            // Unlike the end states, the middle state restyles on every callback, because the
            // alpha changes with each offset.
            int absOffset = Math.abs(verticalOffset);
            int allScrollOffset = appBarLayout.getTotalScrollRange();
            // Uses integer halving, so a range of 301 gives a threshold of 150.
            if (absOffset > allScrollOffset / 2) {
                //标题：名字可见
                titleName.setVisibility(View.VISIBLE);
                //标题：设置分割线
                dividerView.setVisibility(View.VISIBLE);
                //标题：设置返回键样式
                backButton.setBackgroundResource(R.drawable.parenting_black_back);
                //标题：设置背景，后半段滑动中由透明渐变为白色
                double presentDistance = absOffset - allScrollOffset / 2d;
                double triggerDistance = allScrollOffset / 2d;
                // Maps the second half of the scroll to alpha from 0 to 255. Example: range 400
                // and absOffset 300 give (300 − 200) / 200 = 0.5, and 0.5 × 255 = 127.
                int offsetAlpha = (int) (presentDistance / triggerDistance * 255);
                titleBar.setBackgroundColor(Color.argb(offsetAlpha, 255, 255, 255));
                //标题：设置名字颜色
                titleName.setTextColor(Color.argb(offsetAlpha, 0, 0, 0));
                //标题：隐藏分割线
                dividerView.setVisibility(View.GONE);
            } else {
                //标题：名字不可见
                titleName.setVisibility(View.INVISIBLE);
                //标题：隐藏分割线
                dividerView.setVisibility(View.GONE);
                //标题：设置返回键样式
                backButton.setBackgroundResource(R.drawable.parenting_white_back);
            }
            // Marks the middle state so that the next end state counts as a change and gets
            // restyled.
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from the first page for the same theme.
        presenter.refresh(themeId);
    }

    /**
     * 加载更多的文章列表数据
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks the presenter for the next page. finishLoadMore ends the footer animation when the
        // presenter is done.
        presenter.loadNextPage(themeId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation on the refresh layout.
        refreshLayout.finishRefresh();
    }

    //加载更多完成
    @Override
    public void finishLoadMore() {
        // The 0 is a delay in milliseconds, so the load-more footer closes at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToastWithOffset(msg, ToastUtils.defaultOffsetY);
    }
    @Override
    public void showEmptyText(String Text) {
        // The text is treated as an image URL for the header background. The check is
        // case-insensitive, and ".gif" must appear after the first character: "a/b.GIF" takes the
        // GIF path, while a string starting with ".gif" takes the bitmap path.
        RequestOptions options = ImageOptions.defaultOptions(this).centerCrop();
        if (Text.toLowerCase().indexOf(".gif") > 0) {
            // Skips the load once the activity is destroyed, since Glide refuses to start a
            // request for a destroyed activity.
            if (!ActivityStackUtils.isActivityDestroyed(this))
                ImageLoader.withActivity(this)
                        .asGif()
                        .load(Text)
                        .apply(options)
                        .into(new CustomTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, Transition<? super GifDrawable> transition) {
                                final int w = resource.getIntrinsicWidth();
                                final int h = resource.getIntrinsicHeight();
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
                                lp.width = DensityUtils.getDisplayWidth(ParentingThemeDetailActivity.this);
                                // Scales the height to the display width while keeping the image's
                                // aspect ratio. Example: a 200×100 image on a 1080-wide display
                                // gives a height of 540.
                                lp.height = (int) ((float) h * 1f / w * DensityUtils.getDisplayWidth(ParentingThemeDetailActivity.this));
                                backgroundImage.setLayoutParams(lp);
                                // The first GIF load only supplies its size. After the resized
                                // view has been laid out, the GIF is loaded again directly into
                                // backgroundImage, so it plays at its new bounds.
                                backgroundImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (!ActivityStackUtils.isActivityDestroyed(ParentingThemeDetailActivity.this))
                                            ImageLoader.withActivity(ParentingThemeDetailActivity.this)
                                                    .asGif()
                                                    .load(Text)
                                                    .apply(options)
                                                    .into(backgroundImage);
                                        // The listener removes itself, so each loaded result
                                        // triggers only one extra load.
                                        backgroundImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
        } else {
            if (!ActivityStackUtils.isActivityDestroyed(this))
                ImageLoader.withActivity(this)
                        .asBitmap()
                        .load(Text)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                final int w = resource.getWidth();
                                final int h = resource.getHeight();
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
                                lp.width = DensityUtils.getDisplayWidth(ParentingThemeDetailActivity.this);
                                lp.height = (int) ((float) h * 1f / w * DensityUtils.getDisplayWidth(ParentingThemeDetailActivity.this));
                                backgroundImage.setLayoutParams(lp);

                                // The bitmap path needs no second load; the decoded bitmap is set
                                // straight away after resizing.
                                backgroundImage.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

        }
    }

    @Override
    public void showError(String msg) {
        // Errors show in the title text instead of a toast.
        titleName.setText(msg);
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying shows the loading state again, then reloads the first page.
        return this::requestData;
    }

    private void requestData() {
        showLoading();
        presenter.refresh(themeId);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only true has an effect; false is ignored, and nothing here ever removes the offset
        // listener.
        if (refreshing) {
            //滑动过程中的背景
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    /**
     * Forces the collapsed look: an opaque white bar, the title and divider shown, and a dark back
     * icon. It also shrinks the background to the bar's height.
     */
    public final void applyCollapsedStyle() {
        titleBar.setBackgroundColor(Color.WHITE);
        titleName.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.parenting_black_back);
        updateBackgroundSize();

    }

    /**
     * Sizes the background to exactly cover the status bar plus the action bar, for example 72 +
     * 168 = 240 px, at full display width. showEmptyText later replaces this with the loaded
     * image's proportions.
     */
    public final void updateBackgroundSize() {
        int actionBarHeight = DensityUtils.getActionBarHeight(this);
        int statusHeight = DensityUtils.getStatusBarHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        lp.width = DensityUtils.getDisplayWidth(this);
        lp.height = actionBarHeight + statusHeight;
        backgroundImage.setLayoutParams(lp);


    }
}

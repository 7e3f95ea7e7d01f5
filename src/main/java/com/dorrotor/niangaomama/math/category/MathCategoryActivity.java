/*
 * Screen for one category of a math course. It shows the lessons as a horizontal list, with a
 * progress bar, buy and outline buttons, and an optional flipper of topic posts. onCreate injects
 * the route extras, registers with EventBus, binds the views, creates the presenter and calls
 * loadCategory. The presenter answers through the CategoryView callbacks, and showCategoryCourse
 * fills the header, the adapter and the topics. The CategoryListener callbacks open a lesson, ask
 * the presenter to unlock the next category or a related course, or show the unlock-fail dialog.
 * Both unlock dialogs are kept in fields and closed through dismissDialog.
 */
package com.dorrotor.niangaomama.math.category;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.NextCategoryBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.math.base.BaseMathActivity;
import com.dorrotor.niangaomama.math.category.recycler.CategoryRecyclerAdapter;
import com.dorrotor.niangaomama.math.utils.widget.SeekbarImage;
import com.dorrotor.niangaomama.math.widget.MathTopicFlipperView;
import com.dorrotor.niangaomama.math.widget.MathUnlockFailView;
import com.dorrotor.niangaomama.math.widget.MathUnlockSuccessView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.exposure2.Tracker;
import app.eventbus.EventBusHelper;
import app.category.view.CategoryListener;
import app.config.ApiUrls;
import background.CategoryBackgrounds;
import background.CategoryImageCache;
import time.StartTimeHolder;
import math.dialog.MathUnlockFailDialog;
import math.dialog.MathUnlockSuccessDialog;

@Route(path = "/math/category")
public class MathCategoryActivity extends BaseMathActivity implements CategoryView, View.OnClickListener, CategoryListener {
    public ImageView backgroundView;
    public ImageView backButton;
    public TextView titleView;
    public SeekbarImage seekbar;
    public TextView learnPercentView;
    public ImageView badgeView;
    public LinearLayout buyLayout;
    public RecyclerView recyclerView;
    /**
     * Created in setupRecyclerView; showCategoryCourse gives it the loaded course and this
     * category's position.
     */
    public CategoryRecyclerAdapter adapter;
    public MathCategoryPresenter presenter;
    public MathTopicFlipperView topicFlipperView;
    /**
     * Replaced on each successful unlock; the dialog's listener reaches the current instance
     * through this field.
     */
    public MathUnlockSuccessDialog unlockSuccessDialog;
    public MathUnlockFailDialog unlockFailDialog;
    public LinearLayout directoryLayout;
    /**
     * Filled from the launching intent by ARouter injection in onCreate; it stays 0 when the extra
     * is absent.
     */
    @Autowired
    public long courseId;
    @Autowired
    public long categoryId;
    /**
     * Index of this category in the course. It goes to the lesson route and the background image,
     * and position + 1 gives the next category's index.
     */
    @Autowired
    public int position;
    /**
     * 0 means no topic: the flipper gets no click listener, and showCategoryCourse shows empty
     * topics instead of loading posts.
     */
    @Autowired
    public long topicId;

    @Override
    public void onCategoryIdSelected(long courseId) {
        Postcard buildCourseDetailPostcard = MathRouter.buildCourseDetailPostcard(courseId);
        buildCourseDetailPostcard.withString("experienceType", "false");
        buildCourseDetailPostcard.navigation(this);
    }

    /**
     * Accepts null. After dismissing, it calls hideNavigationBars so the page returns to its
     * full-screen state.
     */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
            hideNavigationBars();
        }
    }

    @Override
    public void onKeywordSet(String message) {
        ToastUtils.showDefaultToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showDefaultToast(message);
    }

    @Override
    public void showTopics(long topicId, List<TopicPostListItemBean> list) {
        this.topicFlipperView.setItems(list);
    }

    @Override
    public void onRetry() {
        loadCategory();
    }

    @Override
    public void showUnlockSuccess(Boolean success, NextCategoryBean nextCategoryBean, final int nextPosition) {
        // Only true shows anything, and each success builds a fresh dialog. The field is assigned
        // before show, so either listener button dismisses this same instance through
        // unlockSuccessDialog.
        if (success.booleanValue()) {
            MathUnlockSuccessDialog mathUnlockSuccessDialog = new MathUnlockSuccessDialog(this, new MathUnlockSuccessView.UnlockSuccessZoneListener() {
                @Override
                public void onClose() {
                    MathCategoryActivity.this.dismissDialog(MathCategoryActivity.this.unlockSuccessDialog);
                }

                @Override
                public void onEnterStudyClick() {
                    MathCategoryActivity.this.dismissDialog(MathCategoryActivity.this.unlockSuccessDialog);
                    // Opens the next category at nextPosition, keeping this course and topic.
                    MathRouter.buildCategoryPostcard(MathCategoryActivity.this.courseId, nextCategoryBean.getCategoryId(), nextPosition, MathCategoryActivity.this.topicId).navigation();
                }
            });
            this.unlockSuccessDialog = mathUnlockSuccessDialog;
            mathUnlockSuccessDialog.show();
        }
    }

    @Override
    public void onPageLoaded(long courseId, long relaId, int levelType, long categoryId, String categoryName) {
        MathRouter.buildLearnPostcard(courseId, relaId, categoryId, levelType, this.position, categoryName).navigation();
    }

    @Override
    public void onCourseLoaded(CategoryCourseBean categoryCourseBean) {
        this.presenter.unlockNextCategory(categoryCourseBean, this.position + 1);
    }

    @Override
    public void onDataEmpty() {
        if (this.unlockFailDialog == null) {
            this.unlockFailDialog = new MathUnlockFailDialog(this, new MathUnlockFailView.UnlockFailZoneListener() {
                @Override
                public void onClose() {
                    MathCategoryActivity.this.dismissDialog(MathCategoryActivity.this.unlockFailDialog);
                }

                @Override
                public void onUnlockClick() {
                    // Routes to the course detail page first, then closes the dialog.
                    MathCategoryActivity.this.onCategoryIdSelected(MathCategoryActivity.this.courseId);
                    MathCategoryActivity.this.dismissDialog(MathCategoryActivity.this.unlockFailDialog);
                }
            });
        }
        if (this.unlockFailDialog.isShowing()) {
            return;
        }
        this.unlockFailDialog.show();
    }

    @Override
    public void onSubcategoryLoaded(long courseId, long relaId, long categoryId, int levelType) {
        this.presenter.unlockRelatedCourse(courseId, relaId, categoryId, this.position, levelType);
    }

    /**
     * EventBus handler on the main thread, live between registration in onCreate and onDestroy. An
     * event whose time value differs from courseId finishes the page; a matching one reloads the
     * category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyCourseSuccess(StartTimeHolder event) {
        if (event.getTimeMillis() != this.courseId) {
            finish();
        } else {
            reloadCategory();
        }
    }

    /**
     * Opens the topic detail for the topicId the presenter stored in loadTopics, then logs the
     * click with the category name.
     */
    private void openTopic() {
        this.presenter.openTopicDetail();
        Tracker.ElementTracker.trackElementClickPage("星球社区", getCategoryName(), "星球课程目录页");
    }

    /**
     * Orientation 0 is LinearLayoutManager.HORIZONTAL, so lessons scroll sideways. It needs
     * recyclerView, so it must run after initView.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter(this, this);
        this.adapter = categoryRecyclerAdapter;
        this.recyclerView.setAdapter(categoryRecyclerAdapter);
    }

    /**
     * All three views share onClick, which branches on view id. It must run after initView, or
     * these views are still null.
     */
    public final void initListener() {
        this.backButton.setOnClickListener(this);
        this.buyLayout.setOnClickListener(this);
        this.directoryLayout.setOnClickListener(this);
        // The flipper is clickable only when a topic id arrived with the intent.
        if (this.topicId != 0) {
            this.topicFlipperView.setOnFlipperClickListener(() -> openTopic());
        }
    }

    /**
     * Looks up the layout's views, so setContentView must have run first.
     */
    public final void initView() {
        this.backgroundView = (ImageView) findViewById(R.id.iv_category_background);
        this.backButton = (ImageView) findViewById(R.id.iv_category_head_back);
        this.titleView = (TextView) findViewById(R.id.tv_category_head_name);
        this.seekbar = (SeekbarImage) findViewById(R.id.sbi_category_head_seekbar_image);
        this.learnPercentView = (TextView) findViewById(R.id.tv_category_head_learn_precent);
        this.badgeView = (ImageView) findViewById(R.id.iv_category_head_badge);
        this.buyLayout = (LinearLayout) findViewById(R.id.ll_category_head_buy);
        this.directoryLayout = (LinearLayout) findViewById(R.id.ll_category_course_directory);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_category_recyclerview);
        this.topicFlipperView = (MathTopicFlipperView) findViewById(R.id.math_category_topic_flipper);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Order matters. Injection comes before the presenter because the presenter copies courseId
     * and categoryId when it is built. Views are bound before the listeners, the adapter and the
     * first load.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ARouter.getInstance().inject(this);
        EventBusHelper.registerIfAbsent(this);
        setContentView(R.layout.math_category_activity);
        this.presenter = new MathCategoryPresenter(this, this.courseId, this.categoryId);
        initView();
        initListener();
        setupRecyclerView();
        loadCategory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Clears any error dialog before showing loading. The presenter later hides loading and then
     * either fills the page or shows the error dialog again.
     */
    public final void loadCategory() {
        showResult(false, "");
        setLoading(true);
        this.presenter.loadCategoryCourse();
    }

    public final void reloadCategory() {
        loadCategory();
    }

    /**
     * getCategoryCourse returns an empty bean when nothing has loaded, so the second check passes
     * and the URL uses that bean's values. The web route carries courseId, the outline id as
     * detailId and the cover as frontCover.
     */
    public final void openCourseOutline() {
        if (this.presenter == null || this.presenter.getCategoryCourse() == null) {
            return;
        }
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "knowledge/app/detail?courseId=" + this.courseId + "&detailId=" + this.presenter.getCategoryCourse().getOutlineId() + "&frontCover=" + this.presenter.getCategoryCourse().getCourseFrontCover()).navigation();
    }

    public final void exitPage() {
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_category_head_back) {
            exitPage();
        } else if (view.getId() == R.id.ll_category_head_buy) {
            onCategoryIdSelected(this.courseId);
            Tracker.ElementTracker.trackElementClickPage("立即购买", getCategoryName(), "星球课程目录页");
        } else if (view.getId() == R.id.ll_category_course_directory) {
            openCourseOutline();
            Tracker.ElementTracker.trackElementClickPage("课程大纲", getCategoryName(), "星球课程目录页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Goes through getCategoryCourse, so before any load it reads the name of an empty bean
     * instead of hitting null.
     */
    public final String getCategoryName() {
        return this.presenter.getCategoryCourse().getCategoryName();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showCategoryCourse(CategoryCourseBean categoryCourseBean) {
        if (categoryCourseBean == null || categoryCourseBean.getDataList() == null) {
            return;
        }
        Tracker.ElementTracker.trackPageViewWithTitle(categoryCourseBean.getCategoryName(), "星球课程目录页");
        CategoryBackgrounds.setCategoryBackground(this.backgroundView, categoryCourseBean.getCategoryName());
        this.titleView.setText(categoryCourseBean.getCategoryName());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.seekbar.getLayoutParams();
        // Width is the learned share of 117 dp in pixels. For example, 3 of 12 learned at density
        // 2 gives 0.25 × 234 px = 58.5, truncated to 58 px.
        layoutParams.width = (int) (categoryCourseBean.getLearnedCount() * 1.0f / categoryCourseBean.getDataList().size() * ScreenUtils.intDpToPx(117));
        this.seekbar.setLayoutParams(layoutParams);
        // When every lesson is learned, the count text is hidden (8 is GONE) and the badge is
        // shown (0 is VISIBLE); otherwise the text shows a count such as "3/12".
        if (categoryCourseBean.getLearnedCount() >= categoryCourseBean.getDataList().size()) {
            this.learnPercentView.setVisibility(8);
            this.badgeView.setVisibility(0);
        } else {
            this.learnPercentView.setVisibility(0);
            this.badgeView.setVisibility(8);
            this.learnPercentView.setText(String.format(Locale.CHINA, "%d/%d", Integer.valueOf(categoryCourseBean.getLearnedCount()), Integer.valueOf(categoryCourseBean.getDataList().size())));
        }
        // The adapter gets this category's position with the data, and the whole list is redrawn.
        this.adapter.setData(categoryCourseBean, this.position);
        this.adapter.notifyDataSetChanged();
        // The buy button shows only while the course is not bought.
        this.buyLayout.setVisibility(categoryCourseBean.isBuy() ? 8 : 0);
        this.directoryLayout.setVisibility(0);
        if (this.topicId != 0) {
            this.presenter.loadTopics(this.topicId);
        } else {
            this.presenter.showEmptyTopics();
        }
        // Overrides the background set from the category name above with one chosen by level type
        // and position.
        this.backgroundView.setImageResource(CategoryImageCache.getInstance().loadImages(false).getImageRes(categoryCourseBean.getLevelType(), this.position));
    }

    @Override
    public void onNextCategoryLoaded(NextCategoryBean nextCategoryBean) {
        MathRouter.buildCategoryPostcard(this.courseId, nextCategoryBean.getCategoryId(), this.position + 1, this.topicId).navigation();
    }
}

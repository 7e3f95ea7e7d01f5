/*
 * Shows one course lesson and lets the user switch between a parent-guide web page, a course video
 * and an after-class game. onCreate fills the routed ids and positions from the intent, builds the
 * views, picks the background and asks MathLearnPresenter for the lesson details. The presenter
 * calls back onCourseRelaLoaded, which stores courseRelaInfo, sets the buy banner and game button,
 * and opens the guide tab. Both tabs share currentFragment and fl_content: each fragment is
 * created once, then hidden or shown by its tag. Review events arrive over EventBus while the
 * activity is registered between onCreate and onDestroy.
 */
package com.dorrotor.niangaomama.math.learn;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.jsbridge.NormalWebViewFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.math.base.BaseMathActivity;
import com.dorrotor.niangaomama.math.learn.review.MathLearnRightReviewView;
import com.dorrotor.niangaomama.math.learn.video.MathLearnVideoFragment;
import com.dorrotor.niangaomama.math.learn.video.MathLearnVideoFragmentBean;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;
import app.dialog3.ThankDialog;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.stats.Counter;
import app.video.VideoPlayerManager;
import background.CategoryImageCache;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 数学学习页面
 */
@Route(path = "/math/learn")
public class MathLearnActivity extends BaseMathActivity implements MathLearnView {

    /**
     * Filled from the "relaId" extra and left at 0 when that extra is absent. It is sent to the
     * lesson request and also compared with the review counter's total in onReviewSuccess.
     */
    @Autowired
    public long relaId;

    @Autowired
    public long courseId;

    @Autowired
    public long categoryId;

    /**
     * Together with levelPosition, it picks the background image in initBackground.
     */
    @Autowired
    public int bgPosition;

    /**
     * Also passed on to the video tab as its level type.
     */
    @Autowired
    public int levelPosition;

    /**
     * Stays null when the intent has no extras, and is passed to the video tab as it is.
     */
    @Autowired
    public String categoryName;

    public ImageView backView;
    public Button introButton;
    public Button videoButton;
    public Button gameButton;
    public ImageView bgImage;
    public LinearLayout buyLayout;

    /**
     * 右侧点评
     */
    public MathLearnRightReviewView rightReviewView;

    public MathLearnPresenter presenter;
    /**
     * Null until onCourseRelaLoaded receives a non-null result. Until then the tab and game
     * actions only show the "initializing" toast.
     */
    public CourseRelaWebVO courseRelaInfo;
    /**
     * 家长指南
     */
    public NormalWebViewFragment introFragment;
    /**
     * 课程视频
     */
    public MathLearnVideoFragment videoFragment;
    /**
     * Holds the fragment now shown in fl_content, so the next tab switch can hide it.
     */
    public Fragment currentFragment;

    public static CourseRelaWebVO getCourseRela(MathLearnActivity activity) {
        return activity.courseRelaInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_activity_math_learn);
        EventBusHelper.registerIfAbsent(this);
        // This must run before initBackground and loadData, because both read the injected
        // positions and ids.
        ARouter.getInstance().inject(this);
        initView();
        initListener();
        // initBackground also creates the presenter, so it must come before loadData. Otherwise
        // loadData would dereference a null presenter.
        initBackground();
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach the activity once it is
        // destroyed.
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the video player manager consumes the key and returns true, the activity's own key
        // handling, including back, is skipped.
        return VideoPlayerManager.getInstance().onBackPressed(keyCode, getClass().getSimpleName()) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRetry() {
        // Clears the error result before reloading. The presenter shows it again if the request
        // fails.
        showResult(false, "");
        loadData();
    }

    public final void initView() {
        backView = findViewById(R.id.iv_back);
        introButton = findViewById(R.id.btn_intro);
        videoButton = findViewById(R.id.btn_video);
        gameButton = findViewById(R.id.btn_game);
        bgImage = findViewById(R.id.iv_math_learn_bg);
        buyLayout = findViewById(R.id.ll_math_learn_buy);
        rightReviewView = findViewById(R.id.math_learn_review);
        rightReviewView.setOnReviewClickListener(new MathLearnRightReviewView.ReviewClickListener() {
            @Override
            public void onUpvote() {
                // The try also absorbs a NullPointerException from getTitle when no lesson has
                // loaded yet.
                try {
                    Tracker.ElementTracker.trackElementClickPage("点赞",
                            MathLearnActivity.getCourseRela(MathLearnActivity.this).getTitle(),
                            "星球学习页");
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onDownvote() {
                try {
                    Tracker.ElementTracker.trackElementClickPage("吐槽",
                            MathLearnActivity.getCourseRela(MathLearnActivity.this).getTitle(),
                            "星球学习页");
                } catch (Exception ignored) {

                }
            }
        });
    }

    public final void initBackground() {
        int resId = CategoryImageCache.getInstance()
                .loadImages(true)
                .getImageRes(levelPosition, bgPosition);
        bgImage.setBackgroundResource(resId);
        presenter = new MathLearnPresenter(this);
    }

    public final void loadData() {
        presenter.loadCourseRelaDetail(courseId, relaId, categoryId);
    }

    public final void initListener() {
        RxHelper.bindClick(() -> onParentGuideClick(), introButton);
        RxHelper.bindClick(() -> onVideoTabClick(), videoButton);
        RxHelper.bindClick(() -> onAfterClassGameClick(), gameButton);
        RxHelper.bindClick(() -> close(), backView);
        RxHelper.bindClick(() -> openCourseDetail(), buyLayout);
    }

    private void onParentGuideClick() {
        showIntroFragment();
        // The tab switches before tracking runs, so a tracking failure, such as a null
        // courseRelaInfo, never stops the switch.
        try {
            Tracker.ElementTracker.trackElementClickPage("家长指南",
                    courseRelaInfo.getTitle(),
                    "星球学习页");

        } catch (Exception ignored) {

        }
    }

    private void onVideoTabClick() {
        showVideoFragment();
        try {
            Tracker.ElementTracker.trackElementClickPage("课程视频",
                    courseRelaInfo.getTitle(),
                    "星球学习页");
        } catch (Exception ignored) {

        }
    }

    private void onAfterClassGameClick() {
        openGame();
        try {
            Tracker.ElementTracker.trackElementClickPage("课后游戏",
                    courseRelaInfo.getTitle(),
                    "星球学习页");
        } catch (Exception ignored) {

        }
    }

    private void openCourseDetail() {
        // A tap before the lesson loads does nothing.
        if (this.courseRelaInfo != null){
            MathRouter.buildCourseDetailPostcard(courseRelaInfo.getCourseId()).navigation(this);
        }
    }

    @Override
    public void onCourseRelaLoaded(CourseRelaWebVO courseRela) {
        // A null result leaves the screen unchanged. The presenter has already cleared the loading
        // state.
        if (courseRela == null) {
            return;
        }
        this.courseRelaInfo = courseRela;
        String gameUrl = courseRelaInfo.getSourceGameUrl();
        updateBuyState();
        // TextUtils.isEmpty treats both null and "" as empty, so a lesson with no game URL hides
        // the game button.
        gameButton.setVisibility(TextUtils.isEmpty(gameUrl) ? View.GONE : View.VISIBLE);
        // courseRelaInfo is set just above, so this call passes the null check and opens the guide
        // once the data arrives.
        showIntroFragment();
        try {
            Tracker.ElementTracker.trackPageViewWithTitle(courseRela.getTitle(), "星球学习页");
        } catch (Exception e) {

        }
    }

    public final void close() {
        finish();
    }

    public final String buildDetailUrl(CourseRelaWebVO CourseRelaWebVO) {
        String url = "";
        // A bought course adds goodsId and sourceId ahead of detailId. For example, bought course
        // 5 gives "...detail?goodsId=5&sourceId=…&detailId=…&frontCover=…". The cover is URL-encoded;
        // other values are appended as they are.
        if (CourseRelaWebVO.isBuy()) {
            url = ApiUrls.baseUrl() + "knowledge/app/detail?goodsId=" + CourseRelaWebVO.getCourseId()
                    + "&sourceId=" + CourseRelaWebVO.getSourceId()
                    + "&detailId=" + CourseRelaWebVO.getDetailId()
                    + "&frontCover=" + Uri.encode(CourseRelaWebVO.getFrontCover());
        } else {
            url = ApiUrls.baseUrl() + "knowledge/app/detail?detailId=" + CourseRelaWebVO.getDetailId()
                    + "&frontCover=" + Uri.encode(CourseRelaWebVO.getFrontCover());
        }
        return url;
    }

    public final void updateBuyState() {
        if (courseRelaInfo != null) {
            boolean isBuy = courseRelaInfo.isBuy();
            // The buy banner shows only while the course has not been bought.
            buyLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);
            rightReviewView.setCourseRelaWebVO(courseRelaInfo);
        }
    }

    public final void showIntroFragment() {
        // Returns early only when the guide is both selected and on screen. A guide selected by a
        // tap before loading has no fragment yet, so the call after loading still goes on to show
        // it.
        if (introButton.isSelected() && currentFragment != null && currentFragment == introFragment) {
            return;
        }
        // The selection flags change before the data check, so a tap during loading still marks
        // this tab.
        introButton.setSelected(true);
        videoButton.setSelected(false);
        if (this.courseRelaInfo == null) {
            ToastUtils2.showDefaultToast("数据初始化中");
            return;
        }
        // The URL is rebuilt on every call, but only the first call's URL is used, because
        // introFragment is created once.
        String url = buildDetailUrl(courseRelaInfo);
        if (introFragment == null) {
            introFragment = NormalWebViewFragment.newInstance(url);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // The tag lookup decides between adding and showing: the first display adds the fragment
        // under "intro", and later displays show the one already there.
        Fragment fragment = fm.findFragmentByTag("intro");
        if (fragment == null) {
            ft.add(R.id.fl_content, introFragment, "intro");
        } else {
            ft.show(fragment);
        }
        currentFragment = introFragment;
        // commitAllowingStateLoss lets the switch go ahead even after the activity state is saved.
        // The change may then not be restored.
        ft.commitAllowingStateLoss();
    }

    public final void showVideoFragment() {
        // Returns as soon as the video button is selected, with no check of which fragment is on
        // screen.
        if (videoButton.isSelected()) {
            return;
        }
        videoButton.setSelected(true);
        introButton.setSelected(false);
        if (this.courseRelaInfo == null) {
            ToastUtils2.showDefaultToast("数据初始化中");
            return;
        }
        if (videoFragment == null) {
            // The bean is built only on the first display, from the loaded lesson plus the routed
            // level position and category name.
            MathLearnVideoFragmentBean bean = new MathLearnVideoFragmentBean(this.courseRelaInfo);
            bean.setLevelType(levelPosition);
            bean.setCategoryName(categoryName);
            videoFragment = MathLearnVideoFragment.newInstance(bean);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        Fragment fragment = fm.findFragmentByTag("video");
        if (fragment == null) {
            ft.add(R.id.fl_content, videoFragment, "video");
        } else {
            ft.show(fragment);
        }
        currentFragment = videoFragment;
        ft.commitAllowingStateLoss();
    }

    public final void openGame() {
        if (this.courseRelaInfo == null) {
            ToastUtils2.showDefaultToast("数据初始化中");
            return;
        }

        String gameUrl = this.courseRelaInfo.getSourceGameUrl();
        // Append the course parameters with "&" when the URL already has a query string
        boolean isContainParam = Pattern.compile("\\?").matcher(gameUrl).find();
        // For example, "game.html?lv=1" with course 7, rela 8 and category 9 becomes
        // "game.html?lv=1&courseId=7&relaId=8&categoryId=9". Without a "?" the URL gets
        // "?courseId=7&relaId=8&categoryId=9" instead.
        if (isContainParam) {
            gameUrl = gameUrl + "&courseId=" + courseRelaInfo.getCourseId()
                    + "&relaId=" + courseRelaInfo.getRelaId()
                    + "&categoryId=" + courseRelaInfo.getCategoryId();
        } else {
            gameUrl = gameUrl + "?courseId=" + courseRelaInfo.getCourseId()
                    + "&relaId=" + courseRelaInfo.getRelaId()
                    + "&categoryId=" + courseRelaInfo.getCategoryId();
        }
        PostcardRouter.buildLandscapeWebRoute(gameUrl, false, false).navigation(this);
    }

    /**
     * Delivered on the main thread, because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewSuccess(Counter counter) {
        // The review view gets the rating event only while it is visible.
        if (rightReviewView != null && rightReviewView.getVisibility() == View.VISIBLE) {
            rightReviewView.onRateEvent(counter);
        }
        // The thank-you dialog opens when the counter's count is 2 and its total equals this
        // lesson's relaId. For example, count 2 with total 8 shows the dialog when relaId is 8.
        if (counter.getCount() == 2 && counter.getTotal() == relaId) {
            new ThankDialog(this).showType(2);
        }
    }
}

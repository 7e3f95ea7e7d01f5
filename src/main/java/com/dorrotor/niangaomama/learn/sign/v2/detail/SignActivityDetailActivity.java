/*
 * Shows the detail of one sign-in activity identified by subscriptionId, reached through the
 * /learn/signActivityDetail route. Loading goes through SignActivityDetailPresenter, which calls
 * back updateView with the detail. updateView adds one child fragment chosen by activity type,
 * passes it the detail and owner flag, then asks for barrage data. That data arrives in
 * updateFlipperView and goes to the same fragment. EventBus events and new intents reload the
 * detail. The isFinish flag makes presenter callbacks that arrive after onDestroy do nothing.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.niangaomama.learn.sign.MissionCompleteDialog;
import com.dorrotor.niangaomama.learn.sign.v2.detail.base.SignDetailBaseFragment;
import com.dorrotor.niangaomama.learn.sign.v2.detail.day100.SignDetail100Fragment;
import com.dorrotor.niangaomama.learn.sign.v2.detail.day21.SignDetail21Fragment;
import com.dorrotor.niangaomama.learn.sign.v2.detail.day300.SignDetail300Fragment;
import com.ralvavan.niangaomama.R;

import com.dorrotor.niangaomama.learn.sign.v2.detail.base.SignDetailView;
import com.dorrotor.niangaomama.learn.sign.v2.detail.UserActivityChangeEvent;

import app.learn.MissionCompleteWrapper;
import app.learn.Range2;
import app.eventbus.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/learn/signActivityDetail")
public class SignActivityDetailActivity extends BaseStatusActivity implements SignActivityDetailContract.IView {
    @Autowired
    public IOnlineService onlineService;

    @Autowired
    public long subscriptionId;

    @Autowired
    public boolean isOwner;

    public FrameLayout contentLayout;
    public SignActivityDetailPresenter presenter;

    public SignDetailBaseFragment detailFragment;

    public ActivityDetailRes detail;

    public boolean isFinish = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before loadData, which reads subscriptionId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.learn_sign_detail_activity_layout);
        initView();
        // After a recreation the restored fragment is the detail fragment, so no second one is added.
        detailFragment = (SignDetailBaseFragment) getSupportFragmentManager().findFragmentById(R.id.learn_sign_detail_activity_layout_content);
        // The presenter is created after initView because its callbacks rely on contentLayout as
        // the status view.
        this.presenter = new SignActivityDetailPresenter(this, this);

        initStatusView();
        showLoading();
        loadData();

        // Registered last so that no event-driven reload can reach a presenter that does not exist
        // yet.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter responses can still arrive after destruction; updateView and updateFlipperView
        // check this flag and return early.
        isFinish = true;
        EventBusHelper.unregisterIfPresent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnMissionCompleteEvent(MissionCompleteWrapper event) {
        if (event.getInfo() != null) {
            loadData();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the subscriptionId already injected; the new intent's extras are not read
        // here.
        loadData();
    }

    private void loadData(){
        presenter.getUserActivityDetail(subscriptionId);
    }

    public final void initView(){
        contentLayout = findViewById(R.id.learn_sign_detail_activity_layout_content);

        TitleBar titleBar = findViewById(R.id.learn_sign_detail_activity_layout_title);
        titleBar.setLeftImg(R.drawable.base_back_white);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener(){
            @Override
            public void onBackClick() {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        titleBar.setBottomDividerShown(false);
    }


    @Override
    public View getStatusView() {
        return contentLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // Used by the base status view to retry after showNetError.
        return () -> loadData();
    }


    @Override
    public void updateView(@Nullable ActivityDetailRes info) {
        if(isFinish){
            return;
        }
        this.detail = info;
        if (detail == null) {
            // A null response is shown as a network error and no fragment is created.
            showNetError();
        } else {
            showContent();
            //初始化子页面
            if(detailFragment==null){
                //1-21天; 2-300天; 3-100天
                int activityType = detail.getActivityType();
                if (activityType == 1){
                    detailFragment = new SignDetail21Fragment();
                }else if (activityType == 2){
                    detailFragment = new SignDetail300Fragment();
                }else if (activityType == 3){
                    detailFragment = new SignDetail100Fragment();
                }else{
                    // An unknown type leaves detailFragment null, so nothing is added and later
                    // barrage and button updates skip the fragment.
                    showNetError();
                }

                if(detailFragment!=null){
                    // commitAllowingStateLoss is used because this can run from an asynchronous
                    // response after the activity state has been saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.learn_sign_detail_activity_layout_content, detailFragment).commitAllowingStateLoss();
                }
            }
            if (detailFragment != null) {
                // Runs on every successful load, including reloads, so the fragment always has the
                // latest detail and owner flag.
                detailFragment.setEnabled(isOwner);
                detailFragment.setActivityDetail(detail);
            }
            // Barrage data is requested again after each successful detail load.
            presenter.getFlipperData();
        }
    }

    /**
     * Does the same request as loadData.
     */
    public void refreshData() {
        presenter.getUserActivityDetail(subscriptionId);
    }

    @Override
    public void updateFlipperView(List<BarrageListItemBean> list) {
        if(isFinish){
            return;
        }
        if(detailFragment!=null){
            detailFragment.setBarrageList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userActivityChange(UserActivityChangeEvent event){
        presenter.getUserActivityDetail(subscriptionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnMissionEvent(Range2 range) {
        // A max value of 1 shows the mission-complete dialog at most once per calendar day. If the
        // stored time is from yesterday, the dialog shows and the time is updated; a second event
        // today skips it.
        if (range.getMaxValue() == 1) {
            long lastTime = UserPrefs.getLearnMissionCompleteDialogShow();
            if (!DateTimeUtils.isToday(lastTime)) {
                UserPrefs.setLearnMissionCompleteDialogShow(System.currentTimeMillis());
                new MissionCompleteDialog(this).show();
            }
        }

        // Is false when the detail has not loaded yet; only activity type 2 counts as the 300-day
        // variant.
        boolean is300 = detail!=null&&detail.getActivityType()==2;
        // 详情尚未加载或活动类型未知时没有子页面
        if (detailFragment != null) {
            // The same condition, a min value of 1, is passed for both of the last two flags.
            detailFragment.updateButtonState(is300,range.getMinValue() == 1,range.getMinValue() == 1);
        }

        // After any mission event the detail is reloaded, so updateView pushes fresh data to the
        // fragment.
        presenter.getUserActivityDetail(subscriptionId);
    }
}

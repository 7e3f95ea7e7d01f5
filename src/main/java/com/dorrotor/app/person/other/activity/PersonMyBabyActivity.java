/*
 * Shows the signed-in user's babies as a list, marks the current one, and lets the user switch the
 * current baby, add a baby or open the manage screen. Loading is a chain of calls: getAllBaby
 * fills babyInfos and derives hasPregnancy, then setChooseBabyId asks for the user's current baby,
 * and only then does initEvent attach the adapter with that babyId. Tapping a row saves the baby
 * locally and reloads the list right away. It also asks the server to make that baby current, and
 * on success posts refresh events to other screens and closes. The retry action and a
 * PersonMyBabyActivityRefreshAll event from EventBus both rerun the same load chain.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.other.activity.event.PersonMirrorActivityRefreshHead;
import com.dorrotor.app.person.other.activity.event.PersonMyBabyActivityRefreshAll;
import com.dorrotor.app.person.other.adapter.PersonMyBabyAdapter;
import com.dorrotor.app.person.other.model.BabyInfoModel;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.event.baby.PersonEditInformationActivityRefreshAll;
import com.dorrotor.base_lib.event.notify.BabyInfoChangedEvent;
import com.dorrotor.base_lib.event.person.PersonInfoChangedEvent;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.StatusBarUtil;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import mall.ngmm365.com.person.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonMyBabyActivity extends BaseStatusActivity implements View.OnClickListener {
    private LinearLayout llHaveBaby;
    private BabyInfoModel babyInfoModel;
    private ImmersionBar mImmersionBar;
    private TitleBar tbTitle;
    private RecyclerView recyclerView;
    private TextView tvAddBaby;
    private RelativeLayout rlContainer;

    private LinearLayoutManager linearLayoutManager;
    private PersonMyBabyAdapter personMyBabyAdapter;
    /**
     * The same list instance is cleared and refilled on every load rather than replaced, and it is
     * handed to each adapter that gets built.
     */
    private ArrayList<BabyInfo> babyInfos = new ArrayList<>();
    /**
     * Id of the baby the adapter shows as selected; -1 when the server reports no current baby.
     */
    private long babyId;
    /**
     * True when any loaded baby has phase 0; it is sent to the add-baby screen as an extra.
     */
    private Boolean hasPregnancy = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);
        // The layout must be set before initView looks up views by id, and initView must run
        // before initData because the load callbacks use tbTitle and recyclerView.
        setContentView(R.layout.person_activity_my_baby);
        initStatusView();
        showLoading();
        initStatusBar();
        initView();
        initData();
        initListener();
    }

    private void initView(){
        StatusBarUtil.changeStateBarStyle(this);
        tbTitle = findViewById(R.id.tb_person_my_baby_title);
        recyclerView = findViewById(R.id.rv_person_my_baby_recyclerview);
        llHaveBaby = findViewById(R.id.ll_person_my_baby_have_baby);
        tvAddBaby = findViewById(R.id.tv_person_my_baby_add_baby);
        rlContainer = findViewById(R.id.rl_person_my_baby_container);

        tbTitle.setCenterStr("我的宝宝");
        tbTitle.setLeftOneImg(R.drawable.base_arrow_l);
        tbTitle.setRightStr("管理");
        // Back closes the screen; the right text opens the manage screen, but its click zone is
        // only enabled once initEvent sees a non-empty list.
        tbTitle.setItemClickListener(new TitleBar.TitleBarEmptyListener(){
            @Override
            public void onBackClick() {
                super.onBackClick();
                goBack();
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
                goManageBaby();
            }
        });
    }

    private void initStatusBar() {
        try {
            // The instance is created once and reused if this method runs again.
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }
            mImmersionBar.transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (mImmersionBar != null) {
            // ImmersionBar 3 releases the bar itself when the activity is destroyed.
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets this handler touch views even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(PersonMyBabyActivityRefreshAll personMyBabyActivityRefreshAll) {
        initRefreshData();
    }

    private void initRefreshData() {
        babyInfoModel = new BabyInfoModel();
        babyInfoModel.getAllBaby(this, new BabyInfoModel.GetAllBabyListener() {
            @Override
            public void doInSuccess(List<BabyInfo> list) {
                // A null list counts as a network error, and the method returns before clearing,
                // so babyInfos keeps its previous contents.
                if(list == null){
                    showNetError();
                    return;
                }
                babyInfos.clear();
                babyInfos.addAll(list);
                // hasPregnancy is recomputed on every load, so an empty result resets it to false.
                // Any baby with phase 0 sets it true, and a null phase is checked
                // first because unboxing null would throw.
                hasPregnancy = false;
                if (babyInfos.size() > 0) {
                    for(int i =0; i < babyInfos.size(); i++){
                        if(babyInfos.get(i).getPhase() != null && babyInfos.get(i).getPhase() == 0){
                            hasPregnancy = true;
                        }
                    }
                }
                // Content is shown before the current baby id arrives, and the adapter is only
                // attached once setChooseBabyId succeeds.
                showContent();
                setChooseBabyId();
            }

            @Override
            public void doInFail(String msg) {
                showNetError();
                ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
            }
        });
    }


    /**
     * First step of the load chain; it also runs from the retry action after an error.
     */
    private void initData() {
        babyInfoModel = new BabyInfoModel();
        babyInfoModel.getAllBaby(this, new BabyInfoModel.GetAllBabyListener() {
            @Override
            public void doInSuccess(List<BabyInfo> list) {
                if(list == null){
                    showNetError();
                    return;
                }
                babyInfos.clear();
                babyInfos.addAll(list);
                hasPregnancy = false;
                if (babyInfos.size() > 0) {
                    for(int i =0; i < babyInfos.size(); i++){
                        if(babyInfos.get(i).getPhase() != null && babyInfos.get(i).getPhase() == 0){
                            hasPregnancy = true;
                        }
                    }
                }
                showContent();
                setChooseBabyId();
            }

            @Override
            public void doInFail(String msg) {
                showNetError();
                ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
            }
        });
    }

    private void setChooseBabyId(){
        // The request is keyed by the logged-in user's id and returns that user's current baby.
        GetBabyInfoReq getBabyInfoReq = new GetBabyInfoReq(Long.valueOf(LoginUtils.getUserId(this)));
        babyInfoModel.getBabyInfo(PersonMyBabyActivity.this, getBabyInfoReq, new BabyInfoModel.GetBabyInfoListener() {
            @Override
            public void doInSuccess(BabyInfo babyInfo) {
                if(babyInfo == null){
                    babyId = -1;
                }else{
                    babyId = babyInfo.getBabyId();
                }
                initEvent();
            }

            // On failure initEvent is never reached, so the error state is shown and retry
            // reloads the page.
            @Override
            public void doInFail(String msg) {
                showNetError();
                ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
            }
        });
    }

    /**
     * Each call builds a new layout manager and adapter, so a reload replaces rather than updates
     * the list.
     */
    private void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // For example, two loaded babies enable the manage text in blue-green; zero babies disable
        // it and grey it out.
        if(babyInfos.size() != 0 && babyInfos != null){
            setSaveEnableStyle(true);
        }else{
            setSaveEnableStyle(false);
        }
        personMyBabyAdapter = new PersonMyBabyAdapter(this, babyInfos, babyId);
        recyclerView.setAdapter(personMyBabyAdapter);
        personMyBabyAdapter.setOnItemClickListener(new PersonMyBabyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, BabyInfo data) {
                // The local save and the list refresh below happen before the server confirms the
                // change, so the new row is highlighted at once.
                babyId = data.getBabyId();
                LoginUtils.saveBabyInfo(BaseApplication.appContext,data);
                reSetCurrentBaby(data);
                refreshMyBaby(babyId);
            }
        });
    }

    private void reSetCurrentBaby(BabyInfo data) {
        babyInfoModel.setCurrentBaby(PersonMyBabyActivity.this, data.getBabyId(), new BabyInfoModel.SetCurrentBabyListener() {
            @Override
            public void doInSuccess() {
                // These events are posted only after the server accepts the new current baby, so
                // other screens reload against the confirmed choice before this one closes.
                EventBus.getDefault().post(new BabyInfoChangedEvent(data.getUserId(), data.getBabyId()));
                EventBus.getDefault().post(new PersonInfoChangedEvent());
                EventBus.getDefault().post(new PersonMirrorActivityRefreshHead());
                EventBus.getDefault().post(new PersonEditInformationActivityRefreshAll());
                finish();
            }

            @Override
            public void doInFail(String msg) {
                // On failure the activity stays open, and the baby saved locally when the row was
                // tapped stays saved.
                ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
            }
        });
    }

    private void initListener() {
        tvAddBaby.setOnClickListener(this);
    }

    public void setSaveEnableStyle(Boolean enable){
        if(enable == true){
            tbTitle.setRightClickZoneEnable(true);
            tbTitle.setRightTextColor(getResources().getColor(R.color.base_blueGreen));
        }else{
            tbTitle.setRightClickZoneEnable(false);
            tbTitle.setRightTextColor(getResources().getColor(R.color.base_CCCCCC));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-baby text is wired to this listener, but the analytics click is recorded
        // for any view passed in.
        if(v.getId()==R.id.tv_person_my_baby_add_baby){
            goAddBaby();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goAddBaby(){
        // The limit is three babies: with 0, 1 or 2 loaded the add screen opens, and with 3 or
        // more only the toast is shown.
        if (babyInfos.size() >= 0 && babyInfos.size() < 3) {
            Intent intent = new Intent(new Intent(PersonMyBabyActivity.this, PersonAddBabyActivity.class));
            intent.putExtra("hasPregnancy",hasPregnancy);
            startActivity(intent);
        } else if (babyInfos.size() >= 3) {
            ToastUtils.toast("最多可以添加三个宝宝", ToastUtils.NO_BOTTOM_TAB);
        }
    }

    private void goManageBaby(){
        startActivity(new Intent(PersonMyBabyActivity.this, PersonManageBabyActivity.class));
    }

    /**
     * A quieter reload after a row tap: it shows no loading or error state, silently ignores a
     * null list and only toasts on failure.
     */
    private void refreshMyBaby(long mBabyId){
        babyInfoModel.getAllBaby(this, new BabyInfoModel.GetAllBabyListener() {
            @Override
            public void doInSuccess(List<BabyInfo> list) {
                if(list == null){
                    return;
                }
                babyInfos.clear();
                babyInfos.addAll(list);
                // hasPregnancy is reset only for a non-empty list, so an empty result leaves the
                // previous value in place.
                if (babyInfos.size() > 0) {
                    hasPregnancy = false;
                    for(int i =0; i < babyInfos.size(); i++){
                        if(babyInfos.get(i).getPhase() != null && babyInfos.get(i).getPhase() == 0){
                            hasPregnancy = true;
                        }
                    }
                }
                // The adapter is rebuilt with the id that was passed in, not with a fresh
                // current-baby query, so the tapped row shows as selected.
                personMyBabyAdapter = new PersonMyBabyAdapter(PersonMyBabyActivity.this, babyInfos, mBabyId);
                recyclerView.setAdapter(personMyBabyAdapter);
                // The same click handling as in initEvent is attached again, because the rebuilt
                // adapter starts with no listener.
                personMyBabyAdapter.setOnItemClickListener(new PersonMyBabyAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, BabyInfo data) {
                        babyId = data.getBabyId();
                        LoginUtils.saveBabyInfo(BaseApplication.appContext,data);
                        reSetCurrentBaby(data);
                        refreshMyBaby(babyId);
                    }
                });
            }

            @Override
            public void doInFail(String msg) {
                ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
            }
        });
    }

    private void goBack(){
        finish();
    }

    @Override
    public Runnable getRetryAction() {
        return new Runnable() {
            @Override
            public void run() {
                showLoading();
                initData();
            }
        };
    }

    @Override
    public View getStatusView() {
        return llHaveBaby;
    }
}

/*
 * Lists the user's babies and lets the user open one for details or delete one. onCreate registers
 * with EventBus, shows the loading state and requests all babies. On success, initData copies the
 * result into babyInfos, recomputes hasPregnancy and builds a new layout manager and adapter over
 * that shared list. Deletion is refused while one or fewer entries remain. After a successful
 * delete, refreshData reloads into the same list, notifies the existing adapter and posts four
 * refresh events. A PersonManageBabyActivityRefreshAll event or the retry action runs initData
 * again.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.other.activity.event.PersonManageBabyActivityRefreshAll;
import com.dorrotor.app.person.other.activity.event.PersonMirrorActivityRefreshHead;
import com.dorrotor.app.person.other.activity.event.PersonMyBabyActivityRefreshAll;
import com.dorrotor.app.person.other.adapter.PersonManageBabyAdapter;
import com.dorrotor.app.person.other.model.BabyInfoModel;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.event.baby.PersonEditInformationActivityRefreshAll;
import com.dorrotor.base_lib.event.person.PersonInfoChangedEvent;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.StatusBarUtil;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;

import java.util.ArrayList;
import java.util.List;

import mall.ngmm365.com.person.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonManageBabyActivity extends BaseStatusActivity {

    public static String tag = PersonManageBabyActivity.class.getSimpleName();

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<BabyInfo> babyInfos = new ArrayList<>();
    private BabyInfoModel babyInfoModel;
    private TitleBar tbTitle;
    private RecyclerView recyclerView;
    private PersonManageBabyAdapter personManageBabyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True when any loaded baby has phase 0; passed to the detail screen under "hasPregnancy".
     */
    private Boolean hasPregnancy = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.person_activity_manage_baby);
        initStatusView();
        // The loading state stays until the request callback switches to content or the network
        // error view.
        showLoading();
        initView();
        initData();
        initListener();
    }


    private void initView() {
        StatusBarUtil.changeStateBarStyle(this);
        tbTitle = findViewById(R.id.tb_person_manage_baby_title);
        recyclerView = findViewById(R.id.rv_person_manage_baby);
        //标题栏
        tbTitle.setCenterStr("管理宝宝");
        tbTitle.setLeftOneImg(R.drawable.base_arrow_l); //左边的图片
        tbTitle.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                goBack();
            }
        });
    }

    private void initData() {
        babyInfoModel = new BabyInfoModel();
        babyInfoModel.getAllBaby(this, new BabyInfoModel.GetAllBabyListener() {
            @Override
            public void doInSuccess(List<BabyInfo> result) {
                // A null result is handled the same way as a request failure.
                if (result == null) {
                    showNetError();
                    return;
                }
                babyInfos.clear();
                babyInfos.addAll(result);
                // Reset before the scan so an earlier load cannot leave it true. For example,
                // phases [null, 2, 0] give true: the null entry is skipped and the 0 matches.
                hasPregnancy = false;
                if (babyInfos.size() > 0) {
                    for (int i = 0; i < babyInfos.size(); i++) {
                        if (babyInfos.get(i).getPhase() != null && babyInfos.get(i).getPhase() == 0) {
                            hasPregnancy = true;
                        }
                    }
                }
                // Every successful load, including those from refresh events and retry, builds a
                // new layout manager and adapter.
                initEvent();
                showContent();
            }

            @Override
            public void doInFail(String errorMessage) {
                showNetError();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(PersonManageBabyActivityRefreshAll personManageBabyActivityRefreshAll) {
        initRefreshData();
    }

    //更新所有的数据
    private void initRefreshData() {
        //重新请求接口，更新DATA
        initData();
    }

    //初始化事件
    private void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        personManageBabyAdapter = new PersonManageBabyAdapter(this, babyInfos);
        recyclerView.setAdapter(personManageBabyAdapter);
        initAdapterListener();
    }

    //处理点击事件
    private void initAdapterListener() {
        //点击监听
        personManageBabyAdapter.setOnItemClickListener(new PersonManageBabyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, BabyInfo babyInfo) {
                Intent intent = new Intent(PersonManageBabyActivity.this, PersonBabyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("hasPregnancy", hasPregnancy);
                bundle.putSerializable(PersonBabyInfoActivity.BABYINFOFROMMANAGEBABY, babyInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
        //删除
        personManageBabyAdapter.ivDeleteSetOnclick(new PersonManageBabyAdapter.ButtonInterface() {
            @Override
            public void onclick(View view,int position) {
                // position indexes babyInfos, the list the adapter was built over.
                BabyInfo baby = babyInfos.get(position);
                long delectbabyid = baby.getBabyId();
                deleteBabyInfo(delectbabyid);
            }
        });
    }

    //删除宝宝信息
    private void deleteBabyInfo(long delectbabyid) {
        //至少要保留一个宝宝信息
        if (babyInfos.size() <= 1) {
            ToastUtils.toast("至少保留一个宝宝信息哦~");
            return;
        }

        //删除宝宝信息
        babyInfoModel.removeBabyInfo(this, delectbabyid, new BabyInfoModel.RemoveBabyInfoListener() {
            @Override
            public void doInSuccess() {
                ToastUtils.toast("删除宝宝信息成功", ToastUtils.NO_BOTTOM_TAB);
                showLoading();
                refreshData();
            }

            @Override
            public void doInFail(String errorMessage) {
                // Only this exact message text switches to the error view; any other failure just
                // shows a toast.
                if (errorMessage.equals("网络开小差,请稍后重试")) {
                    showNetError();
                } else {
                    ToastUtils.toast(errorMessage, ToastUtils.NO_BOTTOM_TAB);
                }

            }
        });
    }

    private void refreshData() {
        babyInfoModel.getAllBaby(this, new BabyInfoModel.GetAllBabyListener() {
            @Override
            public void doInSuccess(List<BabyInfo> result) {
                if (result == null) {
                    showNetError();
                    return;
                }
                babyInfos.clear();
                babyInfos.addAll(result);
                // Unlike initData, hasPregnancy is reset only when the list is non-empty, so an
                // empty result keeps the previous value.
                if (babyInfos.size() > 0) {
                    hasPregnancy = false;
                    for (int i = 0; i < babyInfos.size(); i++) {
                        if (babyInfos.get(i).getPhase() != null && babyInfos.get(i).getPhase() == 0) {
                            hasPregnancy = true;
                        }
                    }
                }
                // Relies on the adapter that initData created; a delete is only possible once that
                // adapter exists.
                personManageBabyAdapter.notifyDataSetChanged();
                // An empty list shows the network error view rather than an empty list.
                if (result.size() == 0) {
                    showNetError();
                } else {
                    showContent();
                }

                // Tells the profile, head, edit-information and my-baby screens that baby data
                // changed; sent after every successful reload here.
                EventBus.getDefault().post(new PersonInfoChangedEvent());
                EventBus.getDefault().post(new PersonMirrorActivityRefreshHead());
                EventBus.getDefault().post(new PersonEditInformationActivityRefreshAll());
                EventBus.getDefault().post(new PersonMyBabyActivityRefreshAll());
            }

            @Override
            public void doInFail(String errorMessage) {
                showNetError();
            }
        });
    }

    /**
     * 需要点击事件的处理都在这里写
     */
    private void initListener() {
    }

    private void goBack() {
        this.finish();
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
        return recyclerView;
    }
}

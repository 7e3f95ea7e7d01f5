/*
 * Lists the users that userId follows, 10 per page, and lets the viewer follow or unfollow each
 * one. onCreate injects route extras, builds the views, starts the first page load and then wires
 * pull-to-refresh and load-more. The followers list is handed to the adapter by reference, so
 * loads that clear or append to it must be followed by an adapter notify or rebuild. Follow
 * toggles go through followModel, which the latest load or refresh sets, and their results are
 * posted as FollowStatusEvent.
 */
package com.dorrotor.app.person.other.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.person.other.adapter.PersonAttentionAdapter;
import com.dorrotor.app.person.other.model.FollowModel;
import com.dorrotor.app.person.other.viewholder.PersonAttentionViewHolder;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.myBean.FollowerBean;
import com.dorrotor.base_lib.net.myBean.ListFollowers;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.FollowersReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorrotor.base_lib.event.status.FollowStatusEvent;

import app.guest.GuestNavigator;

import java.util.ArrayList;

/**
 * 功能：用户的关注人列表/被关注人列表
 */
@Route(path = "/person/praise")
public class PersonAttentionActivity extends BaseStatusActivity {

    /**
     * When true, the title is always "关注列表" and userName is ignored.
     */
    @Autowired
    public boolean titleFixed;
    @Autowired
    public String userName;
    /**
     * The value -1 disables loading. If the intent has no userId extra, the injector leaves Java's
     * default 0 here, not -1.
     */
    @Autowired
    public long userId;

    public LinearLayout emptyView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public PersonAttentionAdapter adapter;
    /**
     * This same instance is passed to PersonAttentionAdapter, so it is never reassigned, only
     * cleared and refilled.
     */
    public final ArrayList<FollowerBean> followers = new ArrayList<>();
    public FollowModel followModel;
    /**
     * The page number is 1-based. onLoadMore increments it before requesting and rolls it back
     * when no more data is expected.
     */
    public int page = 1; //加载的新页数
    public final int pageSize = 10; //加载新页的数据条数

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    //点击item
    public static void onItemClick(View view, FollowerBean bean) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_attention);
        // Injection must come before initView, because the title chosen there reads titleFixed and
        // userName.
        ARouter.getInstance().inject(this);
        initStatusView();
        // If userId is -1, loadFollowers returns at once, and nothing else clears this loading
        // state.
        showLoading();
        initView();
        loadFollowers();
        initListener();
    }

    public final void initView() {
        TitleBar tbTitle = findViewById(R.id.tb_person_attention_title);

        refreshLayout = findViewById(R.id.refreshLayout_person_attention);
        recyclerView = findViewById(R.id.rv_person_attention);
        emptyView = findViewById(R.id.ll_person_attention_no_attention);
        TextView tvEmptyDesc = emptyView.findViewById(R.id.tv_empty_desc);
        tvEmptyDesc.setText("这里什么都没有~");

        if (titleFixed) {
            tbTitle.setCenterStr("关注列表");
        } else if (userName == null) {
            tbTitle.setCenterStr("关注");
        } else {
            // A named title is capped at 200dp so a long userName cannot push past the title bar.
            // For example, userName "Ann" gives "Ann的关注".
            tbTitle.setMiddleTextMaxWidth(ScreenUtils.intDpToPxWithContext(this, 200));
            tbTitle.setCenterStr(userName + "的关注");
        }
        tbTitle.setLeftOneImg(R.drawable.base_arrow_l);
        tbTitle.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                exitPage();
            }
        });

        // The list area starts visible. Loading and error states are shown through the base
        // class's status handling, not through the empty view.
        setListVisible(true);
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry from the status view restarts from page 1 through reloadData.
        return this::reloadData;
    }

    //刷新整个页面
    private void reloadData() {
        showLoading();
        // Resetting page and clearing the shared list, then notifying the adapter if one exists,
        // removes stale rows before page 1 is fetched again. Before the first successful load the
        // adapter is still null.
        page = 1;
        followers.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadFollowers();
    }

    //退出页面
    public final void exitPage() {
        finish();
    }

    //是否显示列表
    public void setListVisible(Boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    //加载关注人信息
    public final void loadFollowers() {
        if (userId == -1) {
            return;
        }

        // A new FollowModel is created on each load. toggleFollow uses whichever instance was set
        // last.
        followModel = new FollowModel();

        FollowersReqParams reqParams = new FollowersReqParams(userId, page, pageSize);
        followModel.getFollowers(reqParams, new FollowModel.FollowersListCallback() {
            @Override
            public void onSuccess(ListFollowers data) {
                if (data == null) {
                    // A null response shows the network error while keeping the list area visible,
                    // so the status view can show its retry.
                    showNetError();
                    setListVisible(true);
                    return;
                }

                if (data.getData() != null) {
                    // Appends to whatever the list holds. reloadData clears it first, so a retry
                    // does not duplicate rows.
                    followers.addAll(data.getData());
                    // If a page-1 response has zero items, the empty view replaces the list.
                    if (followers.size() == 0) {
                        refreshLayout.finishRefresh();
                        showContent();
                        setListVisible(false);
                    } else {
                        showContent();
                        setListVisible(true);
                    }
                    // Each successful load with data builds a new layout manager and adapter over
                    // the shared list and re-registers all adapter listeners.
                    setupRecyclerView();
                } else {
                    showContent();
                    setListVisible(false);
                }
            }

            @Override
            public void doInFail(String errorMsg) {
                showNetError();
                setListVisible(true);
            }
        });
    }

    //头部刷新新数据
    public final void refreshFollowers() {
        if (userId == -1) {
            return;
        }
        followModel = new FollowModel();

        // Refresh always restarts at page 1, so a later load-more continues from page 2.
        page = 1;
        FollowersReqParams reqParams = new FollowersReqParams(userId, page, pageSize);
        followModel.getFollowers(reqParams, new FollowModel.FollowersListCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(ListFollowers data) {
                if (data == null) {
                    // On a null response the refresh spinner is stopped first, and the current
                    // rows stay in the list.
                    refreshLayout.finishRefresh();
                    showNetError();
                    return;
                }

                if (data.getData() != null) {
                    // Refresh replaces the contents in place, then notifies the existing adapter.
                    // If no earlier load created the adapter, it is created here.
                    followers.clear();
                    followers.addAll(data.getData());
                    if (adapter == null) {
                        setupRecyclerView();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh();
                    showContent();
                } else {
                    refreshLayout.finishRefresh();
                    setListVisible(false);
                }
            }

            @Override
            public void doInFail(String errorMsg) {
                refreshLayout.finishRefresh();
                showNetError();
            }
        });
    }

    //设置列表的部分
    public final void setupRecyclerView() {
        // Called again on every successful first-page load or refresh without an adapter, so it
        // must stay safe to repeat.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PersonAttentionAdapter(this, followers);
        recyclerView.setAdapter(adapter);

        //监听点击关注按钮
        adapter.setOnFollowClickListener(this::onFollowButtonClick);
        //监听点击事件
        adapter.setOnAvatarClickListener(this::onUserClick);
        //监听点击全局item
        adapter.setOnItemClickListener(PersonAttentionActivity::onItemClick);
    }

    //处理点击关注按钮
    private void onFollowButtonClick(View view, int position, PersonAttentionViewHolder holder) {
        // The toggle runs only as the callback handed to GuestNavigator, so nothing happens unless
        // that route invokes it.
        GuestNavigator.INSTANCE.route(3, () -> onFollowClicked(position, holder), true, null);
    }

    private void onFollowClicked(int position, PersonAttentionViewHolder holder) {
        toggleFollow(position, holder);
    }

    //根据当前关注状态进行关注或取消关注
    public final void toggleFollow(int position, PersonAttentionViewHolder holder) {
        // The choice follows the button's current followed state, not anything stored in
        // followers. position must still index a valid element of followers.
        if (!holder.followButton.isFollowed()) {
            long deleteFollowUserId = followers.get(position).getUserId();
            FollowReqParams reqParams = new FollowReqParams(deleteFollowUserId);
            followModel.follow(reqParams, new FollowModel.FollowCallback() {
                @Override
                public void onSuccess(Integer data) {
                    // A null status is ignored: no toast, no button change and no event.
                    if (data == null) {
                        return;
                    }
                    // 添加关注成功
                    ToastUtils2.showToastWithOffset("添加关注成功", ToastUtils2.defaultOffsetY);
                    // The server's integer status is stored on the button and broadcast, so other
                    // screens can update the same user.
                    holder.followButton.setFollowStatus(data);
                    FollowStatusEvent.post(deleteFollowUserId, data);
                }

                @Override
                public void doInFail(String errorMsg) {
                    ToastUtils2.showToastWithOffset(errorMsg, ToastUtils2.defaultOffsetY);
                }
            });
        } else {
            //取消关注
            long deleteFollowUserId = followers.get(position).getUserId();
            UnfollowReqParams reqParams = new UnfollowReqParams(deleteFollowUserId);
            followModel.unfollow(reqParams, new FollowModel.UnfollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils2.showToastWithOffset("取消关注成功", ToastUtils2.defaultOffsetY);
                    // An unfollow is not given a status by the server, so 0 is set locally and
                    // broadcast.
                    holder.followButton.setFollowStatus(0);
                    FollowStatusEvent.post(deleteFollowUserId, 0);
                }

                @Override
                public void doInFail(String errorMsg) {
                    ToastUtils2.showToastWithOffset(errorMsg, ToastUtils2.defaultOffsetY);
                }
            });
        }
    }

    //处理用户点击
    private void onUserClick(View view, int position, long userId) {
        openUserProfile(userId);
    }

    //跳到用户个人首页
    public final void openUserProfile(long userId) {
        PersonRouter.personInfoRoute(userId).navigation(this);
    }

    //处理刷新事件
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshFollowers();
    }

    //处理加载事件
    private void onLoadMore(RefreshLayout refreshLayout) {
        // For example, page 1 holds 10 followers: page becomes 2, and (2-1)*10 = 10 <= 10, so
        // loading is handed to the adapter. If page 1 held only 7, 10 <= 7 fails: a toast says
        // there is no more data, and page goes back to 1.
        page++;
        if (((page - 1) * pageSize) <= followers.size()) {
            //利用adapter加载更多数据
            adapter.loadFollowers(userId, page, pageSize);
            // Load-more is finished right after the request is handed off, without waiting on any
            // result from the adapter.
            this.refreshLayout.finishLoadMore();
            return;
        }
        this.refreshLayout.finishLoadMore();
        ToastUtils2.showToastWithOffset("没有更多数据了", ToastUtils2.defaultOffsetY);
        page--;
    }

    public final void initListener() {
        // Listeners are attached after the first load has already been started in onCreate.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }
}

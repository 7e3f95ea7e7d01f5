/*
 * Lists the followers of the user whose id and name arrive as routed extras, ten per page, in a
 * pull-to-refresh list with an empty-state layout. onCreate shows the loading state and calls
 * loadFollowers for the current page, pull-to-refresh reloads page 1 through refreshFollowers, and
 * load-more advances page and asks the adapter to load it. A row's follow button goes through
 * GuestNavigator before toggleFollow follows or unfollows through FollowModel, then updates the
 * button and broadcasts the new status through FollowStatusHelper. Tapping a row opens that user's
 * profile. The methods share page, the followers list handed to the adapter, fansModel and
 * adapter.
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
import com.dorrotor.app.person.other.adapter.PersonFansAdapter;
import com.dorrotor.app.person.other.model.FollowModel;
import com.dorrotor.app.person.other.viewholder.PersonAttentionViewHolder;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.myBean.FollowerBean;
import com.dorrotor.base_lib.net.myBean.ListFollowers;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.FollowersReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import follow.FollowStatusHelper;

import app.guest.GuestNavigator;

import java.util.ArrayList;

/**
 * 粉丝列表
 */
@Route(path = "/person/fans")
public class PersonFansActivity extends BaseStatusActivity {
    /**
     * Used both as the request page size and in onLoadMore's check of whether another page can
     * exist.
     */
    public final int PAGE_SIZE = 10;
    /**
     * Filled from the routed extras during inject, and stays 0 when no extra is given.
     * loadFollowers and refreshFollowers make no request when it is -1.
     */
    @Autowired
    public long userId;
    @Autowired
    public String userName;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    /**
     * One-based page number. onLoadMore raises it before checking and lowers it again when there
     * is nothing more to load, and refreshFollowers and reloadFans reset it to 1.
     */
    public int page = 1;
    /**
     * Handed to the adapter in setupRecyclerView. refreshFollowers clears and refills it in place,
     * then notifies the adapter, or sets one up if there is none yet.
     */
    public final ArrayList<FollowerBean> followers = new ArrayList<FollowerBean>();
    /**
     * Replaced with a new instance on every load or refresh. toggleFollow uses whichever instance
     * was created last, so a list load must have run before a follow toggle.
     */
    public FollowModel fansModel;
    public PersonFansAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_fans);
        // Inject must run before initView, which reads userName to build the title.
        ARouter.getInstance().inject(this);
        initStatusView();
        showLoading();
        initView();

        loadFollowers();
        initListener();
    }

    private void reloadFans(){
        showLoading();
        // Resetting to page 1 makes loadFollowers clear the old rows instead of appending to them.
        page = 1;
        loadFollowers();
    }

    @Override
    public Runnable getRetryAction(){
        return this::reloadFans;
    }

    @Override
    public View getStatusView() {
        // The base class's status handling is given the list view, unlike the edit screen, which
        // supplies none.
        return recyclerView;
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.tb_person_attention_title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout_person_attention);
        recyclerView = (RecyclerView) findViewById(R.id.rv_person_attention);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_person_attention_no_attention);

        TextView emptyDesc = (TextView) emptyLayout.findViewById(R.id.tv_empty_desc);
        emptyDesc.setText("这里什么都没有~");

        // With no routed name the title is a plain label. Otherwise the name is prefixed and the
        // middle text is capped at 200dp so a long name cannot push out the back button.
        if (null == userName) {
            titleBar.setCenterStr("粉丝");
        } else {
            titleBar.setMiddleTextMaxWidth(ScreenUtils.intDpToPxWithContext(this, 200));
            titleBar.setCenterStr(userName + "的粉丝");
        }

        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishActivity();
            }
        });

        // Starts with the list visible and the empty layout hidden until a load reports no rows.
        setEmptyState(true);
    }

    /**
     * 初始化监听器
     */
    public final void initListener() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * true shows the refresh layout and hides the empty layout, and false does the opposite. The
     * parameter is a boxed Boolean, so passing null would throw on unboxing.
     */
    public void setEmptyState(Boolean isShow) {
        if (isShow) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new layout manager and adapter over the shared followers list and attaches both row
     * listeners. Each call replaces any earlier adapter, so the listeners must be reattached every
     * time.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PersonFansAdapter(this, followers);
        recyclerView.setAdapter(adapter);
        adapter.setFollowClickListener(this::onFollowClick);
        adapter.setUserClickListener(this::onItemClick);
    }

    /**
     * 关注点击事件
     *
     * @param view     view
     * @param position 位置
     */
    private void onFollowClick(View view, final int position, final PersonAttentionViewHolder holder) {
        // The toggle is passed to GuestNavigator.INSTANCE.route as a callback instead of running
        // directly.
        GuestNavigator.INSTANCE.route(3,
                () -> PersonFansActivity.this.toggleFollow(position, holder), true,
                null);
    }

    /**
     * 其他点击事件
     *
     * @param view     view
     * @param position 位置
     */
    private void onItemClick(View view, final int position, long userId) {
        // Only the user id supplied by the adapter is used; the view and position are ignored.
        openUserProfile(userId);
    }

    /**
     * Does nothing when the row's follow field is null. The direction comes from the button's
     * current state, not from the bean, so a button that is already followed triggers an unfollow
     * request.
     */
    public final void toggleFollow(int position, PersonAttentionViewHolder holder) {
        if (followers.get(position).getFollow() == null) {
            return;
        }
        if (!holder.followButton.isFollowed()) {
            // This local id shadows the userId field; it is the row's user, captured by the
            // callback for the broadcast below.
            long userId = this.followers.get(position).getUserId();
            FollowReqParams followReqParams = new FollowReqParams(userId);
            fansModel.follow(followReqParams, new FollowModel.FollowCallback() {
                @Override
                public void onSuccess(Integer followStatus) {
                    // A null status from a successful follow is ignored, with no toast and no
                    // change to the button.
                    if (followStatus == null) {
                        return;
                    }
                    ToastUtils2.showToastWithOffset("添加关注成功", ToastUtils2.defaultOffsetY);
                    holder.followButton.setFollowStatus(followStatus);
                    FollowStatusHelper.notifyFollowChanged(userId, followStatus);
                }

                @Override
                public void doInFail(String message) {
                    ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
                }
            });
        } else {
            long userId = this.followers.get(position).getUserId();
            UnfollowReqParams unfollowReqParams = new UnfollowReqParams(userId);
            fansModel.unfollow(unfollowReqParams, new FollowModel.UnfollowCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils2.showToastWithOffset("取消关注成功", ToastUtils2.defaultOffsetY);
                    // Status 0 is written to both the button and the broadcast to mark the row as
                    // not followed.
                    holder.followButton.setFollowStatus(0);
                    FollowStatusHelper.notifyFollowChanged(userId, 0);
                }

                @Override
                public void doInFail(String message) {
                    ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
                }
            });
        }
    }

    public final void finishActivity() {
        this.finish();
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新lo
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshFollowers();
    }

    /**
     * 加载更多
     *
     * @param refreshLayout 刷新lo
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Assumes every earlier page was full. Example: page 1 with 10 rows becomes page 2, and
        // (2-1)*10 = 10 ≤ 10, so page 2 is requested. With 7 rows, 10 > 7, so the no-more toast
        // shows and page falls back to 1.
        int displayItemCount = (++this.page - 1) * PAGE_SIZE;
        int dataCount = this.followers.size();
        if (displayItemCount <= dataCount) {
            this.adapter.loadFollowers(this.userId, page, PAGE_SIZE);
            // The load-more animation ends at once in both branches, without waiting for the
            // adapter's load to finish.
            this.refreshLayout.finishLoadMore();
        } else {
            this.refreshLayout.finishLoadMore();
            ToastUtils2.showToastWithOffset("没有更多数据了", ToastUtils2.defaultOffsetY);
            this.page--;
        }
    }

    public final void refreshFollowers() {
        // An id of -1 returns before autoRefresh and before any request is made.
        if (this.userId == -1) {
            return;
        }

        // Starts the refresh animation; every callback branch below ends it with finishRefresh.
        this.refreshLayout.autoRefresh();
        fansModel = new FollowModel();
        // Page is reset so the next load-more counts from the first page again.
        this.page = 1;
        FollowersReqParams followersReqParams = new FollowersReqParams(this.userId, 1, PAGE_SIZE);
        fansModel.getFans(followersReqParams, new FollowModel.FansListCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(ListFollowers listFollowers) {
                if (null == listFollowers) {
                    refreshLayout.finishRefresh();
                    PersonFansActivity.this.showNetError();
                    return;
                }
                // A response with null data finishes the refresh animation and shows the error
                // state.
                if (listFollowers.getData() != null) {
                    followers.clear();
                    followers.addAll(listFollowers.getData());
                    if (adapter == null) {
                        // On the first successful refresh before any load, no adapter exists yet,
                        // so one is created instead of notified.
                        setupRecyclerView();
                    } else {
                        // The whole list was replaced, so a full data-set change is reported
                        // rather than ranged updates.
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh();
                    PersonFansActivity.this.showContent();
                } else {
                    refreshLayout.finishRefresh();
                    PersonFansActivity.this.showNetError();
                }
            }

            @Override
            public void doInFail(String message) {
                refreshLayout.finishRefresh();
                PersonFansActivity.this.showNetError();
            }
        });
    }

    /**
     * Requests the current page. A null response shows the error state with the list layout kept
     * visible, and null data shows content with the empty layout. A failure shows the error state.
     */
    public final void loadFollowers() {
        if (this.userId == -1) {
            return;
        }
        fansModel = new FollowModel();
        FollowersReqParams followersReqParams = new FollowersReqParams(this.userId, page, PAGE_SIZE);
        fansModel.getFans(followersReqParams, new FollowModel.FansListCallback() {
            @Override
            public void onSuccess(ListFollowers listFollowers) {
                if (null == listFollowers) {
                    PersonFansActivity.this.showNetError();
                    PersonFansActivity.this.setEmptyState(true);
                    return;
                }
                if (listFollowers.getData() != null) {
                    // Only page 1 clears the existing rows, so later pages are appended to the
                    // same list.
                    if (page == 1) {
                        followers.clear();
                    }
                    followers.addAll(listFollowers.getData());
                    // The empty layout is chosen from the accumulated total, not from this page
                    // alone, so an empty later page still leaves earlier rows visible.
                    if (followers.size() == 0) {
                        PersonFansActivity.this.showContent();
                        PersonFansActivity.this.setEmptyState(false);
                    } else {
                        PersonFansActivity.this.showContent();
                        PersonFansActivity.this.setEmptyState(true);
                    }
                    // Runs after every successful load with data, so each load attaches a fresh
                    // adapter over the shared list instead of notifying the old one.
                    setupRecyclerView();
                } else {
                    PersonFansActivity.this.showContent();
                    PersonFansActivity.this.setEmptyState(false);
                }
            }

            @Override
            public void doInFail(String message) {
                PersonFansActivity.this.showNetError();
                PersonFansActivity.this.setEmptyState(true);
            }
        });
    }

    public final void openUserProfile(long userId) {
        // Opens the profile route for the given id, which is the row's user id passed up from the
        // adapter.
        PersonRouter.personInfoRoute(userId).navigation();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }
}

/*
 * Shows a paged, pull-to-refresh list of follow-read recordings for one course id. onCreate
 * injects the routed extra, inflates the layout, builds the presenter and wires the bar, list and
 * listeners, then requests page one. The presenter reports back through showList, appendList, the
 * toast and the inherited status methods, and the adapter draws the rows. Refresh and the retry
 * action both restart at page one, while load-more asks the presenter for the page after the last
 * one it received.
 */
package mall.dorrotor.com.readafter.mylist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.res.MyFollowReadListBean;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import app.exposure2.Tracker;
import mall.dorrotor.com.readafter.mylist.list.MyReadAfterListAdapter;

@Route(path = "/content/gendu/mylist")
public class MyReadAfterListActivity extends BaseStatusActivity implements MyReadAfterListView, OnRefreshLoadMoreListener {

    @Autowired
    public long courseId;

    public MyReadAfterListPresenter presenter;
    public MyReadAfterListAdapter adapter;

    public TitleBar titleBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ImmersionBar immersionBar49;

    @Override
    public View getStatusView() {
        return findViewById(R.id.ll_content_my_read_after_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before loadFirstPage, or the request would go out with courseId still at its
        // default of 0 instead of the routed value.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.content_activity_my_read_after);
        // Built before the first load, since loadFirstPage calls straight into the presenter.
        presenter = new MyReadAfterListPresenter(this);
        createStatusController(false);
        // initView has to come before initBarAndList and initListener, because both use the view
        // fields it fills, which are null until then.
        initView();

        initBarAndList();

        initListener();

        loadFirstPage();
    }

    public final void initView() {
        titleBar = findViewById(R.id.tb_content_my_read_after_title);
        refreshLayout = findViewById(R.id.srl_read_after_refresh);
        recyclerView = findViewById(R.id.rv_content_my_read_after_list);
    }

    public final void initBarAndList() {
        // Reuses an existing ImmersionBar instance if one was already created, instead of making a
        // new one each call.
        if (immersionBar49 == null) {
            immersionBar49 = ImmersionBar.with(this);
        }

        immersionBar49.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyReadAfterListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Records a page view for this screen, passing the same Chinese page name for both
        // arguments.
        Tracker.CourseTracker.trackPageViewCourse("我的跟读页", "我的跟读页");
    }

    public final void initListener() {
        titleBar.setCenterStr("我的跟读");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                // Goes through finishActivity so that finish is skipped when the activity is
                // already finishing.
                finishActivity();
            }
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showList(ArrayList<MyFollowReadListBean> myFollowReadList) {
        // Replaces every row with the given page. appendList below adds to the end of the current
        // rows instead.
        adapter.setItems(myFollowReadList);
    }

    @Override
    public void appendList(ArrayList<MyFollowReadListBean> myFollowReadList) {
        adapter.appendItems(myFollowReadList);
    }

    /**
     * 退出该页面
     */
    public final void finishActivity() {
        if (isFinishing()) {
            return;
        }
        finish();
    }

    /**
     * 加载第一页数据
     */
    public final void loadFirstPage() {
        showLoading();
        presenter.loadFirstPage(courseId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts a fresh page-one request through the presenter, which resets its page counter to
        // 1.
        loadFirstPage();

        // The refresh indicator is closed right after the request is issued, without waiting for
        // the presenter's callback, so it does not show whether data arrived.
        finishRefresh();
    }

    public void finishRefresh(){
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter itself tracks which page is next, so only the course id is passed here.
        presenter.loadNextPage(courseId);

        finishLoadMore();
    }

    public void finishLoadMore(){
        // The argument 0 closes the load-more footer with no delay.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showToast29(String msg) {
        ToastUtils2.showDefaultToast(msg);
    }

    @Override
    public Runnable getRetryAction() {
        // Returned to the base status screen as the action for its retry; each run reloads from
        // page one.
        return () -> {
            retryLoad();
        };
    }

    private void retryLoad(){
        // Shows the loading state and reloads page one.
        showLoading();
        loadFirstPage();
    }
}

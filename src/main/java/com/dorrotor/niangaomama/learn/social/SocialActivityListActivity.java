/*
 * Shows the offline social class list. One RecyclerView holds a DelegateAdapter that stacks an
 * in-progress section above a past-activities section. onCreate builds the views and the status
 * layer, then asks the presenter for the list with the loading state shown. The presenter reports
 * back through onActivityListLoaded, which either switches to an error state or converts both
 * server lists and hands each one to its section adapter. The retry action repeats the same
 * loading step.
 */
package com.dorrotor.niangaomama.learn.social;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.niangaomama.learn.social.item.ago.SocialAgoAdapter;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.dorrotor.niangaomama.learn.social.item.inprogress.SocialProgressAdapter;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.activity.ActivityListCallback;
import app.activity.ActivityListContract;
import app.activity.ActivityListPresenter;
import social.SocialConverter;

@Route(path = "/learn/SocialActivityListActivity")
public class SocialActivityListActivity extends BaseStatusActivity implements ActivityListCallback {

    public TitleBar titleBar;
    public FrameLayout contentFrame;
    public RecyclerView recyclerView;

    /**
     * Created in onCreate after initView, so it is null while initView runs and before onCreate.
     */
    public ActivityListContract presenter;
    public SocialProgressAdapter progressAdapter;
    public SocialAgoAdapter agoAdapter;

    public final void initView() {
        titleBar = findViewById(R.id.learn_activity_social_list_title);
        contentFrame = findViewById(R.id.learn_activity_social_list_content);
        recyclerView = findViewById(R.id.learn_activity_social_list_content_recycler);

        titleBar.setLeftOneImg(R.drawable.base_back_black);
        titleBar.setBackgroundColor(getResources().getColor(R.color.base_FFFFFF));
        titleBar.setCenterStr("线下社交课");
        titleBar.setBottomDividerShown(false);
        titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBackClick() {
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });

        // With VirtualLayoutManager, each sub-adapter of the DelegateAdapter supplies its own
        // LayoutHelper, and the sections are laid out in the order they are added.
        VirtualLayoutManager vlm = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(vlm);
        DelegateAdapter delegateAdapter = new DelegateAdapter(vlm);

        progressAdapter = new SocialProgressAdapter(this);
        agoAdapter = new SocialAgoAdapter(this);

        // Adding order fixes the screen order: in-progress rows come first and the past section
        // sits below them.
        delegateAdapter.addAdapter(progressAdapter);
        delegateAdapter.addAdapter(agoAdapter);

        recyclerView.setAdapter(delegateAdapter);
        // Both sub-adapters start empty, so nothing is drawn until onActivityListLoaded fills
        // them.
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_social_list);

        // initView runs first because getStatusView returns contentFrame, which only initView
        // assigns, and because the load callback writes into the adapters it creates.
        initView();
        initStatusView();
        presenter = new ActivityListPresenter(this);

        showLoading();
        presenter.loadActivityList();
    }

    @Override
    public View getStatusView() {
        return contentFrame;
    }

    @Override
    public Runnable getRetryAction() {
        // Repeats the loading step from onCreate, so a retry shows the spinner and calls the same
        // presenter method again.
        return new Runnable() {
            @Override
            public void run() {
                showLoading();
                presenter.loadActivityList();
            }
        };
    }

    /**
     * There are three outcomes: a null response shows the error state; both lists null or empty
     * shows the network-error state; otherwise the content is shown. For example, two in-progress
     * items and a null end list still count as content.
     */
    @Override
    public void onActivityListLoaded(LearnGamListRes bean) {
        if (bean == null) {
            showError();
            return;
        }
        List<LearnGamListRes.HaveInHandListBean> haveInHandListBeans = bean.getHaveInHandList();
        List<LearnGamListRes.EndListBean> endListBeans = bean.getEndList();

        if ((haveInHandListBeans != null && haveInHandListBeans.size() > 0)
                || (endListBeans != null && endListBeans.size() > 0)) {
            showContent();

            SocialConverter converter = SocialConverter.INSTANCE;
            List<SocialCommonActivityBean> haveInHandList = converter.convertHaveInHandBeans(haveInHandListBeans);
            NLog.info("social_activity", "正在进行的活动个数为 - > " + haveInHandList.size());
            List<SocialCommonActivityBean> endList = converter.convertEndListBeans(endListBeans);
            NLog.info("social_activity", "结束的活动的个数为 - > " + endList.size());

            // Each call replaces that section's data, so a reload never appends to earlier
            // results.
            progressAdapter.updateData(haveInHandList);
            agoAdapter.updateData(endList);
        } else {
            showNetError();
        }
    }
}

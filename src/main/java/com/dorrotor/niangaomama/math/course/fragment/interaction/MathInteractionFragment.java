/*
 * Shows a topic's posts in a pull-to-refresh, load-more list. onViewCreated finds the views,
 * registers this fragment for refresh and load-more, builds the presenter and a vlayout list with
 * a single post adapter, and then requests page one for the topicId read from the arguments. The
 * presenter sends results back through the MathInteractionView methods here. Playback callbacks
 * from the list become like requests or navigation to the preview and article screens.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.playback2.PlaybackListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.math.course.fragment.interaction.postlist.MathPostListAdapter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MathInteractionFragment extends BaseStatusFragment implements MathInteractionView,
        OnLoadMoreListener, OnRefreshListener, PlaybackListener {

    /**
     * Read from the "topicId" argument in onCreate; it stays 0 when that argument is absent.
     */
    public long topicId;
    public MathInteractionPresenter presenter;

    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MathPostListAdapter postAdapter;

    public static MathInteractionFragment newInstance(long topicId) {
        MathInteractionFragment fragment = new MathInteractionFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("topicId", topicId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("topicId")) {
            try {
                topicId = arguments.getLong("topicId");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.math_interaction_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        // The order matters: the views must be found before they are configured, and the presenter
        // only exists once initRecyclerView has run, so loadData has to come last.
        findViews();
        setupRefresh();
        initRecyclerView();
        loadData();
    }

    public final void findViews(){
        recyclerView = rootView.findViewById(R.id.rv_math_interaction_item_recyclerview);
        refreshLayout = rootView.findViewById(R.id.srl_math_interaction_item_refreshLayout);
    }

    public final void setupRefresh(){
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void initRecyclerView(){
        presenter = new MathInteractionPresenter(this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext(), VirtualLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // This fragment is passed to the post adapter as its callback target.
        postAdapter = new MathPostListAdapter(getContext(), this);

        delegateAdapter.addAdapter(postAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    public final void loadData(){
        // The presenter is null until initRecyclerView has run, and then this call does nothing.
        if (presenter != null){
            presenter.loadFirstPage(topicId);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues from the page number the presenter stored after its last successful load, for
        // the topic it last loaded.
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts from page one for the same topic.
        loadData();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry repeats the first-page load.
        return () -> loadData();
    }

    @Override
    public void showToast17(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    @Override
    public void setEnableLoadMore(boolean enableLoadMore) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    @Override
    public void showPosts(ArrayList<PostItemBean> data, boolean needAppend) {
        // A first page replaces the posts, so a refresh that returns nothing clears them. An empty
        // next page leaves the adapter untouched.
        if (postAdapter != null && (!needAppend || !CollectionUtils.isCollectionEmpty(data))){
            postAdapter.setItems(data, needAppend);
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // The 0 delay ends the load-more state at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onPlayStateChanged(long topicId, long postId, int mediaType, boolean beAdd) {
        // Sends a like or unlike request for the post; the presenter passes beAdd through to the
        // repository unchanged.
        presenter.likePost(topicId, postId, mediaType, beAdd);
    }

    @Override
    public void onListLoaded(int currentPosition, List<String> postIds) {
        // At run time postIds must be an ArrayList, or the cast throws ClassCastException. The
        // preview opens at currentPosition within those ids.
        PostcardRouter.buildPreviewRoute(currentPosition, (ArrayList<String>) postIds).navigation(requireActivity());
    }

    @Override
    public void onProgress(long postId) {
        // Opens the article detail screen for the given post id.
        ArticleRouter.articleDetailPostcard(postId).navigation(requireActivity());
    }
}

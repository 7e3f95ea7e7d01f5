/*
 * Runs the recommended-follow screen. It builds the header and content adapters, sets every
 * incoming user to follow status 1, and stores that one list in both the model and the content
 * adapter. A tap on a row toggles that user's status locally between 0 and 1 and refreshes the
 * list, with no request sent. followAllUser then requests a follow for each user not at status 0
 * and opens the main page without waiting for the replies. getRecommendContentAdapter must run
 * before init or follow, because that is the only place the adapter field is set.
 */
package com.ralvavan.niangaomama.recommend.presenter;

import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.ralvavan.niangaomama.recommend.content.RecommendFollowAdapter;
import com.ralvavan.niangaomama.recommend.content.RecommendFollowListener;
import com.ralvavan.niangaomama.recommend.contract.RecommendFollowContract;
import com.ralvavan.niangaomama.recommend.head.RecommendHeadAdapter;
import com.ralvavan.niangaomama.recommend.model.RecommendFollowModel;

import java.util.ArrayList;

public class RecommendFollowPresenter implements RecommendFollowContract.Presenter, RecommendFollowListener {


    private final RecommendFollowContract.View mView;

    private final RecommendFollowModel mModel;

    private RecommendFollowAdapter recommendFollowAdapter;

    public RecommendFollowPresenter(RecommendFollowContract.View mView, RecommendFollowModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }


    @Override
    public void init(ArrayList<WorthyUserBean> datas) {
        // The content view is shown before the list is filled in.
        mView.showContent();
        //将数据的关注状态变为关注
        for (WorthyUserBean data : datas) {
            data.setFollowStatus(1);
        }
        mModel.setUserList(datas);
        recommendFollowAdapter.setListData(datas);
        recommendFollowAdapter.notifyDataSetChanged();

    }

    @Override
    public RecommendHeadAdapter getRecommendHeadAdapter() {
        return new RecommendHeadAdapter(mView.getViewContext());
    }

    @Override
    public RecommendFollowAdapter getRecommendContentAdapter() {
        // Each call makes a new adapter and replaces the field, and the presenter passes itself in
        // so row taps reach follow.
        this.recommendFollowAdapter = new RecommendFollowAdapter(mView.getViewContext(), this);
        return recommendFollowAdapter;
    }

    @Override
    public void followAllUser() {
        ArrayList<WorthyUserBean> userList = mModel.getUserList();
        for (WorthyUserBean worthyUserBean : userList) {
            if (worthyUserBean.getFollowStatus() != 0) {
                // Both callbacks are empty, so the results of each request are ignored.
                mModel.follow(worthyUserBean.getUserId(), new RecommendFollowModel.FollowListener() {
                    @Override
                    public void doInFail(String msg) {}

                    @Override
                    public void doInSuccess(Integer code) {}
                });
            }
        }
        //跳转至首页
        mView.openMainPage();
    }

    @Override
    public void follow(int position) {
        ArrayList<WorthyUserBean> userList = mModel.getUserList();
        // Adapter positions match model indexes because the adapter and the model hold the same
        // list.
        WorthyUserBean bean = userList.get(position);
        if (bean.getFollowStatus() == 0) {
            bean.setFollowStatus(1);
        }else {
            bean.setFollowStatus(0);
        }
        // The list object is the same one, and notifyDataSetChanged rebinds every row so the
        // tapped button shows its new status.
        recommendFollowAdapter.setListData(userList);
        recommendFollowAdapter.notifyDataSetChanged();
        //设置关注状态
        mModel.setUserList(userList);
    }
}

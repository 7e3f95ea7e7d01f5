/*
 * Connects the parenting view to a ParentingNeedModel that it creates with itself as the callback
 * target. The view's load requests are logged and passed to the model. The model's success,
 * failure and completion callbacks become view calls. After a success the view is told to refresh,
 * and getParentingNeedDayItems hands over the grouped list that the model rebuilds on each call.
 */
package com.dorrotor.niangaomama.parenting.need.presenter;

import android.content.Context;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;
import com.dorrotor.niangaomama.parenting.need.model.IParentingNeedModel;
import com.dorrotor.niangaomama.parenting.need.model.ParentingNeedModel;
import com.dorrotor.niangaomama.parenting.need.view.IParentingNeedView;

import java.util.List;

public class ParentingNeedPresenter implements IParentingNeedPresenter {
    private final static String TAG = "ParentingNeedPresenter";
    private Context mContext;
    private IParentingNeedView mIParentingNeedView;
    private IParentingNeedModel mIParentingNeedModel;

    public ParentingNeedPresenter(Context context, IParentingNeedView parentingNeedView) {
        // Keeps only the application context, which is also what the model uses for its string
        // resources, instead of the context that was passed in.
        this.mContext = context.getApplicationContext();
        this.mIParentingNeedView = parentingNeedView;
        mIParentingNeedModel = new ParentingNeedModel(mContext, this);
    }

    @Override
    public void refreshData() {
        NLog.log(TAG, "refreshData()");
        mIParentingNeedModel.refreshData();
    }

    @Override
    public void onTitleMoreClick() {
        // Both "more" clicks open the knowledge screen with the same argument.
        ARouterEx.Parenting.skipToKnowledgeActivity(-1L).navigation();
    }

    @Override
    public void onTipMoreClick() {
        ARouterEx.Parenting.skipToKnowledgeActivity(-1L).navigation();
    }

    @Override
    public void infoItemClick() {

    }

    @Override
    public void loadBasicInfo() {
        NLog.log(TAG, "loadBasicInfo()");
        mIParentingNeedModel.loadBasicInfo();
    }

    @Override
    public void loadMoreInfo() {
        NLog.log(TAG, "loadMoreInfo()");
        mIParentingNeedModel.loadMoreInfo();
    }

    @Override
    public void infoLoadCompleted() {
        // Called by loadMoreInfo when the loaded count already reaches the server total, so no
        // request was sent.
        mIParentingNeedView.showInfoLoadCompleted();
    }

    @Override
    public List<ParentingNeedDayBean> getParentingNeedDayItems() {
        NLog.log(TAG, "getParentingNeedDayItems()");
        return mIParentingNeedModel.getParentingNeedDayItems();
    }

    @Override
    public void loadBasicInfoSuccess() {
        NLog.log(TAG, "loadBasicInfoSuccess()");
        // The view is only told to refresh; it must read the new data through
        // getParentingNeedDayItems.
        mIParentingNeedView.refreshView();
    }

    @Override
    public void loadBasicInfoFail() {
        NLog.log(TAG, "loadBasicInfoFail()");
        mIParentingNeedView.showBasicInfoLoadFail();
    }

    @Override
    public void loadMoreInfoSuccess() {
        NLog.log(TAG, "loadMoreInfoSuccess()");
        // 当我们加载更多数据并且成功的情况下，我们什么也不需要做，直接刷新一次整体列表
        mIParentingNeedView.refreshView();
    }

    @Override
    public void loadMoreInfoFail() {
        NLog.log(TAG, "loadMoreInfoFail()");
        // 加载更多失败的时候，显示一个提示
        mIParentingNeedView.showMoreInfoLoadFail();
    }
}

/*
 * Drives the like preview section of an article. It builds one adapter on first request and loads
 * the post's first likers into it. It keeps the shown like count in step with the post detail held
 * in the shared ArticleDetailModel. queryLikeList, updateSelfLike and notifyDateSetChanged use
 * mLikeAdapter directly, so getAdapter must run before them. A click on an adapter view opens the
 * full like list and is logged with the Sensors helper.
 */
package mall.dorrotor.com.home.post.article.like.presenter;

import android.view.View;

import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;
import mall.dorrotor.com.home.post.article.like.adapter.ArticleLikeDelegateAdapter;
import mall.dorrotor.com.home.post.article.like.constract.ArticleLikeContract;

public class ArticleLikePresenter implements ArticleLikeContract.Presenter, View.OnClickListener {

    private final ArticleLikeContract.View mView;
    private final ArticleDetailModel mModel;
    public ArticleLikeDelegateAdapter mLikeAdapter;

    public ArticleLikePresenter(ArticleLikeContract.View view, ArticleDetailModel model){
        this.mView = view;
        this.mModel = model;
    }

    @Override
    public ArticleLikeDelegateAdapter getAdapter() {
        // Built once, then the same adapter is returned on every call.
        if (mLikeAdapter == null) {
            mLikeAdapter = new ArticleLikeDelegateAdapter(mView.getContext2(), this);
        }
        return mLikeAdapter;
    }

    @Override
    public void queryLikeList() {
        PostDetailBean postDetailBean = mModel.getPostDetail();
        mModel.getLikeList(postDetailBean.getPostId(), postDetailBean.getPostType(), 1,3, new ArticleDetailModel.LikeListCallback() {
            @Override
            public void onSuccess(ArrayList<LikeItemBean> list) {
                mLikeAdapter.setLikeItems(list);
                // Passing a payload asks the RecyclerView for a partial rebind of the single item
                // at position 0.
                mLikeAdapter.notifyItemChanged(0,true);
            }

            @Override
            public void doInFail(String errMsg) {

            }
        });
    }

    /**
     * @description: 根据自己是否点赞增减点赞数
     * @param isLike
     */
    public void updateSelfLike(boolean isLike) {
        PostDetailBean postDetailBean = mModel.getPostDetail();
        int likeNum = postDetailBean.getLikeNum();
        // With a count of 5, true gives 6 and false gives 4; with 0, false gives -1.
        if (isLike) {
            likeNum += 1;
            postDetailBean.setLikeNum(likeNum);
        }else {
            likeNum -= 1;
            postDetailBean.setLikeNum(likeNum);
        }

        // The updated bean is stored back in the shared model, so later reads, such as
        // notifyDateSetChanged, get the new count.
        mModel.setPostDetail(postDetailBean);

        mView.setPostLikeNumber(postDetailBean.getLikeNum());
        mLikeAdapter.setLikeCount(postDetailBean.getLikeNum());
        mLikeAdapter.notifyItemChanged(0);
    }

    @Override
    public void onClick(View v) {
        mView.openLikeListPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void notifyDateSetChanged() {
        // Re-reads the count from the model without changing it, unlike updateSelfLike; the int
        // count widens to long here.
        long likeNum = mModel.getPostDetail().getLikeNum();
        mLikeAdapter.setLikeCount(likeNum);
        mLikeAdapter.notifyItemChanged(0);
    }
}

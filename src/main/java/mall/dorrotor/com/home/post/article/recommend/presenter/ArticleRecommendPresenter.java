/*
 * Loads posts related to the current article into a staggered grid. init reads the post detail
 * from the shared ArticleDetailModel and gathers the post's tag ids. It asks the model for related
 * posts with the post id, type, 20 and those ids. On success the list goes both to
 * MultiStaggerPresenter, which owns the grid adapter, and to the view. getAdapter creates that
 * presenter, so it must run before the callback fires or notifyLikeStatus is called.
 */
package mall.dorrotor.com.home.post.article.recommend.presenter;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostImageTagInfo;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;
import mall.dorrotor.com.home.post.article.recommend.contract.ArticleRecommendContract;

public class ArticleRecommendPresenter implements ArticleRecommendContract.Presenter {
    public final ArticleRecommendContract.View mView;
    private final ArticleDetailModel mModel;
    public MultiStaggerPresenter staggeredPresenter;

    public ArticleRecommendPresenter(ArticleRecommendContract.View view, ArticleDetailModel model){
        this.mView = view;
        this.mModel = model;
    }

    public void init(){
        PostDetailBean postDetailBean = mModel.getPostDetail();
        List<PostImageTagInfo> tags = postDetailBean.getTags();
        ArrayList<Long> tagIds = new ArrayList<>();
        // Tags with ids 7 and 12 give tagIds [7, 12]; with no tags an empty list is still sent.
        if (!CollectionUtils.isEmpty(tags)) {
            for (PostImageTagInfo imageTagInfo : tags) {
                tagIds.add(imageTagInfo.getTagId());
            }
        }
        mModel.getReviewPosts(postDetailBean.getPostId(), postDetailBean.getPostType(), 20,tagIds,new ArticleDetailModel.PostListCallback() {
            @Override
            public void onSuccess(ArrayList<PostItemBean> previewList) {
                staggeredPresenter.setPostData(previewList);
                mView.showRecommendReadArea(previewList);
            }

            @Override
            public void doInFail(String errMsg) {
            }
        });
    }

    @Override
    public MultiStaggerAdapter getAdapter() {
        if (staggeredPresenter == null){
            // mView qualifies because the contract's View extends MultiStaggerView; a fresh
            // MultiStaggerModel backs the grid.
            staggeredPresenter = new MultiStaggerPresenter(mView, new MultiStaggerModel());
        }

        return staggeredPresenter.getAdapter();
    }

    @Override
    public void notifyLikeStatus(long postId, boolean status) {
        staggeredPresenter.updateLikeState(postId, status);
    }
}

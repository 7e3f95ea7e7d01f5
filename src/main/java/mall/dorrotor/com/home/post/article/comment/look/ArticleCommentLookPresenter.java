/*
 * Presenter for an article's comment preview section. getAdapter builds an adapter that uses this
 * presenter as its click listener, so a click on its views opens the comment detail page and logs
 * the click with the Sensors helper. notifyDataSetChange pushes a new comment list into the
 * adapter from the latest getAdapter call.
 */
package mall.dorrotor.com.home.post.article.comment.look;

import android.view.View;

import com.dorrotor.base_lib.bean.CommentBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.comment.look.contract.ArticleCommentLookContract;

public class ArticleCommentLookPresenter implements ArticleCommentLookContract.Presenter, View.OnClickListener {
    private final ArticleCommentLookContract.View mView;
    private ArticleCommentLookDelegateAdapter adapter;

    public ArticleCommentLookPresenter(ArticleCommentLookContract.View view){
        this.mView = view;
    }

    @Override
    public void lookAllComment() {
        // Passes false for showInput, so the detail page is asked to open without its input area.
        mView.openCommentDetailPage(false);
    }

    @Override
    public ArticleCommentLookDelegateAdapter getAdapter() {
        // Each call makes a new adapter and replaces the field, so only the adapter from the
        // latest call gets later comment lists.
        adapter = new ArticleCommentLookDelegateAdapter(mView.getContext(), this);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        lookAllComment();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void notifyDataSetChange(ArrayList<CommentBean> items) {
        // getAdapter must have run first, or adapter is still null here.
        adapter.setComments(items);
        adapter.notifyDataSetChanged();
    }
}

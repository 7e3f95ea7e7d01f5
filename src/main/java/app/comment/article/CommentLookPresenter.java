/*
 * Builds the article comment list adapter for a ResultView and pushes new comment lists into it.
 * The presenter passes itself to the adapter as its click listener, so any click routed here calls
 * view.onResult(false) and then reports the click to Sensors Data tracking. createAdapter must run
 * before refreshComments, because adapter is null until then.
 */
package app.comment.article;

import android.annotation.SuppressLint;
import android.view.View;

import com.dorrotor.base_lib.bean.CommentBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.comment.look.ArticleCommentLookDelegateAdapter;
import mvp.contract.ResultView;

/**
 * 文章评论列表
 * 
 */
public class CommentLookPresenter implements View.OnClickListener {
    public ArticleCommentLookDelegateAdapter adapter;

    public final ResultView view;

    public CommentLookPresenter(ResultView resultView) {
        this.view = resultView;
    }

    public ArticleCommentLookDelegateAdapter createAdapter() {
        adapter = new ArticleCommentLookDelegateAdapter(this.view.getContext2(), this);
        return adapter;
    }

    public void hideEmptyState() {
        view.onResult(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshComments(ArrayList<CommentBean> arrayList) {
        adapter.setComments(arrayList);
        // Redraws the whole list, because the list is replaced wholesale.
        adapter.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        hideEmptyState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

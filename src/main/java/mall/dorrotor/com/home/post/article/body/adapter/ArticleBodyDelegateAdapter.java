/*
 * Single-item vlayout section that hosts a web-rendered article body. It inflates one holder, asks
 * it to load the post for the fixed content id on each bind, and keeps that holder so the page can
 * later toggle its loading and error text. The JS bridge passed in goes to the holder, which
 * places the web view.
 */
package mall.dorrotor.com.home.post.article.body.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.article.body.view.ArticleBodyViewHolder;

public class ArticleBodyDelegateAdapter extends DelegateAdapter.Adapter<ArticleBodyViewHolder> {

    public final Context context;
    public final long contentId;
    public final JsNavigationBridge jsBridge;

    /**
     * Set on bind; hideLoading, showError and showLoading dereference it, so a bind must have
     * happened before any of them is called.
     */
    public ArticleBodyViewHolder holder;

    public ArticleBodyDelegateAdapter(Context context, long contentId, JsNavigationBridge jsBridge) {
        this.context = context;
        this.contentId = contentId;
        this.jsBridge = jsBridge;
    }

    public final LayoutHelper newLayoutHelper(){
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return newLayoutHelper();
    }

    /**
     * Rebinding is cheap because the holder skips the load when the built URL equals the last one.
     */
    @Override
    public void onBindViewHolder(@NonNull ArticleBodyViewHolder holder, int position) {
       holder.loadPostDetail(contentId);

       this.holder = holder;
    }

    @NonNull
    @Override
    public ArticleBodyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_article_body, parent, false);
        return new ArticleBodyViewHolder(view,jsBridge);
    }

    @Override
    public int getItemCount() {
        // Exactly one row, so the position is never used in bind.
        return 1;
    }

    public void hideLoading() {
        holder.loadingView.setVisibility(View.GONE);
    }

    /**
     * Only the text changes; visibility is left as it is, so the message shows only while the
     * loading view is visible.
     */
    public void showError() {
        holder.loadingView.setText(R.string.home_webview_error);
    }

    public void showLoading() {
        holder.loadingView.setVisibility(View.VISIBLE);
        holder.loadingView.setText(R.string.home_webview_loading);
    }


}

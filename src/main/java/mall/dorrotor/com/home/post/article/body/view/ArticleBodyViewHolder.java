/*
 * Holder for the web article body: it places the bridge's web view into its container, loads a
 * post page URL built from the post id, and remembers that URL so a tap on the loading text
 * retries it and a rebind with the same id does not reload.
 */
package mall.dorrotor.com.home.post.article.body.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import click.ThrottledClickListener;

public class ArticleBodyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Starts empty so the first loadPostDetail always differs and loads, and a retry tap before
     * any load does nothing.
     */
    public String lastUrl = "";

    public final JsNavigationBridge jsBridge;
    public TextView loadingView;
    public LinearLayout container;

    public ArticleBodyViewHolder(View itemView, JsNavigationBridge jsBridge) {
        super(itemView);
        // findViews runs first because the next two calls use loadingView.
        findViews();
        setLoadingText();
        setClickListener();

        this.jsBridge = jsBridge;
        // Without a web view nothing is attached; otherwise the container is cleared before
        // bindParent so earlier children are dropped.
        if (jsBridge.getWebView() != null) {
            container.removeAllViews();
            jsBridge.bindParent(container);
        }
    }

    public final void setLoadingText() {
        loadingView.setText(R.string.home_webview_loading);
    }

    public final void setClickListener(){
        // retry loading the last requested url
        loadingView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (!TextUtils.isEmpty(lastUrl)) {
                    jsBridge.loadUrl(lastUrl);
                }
            }
        });
    }

    public final void findViews() {
        loadingView = itemView.findViewById(R.id.tv_loading);
        container = itemView.findViewById(R.id.ll_container);
    }

    public void loadPostDetail(long postId) {
        // For post id 42 the URL ends in /virtual-static/html/content/42; the base URL appears
        // twice, once as host and once inside the url parameter.
        String webPostUrl = ApiUrls.baseUrl() + "app/postdetail?url=" + ApiUrls.baseUrl() + "/virtual-static/html/content/"
                + postId;

        if (!TextUtils.equals(lastUrl, webPostUrl)) {
            lastUrl = webPostUrl;
            jsBridge.loadUrl(webPostUrl);
        }
    }




}

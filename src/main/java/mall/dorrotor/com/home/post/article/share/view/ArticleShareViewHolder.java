/*
 * Binds the like and share buttons of an article's share row. Views are looked up once in the
 * constructor, then taps on either container are routed by view id to the like or share listener
 * supplied by the caller. setLikeStatus is called from outside to switch the like label and icon
 * state; the holder keeps no like state of its own.
 */
package mall.dorrotor.com.home.post.article.share.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import mall.dorrotor.com.home.post.article.share.listener.LikeArticleListener;
import mall.dorrotor.com.home.post.article.share.listener.ShareArticleListener;

/**
 * 功能描述: 分享点赞view
 */
public class ArticleShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private TextView tvLikeDesc;
    private TextView tvShareDesc;

    private ImageView ivLikeIcon;
    private ImageView ivShareIcon;

    private LinearLayout llShareContainer;
    private LinearLayout llLikeContainer;

    private LikeArticleListener likeListener;
    private ShareArticleListener shareListener;

    public ArticleShareViewHolder(View itemView, LikeArticleListener likeListener,
            ShareArticleListener shareListener) {
        super(itemView);
        this.likeListener = likeListener;
        this.shareListener = shareListener;
        // Views must be found before the click listeners are attached, because initListener uses
        // the two containers.
        initView();
        initListener();
    }

    private void initView() {
        ivLikeIcon = itemView.findViewById(R.id.iv_article_share_like_icon);
        ivShareIcon = itemView.findViewById(R.id.iv_article_share_share_icon);

        tvLikeDesc = itemView.findViewById(R.id.tv_article_share_like_desc);
        tvShareDesc = itemView.findViewById(R.id.tv_article_share_share_desc);

        llShareContainer = itemView.findViewById(R.id.ll_share_container);
        llLikeContainer = itemView.findViewById(R.id.ll_like_container);
    }

    private void initListener() {
        // Clicks are bound only to the two containers; the icons and labels get no listener of
        // their own.
        llShareContainer.setOnClickListener(this);
        llLikeContainer.setOnClickListener(this);
    }

    public void setLikeStatus(boolean isLike) {

        // The icon's selected state marks the liked case, and the label swaps between the liked
        // text and the prompt text.
        if(isLike){
            tvLikeDesc.setText("已赞");
            ivLikeIcon.setSelected(true);
        }else {
            tvLikeDesc.setText("赞一个");
            ivLikeIcon.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.ll_like_container) {
            likeListener.likeArticle();
        } else if (resId == R.id.ll_share_container) {
            shareListener.shareArticle();
        }
        // Runs after either branch, so every click, including one on an unmatched id, is reported
        // to the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

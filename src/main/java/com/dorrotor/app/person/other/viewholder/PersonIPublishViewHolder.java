/*
 * Holds one row of a published-posts list. The constructor looks up the child views, and the
 * adapter fills text through the setters and calls bindAuthor and bindLike before those strips
 * respond. A tap on the whole row goes to an OnViewClickListener with the adapter position read at
 * tap time. The author strip triggers an argument-less onRefresh, and the like strip passes the
 * bound post and position to an OnPostItemClickListener. Each handled click is then reported to
 * the Sensors analytics helper.
 */
package com.dorrotor.app.person.other.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.OnPostItemClickListener;
import app.callback3.OnRefreshListener2;
import app.callback3.OnViewClickListener;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class PersonIPublishViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView likeIconView;
    public LinearLayout authorLayout;
    public LinearLayout likeLayout;
    public LinearLayout containerLayout;
    public ImageView photoView;
    public EmojiconTextView titleView;
    public EmojiconTextView contentView;
    public CircleImageView avatarView;
    public EmojiconTextView authorNameView;
    public TextView likeNumView;
    public LinearLayout articleLayout;

    /**
     * Unlike the liked-posts holder, this listener gets no user id; author taps only call
     * onRefresh.
     */
    public OnRefreshListener2 authorListener;

    public PostItemBean postItem;
    /**
     * Position stored by bindLike and passed back unchanged on a like tap. The adapter must rebind
     * after rows move for it to stay correct.
     */
    public int position;
    public OnPostItemClickListener likeListener;

    /**
     * Row-wide tap target, left null until the owner assigns this public field. The null check in
     * the row listener then skips dispatch.
     */
    public OnViewClickListener itemClickListener;

    public CircleImageView getAvatarView() {
        return avatarView;
    }

    public ImageView getPhotoView() {
        return photoView;
    }

    public PersonIPublishViewHolder(View itemView) {
        super(itemView);

        initViews();
    }

    /**
     * Registers this holder on the author strip. Before this call, author taps have no handler. A
     * later call swaps in the new listener.
     */
    public void bindAuthor(OnRefreshListener2 listener){
        this.authorListener = listener;
        authorLayout.setOnClickListener(this);
    }

    /**
     * Overwrites the post, position and listener on each call, so a recycled holder reports the
     * most recently bound post.
     */
    public void bindLike(OnPostItemClickListener listener, PostItemBean bean, int position){
        this.likeListener = listener;
        this.postItem = bean;
        this.position = position;
        likeLayout.setOnClickListener(this);
    }

    /**
     * Called from the constructor and final, so all view fields are filled before any bind or
     * setter runs and subclasses cannot change the lookups.
     */
    public final void initViews() {

        likeIconView = (ImageView) itemView.findViewById(R.id.iv_item_person_article_like);
        authorLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_person_article_author);
        likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_person_article_like);

        containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_person_article_container);
        photoView = (ImageView) itemView.findViewById(R.id.iv_item_person_article_photo);
        titleView = (EmojiconTextView) itemView.findViewById(R.id.tv_item_person_article_title);
        contentView = (EmojiconTextView) itemView.findViewById(R.id.tv_item_person_article);
        avatarView = (CircleImageView) itemView.findViewById(R.id.civ_item_person_article_imageview);
        authorNameView = (EmojiconTextView) itemView.findViewById(R.id.tv_item_person_article_name);
        likeNumView = (TextView) itemView.findViewById(R.id.tv_item_person_article_likenum);
        articleLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_person_article_isarticle);

        // 整个条目点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                if(getItemClickListener(PersonIPublishViewHolder.this) != null) {
                    // The position comes from getAdapterPosition at tap time, which can be
                    // RecyclerView.NO_POSITION during pending adapter updates.
                    getItemClickListener(PersonIPublishViewHolder.this).onViewClick(view, getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * The anonymous row listener reads the field through this accessor on every tap, so a listener
     * assigned after construction is still used.
     */
    public static OnViewClickListener getItemClickListener(PersonIPublishViewHolder holder) {
        return holder.itemClickListener;
    }

    public void setAuthorName(String name){
        authorNameView.setText(name);
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setLikeNum(String num){
        likeNumView.setText(num);
    }

    public void setArticleLayoutVisible(boolean isArticle){
        if(isArticle){
            articleLayout.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE, so the article block keeps its space in the row layout.
            articleLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both strips share this handler, and the clicked view's id decides which listener runs.
        // Other ids fall through to tracking only.
        int id = v.getId();
        //作者信息栏
        if (id == R.id.ll_item_person_article_author) {
            authorListener.onRefresh();
        //点赞
        } else if (id == R.id.ll_item_person_article_like) {
            likeListener.onPostItemClick(postItem, position);
        }
        // Reached only if the chosen callback returns normally, so a throwing callback also skips
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

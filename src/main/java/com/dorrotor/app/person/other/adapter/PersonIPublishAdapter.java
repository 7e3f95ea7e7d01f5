/*
 * Lays out the posts another user has published as staggered grid cards inside a vlayout
 * DelegateAdapter. It binds cards the same way as the liked-posts grid, except that the like icon
 * follows each post's own like flag and the count is shown as a plain number. updateLikeState
 * edits the matching posts in place without notifying the adapter. toggleLike redraws one
 * position, then asks PostLikeHelper to set the opposite of the bean's current like state.
 */
package com.dorrotor.app.person.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.app.person.other.viewholder.PersonIPublishViewHolder;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.ralvavan.niangaomama.R;

import like.PostLikeHelper;

import app.callback3.OnPostItemClickListener;
import app.callback3.OnRefreshListener2;

import java.util.List;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class PersonIPublishAdapter extends DelegateAdapter.Adapter<PersonIPublishViewHolder>  {
    public final Context context;
    /**
     * Held by reference; updateLikeState changes the post objects in it directly, so the caller
     * sees those changes too.
     */
    public final List<PostItemBean> posts;
    public final RecyclerView.LayoutParams layoutParams;
    public final StaggeredGridLayoutHelper layoutHelper;
    public final OnPostItemClickListener likeListener;
    /**
     * Passed to each holder's bindAuthor with no post or author id, unlike the liked-posts
     * adapter.
     */
    public final OnRefreshListener2 publishListener;

    public PersonIPublishAdapter(Context context, StaggeredGridLayoutHelper layoutHelper, List<PostItemBean> posts, OnPostItemClickListener likeListener, OnRefreshListener2 publishListener) {
        // By default each card is full width and sizes its height to its content.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT), posts, likeListener, publishListener);
    }

    public PersonIPublishAdapter(Context context, StaggeredGridLayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams, List<PostItemBean> posts, OnPostItemClickListener likeListener, OnRefreshListener2 publishListener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.posts = posts;
        this.likeListener = likeListener;
        this.publishListener = publishListener;
    }

    @Override
    public int getItemCount() { return posts.size(); }

    @Override
    public LayoutHelper onCreateLayoutHelper() { return layoutHelper; }

    @NonNull
    @Override
    public PersonIPublishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { return new PersonIPublishViewHolder(LayoutInflater.from(context).inflate(R.layout.person_layout_item_article, parent, false)); }

    public final void bindImageSize(PersonIPublishViewHolder viewHolder, String imgUrl) {
        int[] imgSize = ImageSizeUtils.parseSizeFromUrl(imgUrl);
        // Without a positive width and height, the photo view keeps the layout params it already
        // had.
        if (imgSize == null || imgSize[0] <= 0 || imgSize[1] <= 0) {
            return;
        }
        int hGap = layoutHelper.getHGap();
        int padding = layoutHelper.getPaddingLeft() + layoutHelper.getPaddingRight();
        // Half of what is left after removing the gap, the padding and 8 more pixels. Example:
        // width 720, hGap 16, padding 24 gives (720 - 16 - 24 - 8) / 2 = 336.
        float itemWidth = (ScreenUtils.getDisplayWidth(context) - hGap - padding - 8) * 1.0f / 2;
        float displayScale = itemWidth / imgSize[0];
        // Example: an 800x600 image at width 336 scales by 0.42, giving a height of 252.
        int displayHeight = (int)(imgSize[1] * displayScale);
        // The cast requires the photo view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.getPhotoView().getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = displayHeight;
        viewHolder.getPhotoView().setLayoutParams(params);
    }

    //将点赞更新
    public void updateLikeState(long postId, boolean isLike) {
        // The whole list is scanned, so if a post id appears more than once, every copy is
        // updated.
        for (int i = 0; i < posts.size(); i++) {
            PostItemBean item = posts.get(i);
            // Example: a post with likeNum 5 and isLike false becomes true and 6 after
            // updateLikeState(id, true); the same call again changes nothing.
            if (item != null && item.getPostId() == postId && item.isLike() != isLike) {
                item.setLike(isLike);
                // Nothing here notifies the adapter, so the icon and count on screen change only
                // when the affected rows are rebound.
                if (isLike) {
                    // The count moves by exactly one, and only when the flag actually changes.
                    item.setLikeNum(item.getLikeNum() + 1);
                } else {
                    item.setLikeNum(item.getLikeNum() - 1);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PersonIPublishViewHolder holder, int position) {
        // Nothing is bound for an empty or null list.
        if (posts == null || posts.isEmpty()) {
            return;
        }
        PostItemBean post = posts.get(position);
        // A null entry hides the card's contents; a later non-null post bound to this holder shows
        // them again.
        if (post == null) {
            holder.containerLayout.setVisibility(View.GONE);
            return;
        }
        holder.containerLayout.setVisibility(View.VISIBLE);
        holder.bindLike(likeListener, post, position);
        holder.bindAuthor(publishListener);
        if (post.getTitle() != null && !post.getTitle().isEmpty()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.setTitle(post.getTitle());
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        if (post.getIntroduction() != null && !post.getIntroduction().isEmpty()) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.setContent(post.getIntroduction());
            // The introduction gets 2 lines when a title is present and 3 without one.
            if (post.getTitle() != null && !post.getTitle().isEmpty()) {
                holder.contentView.setMaxLines(2);
            } else {
                holder.contentView.setMaxLines(3);
            }
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        // 修改点赞样式
        if(post.isLike()){
            // The icon follows each post's isLike, so a rebind after updateLikeState shows the new
            // state.
            holder.likeIconView.setBackground(ContextCompat.getDrawable(context, R.drawable.base_like_selected));
        }else {
            holder.likeIconView.setBackground(ContextCompat.getDrawable(context, R.drawable.base_like_normal));
        }
        //设置作者名字
        holder.setAuthorName(post.getAuthorName());
        //设置点赞数
        holder.setLikeNum(post.getLikeNum()+ "");
        //加载作者头像
        if(!ActivityStackUtils.isContextDestroyed(context)){
            // The head placeholder shows until the avatar loads, and also when it fails to load.
            ImageLoader.with(context)
                    .load(post.getAuthorAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.base_icon_head).centerCrop())
                    .into(holder.getAvatarView());
        }
        //设置封面
        bindImageSize(holder, post.getImage());
        // The cover's height is already set by bindImageSize before loading, and the image is
        // drawn with rounded top corners of radius 8.
        if(!ActivityStackUtils.isContextDestroyed(context)){
            ImageLoader.with(context)
                    .load(post.getImage())
                    .apply(ImageOptions.coverOptions(context))
                    .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(holder.getPhotoView());
        }

        // Each bind gets a new copy of the shared params, so no two cards share one instance.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        // Whether the article layout shows depends on the post's isIsLight flag.
        holder.setArticleLayoutVisible(post.isIsLight());
        // The post is captured per bind, so a tap opens the detail page for the post this card
        // shows now.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                //跳转详情页面
                ArticleRouter.articleDetailPostcard(post.getPostId()).navigation(context);
            }
        });
    }

    //点赞
    public void toggleLike(PostItemBean bean, int position){
        // Rebinds this position from the bean as it stands; toggleLike does not change the bean
        // itself.
        notifyItemChanged(position);
        // The requested state is the inverse of the current flag: a liked post asks to be unliked,
        // and an unliked post asks to be liked.
        PostLikeHelper.changeLikeState(bean.getPostId(), !bean.isLike());
    }
}

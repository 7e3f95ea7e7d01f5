/*
 * Lays out the posts another user has liked as cards in a staggered grid inside a vlayout
 * DelegateAdapter. Each card shows the title and introduction, author name and avatar, a compact
 * like count and a cover image. The cover's height comes from the image size parsed out of its
 * URL, scaled to half the usable screen width. Like and author actions go through the holder to
 * the listeners given at construction, and tapping a card opens the post detail page. removeItem
 * drops a post and redraws the whole grid.
 */
package com.dorrotor.app.person.other.adapter;

import android.annotation.SuppressLint;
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
import com.dorrotor.app.person.other.viewholder.PersonILikeViewHolder;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.ralvavan.niangaomama.R;

import app.callback3.OnIdChangedListener;
import app.callback3.OnPostItemActionListener;

import java.util.ArrayList;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class PersonILikeAdapter extends DelegateAdapter.Adapter<PersonILikeViewHolder> {
    public final Context context;
    public final ArrayList<PostItemBean> posts;
    public final RecyclerView.LayoutParams layoutParams;
    /**
     * Returned from onCreateLayoutHelper. Its horizontal gap and padding also feed bindImageSize,
     * so changing them changes card heights as well.
     */
    public final StaggeredGridLayoutHelper layoutHelper;
    public final OnPostItemActionListener likeListener;
    public final OnIdChangedListener followListener;

    public PersonILikeAdapter(Context context, StaggeredGridLayoutHelper layoutHelper, ArrayList<PostItemBean> posts, OnPostItemActionListener likeListener, OnIdChangedListener followListener) {
        // By default each card is full width and sizes its height to its content.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT), posts, likeListener, followListener);
    }

    public PersonILikeAdapter(Context context, StaggeredGridLayoutHelper layoutHelper, RecyclerView.LayoutParams layoutParams, ArrayList<PostItemBean> posts, OnPostItemActionListener likeListener, OnIdChangedListener followListener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.posts = posts;
        this.likeListener = likeListener;
        this.followListener = followListener;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public PersonILikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonILikeViewHolder(LayoutInflater.from(context).inflate(R.layout.person_layout_item_article, parent, false));
    }

    public final void bindImageSize(PersonILikeViewHolder viewHolder, String imgUrl) {
        int[] imgSize = ImageSizeUtils.parseSizeFromUrl(imgUrl);
        // Without a usable positive width and height, the photo view keeps its current layout
        // params, which may be from the row this holder showed before.
        if (imgSize == null || imgSize[0] <= 0 || imgSize[1] <= 0) {
            return;
        }
        int hGap = layoutHelper.getHGap();
        int padding = layoutHelper.getPaddingLeft() + layoutHelper.getPaddingRight();
        // Half of what is left after removing the gap, the padding and 8 more pixels. Example:
        // width 1080, hGap 20, padding 40 gives (1080 - 20 - 40 - 8) / 2 = 506.
        float itemWidth = (ScreenUtils.getDisplayWidth(context) - hGap - padding - 8) * 1.0f / 2;
        float displayScale = itemWidth / imgSize[0];
        // Keeps the image's aspect ratio. Example: a 1000x1500 image at width 506 scales by 0.506,
        // giving a height of 759.
        int displayHeight = (int)(imgSize[1] * displayScale);
        // The cast requires the photo view's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.getPhotoView().getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = displayHeight;
        viewHolder.getPhotoView().setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonILikeViewHolder holder, int position) {
        // Nothing is bound for an empty or null list.
        if (posts == null || posts.isEmpty()) {
            return;
        }
        PostItemBean post = posts.get(position);
        // A null entry hides the card's contents; the next non-null post bound to this holder
        // shows them again.
        if (post == null) {
            holder.containerLayout.setVisibility(View.GONE);
            return;
        }
        holder.containerLayout.setVisibility(View.VISIBLE);
        holder.bindLike(likeListener, post, position);
        holder.bindAuthor(followListener, post.getAuthorId());
        if (post.getTitle() != null && !post.getTitle().isEmpty()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.setTitle(post.getTitle());
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        if (post.getIntroduction() != null && !post.getIntroduction().isEmpty()) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.setContent(post.getIntroduction());
            // The introduction gets 2 lines when a title is present and 3 without one, so both
            // kinds of card use similar text height.
            if (post.getTitle() != null && !post.getTitle().isEmpty()) {
                holder.contentView.setMaxLines(2);
            } else {
                holder.contentView.setMaxLines(3);
            }
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        //设置点赞按钮背景
        holder.likeIconView.setBackground(ContextCompat.getDrawable(context, R.drawable.base_like_selected));
        //设置作者名字
        holder.setAuthorName(post.getAuthorName());
        //设置点赞数
        holder.setLikeNum(NumberFormatUtils.formatTenThousandCompact(post.getLikeNum()));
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
        // bindImageSize has already set the cover's height, so the card keeps its final size while
        // the image loads. The image is drawn with rounded top corners of radius 8.
        if(!ActivityStackUtils.isContextDestroyed(context)){
            ImageLoader.with(context)
                    .load(post.getImage())
                    .apply(ImageOptions.coverOptions(context))
                    .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(holder.getPhotoView());
        }

        // Each bind gets a new copy of the shared params, so no two cards share one LayoutParams
        // instance.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        // Whether the article layout shows depends on the post's isIsLight flag.
        holder.setArticleLayoutVisible(post.isIsLight());
        // The post is captured per bind, so each tap routes the detail page by the id of the post
        // this card currently shows.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                //跳转详情页面
                ArticleRouter.articleDetailPostcard(post.getPostId()).navigation(context);
            }
        });
    }

    /**
     * 目前是移除item
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeItem(int position){
        // An index outside the list throws IndexOutOfBoundsException.
        posts.remove(position);
        // A full refresh is used because each bound card captured its own position for the like
        // listener; every card after the removed one would otherwise keep a stale index.
        notifyDataSetChanged();
    }
}

/*
 * Binds each post of a MicroPostListBean into a card inside the horizontal inner list. Each bind
 * loads the resized avatar and post images and fills the two text views. It reports exposure
 * through the owning MicroPostListAdapter and sets a throttled click that opens the post. The
 * click also reports the tap to this adapter and the card's display to the owning adapter. The
 * bean is read live, so the item count and content follow its current list.
 */
package com.ralvavan.niangaomama.synetro.component.post.postlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.MicroPostBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.post.MicroPostListAdapter;
import com.ralvavan.niangaomama.synetro.component.post.MicroPostListBean;

import click.ThrottledClickListener;

import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

public class MicroPostRecyclerAdapter extends BaseMicroRecyclerAdapter<MicroPostRecyclerViewHolder> {
    public final Context context;
    public final MicroPostListBean bean;
    public final MicroPostListAdapter listAdapter;

    public MicroPostRecyclerAdapter(Context context, MicroPostListBean bean, MicroPostListAdapter listAdapter) {
        this.context = context;
        this.bean = bean;
        this.listAdapter = listAdapter;
    }

    @Override
    public int getItemCount() {
        // Returns zero when the bean is null or its list is empty; for example, a list of 5 posts
        // gives 5 cards.
        return bean == null || CollectionUtils.isCollectionEmpty(bean.getList()) ? 0 : bean.getList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull MicroPostRecyclerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Expects a position below getItemCount, because the list is indexed directly.
        MicroPostBean postBean = bean.getList().get(position);
//        作者头像
        if (postBean.getAuthorAvatar() != null && !ActivityStackUtils.isContextDestroyed(context)) {
            // The avatar is shown only when it has a URL and the context is not destroyed;
            // otherwise it is hidden, so a recycled card does not keep a previous avatar visible.
            // Its URL is resized to the pixel width of 20dp.
            holder.authorAvatar.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(holder.authorAvatar, ImageUrlUtils.resizeImageWidth(postBean.getAuthorAvatar(), ScreenUtils.intDpToPx(20)));
        } else {
            holder.authorAvatar.setVisibility(View.GONE);
        }
//        图片
        if (postBean.getPostImage() != null && !ActivityStackUtils.isContextDestroyed(context)) {
            // The post image follows the same rule, resized to the pixel width of 100dp.
            holder.postImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(holder.postImage, ImageUrlUtils.resizeImageWidth(postBean.getPostImage(), ScreenUtils.intDpToPx(100)));
        } else {
            holder.postImage.setVisibility(View.GONE);
        }
//        标题
        holder.title.setText(postBean.getAuthorName());
//        简介
        holder.introduction.setText(postBean.getIntroduction());
//        点击
        holder.container.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // On click, the post is opened first. The click is then reported to this adapter
                // and the card's display to the owning list adapter, using the position captured
                // at bind time. Exposure is reported on every bind, outside the click.
                SyneTroUtils.navigateToPost(postBean);
                MicroPostRecyclerAdapter.this.onItemClick(position, postBean);
                getListAdapter(MicroPostRecyclerAdapter.this).onViewDisplayed(position, holder.container);
            }
        });
//        Exposure
        listAdapter.exposeComponent(position, postBean, holder.container);
    }

    /**
     * Static accessor for the owning list adapter, used from inside the anonymous click listener.
     */
    public static MicroPostListAdapter getListAdapter(MicroPostRecyclerAdapter microPostRecyclerAdapter) {
        return microPostRecyclerAdapter.listAdapter;
    }

    @NonNull
    @Override
    public MicroPostRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one post card; the holder looks up its views once, at creation.
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_post, parent, false);
        return new MicroPostRecyclerViewHolder(view);
    }

}

/*
 * 亲子：将文章列表绑定到由 parentchild_layout_task_item_post
 * 生成的卡片上，每张卡片显示按尺寸缩放的封面图、带破折号前缀的作者名和简介，点击后进入文章详情路由。postList 和 context 都是公开字段，调用方必须在列表显示前赋值：context
 * 用于 inflate，postList 同时决定条目数量和绑定内容。PostItemDecoration 在每张卡片左侧留出 12dp 间距。
 */
package com.dorrotor.parentchild.index.task;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.parentchild.ParentchildPostBean;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.garrorex.ImageLoadUtils;

/**
 * 亲子：文章卡片列表
 */
public class ParentChildPostRecyclerAdapter
                extends RecyclerView.Adapter<ParentChildPostViewHolder> {

    public List<ParentchildPostBean> postList;
    public Context context;

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(postList);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentChildPostViewHolder viewHolder, int position) {
        // postList is indexed by adapter position, so replacing or shrinking it without notifying
        // the adapter can make get read past its end.
        ParentchildPostBean post = postList.get(position);

        // A null or empty image URL skips loading, and the image view keeps whatever it showed
        // before.
        if(!TextUtils.isEmpty(post.getImgUrl())) {
            // The URL is rewritten to ask for an image 100dp wide, converted to pixels for the
            // current screen density.
            ImageLoadUtils.loadImage(viewHolder.imageView, ImageUrlUtils.resizeImageWidth(post.getImgUrl(), ScreenUtils.intDpToPx(100)));
        }

        // 作者
        viewHolder.authorView.setText("——" + TextViewUtils.nullToEmpty(post.getAuthor()));
        // 介绍
        viewHolder.introductionView.setText(TextViewUtils.nullToEmpty(
                post.getIntroduction()));

        // The listener captures post, so each rebind replaces it and a tap opens the article of
        // the post most recently bound to this holder; the click is then reported to Sensors Data
        // tracking.
        viewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ArticleRouter.articleDetailPostcard(post.getPostId()).navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ParentChildPostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.parentchild_layout_task_item_post, viewGroup, false);
        return new ParentChildPostViewHolder(itemView);
    }

    public static class PostItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * 12dp is converted to pixels once, when the decoration is created.
         */
        public int offset = ScreenUtils.intDpToPx(12);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Each item, the first included, gets the offset on its left and nothing on the top,
            // right or bottom.
            outRect.set(offset, 0, 0, 0);
        }
    }
}

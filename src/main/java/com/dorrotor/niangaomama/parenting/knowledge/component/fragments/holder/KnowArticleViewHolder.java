/*
 * One article row that can be filled from either of two data shapes. bindTag takes a tag bean and
 * bindPost takes a post item. Each path sets the title, the first category with a separator dot, a
 * formatted read count and the cover image. Views are looked up once in the constructor. Tapping
 * the row opens the article detail page, preferring the tag bean's post id over the post item's.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import article.ArticleReadCountFormatter;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class KnowArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final Context context;
    public LinearLayout containerLayout;
    public EmojiconTextView titleView;
    public ImageView diagramView;
    public TextView categoryView;
    public TextView readNumView;
    public TextView pointView;

    /**
     * These are the last beans bound by each path and are read by onClick. Neither bind method
     * clears the other field, so once a tag bean is set it wins the click.
     */
    public KnowTagBean tagBean;
    public PostItemBean postItem;

    public KnowArticleViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        findViews();
        bindClickListener();
    }

    public final void findViews() {
        containerLayout = itemView.findViewById(R.id.ll_article_container);
        titleView = itemView.findViewById(R.id.tv_article_title);
        categoryView = itemView.findViewById(R.id.tv_article_category_name);
        readNumView = itemView.findViewById(R.id.tv_article_read_num);
        pointView = itemView.findViewById(R.id.tv_point);
        diagramView = itemView.findViewById(R.id.iv_article_diagram);
    }

    public final void bindClickListener() {
        containerLayout.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Only the container has this listener, so the id check always matches for clicks wired
        // here.
        if (viewId == R.id.ll_article_container) {
            if (tagBean != null) {
                ArticleRouter.articleDetailPostcard(tagBean.postId).navigation();
            } else if (postItem != null) {
                ArticleRouter.articleDetailPostcard(postItem.getPostId()).navigation();
            }
        }

        // Click tracking runs for every click, including when neither bean is set and no
        // navigation happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindTag(KnowTagBean tagBean) {
        // The field is set before the null check, so a null bean still clears the tag click target
        // while the views keep their earlier content.
        this.tagBean = tagBean;

        if (tagBean == null) {
            return;
        }

        titleView.setText(this.tagBean.title);

        // Only the first category is shown, and the dot appears only when a category exists.
        if (this.tagBean.category != null && this.tagBean.category.length > 0) {
            categoryView.setText(this.tagBean.category[0]);
            pointView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setText("");
            pointView.setVisibility(View.GONE);
        }

        // A null count hides both the count and the dot, even if a category is shown; for example,
        // category present with null accessNum shows the category with no dot.
        if (this.tagBean.accessNum != null) {
            readNumView.setVisibility(View.VISIBLE);
            readNumView.setText(ArticleReadCountFormatter.formatReadCount(context, this.tagBean.accessNum.longValue()));
        } else {
            readNumView.setVisibility(View.GONE);
            pointView.setVisibility(View.GONE);
        }

        // The image load is skipped when the context is reported destroyed, which leaves the
        // previous image in place.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context).load(this.tagBean.image).apply(ImageOptions.defaultOptions(context)).into(diagramView);
        }
    }

    public void bindPost(PostItemBean postItem) {
        this.postItem = postItem;

        if (postItem == null) {
            return;
        }

        // The title falls back to the introduction when empty, and then to an empty string.
        if (postItem.getTitle() != null && !postItem.getTitle().isEmpty()) {
            titleView.setText(postItem.getTitle());
        } else if (postItem.getIntroduction() != null && !postItem.getIntroduction().isEmpty()) {
            titleView.setText(postItem.getIntroduction());
        } else {
            titleView.setText("");
        }

        // Type 4 takes its category from the column list, types 0-2 from the tags
        if (postItem.getPostType() == 4) {
            // The first column entry must itself have a non-empty name; otherwise the category is
            // cleared and the dot hidden.
            if (postItem.getColumnList() != null && !postItem.getColumnList().isEmpty() &&
                    postItem.getColumnList().get(0).getTagName() != null && !postItem.getColumnList().get(0).getTagName().isEmpty()) {
                categoryView.setText(postItem.getColumnList().get(0).getTagName());
                pointView.setVisibility(View.VISIBLE);
            } else {
                categoryView.setText("");
                pointView.setVisibility(View.GONE);
            }
        } else if (postItem.getPostType() == 0 ||
                postItem.getPostType() == 1 ||
                postItem.getPostType() == 2) {
            if (postItem.getTags() != null && !postItem.getTags().isEmpty() &&
                    postItem.getTags().get(0).getTagName() != null && !postItem.getTags().get(0).getTagName().isEmpty()) {
                categoryView.setText(postItem.getTags().get(0).getTagName());
                pointView.setVisibility(View.VISIBLE);
            } else {
                categoryView.setText("");
                pointView.setVisibility(View.GONE);
            }
        }

        // Unlike bindTag, a count of 0 is treated as absent: 0 hides the count and the dot, while
        // 12 shows the formatted number. For post types other than 0, 1, 2 and 4, the category is
        // left as an earlier bind set it.
        if (postItem.getAccessNum() != 0) {
            readNumView.setVisibility(View.VISIBLE);
            readNumView.setText(ArticleReadCountFormatter.formatReadCount(context, postItem.getAccessNum()));
        } else {
            readNumView.setVisibility(View.GONE);
            pointView.setVisibility(View.GONE);
        }

        // The same destroyed-context guard as bindTag applies to the post image.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context).load(postItem.getImage()).apply(ImageOptions.defaultOptions(context)).into(diagramView);
        }
    }
}

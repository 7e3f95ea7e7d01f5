/*
 * Renders one timeline day as a DayDescItem header above a vertical stack of ArticleItem rows.
 * When the view is bound to another day, it reuses the rows it already holds instead of inflating
 * new ones. onFinishInflate must have run, meaning the view came from a layout, before bindData,
 * because it finds the two child views that bindData writes into. Tapping a row opens that
 * article's detail screen through ArticleRouter, using the post id of the article bound to it.
 */
package com.dorrotor.niangaomama.parenting.need.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayArticleItemBean;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;
import com.dorrotor.niangaomama.parenting.need.widget.ArticleItem;
import com.dorrotor.niangaomama.parenting.need.widget.DayDescItem;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import article.ArticleReadCountFormatter;

import click.ThrottledClickListener;

public class ParentingNeedListItemView extends FrameLayout {
    public final Context context;

    public ParentingNeedListItemView(Context context) {
        this(context, null);
    }

    public ParentingNeedListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentingNeedListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * item 顶部 日期描述
     */
    public DayDescItem dayDescItem;
    /**
     * 该时期相关文章列表
     */
    public LinearLayout articleListLayout;

    public void bindData(ParentingNeedDayBean bean) {
        // The month string is put into a format string resource. The period description is parsed
        // as HTML, so any markup in it shows as styled text.
        dayDescItem.setDateMonth(String.format(context.getString(R.string.parenting_parenting_need_top_desc_month), bean.getDataMonth()));
        dayDescItem.setDateDay(bean.getDateDay());
        dayDescItem.setDateDayDesc(TextViewUtils.fromHtmlCompat(bean.getPeriodDesc()));

        // One LayoutParams instance, full width and wrap-content height, is shared by every row
        // added below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int articleNum = bean.getArticleList().size();
        // Existing children are copied out before removeAllViews, so they can be added back in
        // their old order as new content.
        List<View> reuseViewList = new ArrayList<>();
        int reuseViewNum = articleListLayout.getChildCount();
        if (reuseViewNum >= 1) {
            for (int i = 0; i < reuseViewNum; i++) {
                reuseViewList.add(articleListLayout.getChildAt(i));
            }
            articleListLayout.removeAllViews();
        }
        for (int i = 0; i < articleNum; i++) {
            ParentingNeedDayArticleItemBean articleBean = bean.getArticleList().get(i);
            ArticleItem articleItem;
            if (reuseViewNum >= 1) {
                // Reuses the old rows front to back. With 3 old rows, reuseViewNum counts 3, 2, 1,
                // so the index is 0, 1, 2. Example: 3 old rows and 5 articles reuses rows 0–2 and
                // inflates 2 new ones. 3 old rows and 1 article reuses only the first, and the
                // other two are left detached.
                articleItem = (ArticleItem) reuseViewList.get(reuseViewList.size() - reuseViewNum);
                reuseViewNum--;
            } else {
                // attachToRoot is false so that addView below attaches the row with the shared
                // layoutParams. The cast requires the layout's root to be an ArticleItem.
                articleItem = (ArticleItem) layoutInflater
                        .inflate(
                                R.layout.parenting_know_item_article,
                                articleListLayout,
                                false);
            }
            articleItem.setArticleTitle(articleBean.getArticleTitle());
            articleItem.setArticleTag(articleBean.getMixCategory());
            articleItem.setArticleImg(articleBean.getArticleImgUrl());
            articleItem.setArticleReadNum(ArticleReadCountFormatter.formatReadCount(context.getApplicationContext(), articleBean.getArticleReadNumber()));
            // Setting a new listener on each bind replaces the one from any earlier bind, so a
            // reused row opens the article it now shows.
            articleItem.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    ArticleRouter.articleDetailPostcard(articleBean.getArticlePostId()).navigation(ParentingNeedListItemView.this.getContext());
                }
            });
            // Only the first row hides its top divider. INVISIBLE keeps the divider's space, so
            // all rows keep the same height.
            if (i == 0) {
                articleItem.setTopDivideVisibility(INVISIBLE);
            } else {
                articleItem.setTopDivideVisibility(VISIBLE);
            }
            articleListLayout.addView(articleItem, layoutParams);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, or bindData will meet null fields.
        dayDescItem = findViewById(R.id.parenting_parenting_need_list_item_top);
        articleListLayout = findViewById(R.id.parenting_parenting_need_list_item_article_list);
    }
}

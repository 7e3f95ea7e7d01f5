/*
 * One article row that shows a title, a category line, a read count, a cover image and a top
 * divider the parent can toggle. initViews finds the child views from onFinishInflate, so the
 * setters work only on instances inflated from a layout that has these ids.
 */
package com.dorrotor.niangaomama.parenting.need.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

/**
 * 孕育必修课列表文章Item
 */

public class ArticleItem extends LinearLayout {

    public final Context context;

    public ArticleItem(Context context) {
        this(context, null);
    }

    public ArticleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public TextView titleView;      //文章标题
    public TextView categoryView;   //文章分类
    public View dotView;
    public TextView readNumView;    //文章阅读量
    public ImageView diagramView;   //文章图示
    public View topDivideView;

    /**
     * Called from onFinishInflate. Any setter called before it would find null views.
     */
    public final void initViews() {
        titleView = findViewById(R.id.tv_article_title);
        categoryView = findViewById(R.id.tv_article_category_name);
        dotView = findViewById(R.id.tv_point);
        readNumView = findViewById(R.id.tv_article_read_num);
        diagramView = findViewById(R.id.iv_article_diagram);
        topDivideView = findViewById(R.id.ll_article_top_divide);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setArticleImg(String img) {
        // The image is loaded with the context stored at construction, into the diagram view.
        ImageLoader.withContext(context).load(img).into(diagramView);
    }

    public void setArticleReadNum(String readNum) {
        readNumView.setText(readNum);
    }

    /**
     * The dot before the category shows only when there is text. Null or "" hides it with GONE, so
     * no space is left for it, while the text is still set either way.
     */
    public void setArticleTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            dotView.setVisibility(VISIBLE);
        } else {
            dotView.setVisibility(GONE);
        }
        categoryView.setText(tag);
    }

    public void setArticleTitle(String title) {
        titleView.setText(title);
    }

    public void setTopDivideVisibility(int visibility) {
        topDivideView.setVisibility(visibility);
    }
}

/*
 * Holds the views of a wiki row and fills them from one WikiPageQueryRes in bind. Each optional
 * part (node title, subtitle and book block) is hidden with GONE when its text is empty and shown
 * again otherwise. This matters because holders are reused across positions. Only the first row
 * shows the category header; every other row shows the badge instead.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream_wiki;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.net.res.wiki.WikiPageQueryRes;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class MicroWikiFeedStreamVH extends RecyclerView.ViewHolder {

    public final TextView nodeTitle;
    public final TextView nodeSubtitle;
    public final ImageView bookCover;
    public final TextView bookTitle;
    public final View newPurchasedBadge;
    public final LinearLayout categoryTitleLayout;
    /**
     * Not final, unlike the text fields. The adapter uses it as the node's click and exposure
     * target.
     */
    public ExLinearLayout container;
    /**
     * Click and exposure target for the book part. It is hidden when the node has no book name.
     */
    public RelativeLayout bookContainer;

    public MicroWikiFeedStreamVH(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ll_container);
        nodeTitle = itemView.findViewById(R.id.tv_node_title);
        nodeSubtitle = itemView.findViewById(R.id.tv_node_subtitle);
        bookCover = itemView.findViewById(R.id.iv_wiki_book_cover);
        bookTitle = itemView.findViewById(R.id.tv_node_book_title);
        newPurchasedBadge = itemView.findViewById(R.id.content_new_purchased_recently_common_das);
        categoryTitleLayout = itemView.findViewById(R.id.ll_category_title);
        bookContainer = itemView.findViewById(R.id.fl_book_container);
    }

    public void bind(int position, WikiPageQueryRes node) {
        String subtitle = node.getFirstTextContent();
        // Visibility is set in both branches, so a reused holder does not keep the previous node's
        // state.
        if (TextUtils.isEmpty(node.getNodeTitle())) {
            nodeTitle.setVisibility(View.GONE);
        } else {
            nodeTitle.setVisibility(View.VISIBLE);
            nodeTitle.setText(formatText(node.getNodeTitle()));
        }

        // The subtitle is the node's first text content and is checked the same way as the title.
        if (TextUtils.isEmpty(subtitle)) {
            nodeSubtitle.setVisibility(View.GONE);
        } else {
            nodeSubtitle.setVisibility(View.VISIBLE);
            nodeSubtitle.setText(formatText(node.getFirstTextContent()));
        }

        // Row 0 shows the header and makes the badge INVISIBLE, so the badge keeps its space.
        // Other rows remove the header with GONE and show the badge.
        if (position == 0) {
            categoryTitleLayout.setVisibility(View.VISIBLE);
            newPurchasedBadge.setVisibility(View.INVISIBLE);
        } else {
            categoryTitleLayout.setVisibility(View.GONE);
            newPurchasedBadge.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(node.getBookName())) {
            bookContainer.setVisibility(View.GONE);
        } else {
            bookContainer.setVisibility(View.VISIBLE);
            // The cover is loaded only when a book name exists, even if the node has a cover URL.
            ImageLoader.with(itemView).load(node.getBookFrontCover()).apply(ImageOptions.defaultOptions(itemView.getContext())).into(bookCover);
            bookTitle.setText(TextViewUtils.nullToEmpty(node.getBookName()));
        }
    }

    /**
     * Every text set by bind passes through TextViewUtils.nullToEmpty first.
     */
    public final String formatText(String text) {
        return TextViewUtils.nullToEmpty(text);
    }
}

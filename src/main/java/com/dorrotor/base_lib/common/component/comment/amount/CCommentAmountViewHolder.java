/*
 * Holds the comment-count text view, looked up once in the constructor, and writes a count into it
 * wrapped in parentheses.
 */
package com.dorrotor.base_lib.common.component.comment.amount;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class CCommentAmountViewHolder extends RecyclerView.ViewHolder {
    public TextView countView;

    public CCommentAmountViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        countView = itemView.findViewById(R.id.tv_component_comment_amount_num);
    }

    public void bindCount(long num){
        // Example: a count of 12 shows as "(12)".
        countView.setText("(" + num+ ")");
    }
}

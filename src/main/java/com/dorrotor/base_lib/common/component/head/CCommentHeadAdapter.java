/*
 * Provides a vlayout DelegateAdapter section with one fixed header row inflated from
 * base_component_comment_head. Nothing is bound per position, so the row shows only what its
 * layout declares.
 */
package com.dorrotor.base_lib.common.component.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class CCommentHeadAdapter extends DelegateAdapter.Adapter<CommentHeadViewHolder> {

    //上下文
    public Context context;

    //构造函数
    public CCommentHeadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public CommentHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_component_comment_head, parent,false);
        return new CommentHeadViewHolder(inflate);
    }

    /**
     * Left empty because this row has no data to fill.
     */
    @Override
    public void onBindViewHolder(CommentHeadViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row; this section has no empty state.
        return 1;
    }
}

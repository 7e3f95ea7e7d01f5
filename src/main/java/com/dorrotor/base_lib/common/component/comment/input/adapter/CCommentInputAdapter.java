/*
 * Supplies a vlayout DelegateAdapter section that always holds exactly one comment-input row laid
 * out by a LinearLayoutHelper. The RefreshListener is passed to each created
 * CCommentInputViewHolder, which calls it when the input area is tapped. setData only stores the
 * bean; the row shows it the next time onBindViewHolder runs.
 */
package com.dorrotor.base_lib.common.component.comment.input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.common.component.comment.input.view.CCommentInputViewHolder;
import com.ralvavan.niangaomama.R;

import app.model3.NamedFlagBean;
import app.refresh.RefreshListener;

public class CCommentInputAdapter extends DelegateAdapter.Adapter<CCommentInputViewHolder> {


    //上下文
    public final Context context;

    //点击回调
    public final RefreshListener listener;

    public NamedFlagBean data;

    //构造函数
    public CCommentInputAdapter(final Context context, final RefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    @NonNull
    @Override
    public CCommentInputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CCommentInputViewHolder(
                LayoutInflater.from(context).inflate(R.layout.base_component_comment_input, parent, false),
                listener
        );
    }

    @Override
    public void onBindViewHolder(CCommentInputViewHolder holder, int position) {

        // data may still be null here if setData was never called; the holder handles that case.
        holder.bind(data);
    }

    public final LayoutHelper createLayoutHelper() {

        // A plain linear helper with default settings, created anew on each call.
        LinearLayoutHelper llHelper = new LinearLayoutHelper();

        return llHelper;
    }

    //设置数据
    public void setData(NamedFlagBean data) {
        this.data = data;
    }

    //获取数据条数
    @Override
    public int getItemCount() {
        // Fixed at one regardless of data, so the row is shown even before any bean is set.
        return 1;
    }
}

/*
 * Supplies a single section-header row for one category block of a combined search result page,
 * laid out linearly by vlayout. The constructor fixes the category code and the size of that
 * category's list. The header appears only when that size is non-zero, and binding maps the code
 * to a fixed label.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter.all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.niangaomama.search.R;

public class AllTitleAdapter extends DelegateAdapter.Adapter<AllTitleAdapter.AllTitleViewHolder> {

    private Context context;
    /**
     * Only ever compared with zero, so a value of 5 and a value of 1 both yield exactly one header
     * row.
     */
    private int itemSize = 0;
    private int type = 0; //1 知识 2 商品 3 课程 4 辅食 5 帖子 6 用户 7 听书

    public AllTitleAdapter(Context context, int type, int listSize) {
        this.context = context;
        this.type = type;
        this.itemSize = listSize;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public AllTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_title, parent, false);
        return new AllTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllTitleViewHolder holder, int position) {
        // Codes outside 1 to 7 fall through to an empty label, so the row is still created and
        // takes space but shows no text.
        if (type == 1) {
            holder.tvType.setText("育儿知识");
        } else if (type == 4) {
            holder.tvType.setText("辅食大全");
        } else if (type == 2) {
            holder.tvType.setText("商品");
        } else if (type == 3) {
            holder.tvType.setText("课程");
        } else if (type == 5) {
            holder.tvType.setText("帖子");
        } else if (type == 6) {
            holder.tvType.setText("用户");
        } else if (type == 7) {
            holder.tvType.setText("听书");
        } else {
            holder.tvType.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 or 1 and never itemSize itself, because this adapter draws only the category
        // header, not the category's items.
        if (itemSize == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class AllTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvType;

        AllTitleViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}

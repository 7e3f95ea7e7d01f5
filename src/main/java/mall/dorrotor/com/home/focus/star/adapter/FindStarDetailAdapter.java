/*
 * vlayout section that shows the user list as a single row holding a horizontal RecyclerView. It
 * reports one item when setUsers has supplied a non-empty list and none otherwise. Binding that
 * row builds a fresh FindStarRecyclerAdapter over the current list and the shared
 * SelectionListener and hands it to the holder.
 */
package mall.dorrotor.com.home.focus.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.selection2.SelectionListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.utils.ListUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.focus.star.view.FindStarDetailViewHolder;

public class FindStarDetailAdapter extends DelegateAdapter.Adapter<FindStarDetailViewHolder> {

    public Context context;

    public ArrayList<UserItemBean> userList;

    public SelectionListener listener;

    // 内部adapter
    public FindStarRecyclerAdapter adapter;

    public FindStarDetailAdapter(Context context, SelectionListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * 内部数据刷新
     * @param position
     */
    public void refreshItem(int position) {
        // position indexes the user list of the inner adapter, not this one-row section.
        adapter.notifyItemChanged(position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // White background drawn behind the whole section.
        linearLayoutHelper.setBgColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
        return linearLayoutHelper;
    }

    @Override
    public FindStarDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_star_detail, parent, false);
        return new FindStarDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindStarDetailViewHolder holder, int position) {
        // A new inner adapter is built on every bind, so a list changed through setUsers shows
        // once this section is rebound.
        adapter = new FindStarRecyclerAdapter(context, userList, listener);

        holder.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // At most one row, because the whole list lives inside it.
        if(ListUtils.isCollectionEmpty(userList)) {
            return 0;

        } else {
            return 1;

        }
    }

    public void setUsers(ArrayList<UserItemBean> userList) {
        // Keeps the reference as given; the count change shows only after the owner notifies this
        // adapter.
        this.userList = userList;
    }
}

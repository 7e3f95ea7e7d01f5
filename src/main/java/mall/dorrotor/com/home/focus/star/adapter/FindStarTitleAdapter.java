/*
 * vlayout section with one title row, shown only while its users list is non-empty. The row comes
 * from a layout and needs no data, so binding does nothing.
 */
package mall.dorrotor.com.home.focus.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.utils.ListUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.focus.star.view.FindStarTitleViewHolder;

public class FindStarTitleAdapter extends DelegateAdapter.Adapter<FindStarTitleViewHolder> {

    /**
     * No constructor assigns this; it must be set before a row is created, because
     * onCreateViewHolder inflates with it.
     */
    public Context context;
    /**
     * Only checked for emptiness, which decides whether the title appears.
     */
    public ArrayList<UserItemBean> users;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public FindStarTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_star_title, parent, false);
        return new FindStarTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindStarTitleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        if(ListUtils.isCollectionEmpty(users)) {
            return 0;

        } else {
            return 1;

        }
    }
}

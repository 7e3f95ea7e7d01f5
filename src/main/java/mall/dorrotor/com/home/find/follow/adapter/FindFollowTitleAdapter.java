/*
 * Supplies a single header row for the follow section in a vlayout DelegateAdapter, shown only
 * when there is at least one recommended user. It takes a user list through setItems but uses it
 * only to decide whether the header exists, and binds nothing into the header.
 */
package mall.dorrotor.com.home.find.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.find.follow.FindFollowTitleViewHolder;

public class FindFollowTitleAdapter extends DelegateAdapter.Adapter<FindFollowTitleViewHolder> {

    public Context context;
    public ArrayList<WorthyUserBean> items;

    public FindFollowTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is 0 for a null or empty list and 1 otherwise, whatever the size; for example,
        // 5 users still give one header.
        if(CollectionUtils.isCollectionEmpty(items)) {
            return 0;
        }

        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public FindFollowTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_follow_title, parent, false);

        return new FindFollowTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindFollowTitleViewHolder holder, int position) {

    }

    /**
     * No change notification is sent, so the caller must refresh the adapter for the header to
     * appear or disappear.
     */
    public void setItems(ArrayList<WorthyUserBean> items) {
        this.items = items;
    }
}

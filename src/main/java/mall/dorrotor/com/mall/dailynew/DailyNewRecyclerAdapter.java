/*
 * Adapts the list of daily sections to a vlayout DelegateAdapter with one linear column. Each row
 * shows a section's formatted date above a nested two-column grid of that section's goods.
 * setDailyList copies the sections in, and setSource supplies the channel code given to each
 * nested adapter.
 */
package mall.dorrotor.com.mall.dailynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.MyGridLayoutManager;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

/**
 * 新品推荐
 */
public class DailyNewRecyclerAdapter extends DelegateAdapter.Adapter<DailyNewRecyclerViewHolder> {

    public final Context context;
    public String source;
    /**
     * Null until setDailyList runs, then a list of its own, so later changes to the caller's list
     * do not show here until setDailyList is called again.
     */
    public ArrayList<DailyNewListBean> dailyList;

    public DailyNewRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(dailyList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull DailyNewRecyclerViewHolder holder, final int position) {
        if (CollectionUtils.isCollectionEmpty(dailyList) || position >= dailyList.size()) {
            return;
        }
        // Each bind builds a fresh item adapter and a non-scrolling grid manager for the row's
        // section. Nested scrolling is turned off so the inner grid does not scroll apart from the
        // outer list. Any exception is printed and leaves the row partly bound.
        try {
            holder.timeView.setText(DateTimeUtils.formatDateDotAlt(dailyList.get(position).getDailyDate()));
            DailyNewItemAdapter adapter = new DailyNewItemAdapter(context, position);
            adapter.setChannelCode(source);
            MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(context, 2);
            mLayoutManager.setScrollEnabled(false);
            adapter.setListBean(dailyList.get(position));
            holder.recyclerView.setLayoutManager(mLayoutManager);
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setFocusableInTouchMode(false);
            holder.recyclerView.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public DailyNewRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_daily_new_item, parent, false);
        return new DailyNewRecyclerViewHolder(view);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * A null or empty argument gives an empty list. Nothing here notifies the adapter, so the
     * caller must refresh it afterwards.
     */
    public void setDailyList(ArrayList<DailyNewListBean> list) {
        dailyList = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            dailyList.addAll(list);
        }
    }
}

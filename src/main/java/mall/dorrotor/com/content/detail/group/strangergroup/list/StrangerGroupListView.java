/*
 * Shows a list of in-progress group buys, or an empty view when there are none. updateData copies
 * the paging fields and items into progressData, which the adapter holds by reference, so clearing
 * and refilling it and then calling notifyDataSetChanged refreshes the rows without replacing the
 * adapter. Each update also cancels any pending refresh message and schedules a new one five
 * seconds later on the main-looper handler, which then posts a StrangerGroupRefreshEvent;
 * detaching from the window cancels it. Child views are found in onFinishInflate, so updateData
 * must run after inflation.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;
import event.StrangerGroupRefreshEvent;
import app.timer.TimeCounter;
import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import mall.dorrotor.com.content.detail.group.strangergroup.base.item.StrangerGroupItemBean;
import mall.dorrotor.com.content.detail.group.strangergroup.base.item.StrangerGroupItemView;

public class StrangerGroupListView extends FrameLayout{
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public FloatingAdapter  adapter;

    public OnCloseClickListener closeListener;
    /**
     * Only a message whose what is 24 posts the refresh event; any other message does nothing
     * here.
     */
    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), message ->{
        if (message.what == 24){
            //定时通知刷新列表
            EventBusHelper.post(new StrangerGroupRefreshEvent());
        }
        return false;
    });

    /**
     * Shared with FloatingAdapter, so whatever this list holds is exactly what the RecyclerView
     * shows.
     */
    public final ProgressingGroupBuy progressData = new ProgressingGroupBuy();

    public StrangerGroupListView(Context context) {
        this(context, null);
    }

    public StrangerGroupListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StrangerGroupListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the backing list a fresh ArrayList, so the clear and add calls in updateData have
        // a list to work on even before any data arrives.
        progressData.setData(new ArrayList<>());
        // A clickable view consumes touches, so taps on blank parts of this panel don't fall
        // through to views beneath it.
        setClickable(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // These ids must exist in the inflated layout; a missing close button leaves closeBtn null
        // and the next line throws.
        ImageView closeBtn = findViewById(R.id.content_group_buying_floating_close);
        emptyView = findViewById(R.id.content_group_buying_floating_null);
        recyclerView = findViewById(R.id.content_group_buying_floating_recycler);

        closeBtn.setOnClickListener(v -> onCloseClick(v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view){
        // The listener is optional; the tracking call below runs whether or not one is set.
        if (closeListener != null){
            closeListener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnCloseClickListener(OnCloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ProgressingGroupBuy progresses){
        TimeCounter.start();
        //备份原始数据的总数和页码
        progressData.setPageSize(progresses.getPageSize());
        progressData.setTotalNumber(progresses.getTotalNumber());
        progressData.setPageNumber(progresses.getPageNumber());
        //清空老数据
        progressData.getData().clear();
        //处理刷新
        handler.removeMessages(24);
        //刷新间隔 5 * 1000
        Message message = handler.obtainMessage();
        message.what = 24;
        handler.sendMessageDelayed(message, 5 * 1000L);

        // A null or empty source list leaves progressData empty, which leads to the empty view
        // below.
        if (progresses.getData() != null && progresses.getData().size() >= 1){
            for (ProgressingGroupBuy.ProgressingGroupBuyItem  p: progresses.getData()){
                progressData.getData().add(p);
            }
        }
        // On empty data this returns before any adapter exists, so adapter stays null until the
        // first non-empty update.
        if (progressData.getData() == null || progressData.getData().size() <= 0){
            emptyView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
            return;
        }
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        // The adapter and layout manager are created once, on the first non-empty update; later
        // updates reuse them because the adapter reads progressData live.
        if (adapter == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new FloatingAdapter(progressData);
            recyclerView.setAdapter(adapter);
        }

        // The whole list was replaced, so a full rebind is used instead of item-level
        // notifications.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //移除自动刷新
        handler.removeMessages(24);
    }

    /**
     * Has no copy of its own: item count and bindings always come from the current contents of the
     * shared ProgressingGroupBuy.
     */
    public static class FloatingAdapter extends  RecyclerView.Adapter<FloatingAdapter.ViewHolder>{
        public final ProgressingGroupBuy data;

        public FloatingAdapter(ProgressingGroupBuy data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.getData().size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(data.getData().get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of this layout must be a StrangerGroupItemView, or the cast throws
            // ClassCastException; attachToRoot is false because RecyclerView adds the view itself.
            StrangerGroupItemView view = (StrangerGroupItemView)
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.content_group_buying_list_item, parent, false);

            return new ViewHolder(view);
        }

        public static class ViewHolder extends  RecyclerView.ViewHolder{
            public final StrangerGroupItemView groupItemView;

            public ViewHolder(@NonNull StrangerGroupItemView groupItemView) {
                super(groupItemView);
                this.groupItemView = groupItemView;
            }

            /**
             * Maps a server item to the row bean; seats left is group size minus joined, so a
             * group of 5 with 3 joined shows 2.
             */
            public void bind(ProgressingGroupBuy.ProgressingGroupBuyItem item){
                StrangerGroupItemBean itemBean = new StrangerGroupItemBean(item.getDefineId(), item.getGroupBuyId());
                itemBean.setImageUrl(item.getLeaderHead());
                itemBean.setName(item.getLeaderName());
                itemBean.setRemainTime(item.getRemainTime());
                itemBean.setLeftPeopleNum(item.getGroupNum() - item.getJoinNum());

                // Every row in this list is bound with type 2.
                groupItemView.setType(2);
                groupItemView.bind(itemBean);
            }
        }
    }

    /**
     * Callback fired when the close button is tapped.
     */
    public interface OnCloseClickListener{
        void onClose();
    }
}

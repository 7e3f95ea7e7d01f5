/*
 * Chat message list for the live room that collects incoming messages and appends them in batches
 * on timer ticks. addMessageListener adds each MessageItem to a pending queue, and its first call
 * builds the layout manager, adapter and PollingTimer. On each tick, the whole queue moves into
 * the adapter as one range insert, and the list scrolls to the end unless the user is touching it.
 * Each MessageItem chooses its layout through getViewType and fills a BaseHolder in bindView. The
 * timer starts again when the view attaches and is cancelled when it detaches.
 */
package com.ralvavan.live.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.polling.PollingTimer;

public class LiveMessageRecyclerView extends RecyclerView implements PollingTimer.TickListener {

    public static String TAG = LiveMessageRecyclerView.class.getSimpleName();
    public LiveMessageRecyclerAdapter adapter;
    public LinearLayoutManager layoutManager;
    public View newMessageTipView;

    public boolean touching = false;
    public PollingTimer pollHelper;

    /**
     * Messages waiting for the next tick. It is a copy-on-write list, so adds can happen while
     * onTick copies it.
     */
    public List<MessageItem> listeners;

    public LiveMessageRecyclerView(Context context) {
        super(context);
        listeners = new CopyOnWriteArrayList<>();
    }

    public LiveMessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        listeners = new CopyOnWriteArrayList<>();
    }

    public LiveMessageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listeners = new CopyOnWriteArrayList<>();
    }


    /**
     * One chat row. getViewType must return a layout resource id, because onCreateViewHolder
     * inflates the view type directly as a layout.
     */
    public abstract static class MessageItem {
        public Context context;

        public MessageItem(Context context) {
            this.context = context;
        }

        public abstract int getViewType();

        public abstract void bindView(BaseHolder holder, int position);
    }


    public static class BaseHolder extends RecyclerView.ViewHolder {

        /**
         * Caches findViewById results by id, so a bound row looks up each child once.
         */
        public final SparseArray<View> views;

        public BaseHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

    }

    public static class LiveMessageRecyclerAdapter extends Adapter<BaseHolder> {

        public static final String TAG = "LiveMessageRecyclerAdapter";
        public List<MessageItem> items;
        public LiveMessageRecyclerView recyclerView;

        public LiveMessageRecyclerAdapter(LiveMessageRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list fall back to the default view type.
            if (items != null && items.size() > position) {
                return items.get(position).getViewType();
            } else {
                return super.getItemViewType(position);
            }
        }

        /**
         * Appends a batch and reports it as one range. For example, with 5 items held and 3 new
         * ones, it notifies an insert of 3 at position 5 and, if asked, scrolls to position 7, the
         * new last row. The item list is created on first use.
         */
        public void appendItems(List<MessageItem> listeners, boolean scrollToBottom) {
            NLog.info(TAG, "refreshUI");
            if (items == null) {
                items = new ArrayList<>();
            }
            int preSize = items.size();
            int currSize = listeners.size();
            items.addAll(listeners);
            notifyItemRangeInserted(preSize, currSize);
            if (scrollToBottom) {
                recyclerView.scrollToPosition(items.size() - 1);
            }
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            if (items != null && items.size() > position) {
                MessageItem item = items.get(position);
                if (item == null) return;
                item.bindView(holder, position);
            }
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (items == null) return null;
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new BaseHolder(view);
        }

    }

    /**
     * Static accessor the attach listener uses to read pollHelper when each event happens, so a
     * null timer is skipped.
     */
    public static PollingTimer getPollHelper(LiveMessageRecyclerView liveMessageRecyclerView) {
        return liveMessageRecyclerView.pollHelper;
    }

    public void disableItemAnimator() {
        setItemAnimator(null);
    }

    @SensorsDataInstrumented
    private void onNewMessageTipClick(View msdLayout, View v) {
        // Jumps to the last row and hides the given tip layout, then reports the click to the
        // analytics helper.
        scrollToPosition(layoutManager.getItemCount() - 1);
        msdLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void addMessageListener(MessageItem messageItem) {
        // The first message builds the layout, adapter and timer, so rows can arrive before any
        // other setup call.
        if (!hasAdapter()) {
            initLayout();
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(messageItem);
    }

    @Override
    public void onTick() {
        if (CollectionUtils.isCollectionEmpty(listeners)) return;
        // Takes a snapshot and then clears the queue, so the adapter receives a fixed list and
        // later adds wait for the next tick.
        List<MessageItem> list = new ArrayList<>(listeners);
        listeners.clear();
        // While a finger is on the list, new rows are added without scrolling, so the reading
        // position is kept.
        boolean scrollToBottom = !isTouching();
        adapter.appendItems(list, scrollToBottom);
    }


    public void initLayout() {
        layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list pinned to the bottom, as in a chat.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        // With no item animator, each batch insert shows up at once.
        disableItemAnimator();
        adapter = new LiveMessageRecyclerAdapter(this);
        setAdapter(adapter);
        // The timer starts here as well as on attach, so ticks can begin before the view is
        // attached.
        pollHelper = new PollingTimer();
        pollHelper.setOnListener(LiveMessageRecyclerView.this);
        pollHelper.start();
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (getPollHelper(LiveMessageRecyclerView.this) != null) getPollHelper(LiveMessageRecyclerView.this).start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (getPollHelper(LiveMessageRecyclerView.this) != null) getPollHelper(LiveMessageRecyclerView.this).cancel();
            }
        });
    }

    public boolean hasAdapter() {
        return adapter != null;
    }

    public boolean isTouching() {
        return touching;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Any action other than ACTION_UP or ACTION_CANCEL counts as touching, including DOWN and MOVE.
        touching = e.getAction() != MotionEvent.ACTION_UP && e.getAction() != MotionEvent.ACTION_CANCEL;
        NLog.info(TAG, "onTouchEvent," + e.getAction());
        return super.onTouchEvent(e);
    }

    public void setNewMessageTipView(View layout) {
        this.newMessageTipView = layout;
        layout.setOnClickListener(v -> onNewMessageTipClick(layout, v));
    }
}

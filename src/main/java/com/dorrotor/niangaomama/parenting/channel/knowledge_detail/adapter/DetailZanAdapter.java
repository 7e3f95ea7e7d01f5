/*
 * Shows the "useful" (praise) row with the praise count and a like icon whose selected state
 * follows the detail. A tap on the icon is throttled and routed through GuestNavigator before it
 * reaches handleZanClick. A tap on an unpraised item first plays a full-screen thumb animation and
 * a toast. The tap is then passed to OnZanClickListener, and the new state shows only after
 * setDetail and a fresh bind.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpFullScreen;
import com.ralvavan.niangaomama.R;

import app.guest.GuestNavigator;

/**
 * Row with view type 3 among the detail page's section adapters.
 */
public class DetailZanAdapter extends DelegateAdapter.Adapter<DetailZanAdapter.DetailZanViewHolder> {

    public final Context context;

    public NodeDetailRes detail;

    public final OnZanClickListener listener;

    public DetailZanAdapter(Context context, OnZanClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DetailZanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.parenting_adapter_parent_channel_detail_zan, parent, false);
        return new DetailZanViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailZanViewHolder holder, int position) {
        holder.bind(detail);
    }

    @Override
    public int getItemCount() {
        // No row until a detail is set, so bind always gets a non-null detail.
        return detail == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setDetail(NodeDetailRes detail) {
        this.detail = detail;
    }

    public static class DetailZanViewHolder extends RecyclerView.ViewHolder {

        public final TextView countView;
        public final ImageView likeIcon;

        public final OnZanClickListener listener;

        public DetailZanViewHolder(View itemView, OnZanClickListener listener) {
            super(itemView);

            this.listener = listener;
            countView = itemView.findViewById(R.id.tv_zan_count_parent_channel_detail);
            likeIcon = itemView.findViewById(R.id.iv_like_icon_parent_channel_detail);
        }

        public void bind(NodeDetailRes detail) {
            // The count is placed after the label: "8" gives "有用 8".
            String count = detail.getPraiseNum();

            countView.setText(String.format("有用 %s", count));

            // The praised flag is read at bind time and captured by the click, so after a tap it
            // stays the same until the row is bound again with new data.
            boolean isPraised = detail.isPraised();
            likeIcon.setSelected(isPraised);
            // Taps on the icon are throttled to one per 1700 ms, the same as the animation delay
            // below. Each allowed tap goes through GuestNavigator.routeByType with handleZanClick
            // as the action to run.
            RxHelper.throttleClick(() -> GuestNavigator.INSTANCE.routeByType(3,
                    () -> handleZanClick(isPraised, detail), false, null), 1700L, likeIcon);

        }

        /**
         * Nothing happens without a listener, not even the animation. The animation and toast play
         * only when the item was not yet praised, while the listener is told about every tap in
         * both directions.
         */
        public final void handleZanClick(boolean isPraised, NodeDetailRes detail) {
            if (listener != null) {
                if(!isPraised){
                    new ThumbUpFullScreen(itemView.getContext(), likeIcon)
                            .setImageResId(R.drawable.base_anim_like_big)
                            .setDelayMillis(1700L)
                            .show();
                    ToastUtils.showDefaultToast(ToastUtils.getLikeDesc());
                }
                listener.onZanClick(detail);
            }
        }
    }

    public interface OnZanClickListener {
        void onZanClick(NodeDetailRes detail);
    }

}

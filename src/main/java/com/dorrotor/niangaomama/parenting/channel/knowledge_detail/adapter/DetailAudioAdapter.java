/*
 * Shows one vlayout row under the detail title, holding the page-view count and an audio play
 * button. The row exists only while a detail is set, and the button is hidden when that detail has
 * no audio path. A tap on the button is forwarded to OnAudioClickListener and then tracked.
 * Changes to the detail or the button style reach the screen only when the row is bound again.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.widget.AudioButton;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

/**
 * Row with view type 2 among the detail page's section adapters, which use 1 for the title, 3 for
 * praise and 4 for recommendations.
 */
public class DetailAudioAdapter extends DelegateAdapter.Adapter<DetailAudioAdapter.DetailAudioViewHolder> {

    public Context context;

    /**
     * 播控按钮的样式
     */
    public boolean lightStyle;

    /**
     * Decides whether the row exists: null means zero items.
     */
    public NodeDetailRes detail;
    public OnAudioClickListener listener;

    public DetailAudioAdapter(Context context, OnAudioClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @NonNull
    @Override
    public DetailAudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.parenting_adapter_parent_channel_detail_audio, parent, false);
        return new DetailAudioViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailAudioViewHolder holder, int position) {
        // Style is applied after the data on every bind, so the current lightStyle value wins even
        // on a reused holder.
        holder.bind(detail);
        holder.setStyle(lightStyle);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        // One row at most, and none until setDetail gets a non-null value, so bind never runs
        // without a detail.
        return detail == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public static class DetailAudioViewHolder extends RecyclerView.ViewHolder {

        public final TextView pageviewText;
        public final AudioButton audioButton;

        public final OnAudioClickListener listener;

        public DetailAudioViewHolder(View itemView, OnAudioClickListener listener) {
            super(itemView);

            pageviewText = itemView.findViewById(R.id.tv_pv_parent_channel_detail);
            audioButton = itemView.findViewById(R.id.view_audio_parent_channel_detail);
            this.listener = listener;
        }

        public void bind(NodeDetailRes detail) {
            // An empty or null count falls back to "0": a null count shows "0次浏览" and "12" shows
            // "12次浏览".
            String pageview = detail.getPageviewNum();
            if (TextUtils.isEmpty(pageview)) {
                pageview = "0";
            }
            pageviewText.setText(pageview + "次浏览");

            String audioPath = detail.getChildRearingAudio();
            // The button is GONE when the audio path is empty or null, so its click listener can
            // fire only when audio exists.
            audioButton.setVisibility(TextUtils.isEmpty(audioPath)?View.GONE:View.VISIBLE);
            // The listener is set again on every bind so it acts on the detail of this bind, not
            // one from a recycled holder.
            audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAudioClick(detail);
                        // Tracking runs only when a listener is present, after the listener has
                        // been called.
                        Tracker.PageTracker.trackElementClickWithTitle("收听", detail.getTitle(), "知识百科详情页");
                    }
                }
            });
        }

        public void setStyle(boolean lightStyle) {
            audioButton.setStyle(lightStyle);
        }
    }

    public boolean isLightStyle() {
        return lightStyle;
    }

    /**
     * Only stored here; it reaches the button at the next onBindViewHolder.
     */
    public void setLightStyle(boolean lightStyle) {
        this.lightStyle = lightStyle;
    }

    public NodeDetailRes getDetail() {
        return detail;
    }

    /**
     * No notify is issued here; the caller must refresh the adapter before the new count or data
     * shows.
     */
    public void setDetail(NodeDetailRes detail) {
        this.detail = detail;
    }

    public interface OnAudioClickListener {
        void onAudioClick(NodeDetailRes detail);
    }
}

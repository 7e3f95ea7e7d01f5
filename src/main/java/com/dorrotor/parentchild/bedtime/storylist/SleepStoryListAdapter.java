/*
 * Lists sleep stories as a vertical vlayout section, giving each row an audio control, a title, a
 * subtitle and a duration line that adds a play count when there is one. setStories replaces the
 * list and appendStories adds a page to it; both rebuild every row. Each bind turns the whole
 * current list into an audio playlist and hands it to the row's audio view with the row's own item
 * and position. A play started from any row then refreshes all rows.
 */
package com.dorrotor.parentchild.bedtime.storylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.parentchild.widget.BedTimeStoryItemAudioView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.coursemap.AudioConverter;

import util.TimeFormatter;

public class SleepStoryListAdapter extends DelegateAdapter.Adapter<SleepStoryItemViewHolder> {

    public Context context;
    public ArrayList<SleepStoryBean> stories;

    public SleepStoryListAdapter(Context activity) {
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isCollectionEmpty(stories)) {
            return 0;
        }
        return stories.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void appendStories(RecommendStoryListBean bean) {
        if (bean == null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(bean.getDataList())) {
            return;
        }
        // Adds to the list held from the last setStories, so that call must already have stored a
        // non-null list; a null or empty page returns without a refresh.
        this.stories.addAll(bean.getDataList());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SleepStoryItemViewHolder holder, int position) {
        if (CollectionUtils.isCollectionEmpty(stories) || position >= stories.size()) {
            return;
        }
        SleepStoryBean sleepStoryBean = stories.get(position);
        if (sleepStoryBean == null) {
            return;
        }
        AudioBean audioBean = AudioConverter.sleepStoryToAudio(sleepStoryBean);
        // Each row gets a playlist built from the full current list, together with its own
        // position in it.
        AudioListBean audioListBean = AudioConverter.sleepStoryListToAudioList(stories);
        holder.audioView.setAudioData(audioListBean, audioBean,position, 2);
        holder.audioView.setOnClickAudioListListener(new BedTimeStoryItemAudioView.OnAudioClickListener() {
            @Override
            public void onItemPlay(int position) {
                // Rebinds every row after a play starts from any row, so each audio view receives
                // fresh data.
                notifyDataSetChanged();
            }
        });
        bindAudio(holder, audioBean, audioListBean);
        holder.titleView.setText(sleepStoryBean.getTitle());
        holder.subTitleView.setText(sleepStoryBean.getSubTitle());
        bindDuration(holder, sleepStoryBean);
    }

    public final void bindAudio(@NonNull SleepStoryItemViewHolder holder, AudioBean audioBean, AudioListBean audioListBean) {
        // Nothing extra to bind for the audio item.
    }

    @Override
    public @NonNull
    SleepStoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_item_sleepstory_list_style2_item, parent, false);
        return new SleepStoryItemViewHolder(view);
    }


    public final void bindDuration(@NonNull SleepStoryItemViewHolder holder, SleepStoryBean bean) {
        try {
            // The duration string is read as seconds, possibly fractional, and turned into
            // milliseconds before formatting: "90.5" becomes 90500.
            String duration = TimeFormatter.formatMillis((int) (Float.parseFloat(bean.getDuration()) * 1000));
            String timeStr;
            // A play count of zero or less uses the duration-only pattern; otherwise the count is
            // formatted by NumberFormatUtils and shown after the duration.
            if (bean.getPlayNum() >= 1) {
                String playNum = NumberFormatUtils.formatTenThousands(bean.getPlayNum(), false);
                timeStr = String.format(context.getResources().getString(R.string.parentchild_duration_playnum), duration, playNum);
            } else {
                timeStr = String.format(context.getResources().getString(R.string.parentchild_duration), duration);
            }
            holder.playNumView.setText(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
            holder.playNumView.setText("");
        }
    }

    public void setStories(RecommendStoryListBean bean) {
        if (bean == null) {
            return;
        }

        // The old list is emptied before the reference moves to the bean's list; a null bean
        // leaves both untouched.
        if (stories != null && stories.size() > 0) {
            stories.clear();
        }
        // The bean's own list is held, so later appendStories calls add to that same list.
        this.stories = bean.getDataList();
        notifyDataSetChanged();
    }
}

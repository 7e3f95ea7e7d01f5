/*
 * Binds a flat list of album stories into rows inside a vlayout DelegateAdapter. setAlbumBean
 * replaces the data and appendStories grows the same list in place. Each bind converts the story
 * and the whole current list into audio objects. These drive the playing highlight, and on tap
 * they load the album as the playlist and start that story. getItemCount reads storyList, so every
 * change goes through a full notifyDataSetChanged.
 */
package com.dorrotor.parentchild.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.bean.AlbumStoryBean;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.parentchild.databinding.ParentchildAlbumStoryListItemBinding;

import java.util.ArrayList;

import app.coursemap.AudioConverter;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import click.ThrottledClickListener;

public class AlbumStoryListAdapter extends DelegateAdapter.Adapter<AlbumStoryListVH> {
    public final Context context;
    public AlbumStoryListBean albumBean;
    public ArrayList<AlbumStoryBean> storyList;

    public AlbumStoryListAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAlbumBean(AlbumStoryListBean albumBean) {
        // A null bean leaves the current rows untouched.
        if (null == albumBean) {
            return;
        }
        this.albumBean = albumBean;
        // The adapter keeps the list object the bean returns, and later pages are added straight
        // into it by appendStories.
        this.storyList = albumBean.getStoryList();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlbumStoryListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumStoryListVH(ParentchildAlbumStoryListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumStoryListVH holder, int position) {
        // These guards leave a row unbound, not failing, when data is missing or the position is
        // outside the list.
        if (CollectionUtils.isCollectionEmpty(storyList)) {
            return;
        }
        if (storyList.size() <= position) {
            return;
        }
        AlbumStoryBean albumStoryBean = storyList.get(position);
        if (albumStoryBean == null) {
            return;
        }
        AudioBean audio = AudioConverter.albumStoryToAudio(albumStoryBean, this.albumBean);
        // The playlist is rebuilt from the whole current story list on each bind, so a tap on any
        // row sets a playlist that includes appended pages.
        AudioListBean playlist = AudioConverter.albumStoryListToAudioList(this.albumBean, this.storyList);
        bindTitle(holder, albumStoryBean);
        bindStats(holder, albumStoryBean);
        bindPlayingState(holder, audio);
        bindClick(holder, audio, playlist);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void bindTitle(AlbumStoryListVH holder, AlbumStoryBean bean) {
        holder.binding.tvTitle.setText(bean.getStoryTitle());
    }

    public void bindStats(@NonNull AlbumStoryListVH holder, AlbumStoryBean bean) {
        // Example: duration "125.5" and playNum 30 give 125500 ms, so the text is "时长", then the
        // formatted time, "丨", and "30人学过". The separator is added only when both parts appear.
        StringBuilder stats = new StringBuilder();
        stats.append("");
        try {
            if (!TextUtils.isEmpty(bean.getDuration())) {
                // Duration is a string of seconds. If it cannot be parsed, the catch skips the
                // time part, but the play count below is still shown.
                int durationMs = (int) (Float.parseFloat(bean.getDuration()) * 1000);
                stats.append("时长");
                stats.append(DateTimeUtils.formatDurationColon(durationMs));
                if (bean.getPlayNum() > 0) {
                    stats.append("丨");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean.getPlayNum() > 0) {
            stats.append(bean.getPlayNum());
            stats.append("人学过");
        }
        holder.binding.tvInfo.setText(stats.toString());
    }

    public final void bindPlayingState(@NonNull AlbumStoryListVH holder, AudioBean audio) {
        if (null != audio) {
            // Relies on AudioBean.equals to match this row against the client's current audio. A
            // null audio leaves the row's previous look in place.
            boolean currentSame = audio.equals(AudioPlayerClient.getInstance().getCurrentAudio());
            holder.bindPlaying(context, currentSame);
        }
    }

    public final void bindClick(@NonNull AlbumStoryListVH holder, AudioBean audio, AudioListBean audioList) {
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onThrottledClick(View view) {
                AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
                audioPlayerClient.setPlayList(audioList);
                audioPlayerClient.play(audio);
                // Runs after play, so the event is sent only if the client does not yet report
                // playing at this point.
                reportPlay(audioList.getName(), audio);
                notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendStories(AlbumStoryListBean albumStoryListBean) {
        // Requires storyList to be set by a previous setAlbumBean. Empty or null pages are
        // ignored.
        if (null == albumStoryListBean || CollectionUtils.isCollectionEmpty(albumStoryListBean.getStoryList())) {
            return;
        }
        storyList.addAll(albumStoryListBean.getStoryList());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero covers both a list that was never set and an empty one.
        return CollectionUtils.isCollectionEmpty(storyList) ? 0 : storyList.size();
    }

    public final void reportPlay(String topic, AudioBean bean) {
        AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
        if (!audioPlayerClient.isPlaying()) {
            org.json.JSONObject clickRecommendAudioEvent = new CommonAudioControlsBean.Builder()
                    .lessonTitle(bean.getName())
                    .lessonId(String.valueOf(bean.getRelationId()))
                    .classifyName("睡前故事")
                    .columnName(topic)
                    .entryPageName("睡前故事列表页")
                    .build();
            Tracker.CourseTracker.trackAudioControlsEvent(clickRecommendAudioEvent);
        }
    }
}

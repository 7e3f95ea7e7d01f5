/*
 * Lists at most the first two stories as rows that do not scroll, each with an audio control, a
 * title, a subtitle and a line with the duration and play count. ItemAdapter and TwoStoryItemVH
 * are inner classes that read the outer stories field directly on every count and bind.
 * getItemCount dereferences that field, so setStories must be called before the adapter is asked
 * for its count. setStories stores the list without notifying. When any row starts playing, every
 * row is refreshed through the adapter.
 */
package com.dorrotor.parentchild.index.bedtimestory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.utils.MyLinearLayoutManager;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.parentchild.widget.BedTimeStoryItemAudioView;
import com.ralvavan.niangaomama.R;

import app.coursemap.AudioConverter;

import java.util.List;

import util.TimeFormatter;

public class TwoStoryView extends FrameLayout {
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Shared by ItemAdapter and TwoStoryItemVH. BedTimeStoryVH calls setStories only with a
     * non-null, non-empty list.
     */
    public List<SleepStoryBean> stories;

    public TwoStoryView(@NonNull Context context) {
        this(context, null);
    }

    public TwoStoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TwoStoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.parentchild_component_bedtime_two_story, this);
        recyclerView = findViewById(R.id.rv_list_two_story);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setStories(List<SleepStoryBean> list) {
        this.stories = list;
    }


    public class ItemAdapter extends RecyclerView.Adapter<TwoStoryItemVH> {

        @Override
        public int getItemCount() {
            // Caps the rows at two: one story gives one row, and five stories give two.
            return stories.size() < 2 ? stories.size() : 2;
        }

        @NonNull
        @Override
        public TwoStoryItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(
                    R.layout.parentchild_component_bedtime_two_story_item, parent, false);
            return new TwoStoryItemVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull TwoStoryItemVH holder, int position) {
            holder.bindItem(position);
        }
    }

    public class TwoStoryItemVH extends RecyclerView.ViewHolder {
        public BedTimeStoryItemAudioView audioView;
        public TextView timePlayNum;
        public TextView title;
        public TextView subTitle;


        public TwoStoryItemVH(@NonNull View itemView) {
            super(itemView);
            audioView = itemView.findViewById(R.id.audio_view);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            timePlayNum = itemView.findViewById(R.id.time_playnum);
            // The listener is attached once per holder rather than on each bind, because it only
            // refreshes the adapter.
            setupAudioListener();
        }


        public void bindItem(int position) {
            SleepStoryBean sleepStoryBean = stories.get(position);
            // The audio view receives the whole list converted to audio items, this story
            // converted on its own, the row position, and a constant 1.
            audioView.setAudioData(
                    AudioConverter.sleepStoryListToAudioList(stories),
                    AudioConverter.sleepStoryToAudio(sleepStoryBean),
                    position,1
            );
            title.setText(sleepStoryBean.getTitle());
            subTitle.setText(sleepStoryBean.getSubTitle());

            String duration;
            try {
                // The duration string is read as seconds, which may be fractional, and turned into
                // milliseconds; for example, "90.5" becomes 90500 ms before formatting. Any
                // exception, such as from a null or non-numeric duration, leaves the line empty.
                duration = TimeFormatter.formatMillis((int)(Float.parseFloat(sleepStoryBean.getDuration()) * 1000));
                // A play count of 1 or more adds the formatted count through the two-argument
                // string resource; otherwise only the duration is shown.
                if (sleepStoryBean.getPlayNum() >= 1){
                    String playNum = NumberFormatUtils.formatCount(sleepStoryBean.getPlayNum(), false);
                    duration = String.format(getContext().getResources().getString(R.string.parentchild_duration_playnum), duration, playNum);
                }else{
                    duration = String.format(getContext().getResources().getString(R.string.parentchild_duration), duration);
                }
            } catch (Exception e) {
                e.printStackTrace();
                duration = "";
            }
            timePlayNum.setText(duration);
        }

        public final void setupAudioListener(){
            audioView.setOnClickAudioListListener(new BedTimeStoryItemAudioView.OnAudioClickListener() {
                @Override
                public void onItemPlay(int index) {
                    // Rebinds every row whenever any row starts playing, so each row's audio view
                    // is given its data again.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}

/*
 * Lists subjects one per row in a vlayout linear section, and collapses to three rows when there
 * are four or more until it is expanded. setSubjects, setExpanded and setEnabled each update state
 * and then refresh everything. getItemCount derives the row count and, as a side effect, sets the
 * hasOverflow flag that onBindViewHolder reads to decide which row gets the view-more flag.
 * Binding therefore relies on getItemCount having run after the last data change.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class TrialPhaseAdapter extends DelegateAdapter.Adapter<TrialPhaseViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Written only by getItemCount; read by onBindViewHolder.
     */
    public boolean hasOverflow = false; // 是否超过三项
    public boolean expanded = false;
    public boolean enabled = true;
    public List<ListenIndexRes.SubjectListBean> subjects = new ArrayList<>();

    public TrialPhaseAdapter(Context context) {
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull TrialPhaseViewHolder holder, int position) {
        // Even positions use the top background and odd ones the bottom (rows 0 and 2 top, row 1
        // bottom); only row 0 shows the tag.
        boolean showBgTop = position % 2 == 0;
        boolean showTag = position == 0;
        if (hasOverflow && !expanded) {
            // 超过三项并且未展开，第三项显示查看更多
            if (position == 2) {
                holder.bind(showBgTop, true, subjects.get(position), showTag);
            } else {
                holder.bind(showBgTop, false, subjects.get(position), showTag);
            }
        } else {
            // 未超过三项或者超过三项但是已展开
            holder.bind(showBgTop, false, subjects.get(position), showTag);
        }
    }

    @NonNull
    @Override
    public TrialPhaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrialPhaseItemView phaseItemView = (TrialPhaseItemView) inflater.inflate(R.layout.learn_trial_course_phase_item, parent, false);
        return new TrialPhaseViewHolder(phaseItemView);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setSubjects(List<ListenIndexRes.SubjectListBean> subjects) {
        // Copies into the adapter's own list; a null or empty argument just leaves the list
        // cleared.
        this.subjects.clear();
        if (subjects != null && subjects.size() > 0) {
            this.subjects.addAll(subjects);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When disabled this returns 0 without updating hasOverflow, so the flag keeps its last
        // value.
        if (!enabled) {
            return 0;
        } else {
            // Four or more subjects means overflow: 4 subjects give 3 rows collapsed and 4
            // expanded, while 3 subjects give 3 rows with no overflow.
            if (subjects.size() < 4) {
                hasOverflow = false;
                return subjects.size();
            } else {
                hasOverflow = true;
                if (expanded) {
                    return subjects.size();
                } else {
                    return 3;
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }
}

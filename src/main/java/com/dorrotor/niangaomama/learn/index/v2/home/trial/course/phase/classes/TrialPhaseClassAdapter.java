/*
 * A plain RecyclerView adapter that shows one TrialPhaseClassView per course. The adapter methods
 * read inflater and courses, so both must be assigned before the adapter is attached.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class TrialPhaseClassAdapter extends RecyclerView.Adapter<TrialPhaseClassViewHolder> {
    public LayoutInflater inflater;
    public List<ListenIndexRes.SubjectListBean.CourseListBean> courses;
    public long subjectId;
    public boolean locked;

    @Override
    public int getItemCount() {
        // When locked, only one row is reported, so only courses.get(0) is bound; courses must
        // then hold at least one item.
        return locked ? 1 : courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrialPhaseClassViewHolder holder, int position) {
        // locked is passed as isLast, so it also toggles each row's bottom padding.
        holder.bind(locked, subjectId, courses.get(position));
    }

    @NonNull
    @Override
    public TrialPhaseClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrialPhaseClassView classView = (TrialPhaseClassView) inflater.inflate(R.layout.learn_trial_course_item, parent, false);
        return new TrialPhaseClassViewHolder(classView);
    }
}

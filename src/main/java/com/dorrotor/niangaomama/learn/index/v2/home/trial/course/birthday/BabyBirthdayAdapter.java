/*
 * Supplies the single birthday row for a vlayout DelegateAdapter. updateTexts stores two strings
 * and refreshes, and onBindViewHolder copies them into the holder, so the row shows the last texts
 * given, or empty text before any data. Taps on the row's edit view go to an optional listener and
 * are then reported to the analytics auto-tracker.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.birthday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BabyBirthdayAdapter extends DelegateAdapter.Adapter<BabyBirthdayViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    /**
     * Start empty so the row can bind before any data arrives.
     */
    public String birthdayText = "";
    public String phaseText = "";
    public OnEditClickListener onEditClickListener;

    public BabyBirthdayAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnEditClickListener {
        void onEditClick();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper lays the one row out as an ordinary vertical list item.
        return new LinearLayoutHelper();
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.onEditClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BabyBirthdayViewHolder holder, final int position) {
        holder.birthdayView.setText(birthdayText);
        holder.phaseView.setText(phaseText);
    }

    @NonNull
    @Override
    public BabyBirthdayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.learn_baby_birthday_view, parent, false);
        BabyBirthdayViewHolder holder = new BabyBirthdayViewHolder(view);
        // The listener field is read at click time, so a listener set after the holder was created
        // still works; with none set, only the tracking call runs.
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onEditClickListener != null) {
                    onEditClickListener.onEditClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // Always one row, so the section is present even before updateTexts is called.
        return 1;
    }

    public void updateTexts(String birthday, String phase) {
        birthdayText = birthday;
        phaseText = phase;
        // Rebinds the single row with the new texts.
        notifyDataSetChanged();
    }
}

/*
 * Holds the birthday row's three text views, looking each up by id once when the holder is made so
 * binding and the edit click need no further searches.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.birthday;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class BabyBirthdayViewHolder extends RecyclerView.ViewHolder {
    public TextView birthdayView;
    public TextView phaseView;
    /**
     * The adapter attaches its edit click handler to this view.
     */
    public TextView editView;

    public BabyBirthdayViewHolder(View itemView) {
        super(itemView);
        birthdayView = itemView.findViewById(R.id.learn_baby_birthday_view_birthday);
        phaseView = itemView.findViewById(R.id.learn_baby_birthday_view_phase);
        editView = itemView.findViewById(R.id.learn_baby_birthday_view_edit);
    }
}

/*
 * View holder for the countdown layout, looking up the four number labels and the container whose
 * background the adapter colours. Lookups run once at construction, so every field is ready before
 * the adapter binds it.
 */
package com.ralvavan.niangaomama.synetro.component.countdown;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroCountDownVH extends RecyclerView.ViewHolder {

    public TextView dayView;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;

    public LinearLayout countDownLayout;

    public MicroCountDownVH(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Each id must exist in the inflated layout or the matching field stays null and binding
     * fails.
     */
    public final void initViews() {
        dayView = itemView.findViewById(R.id.tv_day);
        hourView = itemView.findViewById(R.id.tv_hour);
        minuteView = itemView.findViewById(R.id.tv_minute);
        secondView = itemView.findViewById(R.id.tv_second);

        countDownLayout = itemView.findViewById(R.id.ll_countdown);
    }
}

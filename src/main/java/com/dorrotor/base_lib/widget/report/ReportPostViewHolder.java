/*
 * Row holder for one report reason. It shows the text and, after bind, forwards a tap on the text
 * view to its ProgressListener as the bound position; in this package that listener is
 * ReportPostAdapter. Every click is then passed to the SensorsData auto-track helper.
 */
package com.dorrotor.base_lib.widget.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import player.callback.ProgressListener;

public class ReportPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView textView;
    public ProgressListener listener;
    /**
     * The position captured at bind time is what onProgress receives; it is not re-read from the
     * adapter on click.
     */
    public int position;

    public ReportPostViewHolder(final View itemView) {
        super(itemView);
        findViews();
    }

    public final void findViews() {
        textView = (TextView) itemView.findViewById(R.id.tv);
    }

    public void bind(final ProgressListener listener, final int position) {
        this.listener = listener;
        this.position = position;

        textView.setOnClickListener(this);
    }

    public void setContent(String content) {
        textView.setText(TextViewUtils.nullToEmpty(content));
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Only taps on the tv view are forwarded, while trackViewOnClick runs for any clicked
        // view.
        if (view.getId() == R.id.tv) {
            if (listener != null) {
                listener.onProgress(position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

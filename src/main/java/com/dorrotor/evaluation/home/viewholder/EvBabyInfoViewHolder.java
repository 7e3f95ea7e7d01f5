/*
 * Binds the header row that shows the baby's name and month age, with a change button that asks
 * the presenter to open its baby picker.
 */
package com.dorrotor.evaluation.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.evaluation.home.EvaluationHomePresenter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EvBabyInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView babyNameView;
    public TextView babyAgeView;
    public TextView babyChangeView;

    public final EvaluationHomePresenter presenter;

    public EvBabyInfoViewHolder(View itemView, EvaluationHomePresenter presenter) {
        super(itemView);
        this.presenter=presenter;
        babyNameView = itemView.findViewById(R.id.baby_name);
        babyAgeView = itemView.findViewById(R.id.baby_age);
        babyChangeView = itemView.findViewById(R.id.baby_change);
    }

    /**
     * Leaves every view untouched when babyInfo is null. The change button is shown only when
     * changeEnabled is true, but its click listener is attached either way.
     */
    public void bindBabyInfo(EvaBabyInfo babyInfo, boolean changeEnabled) {
        if (babyInfo != null) {
            TextViewUtils.setAdaptiveText(babyInfo.getBabyName(), babyNameView);
            // The age description is prefixed with a fixed Chinese month-age label.
            babyAgeView.setText(String.format("月龄：%s", babyInfo.getAgeDesc()));
            if (changeEnabled) {
                babyChangeView.setVisibility(View.VISIBLE);
            } else {
                babyChangeView.setVisibility(View.GONE);
            }
            babyChangeView.setOnClickListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the change button opens the picker, with index 0. Every click is then reported to
        // the Sensors analytics helper.
        if (v.getId() == R.id.baby_change) {
            if(presenter != null){
                presenter.showBabyPicker(0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Shows a bottom-anchored dialog that lists age strings in a RecyclerView, highlights the current
 * one and reports taps through AgeSelectListener. Callers set the listener and call setData before
 * showing it. onCreate builds the views and hands the listener to a fresh adapter. onStart then
 * pushes the ages and the selected index into that adapter and scrolls to the selected row. A
 * nested layout manager caps the list height, and the view holder colours the selected row and
 * forwards row clicks.
 */
package com.dorrotor.base_lib.widget.baby;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BabyAgeSelectDialog extends Dialog {

    /**
     * Shown only while the app-wide baby info LiveData holds a value; onStart rechecks this every
     * time the dialog starts.
     */
    public TextView changeAgeView;
    public AgeSelectListener listener;
    public List<String> ages;
    /**
     * Located in ages with indexOf, so it must be equal to one of the list entries to be
     * highlighted.
     */
    public String selectedAge;

    public BabyAgeSelectDialog(@NonNull Context context) {
        super(context, R.style.BaseShareDialog);
    }

    /**
     * Pins the dialog to the bottom edge at full width and sets the fullscreen flag; onCreate
     * calls it after setContentView so the window attributes exist.
     */
    public final void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.BOTTOM;
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(param);
        }
    }

    public void setListener(AgeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onAgeSelected comes from list-row taps and onChangeAgeClick from the change-age entry; the
     * dialog does not dismiss itself on either, so the listener decides.
     */
    public interface AgeSelectListener {
        void onAgeSelected(String age);

        void onChangeAgeClick();


    }

    public RecyclerView recyclerView;
    public AgeCategoryAdapter adapter;

    /**
     * Only stores the values; the adapter receives them in the next onStart, so calling this while
     * the dialog is already showing does not refresh the list.
     */
    public void setData(List<String> ages, String selectedAge) {
        NLog.d(ages + "," + selectedAge);
        this.selectedAge = selectedAge;
        this.ages = ages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_widget_dialog_baby_age_select);
        Log.i("BabyAgeSelectDialog" , "BabyAgeSelectDialog");

        adjustWindow();

        // A touch outside the window cancels the dialog, just like the cancel button.
        setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.rv_widget_baby_select_age);
        changeAgeView = findViewById(R.id.tv_change_baby_age);
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        changeAgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChangeAgeClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Setup RecyclerView
        // Custom LayoutManager to restrict the height
    LinearLayoutManager mLayoutManager = new MaxHeightLayoutManager(getContext());
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // The listener is captured here once, so setListener must be called before the first show for
    // row taps to reach it; a later setListener only affects the change-age entry.
    adapter = new AgeCategoryAdapter(getContext(), listener);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setAdapter(adapter);
   
}

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when there are no ages, or when onCreate has not run yet and adapter is still
        // null.
        if (!CollectionUtils.isEmpty(ages) && adapter != null) {
            // indexOf gives -1 when selectedAge is absent or null, so no row position matches
            // selectedIndex and nothing is highlighted.
            int index = ages.indexOf(selectedAge);
            adapter.setSelectedIndex(index);
            adapter.setAges(ages);
            // A full refresh is used because both the list and the highlighted index may have
            // changed since the last start.
            adapter.notifyDataSetChanged();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(index);
            }
        }
        // the change-age entry is only shown when baby info is present
        BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        if (babyInfo == null) {
            changeAgeView.setVisibility(View.GONE);
        } else {
            changeAgeView.setVisibility(View.VISIBLE);
        }
    }



public static class MaxHeightLayoutManager extends LinearLayoutManager {

    public MaxHeightLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        int width = childrenBounds.width() + getPaddingLeft() + getPaddingRight();
        int height = childrenBounds.height() + getPaddingTop() + getPaddingBottom();

        // setMeasuredDimension takes pixels, so this value is applied as raw pixels without
        // density scaling.
        int maxHeight = 440; // Set your desired max height here

        width = chooseSize(wSpec, width, getMinimumWidth());
        height = chooseSize(hSpec, height, getMinimumHeight());
        // Example: with 600 px of rows under a loose spec, chooseSize returns 600 and the cap
        // gives 440; under an exact spec of 300, the result stays 300.
        height = Math.min(height, maxHeight);
        setMeasuredDimension(width, height);
    }
}

public static class AgeCategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView ageText;
    public AgeSelectListener listener;

    public AgeCategoryViewHolder(View itemView, AgeSelectListener listener) {
        super(itemView);
        this.listener = listener;
        ageText = itemView.findViewById(R.id.tv_age);

    }

    /**
     * The click listener is re-created on every bind because recycled holders show different ages;
     * the captured age is the one sent to onAgeSelected.
     */
    public void bind(String age, boolean isSelected) {
        ageText.setText(age);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onAgeSelected(age);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The selected row gets the accent colour and every other row gets the default dark text
        // colour, so a rebind is needed to move the highlight.
        ageText.setTextColor(Color.parseColor(isSelected ? "#3ACDDE" : "#222222"));

    }


}

public static class AgeCategoryAdapter extends RecyclerView.Adapter<AgeCategoryViewHolder> {
    public List<String> ages;
    public Context context;
    public AgeSelectListener listener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called from onStart.
     */
    public int selectedIndex;


    public AgeCategoryAdapter(Context context, AgeSelectListener listener) {
        this.context = context;
        this.listener = listener;

    }

    public void setSelectedIndex(int i){
        this.selectedIndex = i;
    }
    @Override
    @NonNull
    public AgeCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_widget_dialog_select_age_item, parent, false);
        return new AgeCategoryViewHolder(view , listener);
    }

    @Override
public void onBindViewHolder(@NonNull AgeCategoryViewHolder holder, int position) {
    String age = ages.get(position);
    // The row whose position equals selectedIndex is the only one drawn as selected.
    holder.bind(age , selectedIndex == position);
}

    @Override
    public int getItemCount() {
        // Returns 0 before setAges has supplied a list, so the RecyclerView can be attached in
        // onCreate before any data arrives.
        return ages == null ? 0 :  ages.size();
    }

    public void setAges(List<String> ages) {
        this.ages = ages;
    }
}

}

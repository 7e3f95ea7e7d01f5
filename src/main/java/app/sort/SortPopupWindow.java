/*
 * A dropdown of three sort options. The constructor inflates the binding, sizes the window and
 * registers clicks. A click reports option 1, 2 or 3 to the listener and closes the window, while
 * setSortLabel maps a label to the same numbers and recolours the options to highlight the chosen
 * one. Clicking does not recolour anything itself, so the owner has to call setSortLabel to move
 * the highlight.
 */
package app.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import app.base.listener.OnPositionChangeListener;

import com.dorrotor.base_lib.databinding.BaseWidgetPopupwindowBinding;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

    public final BaseWidgetPopupwindowBinding binding;

    public final OnPositionChangeListener listener;

    public final Context context;

    /**
     * Holds the last label passed in and its parsed type. sortType starts at 0, which setColor
     * ignores.
     */
    public String sortLabel;
    public int sortType;


    public SortPopupWindow(Context context, OnPositionChangeListener listener) {
        this.context = context;
        this.listener = listener;
        binding = BaseWidgetPopupwindowBinding.inflate(LayoutInflater.from(context));
        initView();
        initListener();
    }

    /**
     * Uses a fixed size of 90dp wide by 144dp high, and is focusable so it takes touches while
     * shown. A background drawable is set so the popup can close on outside touches, together with
     * setOutsideTouchable below.
     */
    public final void initView() {

        setContentView(binding.getRoot());
        setHeight(ScreenUtils.intDpToPxWithContext(context,144));
        setWidth(ScreenUtils.intDpToPxWithContext(context, 90));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void initListener() {
        binding.sortDefault.setOnClickListener(this);
        binding.sortNew.setOnClickListener(this);
        binding.sortHot.setOnClickListener(this);

        setTouchListener();
    }

    public final void setTouchListener() {

        setOutsideTouchable(true);
    }

    /**
     * Unknown or null labels leave sortType as it was, so the highlight stays on the previous
     * option. For example, "最新" gives 2 and turns the middle option blue-green.
     */
    public final void sortTypeParse() {
        if ("综合".equals(sortLabel)) {
            sortType = 1;
        } else if ("最新".equals(sortLabel)) {
            sortType = 2;
        } else if ("最热".equals(sortLabel)) {
            sortType = 3;
        }
    }

    public void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
        sortChange();
    }

    /**
     * One option gets the blue-green color and the other two get the grey color. A type outside 1
     * to 3 changes nothing.
     */
    public final void setColor(int type) {
        if (type == 1) {
            binding.sortDefault.setTextColor(ContextCompat.getColor(context, R.color.base_blueGreen));
            binding.sortNew.setTextColor(ContextCompat.getColor(context, R.color.base_black666));
            binding.sortHot.setTextColor(ContextCompat.getColor(context, R.color.base_black666));
        } else  if (type == 2) {
            binding.sortDefault.setTextColor(ContextCompat.getColor(context, R.color.base_black666));
            binding.sortNew.setTextColor(ContextCompat.getColor(context, R.color.base_blueGreen));
            binding.sortHot.setTextColor(ContextCompat.getColor(context, R.color.base_black666));
        } else  if (type == 3) {
            binding.sortDefault.setTextColor(ContextCompat.getColor(context, R.color.base_black666));
            binding.sortNew.setTextColor(ContextCompat.getColor(context, R.color.base_black666));
            binding.sortHot.setTextColor(ContextCompat.getColor(context, R.color.base_blueGreen));
        }
    }

    public final void sortChange() {
        sortTypeParse();
        setColor(sortType);
    }

    public final void dismissPopup() {
        dismiss();
    }


    /**
     * The numbers sent to the listener match those produced by sortTypeParse. Any other view only
     * dismisses the popup, and in every case the click is recorded by the tracking helper after
     * the branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pop_sort_default) {
            listener.onPositionChanged(1);
            dismissPopup();
        } else if (id == R.id.tv_pop_sort_new) {
            listener.onPositionChanged(2);
            dismissPopup();
        } else if (id == R.id.tv_pop_sort_hot) {
            listener.onPositionChanged(3);
            dismissPopup();
        } else {
            dismissPopup();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

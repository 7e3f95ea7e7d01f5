/*
 * Shows a wheel picker of strings with cancel and confirm zones and title and notice texts, and
 * reports the confirmed row to an OnSureClickListener. The wheel's selection callback keeps
 * mSelectPosition current, and both setters that take a default position write the field and the
 * wheel together, so the field tracks the wheel. On confirm, the position is checked against
 * mWheelItems. The matching string is passed on, or an empty string when no list is set or the
 * position is out of range. Both zones then dismiss the dialog.
 */
package com.dorrotor.base_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.wheelpicker.WheelPicker;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

/**
 * 滚轮选择弹窗 样式一
 */
public class WheelPickerDialogStyleOne extends Dialog {

    public WheelPickerDialogStyleOne(Context context) {
        this(context, R.style.BasicWheelPickerDialogStyleOne);
    }

    private static final String LOG_TAG = "WheelPickerDialogStyleOne";

    public WheelPickerDialogStyleOne(Context context, int theme) {
        super(context, theme);

        // The layout must be set before initView, because its findViewById calls search this
        // content.
        setContentView(R.layout.base_layout_wheel_picker_style_one);

        initView();
    }

    /* widget */
    // 取消
    private View mCancel;
    // 标题
    private TextView mTitle;
    // 提示
    private TextView mNotice;
    // 选择
    private View mSelect;
    // 选择器
    private WheelPicker mWheelPicker;

    /* data */
    // 当前选中的位置
    public int mSelectPosition = 0;
    // 选择器的数据源
    public List<String> mWheelItems;

    private static final int DEFAULT_POSITION = 0;

    private void initView() {

        mCancel = findViewById(R.id.base_layout_wheel_picker_style_one_operate_cancel_zone);

        mTitle = (TextView) findViewById(R.id.base_layout_wheel_picker_style_one_operate_title);

        mNotice = (TextView) findViewById(R.id.base_layout_wheel_picker_style_one_operate_notice);

        mSelect = findViewById(R.id.base_layout_wheel_picker_style_one_operate_select_zone);

        mWheelPicker = (WheelPicker) findViewById(R.id.base_layout_wheel_picker_style_one_wheel_picker);

        mWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Only selection events update the stored position; scroll offsets and scroll
                // state changes are ignored.
                mSelectPosition = position;

                NLog.info(LOG_TAG, "滚动选择的Item Position为" + position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        initClick();

        // At construction mSelectPosition is still 0, so the wheel starts on its first row until a
        // data setter or default-item setter is called.
        initWheelPicker();
    }

    private void initWheelPicker() {

        mWheelPicker.setCyclic(false);

        mWheelPicker.setVisibleItemCount(3);

        mWheelPicker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        mWheelPicker.setItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        mWheelPicker.setItemTextSize(ScreenUtils.dp2px(getContext(), 16));
        mWheelPicker.setItemSpace(120);

        mWheelPicker.setCurtain(true);
        mWheelPicker.setCurved(false);

        mWheelPicker.setDebug(false);

        mWheelPicker.setIndicator(true);
        mWheelPicker.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.base_E8E8E8));
        mWheelPicker.setIndicatorSize(3);

        // 设置默认的item
        mWheelPicker.setSelectedItemPosition(mSelectPosition);
    }

    private void initClick() {

        mCancel.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View view) {

                WheelPickerDialogStyleOne.this.dismiss();
            }
        });

        mSelect.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View view) {

                if (mOnSureClickListener != null) {
                    String itemDesc = "";

                    // Guards against a missing list, an empty list and a position outside
                    // 0..size-1. For example, with 3 items a position of 3 gives itemDesc "",
                    // while a position of 2 gives the last item.
                    if (mWheelItems != null && mWheelItems.size() >= 1 && mSelectPosition >= 0 && mSelectPosition <= mWheelItems.size() - 1) {
                        itemDesc = mWheelItems.get(mSelectPosition);
                    }

                    NLog.info(LOG_TAG, "选中的位置为：" + mSelectPosition + " 描述为：" + itemDesc);

                    mOnSureClickListener.onItemSelected(mSelectPosition, itemDesc);
                }

                // Dismisses even when no listener is set, so the confirm zone always closes the
                // dialog.
                WheelPickerDialogStyleOne.this.dismiss();
            }
        });
    }

    public void setTitle(String pStr) {

        mTitle.setText(pStr);
    }

    public void setNotice(String pStr) {

        mNotice.setText(pStr);
    }

    /**
     * Overrides Dialog.setTitle(int), so a caller using the standard title API fills the layout's
     * title view instead of the window title.
     */
    @Override
    public void setTitle(int pStrResId) {

        mTitle.setText(pStrResId);
    }

    public void setNotice(int pStrResId) {

        mNotice.setText(pStrResId);
    }

    /**
     * Hides only the notice view; the title stays visible.
     */
    public void hideTitleNotice() {

        mNotice.setVisibility(View.GONE);
    }

    /**
     * 需要显示的数据
     *
     * @param pDefaultSelectPosition 默认选择的item
     * @param pWheelPickerDataSource 滚动选择的数据源
     */
    public void setWheelPickerDataList(int pDefaultSelectPosition, List<String> pWheelPickerDataSource) {

        // The same list reference is kept for the confirm lookup, so later changes to that list
        // are seen when confirm is pressed.
        mWheelItems = pWheelPickerDataSource;

        mWheelPicker.setData(pWheelPickerDataSource);

        // The position is stored without a range check; the confirm handler applies the bounds
        // check later.
        mSelectPosition = pDefaultSelectPosition;

        // 设置默认的item
        mWheelPicker.setSelectedItemPosition(pDefaultSelectPosition);
    }

    /**
     * Moves the wheel and stores the same position in mSelectPosition.
     */
    public void setWheelPickerDefaultItem(int pDefaultSelectPosition) {

        mSelectPosition = pDefaultSelectPosition;

        mWheelPicker.setSelectedItemPosition(pDefaultSelectPosition);
    }

    public interface OnSureClickListener {

        void onItemSelected(int pSelectPosition, String pItemChildInstance);
    }

    /**
     * Public and nullable; when it is null, confirming just dismisses the dialog.
     */
    public OnSureClickListener mOnSureClickListener;

    public void setOnSureClickListener(OnSureClickListener pOnSureClickListener) {

        mOnSureClickListener = pOnSureClickListener;
    }
}

/*
 * Shows a single-column wheel picker with a title, a notice line, a cancel area and a confirm
 * area. The constructor sets the layout, looks up the views, wires the wheel and click listeners
 * and styles the wheel, in that order. The wheel's selection callback keeps selectedPosition
 * current, and the confirm area hands that position and its item text to onSureClickListener. Both
 * areas close the dialog, and setData supplies the items and the starting selection.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import click.ThrottledClickListener;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.wheelpicker.WheelPicker;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * 通用的滚轮选择对话框
 */
public class WheelPickerDialog extends Dialog {
    /** 标题内容控件 */
    public TextView titleView;
    /** 标题下面的提示文本 */
    public TextView noticeView;
    /** 滚轮 */
    public WheelPicker wheelPicker;
    /** 选中的位置 */
    public int selectedPosition = 0;
    /** 取消区域 */
    public View cancelZone;
    /** 选择区域 */
    public View selectZone;
    /** 选择的回调监听器 */
    public OnSureClickListener onSureClickListener;
    /** 列表 */
    public List<String> items;

    public WheelPickerDialog(@NonNull Context context) {
        this(context, R.style.BasicWheelPickerDialogStyleOne);
    }

    public WheelPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Must come before initViews, whose findViewById lookups search this layout.
        setContentView(R.layout.base_layout_wheel_picker_style_one);
        initViews();
    }

    /**
     * 设置提示文本控件的内容
     *
     * @param charId 内容的id
     */
    public void setNoticeText(int charId) {
        noticeView.setText(charId);
    }

    /**
     * 隐藏提示文本控件
     */
    public void hideNotice() {
        noticeView.setVisibility(View.GONE);
    }

    /**
     * 设置内容的标题控件的内容
     *
     * @param text 标题内容
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置对话框的标题
     *
     * @param charId 标题名称的Int值
     */
    @Override
    public void setTitle(int charId) {
        // Overridden so the text goes to the layout's title view; the dialog window's own title is
        // not set.
        titleView.setText(charId);
    }

    /**
     * 初始化对话框控件
     */
    public final void initViews() {
        cancelZone = findViewById(R.id.base_layout_wheel_picker_style_one_operate_cancel_zone);
        titleView = findViewById(R.id.base_layout_wheel_picker_style_one_operate_title);
        noticeView = findViewById(R.id.base_layout_wheel_picker_style_one_operate_notice);
        selectZone = findViewById(R.id.base_layout_wheel_picker_style_one_operate_select_zone);
        wheelPicker = findViewById(R.id.base_layout_wheel_picker_style_one_wheel_picker);
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                // Nothing TODO
            }

            @Override
            public void onWheelSelected(int position) {
                // The only place a wheel scroll updates selectedPosition, which the confirm click
                // reads.
                selectedPosition = position;
                NLog.info("WheelPickerDialogStyleOne", "滚动选择的Item Position为" + position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                // Nothing TODO
            }
        });
        // Called after the lookups because the listeners are attached to cancelZone and
        // selectZone.
        initClickListeners();
        setupWheelPicker();
    }

    /**
     * 初始化按钮点击选择
     */
    public final void initClickListeners() {
        cancelZone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        selectZone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (onSureClickListener != null) {
                    // Falls back to an empty string for null or empty items or an out-of-range
                    // position; e.g. with three items, position 2 gives items.get(2) and position
                    // 3 gives "".
                    String itemName = items != null && items.size() >= 1 && selectedPosition >= 0 &&
                            selectedPosition <= items.size() - 1 ? items.get(selectedPosition) : "";
                    NLog.info("WheelPickerDialogStyleOne", "选中的位置为：" + selectedPosition + " " +
                            "描述为：" + itemName);
                    onSureClickListener.onSure(selectedPosition, itemName);
                }
                // Closes whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * 初始化滚轮
     */
    public final void setupWheelPicker() {
        // Non-cyclic with three rows visible and the same colour for selected and other items; the
        // text size is converted from 16 dp, while the 120 item space is passed as is.
        wheelPicker.setCyclic(false);
        wheelPicker.setVisibleItemCount(3);
        wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        wheelPicker.setItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        wheelPicker.setItemTextSize(ScreenUtils.intDpToPxWithContext(getContext(), 16));
        wheelPicker.setItemSpace(120);
        wheelPicker.setCurtain(true);
        wheelPicker.setCurved(false);
        wheelPicker.setDebug(false);
        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.base_E8E8E8));
        wheelPicker.setIndicatorSize(3);
        // At construction selectedPosition is still 0, so the wheel starts on the first row until
        // setData moves it.
        wheelPicker.setSelectedItemPosition(selectedPosition);
    }

    /**
     * 设置列表以及被选中的一项
     *
     * @param position 被选择的索引
     * @param items    列表
     */
    public void setData(int position, List<String> items) {
        // items is kept for the confirm click's lookup; selectedPosition is set directly so
        // confirming without scrolling returns position.
        this.items = items;
        wheelPicker.setData(items);
        selectedPosition = position;
        wheelPicker.setSelectedItemPosition(position);
    }

    /**
     * 设置对话滚轮的位置
     *
     * @param position 滚轮的位置
     */
    public void setWheelPosition(int position) {
        // Moves the wheel only; this method does not assign selectedPosition itself.
        wheelPicker.setSelectedItemPosition(position);
    }

    /**
     * 设置选中的监听器
     *
     * @param onSureClickListener 选中的监听器
     */
    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * 选中的监听器
     */
    public interface OnSureClickListener {
        // Position: 选中的位置
        // Item: 选中的内容
        void onSure(int position, String item);
    }
}

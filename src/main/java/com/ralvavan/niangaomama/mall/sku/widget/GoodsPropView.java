/*
 * Shows one spec property as a name label and a flexbox container of option chips, and tracks
 * which option the user chose. bindProp rebuilds the chips from the property definition. A tap
 * toggles the selection and reports the property position and the new index, or -1, to the
 * SizeChangeListener. updateOptionStocks asks the shared SkuStockCalculator how much stock each
 * option leaves given the current combo, stores it on the chip and disables labels with none. The
 * calculator must be set through setPropComboStock first.
 */
package com.ralvavan.niangaomama.mall.sku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dorrotor.base_lib.net.goods.GoodsPropVosBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.mall.sku.SkuStockCalculator;
import com.ralvavan.niangaomama.mall.sku.bean.PropBean;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dimension.SizeChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsPropView extends LinearLayout {
    public LayoutInflater inflater;
    public GoodsPropVosBean propVo;
    /**
     * Position of this property within the combo; it is the index replaced in updateOptionStocks
     * and the first value sent to the listener.
     */
    public int propPosition;
    //当前规格的选项数量
    public int optionCount;

    // 对应规格名TextView
    public TextView nameView;
    // 规格选项集合容器
    public FlexboxLayout optionsContainer;
    /**
     * Rebuilt by bindProp in option order, so position i holds the chip for option i; the click
     * handler looks up the previously selected chip here.
     */
    public List<GoodsPropOptionView> optionViews;
    //当前选项
    public int selectedIndex = -1;
    public SizeChangeListener optionListener;
    public SkuStockCalculator stockCalculator;

    public GoodsPropView(Context context) {
        this(context, null, -1);
    }

    public GoodsPropView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GoodsPropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflater = LayoutInflater.from(context);
        optionViews = new ArrayList<>();
        View rootView = inflater.inflate(R.layout.library_layout_goods_prop,this,true);
        nameView = rootView.findViewById(R.id.tv_prop_name);
        optionsContainer = rootView.findViewById(R.id.flex_options);
    }

    /**
     * selectedIndex must be below the option count, since a later tap on another chip passes it to
     * optionViews.get; negative values select no chip. Chips start with stock 0 until
     * updateOptionStocks runs.
     */
    public void bindProp(GoodsPropVosBean propVo, int propOptionIndex, int selectedIndex) {
        this.propVo = propVo;
        nameView.setText(TextViewUtils.nullToEmpty(propVo.getPropName()));
        optionViews = new ArrayList<>();
        optionsContainer.removeAllViews();
        List<String> options = propVo.getOptionNames();
        int cnt = options.size();
        for (int i = 0; i < cnt; i++) {
            String name = options.get(i);
            GoodsPropOptionView optionView = (GoodsPropOptionView) inflater.inflate(R.layout.library_layout_goods_prop_option_item,optionsContainer,false);
            TextView optionTitle = optionView.findViewById(R.id.tv_option);
            optionTitle.setText(TextViewUtils.nullToEmpty(name));
            optionView.setOnClickListener(onOptionClickListener);
            boolean selected = i == selectedIndex;
            optionView.setOptionIndex(i);
            optionView.setSelected(selected);
            optionViews.add(optionView);
            optionsContainer.addView(optionView);
        }
        this.propPosition = propOptionIndex;
        this.selectedIndex = selectedIndex;
        this.optionCount = cnt;
        // The first property row gets the smaller top margin.
        int topMargin = getContext().getResources().getDimensionPixelSize(propOptionIndex == 0 ?  R.dimen.dimen_7dp : R.dimen.dimen_19dp);
        ((LayoutParams)nameView.getLayoutParams()).topMargin = topMargin;
    }

    public final OnClickListener onOptionClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v instanceof GoodsPropOptionView){
                GoodsPropOptionView optionView = (GoodsPropOptionView) v;
                // Out-of-stock taps only show a toast and leave the selection and the listener
                // untouched.
                if (optionView.getStock() <= 0){
                    ToastUtils2.showDefaultToast("库存不足");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int optionIndex = optionView.getOptionIndex();
                if (optionIndex >= 0){
                    //重复点击 取消选中
                    if (optionIndex == selectedIndex){
                        v.setSelected(false);
                        selectedIndex = -1;
                    }else {
                        v.setSelected(true);
                        // Clears the previous chip so at most one stays selected.
                        if (selectedIndex >= 0){
                            optionViews.get(selectedIndex).setSelected(false);
                        }
                        selectedIndex = optionIndex;
                    }
                    // After a deselect the listener receives -1.
                    if (optionListener != null){
                        optionListener.onSizeChanged(propPosition,selectedIndex);
                    }
                }
            }
            // The tracking call also runs on the early-return path above.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns the chosen option's name; with nothing chosen or a failed lookup, no name is
     * returned.
     */
    public String getSelectedOption() {
        try {
            if (selectedIndex >= 0 && selectedIndex < optionCount){
                return propVo.getOptionNames().get(selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Snapshot of this row in the calculator's convention, with -1 when nothing is chosen.
     */
    public PropBean getSelectedPropBean(){
        return new PropBean(selectedIndex,optionCount);
    }

    /**
     * For each chip, this row's index in currentCombo is replaced by the chip's index before
     * counting, so other rows' choices limit the count but this row's own choice does not.
     * Example: the first row chose option 1 and this row is position 1, so chip 2 queries f(1,2),
     * one SKU's stock; with the first row unchosen, f(-1,2) sums over every first-row option.
     */
    public void updateOptionStocks(PropComboBean currentCombo) {
        try {
            if (CollectionUtils.isCollectionEmpty(optionViews)) {
                return;
            }
            for (GoodsPropOptionView optionView : optionViews) {
                boolean selected = optionView.getOptionIndex() == selectedIndex;
                optionView.setSelected(selected);
                PropComboBean copyCombo = currentCombo.copyAndModifyCombo(propPosition, optionView.getOptionIndex());
                // Null when currentCombo has no list or propPosition lies outside it; that chip
                // keeps its old stock.
                if (copyCombo == null) {
                    continue;
                }
                int stock = stockCalculator.countAvailableStock(copyCombo);
                TextView tvOption = optionView.findViewById(R.id.tv_option);
                // Only the label is disabled; the chip still receives taps, which the stored stock
                // then rejects.
                tvOption.setEnabled(stock > 0);
                optionView.setStock(stock);
            }
        } catch (Exception e) {
            // A missing calculator throws inside the loop and stops it, leaving later chips with
            // their previous stock.
            e.printStackTrace();
        }
    }

    public void setOnPropOptionListener(SizeChangeListener listener){
        optionListener = listener;
    }

    public void setPropComboStock(SkuStockCalculator calculator){
        stockCalculator = calculator;
    }
}

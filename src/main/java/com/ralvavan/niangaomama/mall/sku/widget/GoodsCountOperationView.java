/*
 * Quantity stepper for a chosen spec combo, showing the count, plus and minus buttons, a
 * purchase-limit label and a low-stock hint. setComboStock derives maxCount from the combo's
 * stock, a fixed cap of 50 and any purchase limit. setCountText clamps every displayed count into
 * that range and enables the buttons to match. The buttons read the current text, step it by one
 * and write it back through the same clamp. setPurchaseLimit must be called before setComboStock
 * for the limit to count.
 */
package com.ralvavan.niangaomama.mall.sku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.library.databinding.LibraryLayoutGoodsCountOperationBinding;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;

import java.util.Locale;

public class GoodsCountOperationView extends FrameLayout {

    public LibraryLayoutGoodsCountOperationBinding binding;
    //当前最大购买数量
    public int maxCount;
    //限购
    public int purchaseLimit = 0;
    public PropComboBean propCombo;


    public GoodsCountOperationView(Context context) {
        this(context, null, -1);
    }

    public GoodsCountOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GoodsCountOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void decreaseCount() {
        int newCount = calcNextCount(-1);
        setCountText(newCount);
    }

    private void increaseCount() {
        int newCount = calcNextCount(1);
        setCountText(newCount);
    }

    /**
     * Reads the shown count, so unparsable text counts as 0, and a plus tap then shows 1 after
     * clamping.
     */
    public final int calcNextCount(int diff) {
        int count = getSelectedCount();
        count += diff;
        return count;
    }

    public final void initViews(Context context) {
        binding = LibraryLayoutGoodsCountOperationBinding.inflate(LayoutInflater.from(context),this,true);
        // 加减按钮点击，400ms 内防重复
        RxHelper.throttleClick((Runnable) this::increaseCount,400L,binding.ivCountAdd);
        RxHelper.throttleClick((Runnable) this::decreaseCount,400L,binding.ivCountSub);
    }

    /**
     * 设置是否显示限购提示
     *
     * @param limitCount 限购数量，大于 0 时显示
     */
    public void setPurchaseLimit(int limitCount) {
        purchaseLimit = limitCount;
        if (limitCount > 0){
            binding.tvLimitCount.setText(String.format(Locale.CHINA,"限购%d件",limitCount));
        }else {
            binding.tvLimitCount.setText("");
        }
    }

    /**
     * 获取输入框所选的数量
     *
     * @return 输入框中的数量，解析失败时为 0
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        try {
            String countText = binding.tvCount.getText().toString().trim();
            selectedCount = Integer.parseInt(countText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedCount;
    }

    /**
     * Example: with maxCount 3, a count of 5 becomes 3, with plus disabled and minus enabled; with
     * maxCount 0, the count always shows 0 and both buttons are disabled.
     */
    public void setCountText(int count){
        //最大购买数量小于1时，数量为0
        if (maxCount < 1){
            count = 0;
        }else {
            //但需要将选择的数字框定在 1～该SKU的最大购买限制中
            count = Math.max(Math.min(count,maxCount),1);
        }
        //针对最大值为1的情况，禁止操作
        if (maxCount < 2){
            binding.ivCountAdd.setEnabled(false);
            binding.ivCountSub.setEnabled(false);
        }else {
            binding.ivCountAdd.setEnabled(count < maxCount);
            binding.ivCountSub.setEnabled(count > 1);
        }
        binding.tvCount.setText(String.valueOf(count));
    }

    public void setComboStock(PropComboBean selectedCombo, int comboStock) {
        if (selectedCombo == null){
            return;
        }
        // Example: stock 120 with limit 3 gives min(120,50)=50, then 3.
        maxCount = Math.min(comboStock, 50);
        //有限购数时
        if (purchaseLimit > 0){
            maxCount = Math.min(maxCount,purchaseLimit);
        }
        //当选择新的规格组合时，更新库存相关信息，并且重置操作数量
        if (!selectedCombo.equals(propCombo)){
            propCombo = selectedCombo;
            // The clamp overrides this argument: with maxCount above 0, the 0 becomes 1; otherwise
            // the count is forced to 0.
            setCountText(maxCount > 0 ? 0 : 1);

            //库存告急提示
            boolean showHurryTip = comboStock > 0 && comboStock <= 5;
            //库存提示
            binding.tvStock.setVisibility(showHurryTip ? VISIBLE : GONE);
            // The hint uses raw stock, not maxCount, so stock 4 with a limit of 2 still shows it.
            if (showHurryTip){
                binding.tvStock.setText(String.format(Locale.CHINA,"库存告急 仅剩%d件",comboStock));
            }
        }
    }
}

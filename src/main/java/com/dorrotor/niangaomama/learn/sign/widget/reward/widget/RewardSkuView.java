/*
 * Binds one course or SKU reward into a card with cover image, name, price line and take button.
 * bind reads the fields from the course bean when data type is 4 and from the SKU bean otherwise,
 * then fills the views the same way for both. The take button passes the stored bean to the
 * SignRewardListener the adapter attached, through a ThrottledClickListener. onFinishInflate must
 * run before bind, since it finds the child views.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.ralvavan.niangaomama.R;

import app.sign.SignRewardListener;
import app.sign.SignTextHelper;
import click.ThrottledClickListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class RewardSkuView extends RelativeLayout {

    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView takeButton;

    private SignRewardListener rewardTakeListener;
    private SignActivityRewardBean rewardBean;
    /**
     * Kept from the constructor for the image loader calls in bind.
     */
    private final Context context;

    public RewardSkuView(Context context) {
        this(context, null);
    }

    public RewardSkuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardSkuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setRewardTakeListener(SignRewardListener rewardTakeListener) {
        this.rewardTakeListener = rewardTakeListener;
    }

    private SignRewardListener getRewardTakeListener() {
        return rewardTakeListener;
    }

    private SignActivityRewardBean getRewardBean() {
        return rewardBean;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        imageView = findViewById(R.id.learn_sign_goods_item_sku_img);
        nameView = findViewById(R.id.learn_sign_goods_item_sku_name);
        priceView = findViewById(R.id.learn_sign_goods_item_sku_price);
        takeButton = findViewById(R.id.learn_sign_goods_item_sku_take);

        takeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Sends the most recently bound bean; with no listener set the tap is ignored.
                if (getRewardTakeListener() != null) {
                    getRewardTakeListener().onReward(getRewardBean());
                }
            }
        });
    }

    public void bind(SignActivityRewardBean rewardBean) {
        this.rewardBean = rewardBean;
        // Read once and used both for the enabled check and for the button text.
        int takeOpportunity = rewardBean.getTakeOpportunity();

        String img;
        String name;
        boolean enable;
        int status;
        long price;
        int quantity;

        // Both branches set the same locals so the view code below does not depend on which bean
        // supplied them; a course always counts as quantity 1.
        if (this.rewardBean.getDataType() == 4) { // 课程
            SignActivityRewardBean.CourseBean course = this.rewardBean.getCourseBean();
            img = course.getCover();
            name = course.getTitle();
            // Enabled only with a remaining take opportunity and take status 1.
            enable = takeOpportunity > 0 && course.getTakeStatus() == 1;
            status = course.getTakeStatus();
            price = course.getPrice();
            quantity = 1;
        } else { // sku商品
            SignActivityRewardBean.SkuBean sku = this.rewardBean.getSKUBean();
            img = sku.getCover();
            name = sku.getName();
            enable = takeOpportunity > 0 && sku.getTakeStatus() == 1;
            status = sku.getTakeStatus();
            price = sku.getPrice();
            // a missing quantity counts as one
            Integer skuQuantity = sku.getQuantity();
            if (skuQuantity != null) {
                quantity = skuQuantity;
            } else {
                quantity = 1;
            }
        }

        // The cover is loaded with the default image options on every bind, so a recycled card
        // requests the new image.
        ImageLoader.with(context).load(img).apply(ImageOptions.defaultOptions(context)).into(imageView);
        nameView.setText(TextViewUtils.nullToEmpty(name));
        takeButton.setEnabled(enable);
        // The button text depends on opportunity, status and quantity together, via
        // SignTextHelper.
        takeButton.setText(SignTextHelper.getTakeStatusText(takeOpportunity, status, quantity));
        nameView.setMaxLines(2);

        // Zero or negative prices show the two-character free label, with pink, 17dp bold spans
        // over characters 0 to 2, which is the whole label.
        if (price <= 0) {
            String free = "免费";
            SpannableString freeStr = new SpannableString(free);
            freeStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(17)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeStr.setSpan(new ForegroundColorSpan(0xFFFF4081), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(freeStr);
        } else {
            try {
                // Positive prices show the formatted amount inside the value text; e.g. if the
                // formatter gives 19.9, start is 3 after the two-character prefix and its space,
                // end is 7, and only those digits get the 22dp pink bold spans.
                String priceVal = AmountFormatter.toPlainAmount(price);
                String priceDesc = "价值 " + priceVal + " 元";
                SpannableString priceStr = new SpannableString(priceDesc);
                int start = priceDesc.indexOf(priceVal);
                int end = start + priceVal.length();

                priceStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(22)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceStr.setSpan(new ForegroundColorSpan(0xFFFF4081), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceStr.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceView.setText(priceStr);
            } catch (Exception e) {
                // If formatting or styling throws, the error is logged and the raw price number is
                // shown without styling.
                NLog.e(e);
                priceView.setText(String.valueOf(price));
            }
        }
    }

}

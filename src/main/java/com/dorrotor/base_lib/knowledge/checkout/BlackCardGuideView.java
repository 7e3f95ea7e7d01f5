/*
 * Custom FrameLayout that inflates a black card promotion layout into itself. It holds a discount
 * price label, a rule icon, and a "become black card" text and icon. The one- and two-argument
 * constructors chain to the three-argument one. That constructor stores context, runs initViews,
 * then bindClickListeners. The order matters because the listeners dereference views that
 * initViews assigns. Rule icon taps go to showRuleDialog, and both become-blackcard views go to
 * becomeBlackcard.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import java.util.Locale;

public class BlackCardGuideView extends FrameLayout {

    /**
     * Used by initViews for inflation, so it is assigned before initViews runs.
     */
    public final Context context;

    //黑卡优惠金额
    public TextView discountPriceText;

    //规则图标
    public ImageView ruleIcon;

    //成为黑卡图标
    public TextView becomeBlackcardText;
    public ImageView becomeBlackcardIcon;

    public BlackCardGuideView(@NonNull Context context) {
        this(context, null);
    }

    public BlackCardGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackCardGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.initViews();

        this.bindClickListeners();
    }

    /**
     * Formatted with Locale.CHINA as a whole number, e.g. 30 gives "¥30元"; there is no decimal
     * part.
     */
    public void setBlackcardDiscountPrice(long price) {
        discountPriceText.setText(String.format(Locale.CHINA, "¥%d元", price));
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so findViewById
     * on this finds them.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.base_blackcard_container_item, this);

        discountPriceText = findViewById(R.id.tv_backcard_discount_price);

        ruleIcon = findViewById(R.id.iv_backcard_rule);

        becomeBlackcardText = findViewById(R.id.tv_become_blackcard);

        becomeBlackcardIcon = findViewById(R.id.iv_become_blackcard);
    }

    /**
     * The text and the icon both call becomeBlackcard, so either one triggers the same action.
     */
    public final void bindClickListeners() {
        ruleIcon.setOnClickListener(v -> showRuleDialog());

        becomeBlackcardText.setOnClickListener(v -> becomeBlackcard());

        becomeBlackcardIcon.setOnClickListener(v -> becomeBlackcard());
    }

    public final void showRuleDialog() {
    }

    public final void becomeBlackcard() {
    }
}

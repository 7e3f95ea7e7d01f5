/*
 * Base LinearLayout for coupon rows: subclasses supply initView to inflate and find their views,
 * and call the three formatters here to turn a CouponBean into display text. Every formatter
 * returns an empty string for a null item.
 */
package mall.dorrotor.com.pay.result2.pop.liecoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.TextViewUtils;

public abstract class TradeLieCouponItemViewAbstract extends LinearLayout {

    public TradeLieCouponItemViewAbstract(Context context) {
        this(context, null);
    }

    public TradeLieCouponItemViewAbstract(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeLieCouponItemViewAbstract(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs from here, before a subclass constructor body runs, so overrides must not
        // rely on state that the subclass sets in its own constructor.
        initView();
    }

    public abstract void initView();

    public String formatLimitDesc(CouponQueryByTradeRes.CouponBean item) {
        if (item == null)
            return "";
        try {
            // Swaps the full-width yen sign for the half-width one; any exception is printed and
            // yields an empty string.
            return TextViewUtils.nullToEmpty(item.getOrderLimitDesc()).replace("￥", "¥");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String formatPrice(CouponQueryByTradeRes.CouponBean item) {
        if (item == null)
            return "";
        try {

            return TextViewUtils.nullToEmpty(AmountFormatter.toPlainAmount(item.getValue()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public String formatValidTime(CouponQueryByTradeRes.CouponBean item) {
        if (item == null)
            return "";
        return item.getValidTime() + "天后到期";
    }


}

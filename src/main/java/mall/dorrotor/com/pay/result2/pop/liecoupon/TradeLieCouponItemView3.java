/*
 * Coupon row variant that puts the price, the limit text and the expiry text in three separate
 * views instead of one joined summary line. It uses the same base class formatters, and bindCoupon
 * writes each formatter's result to its own view.
 */
package mall.dorrotor.com.pay.result2.pop.liecoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.ralvavan.niangaomama.R;

public class TradeLieCouponItemView3 extends TradeLieCouponItemViewAbstract {

    public TextView priceView;
    public TextView firstSummaryView;
    public TextView secondSummaryView;


    public TradeLieCouponItemView3(Context context) {
        this(context, null);
    }

    public TradeLieCouponItemView3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeLieCouponItemView3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Read by initView to choose the layout, which must hold tvPrice, tvSummary1 and tvSummary2.
     */
    public int getLayoutId() {
        return R.layout.pay_widget_lie_dialog_coupon_item3;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);

        priceView = findViewById(R.id.tvPrice);
        firstSummaryView = findViewById(R.id.tvSummary1);
        secondSummaryView = findViewById(R.id.tvSummary2);
    }

    /**
     * A null item makes every formatter return an empty string, which clears all three views.
     */
    public void bindCoupon(CouponQueryByTradeRes.CouponBean item) {
        this.priceView.setText(formatPrice(item));
        this.firstSummaryView.setText(formatLimitDesc(item));
        this.secondSummaryView.setText(formatValidTime(item));
    }

}

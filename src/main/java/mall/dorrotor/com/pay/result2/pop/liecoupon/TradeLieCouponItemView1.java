/*
 * Item view for one coupon row: it inflates a layout holding a price text and a summary text, and
 * bindCoupon fills them from a CouponBean through the base class formatters.
 */
package mall.dorrotor.com.pay.result2.pop.liecoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.ralvavan.niangaomama.R;

public class TradeLieCouponItemView1 extends TradeLieCouponItemViewAbstract {

    public TextView priceView;
    public TextView summaryView;

    public TradeLieCouponItemView1(Context context) {
        this(context, null);
    }

    public TradeLieCouponItemView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeLieCouponItemView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Layout hook read by initView; TradeLieCouponItemView2 overrides it, so both layouts must
     * carry the tvPrice and tvSummary ids.
     */
    public int getLayoutId() {
        return R.layout.pay_widget_lie_dialog_coupon_item1;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        priceView = findViewById(R.id.tvPrice);
        summaryView = findViewById(R.id.tvSummary);

    }

    public void bindCoupon(CouponQueryByTradeRes.CouponBean item) {
        priceView.setText(formatPrice(item));
        // Limit text and expiry text are joined with a full-width comma, so a limit text A and a
        // valid time of 3 give "A，3天后到期".
        summaryView.setText(formatLimitDesc(item) + "，" + formatValidTime(item));
    }
}

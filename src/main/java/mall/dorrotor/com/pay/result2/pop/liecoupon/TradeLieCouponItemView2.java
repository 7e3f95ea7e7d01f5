/*
 * Same coupon row as TradeLieCouponItemView1 with only the inflated layout swapped; construction,
 * view lookup and binding all come from the parent.
 */
package mall.dorrotor.com.pay.result2.pop.liecoupon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class TradeLieCouponItemView2 extends TradeLieCouponItemView1 {

    public TradeLieCouponItemView2(Context context) {
        super(context);
    }

    public TradeLieCouponItemView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeLieCouponItemView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Must keep the tvPrice and tvSummary ids, since the inherited initView looks them up in
        // this layout.
        return R.layout.pay_widget_lie_dialog_coupon_item2;
    }

}

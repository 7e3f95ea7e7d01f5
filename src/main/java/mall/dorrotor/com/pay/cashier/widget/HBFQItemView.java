/*
 * One installment option view that inflates its own layout and keeps the total amount and
 * installment count it is given. It renders a title and a fee summary from them through
 * PriceUtils. HBFQView reads the count, amount and title text back from it.
 */
package mall.dorrotor.com.pay.cashier.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.PriceUtils;
import com.ralvavan.niangaomama.R;

public class HBFQItemView extends LinearLayout {

    /**
     * Both stay 0 until setInfo runs. A view that never receives setInfo reports an installment
     * count of 0.
     */
    public long payAmount;
    public int fqNum;

    public TextView titleView;
    public TextView summaryView;

    public HBFQItemView(Context context) {
        this(context, null, 0);
    }

    public HBFQItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HBFQItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pay_widget_hb_fq_item, this);

        titleView = findViewById(R.id.tv_title);
        summaryView = findViewById(R.id.tv_summary);
    }

    public int getFqNum() {
        return fqNum;
    }

    public long getPayAmount() {
        return payAmount;
    }

    /**
     * If reading the title throws, the stack trace is printed and an empty string is returned.
     */
    public String getTitleText() {
        try {
            return titleView.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The title is ¥, then the formatAmount text, then x, then the count; a count of 3 gives
     * ¥<amount>x3期. If proportionalAmount returns 0, the summary shows the zero-fee text.
     * Otherwise it shows the fee converted by centsToYuan, or nothing when that text is empty.
     */
    public void setInfo(long payAmount, int fqNum, double rate) {
        this.payAmount = payAmount;
        this.fqNum = fqNum;
        String payAmountText = PriceUtils.formatAmount(payAmount, fqNum, rate);
        titleView.setText("¥" + payAmountText + "x" + fqNum + "期");
        long serviceFee = PriceUtils.proportionalAmount(payAmount, fqNum, rate);
        long singleFee = serviceFee;
        if (singleFee == 0) {
            summaryView.setText("0手续费");
        } else {
            // 展示（含手续费¥x/期）
            String serviceFeeText = PriceUtils.centsToYuan(singleFee);
            if (!TextUtils.isEmpty(serviceFeeText)) {
                summaryView.setText("（含手续费¥" + serviceFeeText + "/期）");
            } else {
                summaryView.setText("");
            }
        }
    }

    /**
     * Only delegates to the superclass; HBFQView.selectFq sets the selected state of every item.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}

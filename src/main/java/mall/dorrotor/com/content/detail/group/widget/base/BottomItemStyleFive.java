/*
 * A linear layout with a price line in a MicroPriceTextView above a plain text line. Unlike the
 * other bottom item styles here, it doesn't extend BaseBottomItem, so it has no click throttling
 * or Runnable listener.
 */
package mall.dorrotor.com.content.detail.group.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

public class BottomItemStyleFive extends LinearLayout {
    public MicroPriceTextView topPriceView;
    public TextView bottomTextView;

    public BottomItemStyleFive(Context context) {
        super(context);
    }

    public BottomItemStyleFive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomItemStyleFive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Both fields stay null until inflation finishes, so the setters must be called
        // afterwards.
        topPriceView = findViewById(R.id.content_group_buy_bottom_item_style_five_top);
        bottomTextView = findViewById(R.id.content_group_buy_bottom_item_style_five_bottom);
    }

    public void setBottomText(String text) {
        bottomTextView.setText(text);
    }

    /**
     * Each call builds a new parameter set: span starting at 0, relative size 1.3, white and not
     * bold.
     */
    public void setTopText(String text) {
        topPriceView.setParams(new MicroPriceTextView.PriceParams.Builder()
                .setPriceText(text)
                .setSpanStart(0)
                .setRelativeSize(1.3f)
                .setPriceColor(Color.parseColor("#ffffff"))
                .setBold(false)
                .build());
    }
}

/*
 * A throttled bottom item showing a struck-through original price, a new price, a price tag and a
 * notice. The strikethrough is applied once after inflation, and the setters write the texts or
 * change the original price's visibility.
 */
package mall.dorrotor.com.content.detail.group.widget.base;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

public class BottomItemStyleThree extends BaseBottomItem {
    public TextView originPriceTagView;
    public TextView originPriceView;
    public TextView newPriceView;
    public TextView priceNoticeView;

    public BottomItemStyleThree(Context context) {
        this(context, null);
    }

    public BottomItemStyleThree(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomItemStyleThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        originPriceView = findViewById(R.id.content_group_buy_bottom_item_style_three_origin_price);
        originPriceTagView = findViewById(R.id.content_group_buy_bottom_item_style_three_origin_new_price_tag);
        newPriceView = findViewById(R.id.content_group_buy_bottom_item_style_three_origin_new_price);
        priceNoticeView = findViewById(R.id.content_group_buy_bottom_item_style_three_origin_notice);

        // Must run after the lookups, since it needs originPriceView.
        strikeThroughOriginPrice();
    }

    public final void strikeThroughOriginPrice() {
        // setFlags replaces all paint flags with just these two, so any other flag the TextView's
        // paint had is cleared.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setOriginPriceVisi(int visi) {
        originPriceView.setVisibility(visi);
    }

    public void setOriginPrice(String text) {
        originPriceView.setText(text);
    }

    public void setPriceNum(String text) {
        newPriceView.setText(text);
    }

    public void setPriceNotice(String text) {
        priceNoticeView.setText(text);
    }
}

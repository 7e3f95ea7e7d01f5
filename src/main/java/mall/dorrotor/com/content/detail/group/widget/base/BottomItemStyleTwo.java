/*
 * A throttled bottom item with a single text view whose label can be set from a string resource id
 * or from a literal string.
 */
package mall.dorrotor.com.content.detail.group.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

public class BottomItemStyleTwo extends BaseBottomItem {
    public TextView itemTextView;

    public BottomItemStyleTwo(Context context) {
        this(context, null);
    }

    public BottomItemStyleTwo(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomItemStyleTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Stays null until inflation, so setItemText must be called afterwards.
        itemTextView = findViewById(R.id.content_group_buy_bottom_item_style_two_text);
    }

    /**
     * An int argument is resolved as a string resource id; to show a number as text, pass it as a
     * String.
     */
    public void setItemText(int resId){
        this.itemTextView.setText(resId);
    }

    public void setItemText(String text){
        this.itemTextView.setText(text);
    }
}

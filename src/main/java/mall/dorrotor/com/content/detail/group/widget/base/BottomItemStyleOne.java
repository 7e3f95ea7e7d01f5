/*
 * A throttled bottom item with an icon and a label, both set from resource ids once the layout has
 * inflated their views.
 */
package mall.dorrotor.com.content.detail.group.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

public class BottomItemStyleOne extends BaseBottomItem {

    public ImageView image;
    public TextView text;

    public BottomItemStyleOne(Context context) {
        this(context, null);
    }

    public BottomItemStyleOne(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomItemStyleOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Setters called before this point hit null fields.
        image = findViewById(R.id.content_group_buy_bottom_item_style_one_img);
        text = findViewById(R.id.content_group_buy_bottom_item_style_one_text);
    }

    /**
     * Expects a drawable resource id.
     */
    public void setImageView(int resId) {
        this.image.setImageResource(resId);
    }

    /**
     * Expects a string resource id, not a number to display.
     */
    public void setTextView(int resId) {
        this.text.setText(resId);
    }
}

/*
 * Shows one barrage entry as an icon next to a line of text. The child views are only looked up in
 * onFinishInflate, so setDesc and loadIcon can be called only after this view has been inflated
 * from a layout that contains both ids.
 */
package mall.dorrotor.com.content.detail.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

public class BarrageItemView extends LinearLayout {

    private ImageView iconView;
    private TextView descView;

    public BarrageItemView(Context context) {
        super(context);
    }

    public BarrageItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * The head drawable is shown while the icon loads, and it stays in place if the load fails.
     */
    public void loadIcon(String icon) {
        ImageLoader.withView(this)
                .load(icon)
                .placeholder(R.drawable.base_icon_head)
                .error(R.drawable.base_icon_head)
                .into(iconView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.content_barrage_item_view_icon);
        descView = findViewById(R.id.content_barrage_item_view_desc);
    }
}

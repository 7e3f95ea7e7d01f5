/*
 * A linear layout row holding a tag image, title and description; it looks up those child views
 * after inflation, and its setters write the title or description text from either a string or a
 * string resource id.
 */
package mall.dorrotor.com.content.detail.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class GroupBuyTagItemView extends LinearLayout {
    public ImageView tagImage;
    public TextView tagTitle, tagDesc;

    public GroupBuyTagItemView(Context context) {
        this(context, null);
    }

    public GroupBuyTagItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GroupBuyTagItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The fields stay null until inflation finishes, so calling a setter before that throws
        // NullPointerException.
        tagImage = findViewById(R.id.content_group_buy_tag_show_view_item_tag_img);
        tagTitle = findViewById(R.id.content_group_buy_tag_show_view_item_tag_title);
        tagDesc = findViewById(R.id.content_group_buy_tag_show_view_item_tag_desc);
    }

    public void setTagDesc(String desc){
        this.tagDesc.setText(desc);
    }

    /**
     * The int overload treats its argument as a string resource id; an id that doesn't resolve
     * makes TextView throw Resources.NotFoundException.
     */
    public void setTagDesc(int id){
        this.tagDesc.setText(id);
    }

    public void setTagTitle(int id){
        this.tagTitle.setText(id);
    }
}

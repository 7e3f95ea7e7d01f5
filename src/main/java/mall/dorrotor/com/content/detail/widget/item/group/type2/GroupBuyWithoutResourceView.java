/*
 * Group-buy row laid out in a RelativeLayout. Once its XML children are inflated, it binds a name,
 * a price, two tag labels and an arrow. Callers drive them through one-line setters for text and
 * visibility. Each setter acts on one child only, so the visibility setters take View constants
 * such as View.VISIBLE or View.GONE.
 */
package mall.dorrotor.com.content.detail.widget.item.group.type2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class GroupBuyWithoutResourceView extends RelativeLayout {

    public TextView price;
    public TextView name;
    public TextView tagOne;
    public TextView tagTwo;
    public ImageView arrow;

    public GroupBuyWithoutResourceView(Context context) {
        super(context);
    }

    public GroupBuyWithoutResourceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    public GroupBuyWithoutResourceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The setters fail with a null pointer if they are called before this runs or if the
        // layout lacks one of these ids.
        name = this.findViewById(R.id.content_group_buy_atmosphere_without_resource_name);
        price = this.findViewById(R.id.content_group_buy_atmosphere_without_resource_price);
        tagOne = this.findViewById(R.id.content_group_buy_atmosphere_without_resource_tag_one);
        tagTwo = this.findViewById(R.id.content_group_buy_atmosphere_without_resource_tag_two);
        arrow = this.findViewById(R.id.content_group_buy_atmosphere_without_resource_arrow);
    }


    /**
     * This changes only the arrow's visibility, not any tag.
     */
    public void setTagNoticeVisibility(int visibility){
        arrow.setVisibility(visibility);
    }

    /**
     * Takes a visibility constant, not text, and shows or hides the first tag label.
     */
    public void setNewUserTag(int visibility){
        tagOne.setVisibility(visibility);
    }


    public void setLoaderTagVisibility(int visibility){
        tagTwo.setVisibility(visibility);
    }

    /**
     * The second tag's text and its visibility are set separately, so setting text alone does not
     * make a hidden tag appear.
     */
    public void setLoaderTag(String tagStr){
        tagTwo.setText(tagStr);
    }

    public void setGroupNumText(String text){
        name.setText(text);
    }

    public void setGroupBuyPrice(String priceStr){
        price.setText(priceStr);
    }
}

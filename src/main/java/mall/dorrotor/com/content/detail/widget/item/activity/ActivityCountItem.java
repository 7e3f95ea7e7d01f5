/*
 * Row view for a countdown purchase notice. After its XML children are inflated, it looks them up
 * by id. Callers then set the price, the end time, the sub-second text and the arrow visibility
 * through its setters. The end time is placed into a format string that is read from resources
 * once and kept in a field.
 */
package mall.dorrotor.com.content.detail.widget.item.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class ActivityCountItem extends LinearLayout {

    public TextView notice;
    public TextView price;
    public TextView time;
    public TextView timeMillText;
    public ImageView timeArrow;

    public String endNoticeFormat;

    public ActivityCountItem(Context context) {
        this(context,null);
    }

    public ActivityCountItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }



    public ActivityCountItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Every setter below uses these fields, so a setter called before inflation finishes, or
        // on a layout without these ids, hits null.
        notice = this.findViewById(R.id.content_activity_buy_count_item_notice);
        price = this.findViewById(R.id.content_activity_buy_count_item_price);
        time = this.findViewById(R.id.content_activity_buy_count_item_time);
        timeMillText = this.findViewById(R.id.content_activity_buy_count_item_time_mill_text);
        timeArrow = this.findViewById(R.id.content_activity_buy_count_item_time_arrow);

    }


    public void setArrowVisibility(int arrowVisibility){
        timeArrow.setVisibility(arrowVisibility);
    }


    public void setCountMillTime(String mill){
        timeMillText.setText(mill);

    }

    public void setCountPrice(String priceStr){
        price.setText(priceStr);
    }

    public void setCountTime(String countDate){
        // The format is loaded on first use and cached. It must take a single string argument,
        // because countDate is the only value passed to it.
        if(endNoticeFormat == null){
            endNoticeFormat = getResources().getString(R.string.content_activity_item_buy_end_notice);
        }
        time.setText(String.format(endNoticeFormat,countDate));
    }
}

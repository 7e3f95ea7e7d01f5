/*
 * Row view for a purchase notice with a publish time. Its children are looked up by id after
 * inflation. The price, the arrow visibility and the time are then set through setters. The time
 * text is built from a resource format that is read on first use and cached in noticeFormat.
 */
package mall.dorrotor.com.content.detail.widget.item.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class ActivityNoticeItem extends LinearLayout {

    public TextView notice;
    public TextView price;
    public TextView time;
    public ImageView arrow;

    public String noticeFormat;

    public ActivityNoticeItem(Context context) {
        this(context,null);
    }

    public ActivityNoticeItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }



    public ActivityNoticeItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The setters rely on these lookups, so they only work on a view inflated from a layout
        // that holds these ids.
        notice = this.findViewById(R.id.content_activity_buy_notice_item_notice);
        price = this.findViewById(R.id.content_activity_buy_notice_item_price);
        time = this.findViewById(R.id.content_activity_buy_notice_item_time);
        arrow = this.findViewById(R.id.content_activity_buy_notice_item_time_arrow);

    }


    public void setArrowVisibility(int arrowVisibility){
        arrow.setVisibility(arrowVisibility);
    }

    public void setNoticePrice(String priceStr){
        price.setText(priceStr);
    }

    public void setNoticeTime(String pubTime){
        if(noticeFormat == null){
            noticeFormat = getResources().getString(R.string.content_activity_item_buy_notice);
        }
        time.setText(pubTime);
        // The text shown is this formatted result, with pubTime as the format's single argument.
        time.setText(String.format(noticeFormat,pubTime));
    }
}

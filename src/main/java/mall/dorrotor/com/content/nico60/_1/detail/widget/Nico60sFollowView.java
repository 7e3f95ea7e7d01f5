/*
 * A follow button made of an inflated layout with a rounded background and a label. setSubscribe
 * switches the background drawable, label text and text colour between the subscribed and
 * unsubscribed looks.
 */
package mall.dorrotor.com.content.nico60._1.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;

public class Nico60sFollowView extends RelativeLayout {

    public RCRelativeLayout background;
    public TextView label;

    public Nico60sFollowView(Context context) {
        this(context, null);
    }

    public Nico60sFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Nico60sFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this RelativeLayout, so the two lookups below find children of
        // this view.
        inflate(context, R.layout.content_widget_nico60_follow, this);
        background = findViewById(R.id.rcrl_follow);
        label = findViewById(R.id.tv_follow);
    }

    /**
     * Each call sets all three properties, so the result depends only on the latest flag and never
     * on earlier calls.
     */
    public void setSubscribe(boolean subscribe) {
        if (subscribe) {
            background.setBackgroundResource(R.drawable.content_nico60_detail_follow);
            label.setText("已订阅");
            label.setTextColor(Color.parseColor("#38D0E3"));
        } else {
            background.setBackgroundResource(R.drawable.content_nico60_detail_unfollow);
            label.setText("免费订阅");
            label.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}

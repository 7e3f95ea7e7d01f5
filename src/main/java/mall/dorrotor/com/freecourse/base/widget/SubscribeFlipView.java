/*
 * Renders the subscribe button as a frame holding a single label. setSubscribe switches the label
 * text between the subscribed and unsubscribed wording and sets the view's selected state.
 * setSubscribeStyle supplies the selector colour and background, which use that selected state to
 * pick between the two looks.
 */
package mall.dorrotor.com.freecourse.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;

/**
 * 未订阅---》 已订阅
 */
public class SubscribeFlipView extends FrameLayout {

    public TextView titleView;

    public SubscribeFlipView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SubscribeFlipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeFlipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_freecourse_subscribe_flip, this);
        titleView = findViewById(R.id.tv_content_parenting_subscribe_flip_view1);
    }

    public void setSubscribe(boolean subscribe) {
        titleView.setText(subscribe ? "已订阅" : "免费订阅");
        // The selected flag is what makes the selector colour and background from
        // setSubscribeStyle switch looks; the text alone would not restyle the button.
        setSelected(subscribe);
    }

    public void setSubscribeStyle(@ColorRes int colorRes, @DrawableRes int drawableRes) {
        // Resolved as a ColorStateList instead of a single colour so the text colour follows the
        // selected state set in setSubscribe.
        ColorStateList csl = ContextCompat.getColorStateList(getContext(), colorRes);
        titleView.setTextColor(csl);
        setBackgroundResource(drawableRes);
    }

}

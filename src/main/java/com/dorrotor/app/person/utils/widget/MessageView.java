/*
 * A FrameLayout that inflates a message icon with a red-dot badge over it. The dot is hidden on
 * creation and switched by setRedPointVisible, and setMessageImageResource swaps the icon
 * drawable.
 */
package com.dorrotor.app.person.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class MessageView extends FrameLayout {

    public final ImageView messageImage;
    public final ImageView redPointImage;

    public MessageView(@NonNull Context context) {
        this(context, null);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors end up in the three-argument one, which does all the
        // inflation; this one passes -1 as the default style attribute.
        this(context, attrs, -1);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout as a child, so the findViewById calls
        // below search that inflated layout.
        inflate(context, R.layout.person_widget_person_home_message_view, this);
        messageImage = findViewById(R.id.iv_message);
        redPointImage = findViewById(R.id.iv_red_point_person_widget_person_home_message_view);

        setRedPointVisible(false);
    }

    public void setRedPointVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
        redPointImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setMessageImageResource(@DrawableRes int resId) {
        messageImage.setImageResource(resId);
    }
}

/*
 * One row of the group-buy barrage: it loads the user's avatar into a circular image and fills the
 * text with the user's name, formatted into a string resource. The child views are found in
 * onFinishInflate, so the row must be built from XML before bindUser is called.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotor.base_lib.synetro.groupbuy.GroupBuyUserBean;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import media.glide.ImageLoader;

public class MicroGroupBuyBarrageItemView extends ConstraintLayout {

    public CircleImageView avatarView;
    public TextView textView;

    public MicroGroupBuyBarrageItemView(Context context) {
        this(context, null);
    }

    public MicroGroupBuyBarrageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroGroupBuyBarrageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both child views come from onFinishInflate. The username is substituted into the
     * library_feed_group_buy_item_desc format string.
     */
    public void bindUser(GroupBuyUserBean user) {
        ImageLoader.with(this).load(user.avatar).into(avatarView);
        textView.setText(
                String.format(getResources().getString(R.string.library_feed_group_buy_item_desc),
                        user.username));
    }

    /**
     * Looks up the avatar and text children by id once the XML children have been inflated.
     */
    @Override public void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.library_micro_widget_group_buy_barrage_flipper_item_head);
        textView = findViewById(R.id.library_micro_widget_group_buy_barrage_flipper_item_text);
    }
}

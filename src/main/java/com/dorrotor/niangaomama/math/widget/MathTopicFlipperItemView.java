/*
 * One slide for the topic flipper: inflated from XML, it binds its text view on inflate and shows
 * a topic post's introduction when given the post.
 */
package com.dorrotor.niangaomama.math.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.ralvavan.niangaomama.R;

public class MathTopicFlipperItemView extends FrameLayout {

    public MathTopicFlipperItemView(@NonNull Context context) {
        this(context, null);
    }

    public MathTopicFlipperItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathTopicFlipperItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView textView;

    private TopicPostListItemBean itemBean;

    private ItemClickListener listener;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // textView exists only after inflation finishes, so the view must come from XML before
        // setTopicPostListItemBean is called, or textView is null.
        textView = findViewById(R.id.math_activity_topic_flipper_item_text);
    }

    public interface ItemClickListener {
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * bean must be non-null since its introduction is read at once; the bean itself is kept in
     * itemBean.
     */
    public void setTopicPostListItemBean(TopicPostListItemBean bean) {
        itemBean = bean;
        textView.setText(itemBean.getIntroduction());
    }
}

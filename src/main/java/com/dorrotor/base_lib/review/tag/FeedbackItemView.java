/*
 * A single feedback tag cell for a two-column grid whose look depends on two values: a type (tag,
 * custom or padding) and a selected flag. Once the layout is inflated, onFinishInflate looks up
 * the child views and paints the background and text color. setSelectState is then the way to
 * change type or selection; it repaints only when one of them differs. The child view fields are
 * null until onFinishInflate has run, so the setters must not be called before it.
 */
package com.dorrotor.base_lib.review.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class FeedbackItemView extends LinearLayout {

    public ImageView customIcon;
    public LinearLayout contentLayout2;
    public TextView nameView;
    public View marginLeftView;
    public View marginRightView;

    public boolean selected = false;
    public int type = FeedbackTagItemBean.TYPE_NULL;
    public Context context;


    public FeedbackItemView(Context context) {
        this(context, null);
    }

    public FeedbackItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FeedbackItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Tag and custom cells each have a selected and an unselected background. Any other type,
     * including TYPE_NULL, gets the null background whatever the selected flag says.
     */
    private Drawable getBg() {
        if (type == FeedbackTagItemBean.TYPE_CUSTOM) {
            if (selected) {
                return context.getResources().getDrawable(R.drawable.base_down_vote_item_custom_bg);
            } else {
                return context.getResources().getDrawable(R.drawable.base_down_vote_item_unselect_custom_bg);
            }
        } else if (type == FeedbackTagItemBean.TYPE_TAG) {
            if (selected) {
                return context.getResources().getDrawable(R.drawable.base_down_vote_item_selected_bg);
            } else {
                return context.getResources().getDrawable(R.drawable.base_down_vote_item_unselect_bg);
            }
        } else {
            return context.getResources().getDrawable(R.drawable.base_down_vote_item_null_bg);
        }
    }

    /**
     * Custom cells use the same text color in both states; only tag cells switch color with
     * selection. Other types get a transparent color, so any text in a padding cell is invisible.
     */
    private int getTagColor() {
        if (type == FeedbackTagItemBean.TYPE_CUSTOM) {
            return context.getResources().getColor(R.color.base_ffac2d);
        } else if (type == FeedbackTagItemBean.TYPE_TAG) {
            if (selected) {
                return context.getResources().getColor(R.color.base_ffac2d);
            } else {
                return context.getResources().getColor(R.color.base_666666);
            }
        } else {
            return context.getResources().getColor(R.color.base_transparent);
        }
    }

    /**
     * Only custom cells show the icon; every other type removes it from layout with GONE.
     */
    public void refreshIconVisibility() {
        int iconVisiColor;
        if (type == FeedbackTagItemBean.TYPE_CUSTOM) {
            iconVisiColor = View.VISIBLE;
        } else {
            iconVisiColor = View.GONE;
        }
        customIcon.setVisibility(iconVisiColor);
    }

    /**
     * Reports this view's own flag, which setSelectState keeps, rather than the framework's
     * selected state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        customIcon = findViewById(R.id.base_activity_course_down_vote_tag_custom_icon);
        contentLayout2 = findViewById(R.id.base_activity_course_down_vote_tag_content);
        nameView = findViewById(R.id.base_activity_course_down_vote_tag_name);
        marginLeftView = findViewById(R.id.base_activity_course_down_vote_tag_margin_left);
        marginRightView = findViewById(R.id.base_activity_course_down_vote_tag_margin_right);
        contentLayout2.setBackground(getBg());
        nameView.setTextColor(getTagColor());
    }

    /**
     * Exactly one spacer stays visible: the left one when isLeft is true, otherwise the right one.
     */
    public void setMarginSide(boolean isLeft) {
        int leftM = 0;
        int rightM = 0;
        if (isLeft) {
            leftM = View.VISIBLE;
            rightM = View.GONE;
        } else {
            leftM = View.GONE;
            rightM = View.VISIBLE;
        }
        marginLeftView.setVisibility(leftM);
        marginRightView.setVisibility(rightM);
    }

    /**
     * A type change always recomputes icon visibility and repaints, even if the selection is
     * unchanged. With the same type, it repaints only when the selection differs. For example,
     * rebinding a recycled unselected tag cell as an unselected tag does nothing.
     */
    public void setSelectState(int type, boolean isSelected) {
        if (this.type != type) {
            this.type = type;
            refreshIconVisibility();

            this.selected = isSelected;
            contentLayout2.setBackground(getBg());
            nameView.setTextColor(getTagColor());
        } else {
            if (isSelected != selected) {
                this.selected = isSelected;
                contentLayout2.setBackground(getBg());
                nameView.setTextColor(getTagColor());
            }
        }
    }

    public void setTagName(String name) {
        nameView.setText(name);
    }
}

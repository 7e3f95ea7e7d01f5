/*
 * Renders one tab title for the MagicIndicator navigator: centered single-line text from an
 * inflated layout, plus a dot that setPointVisible toggles. Selection only swaps the text between
 * the normal and selected colors, with no blending while scrolling. The four content bounds
 * measure the text itself, centered in this view, so the navigator can size its indicator to the
 * text rather than the whole tab.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class LearnTrialPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    public int normalColor;
    public int selectedColor;
    public TextView titleText;
    public View pointView;

    public LearnTrialPagerTitleView(@NonNull Context context) {
        this(context, null);
    }

    public LearnTrialPagerTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The one- and two-argument constructors pass null and -1 down to here. Inflating into this
     * view must come before initViews, which looks up the children.
     */
    public LearnTrialPagerTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        FrameLayout.inflate(context, R.layout.learn_trial_pager_title_layout, this);

        // 初始化控件
        initViews(context);
    }

    /**
     * Long titles are cut with an ellipsis on one line. Center gravity and zero padding keep the
     * text centered in the view.
     */
    public final void initViews(Context context) {
        titleText = findViewById(R.id.learn_trial_pager_title_layout_text);
        pointView = findViewById(R.id.learn_trial_pager_title_layout_point);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(0, 0, 0, 0);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setPointVisible(boolean visible) {
        pointView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * Both colors stay 0 until their setters run, so they should be set before any selection event
     * arrives.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTextColor(normalColor);
    }

    /**
     * Left empty, so the color switches at once on selection instead of fading during a swipe.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleText.setTextColor(selectedColor);
    }

    /**
     * Horizontal bounds use the measured text width, centered in the view. Left 0, width 200 and
     * text 80 wide give 60 here and 140 in getContentRight.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bound);
        int contentWidth = bound.width();
        int left = getLeft() + getWidth() / 2 - contentWidth / 2;
        return left;
    }

    /**
     * Vertical bounds use the font's full top-to-bottom height rather than the glyphs. A height of
     * 100 with a font height of 40 gives 30 here and 70 in getContentBottom.
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = titleText.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        titleText.getPaint().getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bound);
        return getLeft() + getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = titleText.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + (contentHeight / 2));
    }

    public void setText(CharSequence text) {
        titleText.setText(text);
    }
}

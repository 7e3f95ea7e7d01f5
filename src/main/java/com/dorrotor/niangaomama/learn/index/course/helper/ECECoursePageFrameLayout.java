/*
 * A pager tab title view that inflates a layout holding a text view and an image view and shows
 * one of them at a time: setText shows the text and hides the image, and setImage does the
 * reverse. The indicator library's selection callbacks switch the text colour between
 * selectedColor and normalColor, so both should be set first; they start at 0, which is fully
 * transparent as an ARGB colour. The four content-bound methods report where the text sits so an
 * indicator can size itself to the text, not the whole tab. Horizontal bounds are offset by
 * getLeft() into the parent's coordinates, while vertical bounds are measured within this view.
 */
package com.dorrotor.niangaomama.learn.index.course.helper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ECECoursePageFrameLayout extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * 文本颜色
     */
    public int normalColor;

    /**
     * 选中之后的文本的颜色
     */
    public int selectedColor;

    public TextView textView;

    public ImageView imageView;

    public ECECoursePageFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ECECoursePageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr. Both shorter constructors funnel into the three-argument one,
        // so inflation and view lookup happen in one place.
        this(context, attrs, -1);
    }

    public ECECoursePageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here, which is what lets
        // initViews find them afterwards; initViews must not run before this call.
        inflate(context, R.layout.learn_widget_ece_course_view, this);
        initViews(context);
    }

    public final void initViews(Context context) {
        textView = (TextView) findViewById(R.id.learn_widget_ece_course_view_textview);
        imageView = (ImageView) findViewById(R.id.learn_widget_ece_course_view_imageview);

        textView.setGravity(Gravity.CENTER);
        // Adds 20dp of padding on each side. Together with single-line mode and END ellipsizing,
        // long titles are cut with an ellipsis instead of wrapping.
        final int padding = UIUtil.dip2px(context, 20);
        textView.setPadding(padding, 0, padding, 0);

        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setText(String html) {
        textView.setText(html);
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
    }

    public void setImage(String url) {
        // An empty or null url skips loading, leaving whatever the image view already shows, but
        // the visibility still switches to the image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(getContext()).load(url).into(imageView);
        }
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(normalColor);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        // getTextBounds measures the drawn width of the whole text, which is centred on the tab.
        // For example, a tab at left 300 with width 200 and text width 80 gives 300 + 100 - 40 =
        // 360, and getContentRight gives 440.
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        // FontMetrics.top is negative, so bottom - top is the full line height. For example, top
        // -30 and bottom 8 give 38, so a 100px-high view yields 50 - 19 = 31 here and 69 from
        // getContentBottom, truncated by the int cast.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}

/*
 * A Toolbar whose children come from XML and are reached through view binding, with setters for
 * the left, center and right slots, the divider and the top padding strip. onFinishInflate binds
 * the existing children and wires the left and right click zones to throttled listeners that
 * forward to TitleBarClickListener. Until that runs, binding is null and every setter that uses it
 * throws, so the bar must be inflated from a layout before it is configured. Slot setters hide the
 * sibling view, so each slot shows either text or an image.
 */
package com.dorrotor.base_lib.widget.title;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.databinding.BaseWidgetViewTitleBinding;

import click.ThrottledClickListener;

public class TitleBar extends Toolbar {
    public BaseWidgetViewTitleBinding binding;
    /**
     * This field is read at click time, so the listener can be set or replaced at any point after
     * binding.
     */
    public TitleBarClickListener itemClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * bind attaches to children already inflated inside this toolbar, so it works only once
     * inflation has finished; calling it again creates a new binding and replaces both click
     * listeners.
     */
    public final void bindClicks(){
        binding = BaseWidgetViewTitleBinding.bind(this);
        binding.widgetViewTitleLeftClickZone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if(null != itemClickListener){
                    itemClickListener.onBackClick();
                }
            }
        });

        binding.widgetViewTitleRightClickZone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if(null != itemClickListener){
                    itemClickListener.onRightClick();
                }
            }
        });
    }

    public void setItemClickListener(TitleBarClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Has the same effect as setBottomDividerShown; the int version, setBottomDividerVisible, also
     * allows INVISIBLE.
     */
    public void setDividerVisible(boolean show){
        binding.widgetViewTitleDivider.setVisibility(show?VISIBLE:View.GONE);
    }

    public void setBottomDividerShown(boolean bShow) {
        if(bShow) {
            binding.widgetViewTitleDivider.setVisibility(View.VISIBLE);
        } else {
            binding.widgetViewTitleDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the image content and leaves visibility alone; setLeftOneImg instead sets the
     * background and hides the left text.
     */
    public void setLeftImg(int res){
        binding.widgetViewTitleLeftImg.setImageResource(res);
    }

    public void setLeftImg(Drawable res){
        binding.widgetViewTitleLeftImg.setImageDrawable(res);
    }

    public void setLeftOneImg(int res) {
        binding.widgetViewTitleLeftText.setVisibility(View.GONE);
        binding.widgetViewTitleLeftImg.setVisibility(View.VISIBLE);
        binding.widgetViewTitleLeftImg.setBackground(ContextCompat.getDrawable(getContext(),res));
    }

    public void setLeftOneImg(Drawable res) {
        binding.widgetViewTitleLeftText.setVisibility(View.GONE);
        binding.widgetViewTitleLeftImg.setVisibility(View.VISIBLE);
        binding.widgetViewTitleLeftImg.setBackground(res);
    }

    /**
     * Showing the center text hides the center image and the logo text.
     */
    public void setCenterStr(String str){
        binding.widgetViewTitleCenterImg.setVisibility(View.GONE);
        binding.widgetViewTitleCenterLogoText.setVisibility(View.GONE);
        binding.widgetViewTitleCenterText.setVisibility(View.VISIBLE);
        binding.widgetViewTitleCenterText.setText(str);

    }

    public void setCenterStr(int strId){
        setCenterStr(getResources().getString(strId));
    }

    /**
     * Identical to setRightText; both also reveal the right click zone.
     */
    public void setRightStr(String rightStr){
        binding.widgetViewTitleRightClickZone.setVisibility(View.VISIBLE);
        binding.widgetViewTitleRightImg.setVisibility(View.GONE);
        binding.widgetViewTitleRightText.setVisibility(View.VISIBLE);
        binding.widgetViewTitleRightText.setText(rightStr);
    }
    public void setRightText(String rightStr){
        binding.widgetViewTitleRightClickZone.setVisibility(View.VISIBLE);
        binding.widgetViewTitleRightImg.setVisibility(View.GONE);
        binding.widgetViewTitleRightText.setVisibility(View.VISIBLE);
        binding.widgetViewTitleRightText.setText(rightStr);
    }

    public void setRightTextColor(int color){
        binding.widgetViewTitleRightText.setTextColor(color);
    }

    public void setRightImg(int res){
        binding.widgetViewTitleRightClickZone.setVisibility(View.VISIBLE);
        binding.widgetViewTitleRightText.setVisibility(View.GONE);
        binding.widgetViewTitleRightImg.setVisibility(View.VISIBLE);
        binding.widgetViewTitleRightImg.setBackground(ContextCompat.getDrawable(getContext(),res));
    }

    /**
     * Both arguments are color resource ids resolved through ContextCompat, and the background
     * color goes to both the top padding strip and the root so they match.
     * setTopPaddingBackgroundColor takes an already resolved color instead.
     */
    public void setTitleColorAndBgColor(int titleColorId, int titleBgColorId){
        binding.widgetViewTitleCenterText.setTextColor(ContextCompat.getColor(getContext(), titleColorId));
        binding.widgetViewTitleTopPadding.setBackgroundColor(ContextCompat.getColor(getContext(), titleBgColorId));
        binding.llRoot.setBackgroundColor(ContextCompat.getColor(getContext(), titleBgColorId));
    }

    /**
     * Disables the zone and both of its children, so clicks are blocked and any enabled-state
     * styling on the text or image follows.
     */
    public void setRightClickZoneEnable(boolean enable){
        binding.widgetViewTitleRightClickZone.setEnabled(enable);
        binding.widgetViewTitleRightText.setEnabled(enable);
        binding.widgetViewTitleRightImg.setEnabled(enable);
    }

    public interface TitleBarClickListener{
        void onBackClick();
        void onRightClick();
    }

    /**
     * A no-op listener for callers that need a non-null listener but want clicks ignored.
     */
    public static class TitleBarEmptyListener implements TitleBarClickListener{

        @Override
        public void onBackClick() {
        }

        @Override
        public void onRightClick() {
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Clears the start inset that Toolbar applies next to a navigation button, then binds the
        // children; this binding is what makes the setters usable.
        setContentInsetStartWithNavigation(0);
        bindClicks();
    }

    public void setBottomDividerVisible(int visibility) {
        binding.widgetViewTitleDivider.setVisibility(visibility);
    }

    public void setTopPaddingBackgroundColor(int color) {
        binding.widgetViewTitleTopPadding.setBackgroundColor(color);
    }

    public void setTopPaddingVisibility(int visibility) {
        binding.widgetViewTitleTopPadding.setVisibility(visibility);
    }

    /**
     * Caps the center title's width in pixels and ends overflowing text with an ellipsis.
     */
    public void setMiddleTextMaxWidth(int maxWidth){
        binding.widgetViewTitleCenterText.setMaxWidth(maxWidth);
        binding.widgetViewTitleCenterText.setEllipsize(TextUtils.TruncateAt.END);

    }
}

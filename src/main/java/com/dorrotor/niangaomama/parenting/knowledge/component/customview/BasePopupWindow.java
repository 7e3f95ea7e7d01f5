/*
 * Full-width popup window that swaps two caller-supplied icons between an open look and a closed
 * look. Each show variant calls the framework method, then showAnimator, which sets the close icon
 * and the up arrow. dismiss calls the framework method, then dismissAnimator, which restores the
 * back icon and the down arrow. Both helpers cast the context to Activity, so a non-Activity
 * context throws ClassCastException on show or dismiss.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ralvavan.niangaomama.R;

public class BasePopupWindow extends PopupWindow {

    private android.content.Context mContext;
    private ImageView viewArrow;
    private ImageView viewBack;
    private WindowManager.LayoutParams params;

    /**
     * Either image view may be null; the icon swap is then skipped for that view.
     */
    public BasePopupWindow(android.content.Context context,ImageView back,ImageView arrow) {
        mContext = context;
        viewArrow = arrow;
        viewBack = back;
        initBasePopupWindow();
    }

    private void initBasePopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background; together with focusable, touches outside and the back key close
        // the popup through dismiss.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showAnimator();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        showAnimator();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        showAnimator();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        showAnimator();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAnimator();
    }

    private void showAnimator() {
        if(mContext != null){
            // Reads the host window's attributes and writes them back to the same window.
            params = ((Activity) mContext).getWindow().getAttributes();
            ((Activity) mContext).getWindow().setAttributes(params);
        }
        if(viewBack != null){
            viewBack.setImageResource(R.drawable.base_black_close);
        }

        if(viewArrow != null){
            viewArrow.setImageResource(R.drawable.parenting_arrow_up);
        }
    }

    private void dismissAnimator() {

        if(mContext != null){
            params = ((Activity) mContext).getWindow().getAttributes();
            ((Activity) mContext).getWindow().setAttributes(params);
        }
        if(viewBack != null){
            viewBack.setImageResource(R.drawable.base_back);
        }

        if(viewArrow != null){
            viewArrow.setImageResource(R.drawable.parenting_arrow_down);
        }
    }
}

/*
 * A small non-focusable popup with a clickable text that forwards clicks to a ClickListener. Its
 * width is computed from the measured text and padding. Each showAtLocation schedules an
 * auto-dismiss on the content view 3000 ms later. dismiss cancels that pending runnable, so a
 * later showing is not closed early by an earlier post.
 */
package app.video.tip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import click.ThrottledClickListener;

import com.ralvavan.niangaomama.R;

public class TipPopupWindow extends PopupWindow {

    public final Context context;

    public final ClickListener listener;

    /**
     * A single Runnable instance is kept so that removeCallbacks can match and cancel the exact
     * one that was posted.
     */
    private final Runnable dismissTipRunnable = this::dismissTip;

    @SuppressLint("InflateParams")
    public TipPopupWindow(Context context, ClickListener listener) {
        this.context = context;
        // Inflating with a null root leaves the view unattached; the popup window supplies its
        // parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.nico_video_quality_tip_dialog, null);
        // initContent reads the context field, so it must run after that field is set. The click
        // handler reads listener only at click time, by which point the field has been assigned.
        initContent(contentView);
        this.listener = listener;
    }

    public interface ClickListener {
        void onClick();
    }

    private void dismissTip(){
        if(isShowing()){
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // Removed while the view is still attached: once detached, a re-show can't reach the
        // earlier posted dismiss.
        getContentView().removeCallbacks(dismissTipRunnable);
        super.dismiss();
    }

    public final void initContent(View contentView) {
        setContentView(contentView);
        TextView tvChange = contentView.findViewById(R.id.tv_change);
        // The width is the measured width of both strings plus the left click padding and twice
        // the side padding. For example, 120 + 60 + 8 + 2 × 12 gives 212 px.
        int width = (int) tvChange.getPaint().measureText(context.getString(R.string.nico_video_tip_pop_str1)) + (int) tvChange.getPaint().measureText(context.getString(R.string.nico_video_tip_pop_str2))
                + context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_click_padding_left)
                + context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_side_padding) * 2;
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_content_height));
        setWidth(width);
        // A non-focusable popup leaves focus and key input with the window behind it.
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.nico_video_quantity_tip_style);
        // ThrottledClickListener filters repeated taps, and a null listener makes a click do
        // nothing.
        tvChange.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Failures while scheduling the auto-dismiss are caught and printed, so the popup still
        // stays shown.
        try{
            // Auto-dismisses after 3000 ms. dismissTip checks isShowing, so an earlier dismiss
            // makes this a no-op. A pending dismiss from an earlier showing is removed first.
            getContentView().removeCallbacks(dismissTipRunnable);
            getContentView().postDelayed(dismissTipRunnable,3000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}

/*
 * Shows a small popup with a quality-change action and closes it automatically three seconds after
 * it appears. The width is computed from two measured strings plus fixed paddings. A tap on the
 * change text is passed to OnChangeQualityClickListener. showAtLocation posts the timer and
 * dismiss cancels it before closing.
 */
package dyp.com.library.nico.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

/**
 * @description : 视频清晰度提示tips dialog
 */
public class VideoQualityTipDialog extends PopupWindow {

    private final Context context;
    // 清晰度点击监听
    public final OnChangeQualityClickListener listener;
    // 自动消失任务
    private final Runnable autoDismissRunnable = () -> {
        if (isShowing()) {
            dismiss();
        }
    };

    public VideoQualityTipDialog(Context context, OnChangeQualityClickListener listener) {
        super();
        this.context = context;
        initPopWindowStyle(LayoutInflater.from(context).inflate(R.layout.nico_video_quality_tip_dialog, null));
        // The listener is assigned after initPopWindowStyle. The click handler reads the field
        // only at tap time, so by then it is set.
        this.listener = listener;
    }

    /**
     * 初始化样式
     *
     * @param contentView 对应的View
     */
    private void initPopWindowStyle(View contentView) {
        setContentView(contentView);

        final TextView tvChange = contentView.findViewById(R.id.tv_change);

        // Both strings are measured with tvChange's Paint, so the width follows that view's text
        // size. Example: str1 at 120 px, str2 at 80 px, click padding 10 and side padding 16 give
        // 120 + 80 + 10 + 16 × 2 = 242 px.
        int str1Width = (int) tvChange.getPaint().measureText(context.getString(R.string.nico_video_tip_pop_str1));
        int str2Width = (int) tvChange.getPaint().measureText(context.getString(R.string.nico_video_tip_pop_str2));

        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_content_height));
        setWidth(str1Width + str2Width
                + context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_click_padding_left)
                + context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_side_padding) * 2);

        // Not focusable, so focus and key input stay with the window underneath.
        // setOutsideTouchable(true) lets touches outside the popup reach it.
        setFocusable(false);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.nico_video_quantity_tip_style);

        tvChange.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (listener != null) {
                    listener.onChangeQualityClick();
                }
            }
        });
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // 3秒后自动消失
        try {
            // Each show posts a 3000 ms timer, which dismiss cancels, so an earlier showing's timer
            // cannot close a later one.
            getContentView().postDelayed(autoDismissRunnable, 3000L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Removed while the popup is still attached, where the timer was posted.
        getContentView().removeCallbacks(autoDismissRunnable);
        super.dismiss();
    }


    /**
     * @description : 清晰度变化 监听
     */
    public interface OnChangeQualityClickListener {
        void onChangeQualityClick();
    }


}

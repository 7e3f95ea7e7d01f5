/*
 * Shows a fixed list of five playback speeds in a RecyclerView dialog. When isPortrait is set it
 * slides up from the bottom at half the screen height; otherwise it slides in from the right at
 * full height. Callers set the current speed and item styling with updatePlaySpeed before show.
 * show pushes the styling into the adapter, rebinds every row and smooth-scrolls to the row whose
 * speed value matches. Tapping a row other than the selected one reports the new speed to
 * selectListener, stores it and dismisses; tapping the selected row does nothing. System bars are
 * hidden on create, on show and whenever the window regains focus.
 */
package dyp.com.library.nico.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.utils.NavigatorUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 视频播放速度选择 对话框，注意，这里没有考虑扩展性，速度列表写死了。
 */
public class VideoSpeedLandscapeDialog extends Dialog {

    // 当前播放速度
    protected VideoPlaySpeedConstant videoPlaySpeed = VideoPlaySpeedConstant.SPEED100;

    /**
     * Set in initView and stays null until onCreate runs; scroll2Position checks for that.
     */
    private LinearLayoutManager layoutManager;
    private LinearSmoothScroller smoothScroller;
    /**
     * Built once by getSpeedList and handed to the adapter as the same instance, so list positions
     * and adapter positions match.
     */
    private List<SpeedItem> list;

    // 是否竖向布局
    private final boolean isPortrait;


    // 结点根布局引用（为了处理竖向的的高度）
    private View root;

    // adapter
    private SpeedListAdapter speedListAdapter;

    // 监听
    public final OnSpeedSelectListener selectListener;

    // item text 颜色
    private int itemTextColor;
    // item bg
    private int itemBgRes;

    /**
     * Receives the speed of a newly tapped row before the dialog stores it and dismisses.
     */
    public interface OnSpeedSelectListener {
        void onSelect(VideoPlaySpeedConstant speedConstant);
    }

    /**
     * Does nothing with the selected speed; for callers that need no reaction.
     */
    public static class SimpleSpeedSelectListener implements OnSpeedSelectListener {

        @Override
        public void onSelect(VideoPlaySpeedConstant speedConstant) {
        }
    }

    public VideoSpeedLandscapeDialog(@NonNull Context context, boolean isPortrait, OnSpeedSelectListener listener) {
        super(context);
        this.isPortrait = isPortrait;
        this.selectListener = listener;

        // A touch outside the dialog cancels it without calling selectListener.
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nico_player_video_dialog_speed_list);

        NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());

        // initView must come first: in portrait, initWindow writes root's layout params, and root
        // is looked up in initView.
        initView();
        initWindow();
    }

    /**
     * @param speedConstant 当前启动时默认的播放速度
     * @param itemBgRes     item背景
     * @param itemTextColor item 文字颜色
     * @description: 初始化播放速度
     */
    public void updatePlaySpeed(VideoPlaySpeedConstant speedConstant, @DrawableRes int itemBgRes, @ColorRes int itemTextColor) {
        // These values are only stored. The colors reach the adapter in show, and videoPlaySpeed
        // is read again on every bind.
        videoPlaySpeed = speedConstant;
        this.itemBgRes = itemBgRes;
        this.itemTextColor = itemTextColor;
    }


    /**
     * @description: 初始化视图
     */
    private void initView() {
        root = findViewById(R.id.root);
        RecyclerView rvSpeed = findViewById(R.id.rv_video_dialog_speed);

        speedListAdapter = new SpeedListAdapter(this);
        rvSpeed.addItemDecoration(new VideoQualityLandscapeDialog.QualityAdapterItemDecoration(getContext()));
        rvSpeed.setLayoutManager(layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvSpeed.setAdapter(speedListAdapter);

        speedListAdapter.setSpeedList(getSpeedList());
    }


    /**
     * @description: 获取播放速度列表
     */
    private List<SpeedItem> getSpeedList() {
        if (list == null) {
            // Ordered fastest to slowest, so positions 0 to 4 are 2.0X to 0.75X. scroll2Position
            // and selectPos refer to these positions.
            list = new ArrayList<>(4);
            list.add(new SpeedItem("2.0X", VideoPlaySpeedConstant.SPEED200));
            list.add(new SpeedItem("1.5X", VideoPlaySpeedConstant.SPEED150));
            list.add(new SpeedItem("1.25X", VideoPlaySpeedConstant.SPEED125));
            list.add(new SpeedItem("1.0X", VideoPlaySpeedConstant.SPEED100));
            list.add(new SpeedItem("0.75X", VideoPlaySpeedConstant.SPEED075));
        }
        return list;
    }

    /**
     * @description: 滚动到当前选择的位置
     */
    private void scroll2Position() {
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            SpeedItem speedItem = list.get(i);
            // Rows are matched by speed value rather than by constant identity. Example: with
            // SPEED100 the loop stops at index 3 ("1.0X") and scrolls there. With no match, no
            // scroll happens.
            if (videoPlaySpeed.getSpeed() == speedItem.speedConstant.getSpeed()) {

                try {
                    if (smoothScroller == null) {
                        // Created once and reused. calculateSpeedPerPixel returns milliseconds per
                        // pixel, so 0.03 makes a 300 px scroll take about 9 ms. SNAP_TO_START
                        // lines the target row up with the top of the list.
                        smoothScroller = new LinearSmoothScroller(getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                return 0.03f;
                            }

                            @Override
                            protected int getVerticalSnapPreference() {
                                return SNAP_TO_START;
                            }
                        };
                    }
                    smoothScroller.setTargetPosition(i);
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
        }
    }

    protected void initWindow() {
        Window window = getWindow();
        // getWindow may return null; the portrait branch below also needs root, which initView has
        // already set.
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = window.getAttributes();
        if (isPortrait) {
            // 竖向：底部弹出，高度为屏幕一半
            root.getLayoutParams().width = ScreenUtils.getScreenWidth();
            // Sizes are in pixels from ScreenUtils. Example: a 1080×2340 screen gives root
            // 1080×1170. The window wraps its content, so root decides the dialog height.
            root.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;

            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // 横向：右侧弹出，占满高度
            wlp.gravity = Gravity.RIGHT;
            wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        window.setAttributes(wlp);

        // With the decor padding removed, the content reaches the window edges that gravity
        // anchors to.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(isPortrait ? R.style.nico_bottom_dialog_animation : R.style.nico_right_dialog_animation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    public void show() {
        try {
            // The window is shown while not focusable; the bars are hidden and fullscreen is set
            // before the flag is cleared, so the dialog takes focus only after the bars are gone.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // On the first call, super.show() runs onCreate, so speedListAdapter and layoutManager
            // exist by the time the lines below use them.
            super.show();
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // 刷新样式并滚动到当前选择的速度位置
            speedListAdapter.setItemBgRes(itemBgRes);
            speedListAdapter.setItemTextColor(itemTextColor);
            // A full rebind recomputes each row's selected state from the current videoPlaySpeed
            // and applies the new colors before the scroll starts.
            speedListAdapter.notifyDataSetChanged();
            scroll2Position();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter
     */
    private static class SpeedListAdapter extends RecyclerView.Adapter<SpeedListVH> {

        // 列表数据
        private List<SpeedItem> speedList;

        // 当前选中位置
        public int selectPos = -1;

        /**
         * Gives the adapter access to the dialog's current speed, its listener, dismiss and a
         * Context for inflating rows and reading colors.
         */
        public final VideoSpeedLandscapeDialog dialog;

        // item text 颜色
        private int itemTextColor;
        // item bg
        private int itemBgRes;


        public SpeedListAdapter(VideoSpeedLandscapeDialog dialog) {
            this.dialog = dialog;
        }


        public void setSpeedList(List<SpeedItem> list) {
            this.speedList = list;
        }


        @NonNull
        @Override
        public SpeedListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpeedListVH(LayoutInflater.from(dialog.getContext()).inflate(R.layout.ngmm_player_video_dialog_quality_item
                    , parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedListVH holder, int position) {
            // 单条记录
            final SpeedItem speedItem = speedList.get(position);
            // 是否选中
            boolean isSelected = dialog.videoPlaySpeed.getSpeed() == speedItem.speedConstant.getSpeed();

            // Every row gets the same background; setSelected switches its drawable state for the
            // current speed.
            holder.tvQuality.setBackgroundResource(itemBgRes);
            holder.tvQuality.setSelected(isSelected);
            if (isSelected) {
                // Records the last bound selected row; the click handler compares against it to
                // ignore taps on the current speed.
                selectPos = position;
                holder.tvQuality.setTextColor(ContextCompat.getColor(dialog.getContext(), itemTextColor));
            } else {
                holder.tvQuality.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.nico_ffffff));
            }
            // 文本
            holder.tvQuality.setText(speedItem.speedText);

            // 点击事件
            holder.itemView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    // Example: current speed 1.0X is bound at position 3. Tapping 1.5X (position
                    // 1) sends SPEED150 to the listener, stores it and dismisses. Tapping position
                    // 3 does nothing.
                    if (position != selectPos) {
                        if (dialog.selectListener != null) {
                            dialog.selectListener.onSelect(speedItem.speedConstant);
                        }
                        // Stored on the dialog so the next show marks this row as selected and
                        // scrolls to it.
                        dialog.videoPlaySpeed = speedItem.speedConstant;
                        dialog.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setSpeedList has run, so a list attached early shows no rows.
            return speedList == null ? 0 : speedList.size();
        }


        /////////////////////////////// 公有方法 ///////////////////////////

        public void setItemBgRes(int itemBgRes) {
            this.itemBgRes = itemBgRes;
        }

        public void setItemTextColor(int itemTextColor) {
            this.itemTextColor = itemTextColor;
        }
    }

    /**
     * item vh
     */
    private static class SpeedListVH extends RecyclerView.ViewHolder {

        public final TextView tvQuality;

        public SpeedListVH(@NonNull View itemView) {
            super(itemView);

            // Rows reuse the quality-item layout, so its text view carries the speed label.
            tvQuality = itemView.findViewById(R.id.tv_video_dialog_quality);
        }
    }


    /**
     * @description: 支持的速度
     */
    private static class SpeedItem {
        // 速度text
        public String speedText;
        // 速度常量
        public VideoPlaySpeedConstant speedConstant;


        /**
         * The label text and the speed constant are kept separately; selection and scrolling
         * compare only the constant's getSpeed() value.
         */
        public SpeedItem(String speedText, VideoPlaySpeedConstant speedConstant) {
            this.speedText = speedText;
            this.speedConstant = speedConstant;
        }

        public String getSpeedText() {
            return speedText;
        }

        public void setSpeedText(String speedText) {
            this.speedText = speedText;
        }

        public VideoPlaySpeedConstant getSpeedConstant() {
            return speedConstant;
        }

        public void setSpeedConstant(VideoPlaySpeedConstant speedConstant) {
            this.speedConstant = speedConstant;
        }
    }

}

/*
 * Shows a dialog that lists playback speeds and reports the one the user taps. The caller passes
 * the layout mode and a listener to the constructor, and sets the current speed and row style
 * through setSpeedAndStyle. onCreate inflates the layout, builds the list and adapter, and places
 * the window. show() then passes the style to the adapter, rebinds the rows and scrolls to the
 * current speed. The adapter reads the dialog's speed field to pick the highlighted row. Tapping a
 * different row calls the listener, stores the new speed on the dialog and dismisses it.
 */
package dyp.com.library.nico.view.widget;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import util.DisplayUtils;
import insets.WindowInsetsUtil;

public class VideoPlaySpeedDialog extends Dialog {

    /**
     * The current speed. Rows are matched against it by comparing getSpeed() values, not by
     * identity. It is replaced when a new row is tapped, so the next show() highlights that
     * choice.
     */
    @NonNull
    public VideoPlaySpeedConstant speed = VideoPlaySpeedConstant.SPEED100;

    /**
     * When true, the dialog is a bottom panel half the screen high. Otherwise it is a full-height
     * panel on the right. The entry animation follows the same choice.
     */
    public final boolean fullScreen;

    /**
     * May be null. The adapter checks for null before calling it.
     */
    public final SpeedListener listener;

    public SpeedAdapter adapter;
    public LinearLayoutManager layoutManager;
    public View rootView;

    /**
     * Every row uses this background, but only the selected row uses textColorRes, which must name
     * a color resource. Both are zero until setSpeedAndStyle runs, and show() copies them into the
     * adapter.
     */
    public int backgroundRes;

    public int textColorRes;

    /**
     * Built lazily by getSpeedList. scrollToSelectedSpeed reads this field directly, so it does
     * nothing before initViews has filled it.
     */
    public List<SpeedItem> speedList;

    public LinearSmoothScroller smoothScroller;

    public VideoPlaySpeedDialog(@NonNull Context context, boolean fullScreen, SpeedListener listener) {
        super(context);
        this.fullScreen = fullScreen;
        this.listener = listener;
        setCanceledOnTouchOutside(true);
    }

    public static SpeedListener getListener(VideoPlaySpeedDialog dialog) {
        return dialog.listener;
    }

    /**
     * Builds the list once, fastest first. The list index is the adapter position, so 1.0X is at
     * position 3 and 0.75X is last.
     */
    public final List<SpeedItem> getSpeedList() {
        if (speedList == null) {
            speedList = new ArrayList<>(4);
            speedList.add(new SpeedItem("2.0X", VideoPlaySpeedConstant.SPEED200));
            speedList.add(new SpeedItem("1.5X", VideoPlaySpeedConstant.SPEED150));
            speedList.add(new SpeedItem("1.25X", VideoPlaySpeedConstant.SPEED125));
            speedList.add(new SpeedItem("1.0X", VideoPlaySpeedConstant.SPEED100));
            speedList.add(new SpeedItem("0.75X", VideoPlaySpeedConstant.SPEED075));
        }
        return speedList;
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout. It reuses
     * the row spacing decoration from the quality dialog.
     */
    public final void initViews() {
        rootView = findViewById(R.id.root);
        RecyclerView rvList = findViewById(R.id.rv_video_dialog_speed);
        adapter = new SpeedAdapter(this);
        rvList.addItemDecoration(new VideoQualityLandscapeDialog.QualityAdapterItemDecoration(getContext()));
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.setItems(getSpeedList());
    }

    /**
     * Needs rootView from initViews. For example, on a 1080x2340 screen in full-screen mode the
     * root becomes 1080x1170, anchored at the bottom at full width.
     */
    public void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            if (this.fullScreen) {
                rootView.getLayoutParams().width = DisplayUtils.getScreenWidth(getContext());
                rootView.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) / 2;
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp.gravity = Gravity.RIGHT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(lp);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(this.fullScreen ? R.style.nico_bottom_dialog_animation : R.style.nico_right_dialog_animation);
        }
    }

    /**
     * Finds the first row whose speed value equals the current speed and smooth-scrolls it into
     * view. It returns after the first match. If no row matches, the list does not move.
     */
    public final void scrollToSelectedSpeed() {
        if (speedList == null || speedList.size() <= 0) {
            return;
        }
        for (int i = 0; i < speedList.size(); i++) {
            if (speed.getSpeed() == SpeedItem.getSpeed(speedList.get(i)).getSpeed()) {
                try {
                    if (smoothScroller == null) {
                        // The scroller is created once and reused. SNAP_TO_START brings the target
                        // row to the top edge of the list. Android reads the 0.03 as milliseconds
                        // per pixel, so a 600 px scroll lasts about 18 ms.
                        smoothScroller = new LinearSmoothScroller(getContext()) {
                            @Override
                            public int getVerticalSnapPreference() {
                                return SNAP_TO_START;
                            }

                            @Override
                            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                return 0.03F;
                            }
                        };
                    }
                    smoothScroller.setTargetPosition(i);
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Call this before show(), because show() reads these values to style and highlight the rows.
     */
    public void setSpeedAndStyle(@NonNull VideoPlaySpeedConstant speed, int backgroundRes, int textColorRes) {
        this.speed = speed;
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nico_player_video_dialog_speed_list);
        WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        initViews();
        applyWindowLayout();
    }

    /**
     * Hides the system bars again whenever the window gains focus. This includes the moment show()
     * makes the window focusable again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void show() {
        try {
            // FLAG_NOT_FOCUSABLE while showing, then FLAG_FULLSCREEN and focusable again
            getWindow().setFlags(8, 8);
            // On the first show, super.show() runs onCreate, which creates the adapter. Any use of
            // the adapter must therefore come after this call.
            super.show();
            WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());

            getWindow().setFlags(1024, 1024);
            getWindow().clearFlags(8);

            // Every row is rebound because the style and the current speed may have changed since
            // the last show.
            adapter.setBackgroundRes(backgroundRes);
            adapter.setTextColorRes(textColorRes);
            adapter.notifyDataSetChanged();

            scrollToSelectedSpeed();
        } catch (Exception e) {
            // Any failure during show, including a missing window or adapter, is only printed, and
            // the dialog may stay hidden.
            e.printStackTrace();
        }
    }

    /**
     * Receives the speed the user tapped, before the dialog dismisses itself.
     */
    public interface SpeedListener {
        void onSpeedSelected(VideoPlaySpeedConstant currentSpeed);
    }

    /**
     * A listener that ignores the selection. Use it where a non-null listener is wanted but no
     * reaction is needed.
     */
    public static class NoOpSpeedListener implements SpeedListener {
        @Override
        public void onSpeedSelected(VideoPlaySpeedConstant currentSpeed) {
        }
    }

    /**
     * Pairs the label shown in a row with the speed it selects.
     */
    public static class SpeedItem {
        public String label;
        public VideoPlaySpeedConstant speed;

        @NonNull
        public static VideoPlaySpeedConstant getSpeed(@NonNull SpeedItem speedItem) {
            return speedItem.speed;
        }

        @NonNull
        public static String getLabel(@NonNull SpeedItem speedItem) {
            return speedItem.label;
        }

        public SpeedItem(String label, VideoPlaySpeedConstant speed) {
            this.label = label;
            this.speed = speed;
        }
    }

    public static class SpeedViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView label;

        @NonNull
        public static TextView getLabel(@NonNull SpeedViewHolder holder) {
            return holder.label;
        }

        public SpeedViewHolder(View itemView) {
            super(itemView);
            // The row layout comes from the quality dialog, so the text view uses that layout's
            // id.
            label = itemView.findViewById(R.id.tv_video_dialog_quality);
        }
    }

    public static class SpeedAdapter extends RecyclerView.Adapter<SpeedViewHolder> {
        /**
         * Holds -1 until a row matching the dialog's speed is bound. A tap on the row at this
         * position is ignored.
         */
        public int selectedPosition = -1;
        public List<SpeedItem> items;
        public int backgroundRes;
        public int textColorRes;
        @NonNull
        public final VideoPlaySpeedDialog dialog;

        public static int getSelectedPosition(SpeedAdapter adapter) {
            return adapter.selectedPosition;
        }

        @NonNull
        public static VideoPlaySpeedDialog getDialog(@NonNull SpeedAdapter adapter) {
            return adapter.dialog;
        }

        public SpeedAdapter(@NonNull VideoPlaySpeedDialog dialog) {
            this.dialog = dialog;
        }

        public void setItems(List<SpeedItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedViewHolder holder, @SuppressLint("RecyclerView") int position) {
            SpeedItem item = items.get(position);
            boolean isSelected = dialog.speed.getSpeed() == SpeedItem.getSpeed(item).getSpeed();
            SpeedViewHolder.getLabel(holder).setBackgroundResource(backgroundRes);
            SpeedViewHolder.getLabel(holder).setSelected(isSelected);
            if (isSelected) {
                selectedPosition = position;
                SpeedViewHolder.getLabel(holder).setTextColor(ContextCompat.getColor(dialog.getContext(), textColorRes));
            } else {
                SpeedViewHolder.getLabel(holder).setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.nico_ffffff));
            }
            SpeedViewHolder.getLabel(holder).setText(SpeedItem.getLabel(item));
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // The order is: notify the listener with the tapped speed, store it on the
                    // dialog, then dismiss. The captured position is the one from this bind.
                    if (position != getSelectedPosition(SpeedAdapter.this)) {
                        if (VideoPlaySpeedDialog.getListener(getDialog(SpeedAdapter.this)) != null) {
                            VideoPlaySpeedDialog.getListener(getDialog(SpeedAdapter.this))
                                    .onSpeedSelected(SpeedItem.getSpeed(item));
                        }
                        getDialog(SpeedAdapter.this).speed = SpeedItem.getSpeed(item);
                        getDialog(SpeedAdapter.this).dismiss();
                    }
                }
            });
        }

        @NonNull
        @Override
        public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches row views itself.
            return new SpeedViewHolder(LayoutInflater.from(dialog.getContext())
                    .inflate(R.layout.ngmm_player_video_dialog_quality_item, parent, false));
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public void setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
        }
    }
}

/*
 * Dialog listing video qualities in a vertical RecyclerView, docked either to the bottom edge at
 * half the screen height or to the right edge. Data arrives through updateData. onCreate, which
 * the first show runs, binds views, builds the adapter from the stored selection and list, and
 * sizes the window. Each show then pushes the background and text color into the adapter,
 * refreshes it and smooth-scrolls to the selected item. Tapping any other quality reports it to
 * the listener and dismisses the dialog, and system bars are hidden on create, on show and
 * whenever focus returns.
 */
package dyp.com.library.nico.view.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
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

import java.util.List;

import quality.VideoQuality;
import util.DisplayUtils;
import insets.WindowInsetsUtil;

public class VideoQualityLandscapeDialog extends Dialog {
    /**
     * Fixed at construction: true docks the dialog to the bottom and false to the right, and the
     * flag also picks the window animation style.
     */
    public final boolean bottom;
    public View rootView;

    public VideoQualityLandscapeDialog(@NonNull Context context, boolean bottom) {
        super(context);
        this.bottom = bottom;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Copied into the adapter by setupList and updateData; backgroundRes and selectedTextColor
     * reach the adapter only in show().
     */
    public int selectedQuality;
    public List<Integer> qualities;
    public int backgroundRes;
    public int selectedTextColor;
    public RecyclerView qualityList;
    public QualityAdapter adapter;
    public LinearLayoutManager layoutManager;

    public static class QualityViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public QualityViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_video_dialog_quality);
        }

        /**
         * selectedTextColor is a color resource id resolved here, and unselected items use a fixed
         * color resource. setSelected lets the background resource reflect the selected state.
         */
        public void bind(int selectedQuality, int quality, int backgroundRes, int selectedTextColor) {
            boolean selected = selectedQuality == quality;
            textView.setBackgroundResource(backgroundRes);
            textView.setSelected(selected);
            if (selected) {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), selectedTextColor));
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.nico_ffffff));
            }
            textView.setText(VideoQuality.getResolutionLabel(quality));
        }
    }

    public static class QualityAdapter extends RecyclerView.Adapter<QualityViewHolder> {
        public List<Integer> qualities;
        public int selectedQuality;
        public int backgroundRes;
        /**
         * Default color resource, overwritten with the dialog's value on every show().
         */
        public int selectedTextColor = R.color.nico_ffb354;
        public final VideoQualityLandscapeDialog dialog;

        public QualityAdapter(VideoQualityLandscapeDialog dialog) {
            this.dialog = dialog;
        }

        public void setBackgroundResId(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public void setSelectedQuality(int selectedQuality) {
            this.selectedQuality = selectedQuality;
        }

        public void setQualities(List<Integer> qualities) {
            this.qualities = qualities;
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty list rather than failing.
            return qualities == null ? 0 : qualities.size();
        }

        @Override
        public void onBindViewHolder(@NonNull QualityViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.bind(selectedQuality, qualities.get(position), backgroundRes, selectedTextColor);
            holder.itemView.setOnClickListener(
                    new ThrottledClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            // Compares positions through indexOf, which finds the first match.
                            // With qualities [1080, 720, 480] and 720 selected, tapping position 1
                            // does nothing and leaves the dialog open. Tapping position 2 reports
                            // 480 with its displayed label and dismisses.
                            if (qualities.indexOf(selectedQuality) != position) {
                                if (dialog.listener != null) {
                                    dialog.listener.onQualitySelected(qualities.get(position), holder.textView.getText().toString());
                                }
                                dialog.dismiss();
                            }
                        }
                    }
            );
        }

        @NonNull
        @Override
        public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent for its layout params but does not attach; RecyclerView
            // adds the view itself.
            return new QualityViewHolder(LayoutInflater.from(dialog.getContext()).inflate(R.layout.ngmm_player_video_dialog_quality_item, parent, false));
        }

        public void setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }
    }


    /**
     * Must run after bindViews, since it uses qualityList; the list and selection come from fields
     * that updateData may have set before creation.
     */
    public final void setupList() {
        adapter = new QualityAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qualityList.addItemDecoration(new QualityAdapterItemDecoration(getContext()));
        qualityList.setLayoutManager(layoutManager);
        qualityList.setAdapter(adapter);
        adapter.setSelectedQuality(selectedQuality);
        adapter.setQualities(qualities);
    }

    public static class QualityAdapterItemDecoration extends RecyclerView.ItemDecoration {
        public final int horizontalOffset;
        public final int verticalOffset;

        public QualityAdapterItemDecoration(Context context) {
            horizontalOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_24dp);
            verticalOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets the same left, right and top offset, and only the last gets a bottom
            // offset, so there is one vertical gap between items and at both ends.
            outRect.right = outRect.left = horizontalOffset;
            outRect.top = verticalOffset;
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && childAdapterPosition == adapter.getItemCount() - 1) {
                outRect.bottom = verticalOffset;
            }
        }
    }

    public final void bindViews() {
        rootView = findViewById(R.id.root);
        qualityList = findViewById(R.id.rv_video_dialog_quality);
    }

    public void applyWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (bottom) {
                // Bottom mode sizes the root view to the full screen width and half its height,
                // e.g. a 1920 px high screen gives 960 px; rootView must already be set by
                // bindViews.
                rootView.getLayoutParams().width = DisplayUtils.getScreenWidth(getContext());
                rootView.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) / 2;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(layoutParams);
            window.setWindowAnimations(bottom ? R.style.nico_bottom_dialog_animation : R.style.nico_right_dialog_animation);
        }
    }

    public int getLayoutResId() {
        return R.layout.ngmm_player_video_dialog_quality;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content must exist before bindViews, and setupList and
        // applyWindowStyle both depend on the bound views.
        setContentView(getLayoutResId());
        WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        bindViews();
        setupList();
        applyWindowStyle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hides system bars each time the window regains focus.
        if (hasFocus) {
            WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void show() {
        try {
            // The window stays non-focusable while it first appears and the bars are hidden; focus
            // is allowed again at the end of this block.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
            // super.show() runs onCreate the first time, so the adapter exists by this point; any
            // exception in this block is only printed.
            adapter.setBackgroundResId(backgroundRes);
            adapter.setSelectedTextColor(selectedTextColor);
            adapter.notifyDataSetChanged();
            scrollToSelected();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LinearSmoothScroller scroller;

    public void scrollToSelected() {
        try {
            // A selection that is not in the list skips scrolling; a null list throws, and the
            // exception is caught below.
            int index = qualities.indexOf(selectedQuality);
            if (index == -1) {
                return;
            }

            // Created once and reused for every later scroll.
            if (scroller == null) {
                scroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    public int getVerticalSnapPreference() {
                        // Aligns the selected row with the top of the list.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The value is milliseconds per pixel, so a 1000 px scroll takes about 30
                        // ms.
                        return 0.03f;
                    }
                };
            }
            scroller.setTargetPosition(index);
            if (layoutManager != null) {
                layoutManager.startSmoothScroll(scroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Before the dialog is created, only the fields are stored and setupList copies them later.
     * Afterwards the selection and list go to the adapter at once, but no refresh is requested
     * until the next show().
     */
    public void updateData(int selectedQuality, List<Integer> qualities, int backgroundRes, int selectedTextColor) {
        this.selectedQuality = selectedQuality;
        this.qualities = qualities;
        this.backgroundRes = backgroundRes;
        this.selectedTextColor = selectedTextColor;
        if (adapter != null) {
            adapter.setSelectedQuality(selectedQuality);
            adapter.setQualities(qualities);
        }
    }

    /**
     * Optional; when it is null, a tap on another quality still dismisses the dialog.
     */
    public QualitySelectListener listener;

    public void setListener(QualitySelectListener listener) {
        this.listener = listener;
    }

    public interface QualitySelectListener {
        void onQualitySelected(int quality, String resolutionLabel);
    }

}

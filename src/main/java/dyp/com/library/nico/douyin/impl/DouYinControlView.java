/*
 * Drives the bottom playback bar: a seek bar, a time label and a play button inflated from one
 * layout, all reporting to one ProgressListener. The player pushes position in through
 * updateProgress and setVideoSeekTime. A drag start thickens the bar, shows the label and calls
 * onPrepared. User moves report onProgressChanged, and release restores the thin style, hides the
 * label and reports onSeek. applySeekBarStyle switches thickness and drawables, and it keeps both
 * the reflected fields and the drawables between calls.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.Locale;

import app.player2.ProgressListener;

import click.ThrottledClickListener;

import util.DisplayUtils;
import util.TimeFormatter;

public class DouYinControlView extends RelativeLayout {

    private ProgressListener progressListener;
    private final SeekBar seekBar;
    private final ImageView playButton;
    private final TextView timeText;
    /**
     * These fields are looked up on first use below API 29 and then reused. If a lookup fails the
     * field stays null, and the search runs again on the next style change.
     */
    private Field maxHeightField;
    private Field minHeightField;
    private SparseArray<Drawable> drawableCache;

    public DouYinControlView(Context context) {
        this(context, null);
    }

    /**
     * Checks the target's class and then each superclass in turn, because getDeclaredField only
     * sees fields declared directly on one class. Each class that lacks the field prints a stack
     * trace before the walk moves up. Returns null once Object is reached.
     */
    private Field findDeclaredField(Object target, String name) {
        Class<?> clazz = target.getClass();
        while (clazz != Object.class && clazz != null) {
            Field field;
            try {
                field = clazz.getDeclaredField(name);
                return field;
            } catch (Exception e) {
                e.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Hands back the same Drawable instance for a resource id on every call, so switching styles
     * on each drag reuses objects instead of loading new ones. A null result is not stored and is
     * looked up again next time. The capacity of 4 fits the four drawables applySeekBarStyle uses.
     */
    private Drawable cachedDrawable(@DrawableRes int resId) {
        if (drawableCache == null) {
            drawableCache = new SparseArray<>(4);
        }
        Drawable drawable = drawableCache.get(resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) {
                drawableCache.put(resId, drawable);
            }
        }
        return drawable;
    }

    private void applySeekBarStyle(boolean interactive) {
        if (seekBar == null) {
            return;
        }
        // The bar is 3dp tall while dragging and 2dp otherwise. Min and max height get the same
        // value, which pins the height.
        int targetHeight = DisplayUtils.dp2px(getContext(), interactive ? 3 : 2);
        if (Build.VERSION.SDK_INT >= 29) {
            seekBar.setMaxHeight(targetHeight);
            seekBar.setMinHeight(targetHeight);
        } else {
            // Before API 29 the height setters are not public, so set the fields by reflection
            try {
                if (maxHeightField == null) {
                    maxHeightField = findDeclaredField(seekBar, "mMaxHeight");
                    if (maxHeightField != null) {
                        maxHeightField.setAccessible(true);
                    }
                }
                if (maxHeightField != null) {
                    maxHeightField.set(seekBar, targetHeight);
                }

                if (minHeightField == null) {
                    minHeightField = findDeclaredField(seekBar, "mMinHeight");
                    if (minHeightField != null) {
                        minHeightField.setAccessible(true);
                    }
                }
                if (minHeightField != null) {
                    minHeightField.set(seekBar, targetHeight);
                }
                // Writing the fields directly does not start a layout pass, so the new height only
                // shows after this request.
                seekBar.requestLayout();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (interactive) {
            seekBar.setProgressDrawable(cachedDrawable(R.drawable.nico_douyin_seekbar_progress_seek));
            seekBar.setThumb(cachedDrawable(R.drawable.nico_douyin_video_progress_point_bg_seek));
        } else {
            seekBar.setProgressDrawable(cachedDrawable(R.drawable.nico_douyin_seekbar_progress_unseek));
            seekBar.setThumb(cachedDrawable(R.drawable.nico_douyin_video_progress_point_bg_unseek));
        }
    }

    public DouYinControlView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public DouYinControlView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        inflate(context, R.layout.nico_douyin_video_hierarchy_control, this);
        playButton = findViewById(R.id.iv_play);
        timeText = findViewById(R.id.portrait_control_video_time_tv_id);

        seekBar = findViewById(R.id.sb);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // updateProgress calls setProgress, which also fires this callback with
                    // fromUser false. Those calls are filtered out here so position updates are
                    // not echoed back as user moves.
                    if (progressListener != null && fromUser) {
                        progressListener.onProgressChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    applySeekBarStyle(true);
                    if (timeText != null) {
                        timeText.setVisibility(VISIBLE);
                    }
                    if (progressListener != null) {
                        progressListener.onPrepared();
                    }
                }

                @Override
                @SensorsDataInstrumented
                public void onStopTrackingTouch(SeekBar seekBar) {
                    applySeekBarStyle(false);
                    if (timeText != null) {
                        timeText.setVisibility(INVISIBLE);
                    }
                    if (progressListener != null) {
                        // The seek target is read from the bar at release, so only the final
                        // position is reported, not each move along the way.
                        progressListener.onSeek(seekBar.getProgress());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                }
            });
        }

        playButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (progressListener != null) {
                    progressListener.onPause();
                }
            }
        });
    }

    public void setPlayVisible(boolean visibility) {
        playButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Negative time or duration leaves the bar unchanged. Max is set before progress because the
     * bar clamps progress to its current max. For example, with an old max of 100, a new duration
     * of 5000 and a time of 3000, setting progress first would stop at 100. Both values are
     * narrowed to int.
     */
    public void updateProgress(long time, long duration, long cacheProgress) {
        if (seekBar != null && time >= 0 && duration >= 0) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) time);
        }
    }

    public void setDouYinControlListener(ProgressListener l) {
        progressListener = l;
    }

    public void setVideoSeekTime(long currentPosition, long totalDuration) {
        if (timeText != null){
            // Shows "current/total", with the slash and total in a second font color. Both values
            // are formatted by TimeFormatter.
            timeText.setText(
                    Html.fromHtml(
                            String.format(Locale.getDefault(), "<font color=#FFFFFF>%s</font><font color=#cccccc>/%s</font>",
                                    TimeFormatter.format(currentPosition),
                                    TimeFormatter.format(totalDuration))
                    )
            );
        }
    }
}

// Stand-in for the com.zalrenix.av lyrics library (not served): a small working replacement
// (a view scrolling the lines of a lyrics reader: the line being sung is highlighted and kept at the
// show-weight height, the others dimmed; play/pause/resume/seekTo drive its clock, which reports the time).
package com.zalrenix.av.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zalrenix.av.model.LyricsLineInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.lyrics.LyricsParser;

public class ManyLyricsView extends View {
    /** setExtraLrcStatus: show the translated lines under each line. */
    public static final int EXTRALRCSTATUS_SHOWTRANSLATELRC = 0;
    /** setExtraLrcStatus: show the transliterated lines under each line. */
    public static final int EXTRALRCSTATUS_SHOWTRANSLITERATIONLRC = 1;
    /** setExtraLrcStatus: show no extra lines. */
    public static final int EXTRALRCSTATUS_NOSHOWEXTRALRC = 2;

    private static final long TICK_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LyricsParser lyricsReader;
    private String defText = "";
    private float showWeight = 0.5f;
    private float currentElseLyricAlpha = 1f;
    private float spaceLineHeight = 30f;
    private float extraLrcSpaceLineHeight = 15f;
    private float foldLineHeight = 15f;
    private float textMaxWidth;
    private float fontSize = 30f;
    private float extraLrcFontSize = 30f;
    private float hlMultipleFontSize = 1f;
    private int extraLrcStatus = EXTRALRCSTATUS_NOSHOWEXTRALRC;
    private OnTimeListener onTimeListener;

    private long playStartClock;
    private long playStartTime;
    private long currentTime;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            currentTime = playStartTime + (SystemClock.uptimeMillis() - playStartClock);
            if (onTimeListener != null) {
                onTimeListener.onTime(currentTime);
            }
            invalidate();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public ManyLyricsView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public LyricsParser getLyricsReader() {
        return lyricsReader;
    }

    public void setLyricsReader(LyricsParser lyricsReader) {
        this.lyricsReader = lyricsReader;
        invalidate();
    }

    public void setDefText(String defText) {
        this.defText = defText;
    }

    public void setShowWeight(float showWeight) {
        this.showWeight = showWeight;
    }

    public void setCurrentElseLyricAlpha(float alpha) {
        this.currentElseLyricAlpha = alpha;
    }

    public void setSpaceLineHeight(float spaceLineHeight) {
        this.spaceLineHeight = spaceLineHeight;
    }

    public void setExtraLrcSpaceLineHeight(float extraLrcSpaceLineHeight) {
        this.extraLrcSpaceLineHeight = extraLrcSpaceLineHeight;
    }

    public void setmFoldLineHeight(float foldLineHeight) {
        this.foldLineHeight = foldLineHeight;
    }

    /**
     * The width is only stored and every line is drawn whole, while the library splits a line
     * wider than this width over several rows.
     */
    public void setTextMaxWidth(float textMaxWidth) {
        this.textMaxWidth = textMaxWidth;
    }

    public void setHlMultipleFontSize(float hlMultipleFontSize) {
        this.hlMultipleFontSize = hlMultipleFontSize;
    }

    public void setFontSize(float fontSize) {
        setFontSize(fontSize, true);
    }

    public void setFontSize(float fontSize, boolean isReloadData) {
        this.fontSize = fontSize;
        if (isReloadData) {
            invalidate();
        }
    }

    public void setExtraLrcFontSize(float extraLrcFontSize, boolean isReloadData) {
        this.extraLrcFontSize = extraLrcFontSize;
        if (isReloadData) {
            invalidate();
        }
    }

    public void setExtraLrcStatus(int extraLrcStatus, boolean isReloadData) {
        this.extraLrcStatus = extraLrcStatus;
        if (isReloadData) {
            invalidate();
        }
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    /** Starts the clock at startTime (ms) and follows it. */
    public void play(int startTime) {
        handler.removeCallbacks(tick);
        playStartTime = startTime;
        currentTime = startTime;
        playStartClock = SystemClock.uptimeMillis();
        playing = true;
        handler.post(tick);
    }

    public void pause() {
        if (playing) {
            currentTime = playStartTime + (SystemClock.uptimeMillis() - playStartClock);
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (!playing) {
            play((int) currentTime);
        }
    }

    /** Moves to time (ms); keeps playing if it was. */
    public void seekTo(int time) {
        if (playing) {
            play(time);
        } else {
            currentTime = time;
            invalidate();
        }
    }

    public void resetLyrics() {
        playing = false;
        handler.removeCallbacks(tick);
        currentTime = 0;
        invalidate();
    }

    public void release() {
        resetLyrics();
        lyricsReader = null;
        onTimeListener = null;
    }

    private List<LyricsLineInfo> lines() {
        List<LyricsLineInfo> lines = new ArrayList<>();
        TreeMap<Integer, LyricsLineInfo> map = lyricsReader == null ? null : lyricsReader.getLineMap();
        if (map != null) {
            lines.addAll(map.values());
        }
        return lines;
    }

    private List<LyricsLineInfo> extraLines() {
        if (lyricsReader == null) {
            return null;
        }
        if (extraLrcStatus == EXTRALRCSTATUS_SHOWTRANSLATELRC) {
            return lyricsReader.getTranslateLines();
        } else if (extraLrcStatus == EXTRALRCSTATUS_SHOWTRANSLITERATIONLRC) {
            return lyricsReader.getTransliterationLines();
        }
        return null;
    }

    /** Index of the line sung at currentTime, or -1 before the first. */
    private int currentIndex(List<LyricsLineInfo> lines) {
        long time = currentTime + (lyricsReader == null ? 0 : lyricsReader.getTotalOffset());
        int index = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getStartTime() <= time) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        List<LyricsLineInfo> lines = lines();
        if (lines.isEmpty()) {
            paint.setTextSize(fontSize);
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            canvas.drawText(defText == null ? "" : defText, centerX, getHeight() * showWeight, paint);
            return;
        }
        List<LyricsLineInfo> extras = extraLines();
        int current = Math.max(0, currentIndex(lines));
        float lineStep = fontSize + spaceLineHeight + (extras != null ? extraLrcFontSize + extraLrcSpaceLineHeight : 0);
        float y = getHeight() * showWeight - current * lineStep;
        for (int i = 0; i < lines.size(); i++, y += lineStep) {
            if (y < -lineStep || y > getHeight() + lineStep) {
                continue;
            }
            LyricsLineInfo line = lines.get(i);
            boolean isCurrent = i == current;
            int[] colors = isCurrent ? line.getColorHLArray() : line.getColorArray();
            paint.setColor(colors != null && colors.length > 0 ? colors[0] : (isCurrent ? Color.YELLOW : Color.WHITE));
            paint.setAlpha(isCurrent ? 255 : (int) (255 * currentElseLyricAlpha));
            paint.setTextSize(isCurrent ? fontSize * hlMultipleFontSize : fontSize);
            canvas.drawText(line.getLineLyrics() == null ? "" : line.getLineLyrics(), centerX, y, paint);
            if (extras != null && i < extras.size() && extras.get(i) != null) {
                paint.setTextSize(extraLrcFontSize);
                String extra = extras.get(i).getLineLyrics();
                canvas.drawText(extra == null ? "" : extra, centerX, y + extraLrcSpaceLineHeight + extraLrcFontSize, paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        playing = false;
    }

    public interface OnTimeListener {
        void onTime(long time);
    }
}

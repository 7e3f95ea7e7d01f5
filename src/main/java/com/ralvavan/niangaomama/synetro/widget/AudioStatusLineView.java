/*
 * Draws four rounded bars that rise and fall while the audio item bound to this view is the one
 * the player is currently playing. A setData overload chooses a match mode, which is 101 for a
 * relation id, 102 for a course and content id, or 103 for a category. setPlayStyle then compares
 * that key with AudioPlayerClient's current audio, and every AudioChangeEvent from the event bus
 * repeats the check. During animation, a RefreshTask on the HTTP client dispatcher's executor
 * changes the bar heights and posts message 115 to a main-looper handler, which invalidates the
 * view so that onDraw paints barRects. The running flag and refreshTask are shared between the two
 * threads, and detaching from the window unregisters the view from the bus and releases all state.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;
import app.net.HttpClientProvider;
import audio.player.AudioPlayerClient;

public class AudioStatusLineView extends View {
    /**
     * Used whenever the view_color attribute is absent.
     */
    public static final int DEFAULT_BAR_COLOR = Color.parseColor("#FFAC2E");
    //默认宽高
    public int defaultWidth = 21;
    public int defaultHeight = 21;
    //绘制view宽高
    public int viewWidth;
    public int viewHeight;
    public int barColor = DEFAULT_BAR_COLOR;
    /**
     * Half of barWidth, so drawRoundRect gives each bar fully rounded ends.
     */
    public float radius;
    public int barWidth;
    /**
     * Read by onDraw on the main thread and by RefreshTask on a worker thread. release empties
     * them and sets them to null, and the next create call rebuilds them.
     */
    public CopyOnWriteArrayList<RectF> barRects;
    public CopyOnWriteArrayList<BarState> barStates;
    public final Paint paint;
    /**
     * Created lazily by getUiHandler. stopAnimation and release set it back to null.
     */
    public SafeHandler uiHandler;
    /**
     * Volatile because the worker loop reads it: the loop keeps going only while this field still
     * points at that same task.
     */
    public volatile RefreshTask refreshTask;
    public volatile boolean running = false;
    public PlayItemListener playItemListener;
    public PlayStatusListener playStatusListener;

    /**
     * Chooses the branch in matchesPlayMode. Any value other than 101, 102 or 103, including the
     * initial 0, never matches.
     */
    public int playMode;
    /**
     * 101 按relationId匹配
     */
    public long relationId;

    /**
     * 102 按courseId和contentId匹配
     */
    public long courseId;
    public String contentId;

    /**
     * 103 按分类匹配
     */
    public ReadcategoryListBean categoryBean;

    public AudioStatusLineView(Context context) {
        this(context, null, 0);
    }

    public AudioStatusLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readStyleAttributes must run before the paint takes barColor. Without attrs, barColor and the
     * default sizes keep their field defaults.
     */
    public AudioStatusLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(this.barColor);
    }

    /**
     * onAnimationStart and onAnimationStop come from setPlayStyle, and onAnimationDetach comes
     * from onDetachedFromWindow.
     */
    public interface PlayStatusListener{

        void onAnimationStart();
        void onAnimationStop();
        void onAnimationDetach();
    }

    /**
     * Called with the match result on every setPlayStyle call while the view is visible, before
     * the animation state changes.
     */
    public interface PlayItemListener{

        void onPlayItemChanged(boolean matched);
    }

    /**
     * 读取属性
     */
    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // The getters below address this array by index: 0 is color, 1 is height and 2 is
            // width. Sizes come back as pixel offsets, with 21 px as the fallback.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.view_color, R.attr.view_height, R.attr.view_width});
            this.defaultWidth = typedArray.getDimensionPixelOffset(2, 21);
            this.defaultHeight = typedArray.getDimensionPixelOffset(1, 21);
            this.barColor = typedArray.getColor(0, DEFAULT_BAR_COLOR);
            typedArray.recycle();
        }
    }

    /**
     * With a width of 70, barWidth is 10 and radius is 5. The four bars with their three gaps then
     * fill exactly 7 bar widths.
     */
    public final void ensureSizes() {
        if (this.viewWidth == 0) {
            this.viewWidth = this.getWidth() == 0 ? defaultWidth : this.getWidth();
        }

        if (this.viewHeight == 0) {
            this.viewHeight = this.getHeight() == 0 ? defaultHeight : this.getHeight();
        }

        // Both values are recomputed if either is still zero.
        if (this.barWidth == 0 || this.radius == 0.0F) {
            float w = (float) this.viewWidth * 1.0F / 7.0F;
            this.barWidth = (int) w;
            this.radius = w / 2.0F;
        }

    }

    /**
     * 创建4个柱子的数据
     */
    public final void createBarStates() {
        // Sizes must be known first, because every base height is 30% of viewHeight.
        ensureSizes();
        // Builds only when the list is reported empty, so repeated calls from onDraw and the
        // worker loop keep the existing states.
        if (CollectionUtils.isCollectionEmpty(this.barStates)) {
            this.barStates = new CopyOnWriteArrayList<>();
            int baseHeight = (int) (this.viewHeight * 0.3);
            // With viewHeight 21 the base is 6, and the bars start at 6, 18, 16 and 13 with speeds
            // of 11, 15, 20 and 15 px per step. Their directions alternate.
            BarState barState = new BarState(baseHeight, baseHeight, true, 11);
            this.barStates.add(barState);
            barState = new BarState(baseHeight, baseHeight * 3, false, 15);
            this.barStates.add(barState);
            barState = new BarState(baseHeight, (int) ((float) baseHeight * 2.8F), true, 20);
            this.barStates.add(barState);
            barState = new BarState(baseHeight, (int) ((float) baseHeight * 2.3F), false, 15);
            this.barStates.add(barState);
        }

    }

    /**
     * 创建4个柱子
     */
    public final void createBarRects() {
        // States come first because each rect's top is taken from its state's current height.
        this.createBarStates();
        if (CollectionUtils.isCollectionEmpty(this.barRects)) {
            this.barRects = new CopyOnWriteArrayList<>();

            for (int i = 0; i < 4; ++i) {
                RectF rect = new RectF();
                // Bars sit at every other barWidth slot: with barWidth 10 the left edges are 0,
                // 20, 40 and 60.
                rect.left = (float) (i * 2 * this.barWidth);
                rect.top = (float) (this.viewHeight - BarState.getCurrentHeight(this.barStates.get(i)));
                rect.right = rect.left + (float) this.barWidth;
                rect.bottom = (float) this.viewHeight;
                this.barRects.add(rect);
            }
        }

    }

    private boolean handleBarMessage(Message msg) {
        // 115: 刷新界面
        if (msg.what == 115) {
            this.invalidate();
        }

        return false;
    }

    /**
     * Bound to the main looper, so message 115 invalidates the view on the UI thread even though
     * it is sent from the worker.
     */
    private SafeHandler getUiHandler() {
        if (this.uiHandler == null) {
            this.uiHandler = new SafeHandler(Looper.getMainLooper(), (msg) -> {
                return this.handleBarMessage(msg);
            });
        }

        return this.uiHandler;
    }

    /**
     * Advances every bar by its speed. A rising bar stops at viewHeight and turns to fall, and a
     * falling bar stops at its base and turns to rise. For example, with viewHeight 21, a rising
     * bar at 16 with speed 20 reaches 36, is clamped to 21 and starts falling. On the next step it
     * drops to 1, is clamped back to its base of 6 and rises again.
     */
    public final void updateBars() {
        if (CollectionUtils.isCollectionEmpty(this.barStates)) {
            this.createBarStates();
        }

        if (CollectionUtils.isCollectionEmpty(barRects)) {
            this.createBarRects();
        }

        // The fixed count of 4 relies on both lists holding the four entries made by the create
        // methods.
        for (int i = 0; i < 4; ++i) {
            RectF rect = this.barRects.get(i);
            BarState barState = this.barStates.get(i);
            if (BarState.isRising(barState)) {
                BarState.growHeight(barState, BarState.getSpeed(barState));
                if (BarState.getCurrentHeight(barState) >= this.viewHeight) {
                    BarState.setCurrentHeight(barState, this.viewHeight);
                    BarState.setRising(barState, false);
                }
            } else {
                BarState.shrinkHeight(barState, BarState.getSpeed(barState));
                if (BarState.getCurrentHeight(barState) <= BarState.getBaseHeight(barState)) {
                    BarState.setCurrentHeight(barState, BarState.getBaseHeight(barState));
                    BarState.setRising(barState, true);
                }
            }

            // Only the top edge moves: the bottom stays at viewHeight, so bars grow upward.
            rect.top = (float) (this.viewHeight - BarState.getCurrentHeight(barState));
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister call in onDetachedFromWindow, so events reach
        // onGlobalAudioChange only while the view is attached.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener hears about the detach before release clears the animation state.
        if (this.playStatusListener != null) {
            this.playStatusListener.onAnimationDetach();
        }
        EventBusHelper.unregisterIfPresent(this);
        this.release();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Makes sure the rects exist, so the first draw shows the bars at their starting heights
        // even before any animation runs.
        this.createBarRects();
        Iterator<RectF> iterator = this.barRects.iterator();

        while (iterator.hasNext()) {
            RectF barStyle = iterator.next();
            canvas.drawRoundRect(barStyle, this.radius, this.radius, this.paint);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAudioChange(AudioChangeEvent event) {
        // Any audio change re-runs the match for whichever mode setData last chose, on the main
        // thread.
        this.setPlayStyle(this.matchesPlayMode());
    }

    /**
     * After release, barStates and barRects are null and the next draw or animation start rebuilds
     * them. Exceptions are logged rather than thrown.
     */
    public void release() {
        try {
            if (this.barRects != null) {
                this.barRects.clear();
                this.barRects = null;
            }

            if (this.barStates != null) {
                this.barStates.clear();
                this.barStates = null;
            }

            this.stopAnimation();
            this.uiHandler = null;
            if (this.refreshTask != null) {
                this.refreshTask.clearView();
                this.refreshTask = null;
            }

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void startAnimation() {
        try {
            // The running guard stops a second loop from being submitted while one is already
            // going.
            if (!this.running) {
                this.running = true;
                if (this.refreshTask == null) {
                    this.refreshTask = new RefreshTask(this);
                }

                // The loop runs on a worker thread taken from the HTTP client dispatcher's
                // executor service.
                HttpClientProvider.getHttpClient().dispatcher().executorService().execute(this.refreshTask);
            }

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void stopAnimation() {
        // Clearing running and refreshTask ends the worker loop at its next condition check.
        this.running = false;
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacks(null);
            this.uiHandler = null;
        }

        this.refreshTask = null;
    }

    public void setData(long relationId) {
        this.relationId = relationId;
        this.playMode = 101;
        // Each setData overload stores its key, switches the mode and applies the match straight
        // away.
        this.setPlayStyle(this.matchesPlayMode());
    }

    public void setData(long courseId, String contentId) {
        this.courseId = courseId;
        this.contentId = contentId;
        this.playMode = 102;
        this.setPlayStyle(this.matchesPlayMode());
    }

    public final boolean matchesPlayMode() {
        switch (this.playMode) {
            case 102:
                return isContentPlaying(this.courseId, this.contentId);
            case 103:
                return isCategoryPlaying(this.categoryBean);
            case 101:
                return isRelationPlaying(this.relationId);
            default:
                return false;
        }
    }

    /**
     * False when the player has no current audio. The same holds for the two helpers below.
     */
    public static boolean isRelationPlaying(long relationId) {
        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        return currentAudio != null && relationId == currentAudio.getRelationId();
    }

    public static boolean isContentPlaying(long courseId, String contentId) {
        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        // The current audio must have a non-empty content id equal to the one given, so a null
        // contentId argument never matches.
        return currentAudio != null && currentAudio.getCourseId() == courseId && !TextUtils.isEmpty(currentAudio.getContentId()) && currentAudio.getContentId().equals(contentId);
    }

    public static boolean isCategoryPlaying(ReadcategoryListBean categoryBean) {
        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        // Needs bizType 10 and equal contentId, categoryId, sourceId and relation id, so a
        // mismatch in any one of these fields means no match.
        return currentAudio != null && categoryBean != null && currentAudio.getBizType() == 10 && currentAudio.getContentId() != null && currentAudio.getContentId().equals(categoryBean.getContentId()) && currentAudio.getCategoryId() == categoryBean.getCategoryId() && currentAudio.getSourceId() == categoryBean.getSourceId() && currentAudio.getRelationId() == categoryBean.getRelaId();
    }

    public void setData(ReadcategoryListBean categoryBean) {
        this.categoryBean = categoryBean;
        this.playMode = 103;
        this.setPlayStyle(this.matchesPlayMode());
    }

    public void setOnPlayItemListener(PlayItemListener playItemListener) {
        this.playItemListener = playItemListener;
    }

    public void setOnPlayStatusListener(PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    public void setPlayStyle(boolean isSelected) {
        // While the view is not VISIBLE the call does nothing: listeners are not told and the
        // animation state stays as it was.
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        if (this.playItemListener != null) {
            this.playItemListener.onPlayItemChanged(isSelected);
        }

        // A matched item starts or stops the animation. An unmatched one stops a running animation
        // and otherwise only reports through playItemListener.
        if (isSelected) {
            int state = AudioPlayerClient.getInstance().getCurrentIndex();
            // The animation starts only when getCurrentIndex returns 12. Any other value stops it,
            // even for a matched item.
            if (state == 12) {
                this.startAnimation();
                if (this.playStatusListener != null) {
                    this.playStatusListener.onAnimationStart();
                }
            } else {
                this.stopAnimation();
                if (this.playStatusListener != null) {
                    this.playStatusListener.onAnimationStop();
                }
            }
        } else if (this.running) {
            this.stopAnimation();
            if (this.playStatusListener != null) {
                this.playStatusListener.onAnimationStop();
            }
        }

    }

    /**
     * Holds the view only weakly, so a queued or running task does not keep a detached view alive.
     */
    public static class RefreshTask implements Runnable {
        public final WeakReference<AudioStatusLineView> viewRef;

        public RefreshTask(AudioStatusLineView audioStatusLineView) {
            this.viewRef = new WeakReference<>(audioStatusLineView);
        }

        @Override
        public void run() {
            try {
                AudioStatusLineView audioStatusLineView = this.getView();
                if (audioStatusLineView != null) {
                    // Each pass updates the bar geometry on this worker thread, sleeps 100 ms and
                    // then posts a redraw. This gives roughly ten frames a second until the view
                    // stops or replaces this task.
                    while (audioStatusLineView.running && audioStatusLineView.refreshTask == this) {
                        audioStatusLineView.createBarStates();
                        audioStatusLineView.createBarRects();
                        audioStatusLineView.updateBars();
                        Thread.sleep(100L);
                        audioStatusLineView.getUiHandler().sendEmpty(115);
                    }
                }

            } catch (Exception e) {
                NLog.e(e);
            }
        }
        public final void clearView() {
            this.viewRef.clear();
        }

        public final AudioStatusLineView getView() {
            return this.viewRef.get();
        }
    }

    /**
     * Heights are in pixels. The static accessors take the instance as their first argument.
     */
    public static class BarState {
        public int baseHeight;
        public int currentHeight;
        public boolean rising;
        public int speed;

        public BarState(int baseHeight, int currentHeight, boolean rising, int speed) {
            this.baseHeight = baseHeight;
            this.currentHeight = currentHeight;
            this.rising = rising;
            this.speed = speed;
        }

        public static int getCurrentHeight(BarState barState) {
            return barState.currentHeight;
        }

        public static int setCurrentHeight(BarState barState, int currentHeight) {
            return barState.currentHeight = currentHeight;
        }

        public static int growHeight(BarState barState, int growHeight) {
            return barState.currentHeight += growHeight;
        }

        public static int shrinkHeight(BarState barState, int shrinkHeight) {
            return barState.currentHeight -= shrinkHeight;
        }

        public static boolean isRising(BarState barState) {
            return barState.rising;
        }

        public static boolean setRising(BarState barState, boolean rising) {
            return barState.rising = rising;
        }

        public static int getSpeed(BarState barState) {
            return barState.speed;
        }

        public static int getBaseHeight(BarState barState) {
            return barState.baseHeight;
        }

    }
}

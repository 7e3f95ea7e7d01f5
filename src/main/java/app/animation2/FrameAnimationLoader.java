/*
 * Plays a frame-by-frame animation from an XML resource of item elements. loadAndPlay has
 * parseFrames read each item's image bytes and duration on the HTTP client's executor, then hands
 * the list to playFrame on the main thread. Each shown frame schedules onFrameShown after its
 * duration while preloadFrame decodes the next frame on the executor. Whichever of the two
 * finishes second advances playback, and the previous frame's drawable is dropped.
 */
package app.animation2;

import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.io.IOUtils;
import app.net.HttpClientProvider;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 序列帧动画加载器
 * <p>
 * 负责异步解析帧动画 XML，读取每一帧到 byte[]，
 * 在主线程逐帧显示，并预加载下一帧避免卡顿。
 */
public class FrameAnimationLoader {

    /**
     * 帧数据
     */
    public static class Frame {
        /**
         * Encoded image bytes of the item's drawable resource; they are decoded only shortly
         * before the frame is shown.
         */
        public byte[] bytes;
        /**
         * Display time in milliseconds; 1000 when the item gives no duration.
         */
        public int durationMs;
        /**
         * Handshake flag between the display timer (onFrameShown) and the decoder (preloadFrame):
         * whichever reaches this frame first sets it true, and the second sees true and starts
         * playFrame for it.
         */
        public boolean shown = false;
        /**
         * Decoded image; set for frame 0 by playFrame and for later frames by preloadFrame, and
         * cleared once the following frame is on screen.
         */
        public Drawable drawable;
    }

    /**
     * 帧列表加载完成回调
     */
    public interface FrameListener {
        void onFramesLoaded(List<Frame> frames);
    }

    /**
     * 播放帧序列（从第0帧开始）
     */
    public static void playFrames(final List<Frame> frames,
                                  final WeakReference<ImageView> imageWr,
                                  final Runnable onFinished) {
        playFrame(frames, imageWr, onFinished, 0);
    }

    /**
     * 逐帧播放
     * 显示当前帧 → 延时 → 显示下一帧 → 预加载再下一帧
     */
    public static void playFrame(final List<Frame> frames,
                                 final WeakReference<ImageView> imageWr,
                                 final Runnable onFinished,
                                 final int index) {
        try {
            if (frames == null || frames.isEmpty()) return;

            Frame frame = frames.get(index);
            // Frame 0 has no preceding preload step, so it is decoded here on the main thread.
            if (index == 0) {
                // 第一帧：直接解码并显示
                frame.drawable = new BitmapDrawable(
                        imageWr.get().getContext().getResources(),
                        BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length));
            } else {
                // 后续帧已在 preloadFrame 中解码，回收上一帧释放内存
                Frame lastFrame = frames.get(index - 1);
                // Releasing only frame index-1 keeps at most the shown frame and the one being
                // preloaded decoded.
                lastFrame.drawable = null;
                lastFrame.shown = false;
            }
            imageWr.get().setImageDrawable(frame.drawable);

            // After durationMs, onFrameShown compares the view's drawable to this frame's by
            // identity before advancing.
            MainThreadUtils.getMainHandler().postDelayed(
                    () -> onFrameShown(frames, imageWr, frame, index, onFinished),
                    frame.durationMs);

            // 预加载下一帧
            if (index + 1 < frames.size()) {
                // Decoding of frame index+1 runs on the HTTP client's dispatcher executor, in
                // parallel with the display timer; on the last frame nothing is preloaded and
                // onFrameShown finishes instead.
                HttpClientProvider.getHttpClient().dispatcher().executorService()
                        .execute(() -> preloadFrame(frames, index, imageWr, onFinished));
            }
        } catch (Exception e) {
            NLog.e(e);
        } catch (OutOfMemoryError e) {
            NLog.info("MyAnimationDrawable", "MyAnimationDrawableOOM了");
            System.gc();
        }
    }

    /**
     * 异步加载并播放帧动画
     *
     * @param xmlResId   动画XML资源ID
     * @param imageView  目标ImageView
     * @param startRunnable 开始回调
     * @param endRunnable   结束回调
     */
    public static void loadAndPlay(int xmlResId, ImageView imageView,
                                   Runnable startRunnable, Runnable endRunnable) {
        if (imageView == null) return;

        // Held weakly so queued handler and executor tasks do not keep the view reachable.
        WeakReference<ImageView> wr = new WeakReference<>(imageView);

        // startRunnable runs on the main thread just before frame 0 is shown; endRunnable becomes
        // onFinished, run after the last frame's duration elapses.
        loadFrames(xmlResId, wr, frames -> {
            if (startRunnable != null) startRunnable.run();
            playFrames(frames, wr, endRunnable);
        });
    }

    public static void loadFrames(int xmlResId, WeakReference<ImageView> wr, FrameListener listener) {
        loadFramesAsync(xmlResId, wr, listener);
    }

    public static void loadFramesAsync(final int xmlResId,
                                       final WeakReference<ImageView> wr,
                                       final FrameListener listener) {
        try {
            HttpClientProvider.getHttpClient().dispatcher().executorService().execute(
                    () -> parseFrames(wr, xmlResId, listener));
        } catch (Exception e) {
            NLog.e(e);
        } catch (OutOfMemoryError e) {
            NLog.info("MyAnimationDrawable", "MyAnimationDrawableOOM了");
            System.gc();
        }
    }

    /**
     * 解析 XML，提取每帧的图片字节数据和时长
     */
    public static void parseFrames(WeakReference<ImageView> wr,
                                   int xmlResId,
                                   FrameListener listener) {
        XmlResourceParser parser = null;
        try {
            List<Frame> frames = new ArrayList<>();
            parser = wr.get().getContext().getResources().getXml(xmlResId);

            // Every START_TAG named item becomes one frame, regardless of nesting, so frames
            // follow document order; other events are skipped.
            for (int eventType = parser.getEventType(); eventType != android.content.res.XmlResourceParser.END_DOCUMENT;
                    eventType = parser.next()) {

                if (eventType != android.content.res.XmlResourceParser.START_TAG) continue;
                if (!"item".equals(parser.getName())) continue;

                Frame frame = new Frame();
                int duration = 1000;
                byte[] bytes = null;

                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String attrName = parser.getAttributeName(i);
                    if ("drawable".equals(attrName)) {
                        // In a compiled XML resource a reference attribute reads as '@' followed
                        // by the decimal resource id, so substring(1) leaves the id, e.g. "@123"
                        // gives 123.
                        int drawableId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
                        InputStream inputStream = null;
                        try {
                            // The raw, still-encoded file is read, so memory holds only encoded
                            // bytes until display.
                            inputStream = wr.get().getContext().getResources().openRawResource(drawableId);
                            bytes = IOUtils.toByteArray(inputStream);
                        } finally {
                            if (inputStream != null) {
                                try { inputStream.close(); } catch (Exception ex) { NLog.e(ex); }
                            }
                        }
                    } else if ("duration".equals(attrName)) {
                        duration = parser.getAttributeIntValue(i, 1000);
                    }
                }

                frame.bytes = bytes;
                frame.durationMs = duration;
                frames.add(frame);
            }

            // Posted only after the whole document is read; any exception above skips it, so the
            // listener is never called and playback never starts.
            MainThreadUtils.getMainHandler().post(() -> notifyLoaded(listener, frames));

        } catch (Exception e) {
            NLog.e(e);
        } catch (OutOfMemoryError e) {
            NLog.info("MyAnimationDrawable", "MyAnimationDrawableOOM了");
            System.gc();
        } finally {
            if (parser != null) parser.close();
        }
    }

    /** 帧加载完成通知（主线程） */
    public static void notifyLoaded(FrameListener listener, List<Frame> frames) {
        if (listener != null) listener.onFramesLoaded(frames);
    }

    /**
     * 当前帧时长结束后回调，准备下一帧
     */
    public static void onFrameShown(List<Frame> frames,
                                    WeakReference<ImageView> wr,
                                    Frame currentFrame,
                                    int index,
                                    Runnable onFinished) {
        try {
            if (frames.isEmpty()) return;
            // Advances only while the view still shows this frame's drawable; if another drawable
            // was set meanwhile, the sequence stops without calling onFinished.
            if (wr.get().getDrawable() == currentFrame.drawable) {
                if (index + 1 < frames.size()) {
                    Frame nextFrame = frames.get(index + 1);
                    // Locks the same frame object preloadFrame locks, so the two check-and-set
                    // steps cannot interleave; e.g. the timer arrives first and sets shown true,
                    // then the decoder sees true and posts playFrame.
                    synchronized (nextFrame) {
                        if (nextFrame.shown) {
                            playFrame(frames, wr, onFinished, index + 1);
                        } else {
                            nextFrame.shown = true;
                        }
                    }
                } else {
                    // 到达最后一帧，播放完毕
                    if (onFinished != null) onFinished.run();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        } catch (OutOfMemoryError e) {
            NLog.info("MyAnimationDrawable", "MyAnimationDrawableOOM了");
            System.gc();
        }
    }

    /**
     * 预加载下一帧（避免逐帧延迟）
     */
    public static void preloadFrame(List<Frame> frames, int index,
                                    WeakReference<ImageView> wr, Runnable onFinished) {
        try {
            if (frames.isEmpty()) return;
            int nextIndex = index + 1;
            Frame frame = frames.get(nextIndex);
            // Decoded before taking the lock, so whichever side sees shown true finds drawable
            // set; the monitor also publishes it to the main thread.
            frame.drawable = new BitmapDrawable(
                    wr.get().getContext().getResources(),
                    BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length));
            synchronized (frame) {
                if (frame.shown) {
                    // Posted because this runs on the executor and playFrame touches the view.
                    MainThreadUtils.getMainHandler().post(
                            () -> playFrame(frames, wr, onFinished, nextIndex));
                } else {
                    frame.shown = true;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        } catch (OutOfMemoryError e) {
            NLog.info("MyAnimationDrawable", "MyAnimationDrawableOOM了");
            System.gc();
        }
    }
}

/*
 * Lock toggle whose whole area is clickable. Each click flips the locked flag, swaps the icon and
 * tells the listener which state it entered. The layout used depends on whether the device counts
 * as a pad.
 */
package dyp.com.library.nico.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import click.ThrottledClickListener;

import com.ralvavan.niangaomama.R;

import util.DisplayUtils;

public class LockScreenView extends FrameLayout {
    public final ImageView lockIcon;
    public LockListener listener;
    public boolean locked;

    public LockScreenView(@NonNull Context context) {
        this(context, null);
    }

    public LockScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LockScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, DisplayUtils.isPad(context) ? R.layout.nico_video_widget_lockscreen_pad : R.layout.nico_video_widget_lockscreen, this);
        lockIcon = findViewById(R.id.iv_lockscreen_widget_lockscreen);
        // Clicks go through ThrottledClickListener; with no listener set, a click changes nothing,
        // not even the icon.
        setOnClickListener(
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (listener != null) {
                            // The state flips before the callback, so lock() runs after locked is
                            // already true.
                            setLock(!locked);
                            if (locked) {
                                listener.lock();
                            } else {
                                listener.unlock();
                            }
                        }
                    }
                }
        );
        // Sets the initial unlocked icon without notifying any listener.
        setLock(false);
    }

    /**
     * Updates only the flag and the icon; callers can sync the state from outside without
     * triggering lock or unlock.
     */
    public void setLock(boolean lock) {
        this.locked = lock;
        if (lock) {
            lockIcon.setImageResource(R.drawable.nico_lock);
        } else {
            lockIcon.setImageResource(R.drawable.nico_unlock);
        }
    }

    public void setLockScreenListener(LockListener l) {
        this.listener = l;
    }

    public interface LockListener {
        void lock();
        void unlock();
    }
}

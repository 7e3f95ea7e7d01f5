package com.dorrotor.lib.audioplayer.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Behaviour of the audio player views.
 * <ul>
 * <li>{@link #from(View)}: the mini player bar at the bottom of a page. It slides out of sight
 * and back (show, close, force); once the user has closed it, it stays away until a forced show.</li>
 * <li>{@link #from(View, int, int)} / {@link #create(View, int, int)}: a bottom sheet drawer with a
 * peek height in px, whose expanded top stays the given dp below the parent's top.</li>
 * </ul>
 * The host pages name the show/hide call in several ways; all of them are {@link #changeState}.
 */
public class AudioPlayerViewBehavior<V extends View> extends BottomSheetBehavior<V> {

    private static final long ANIM_DURATION = 250;

    /**
     * Sheet callbacks, with the same states as BottomSheetBehavior (3 expanded, 4 collapsed, 5 hidden).
     */
    public interface BottomSheetCallback {
        void onStateChanged(@NonNull View bottomSheet, int newState);

        void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    public interface StateCallback extends BottomSheetCallback {
    }

    private V child;
    private boolean playerShown = true;
    private boolean closedByUser;
    private BottomSheetCallback sheetCallback;

    public AudioPlayerViewBehavior() {
        super();
        super.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (sheetCallback != null) {
                    sheetCallback.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (sheetCallback != null) {
                    sheetCallback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    /**
     * The mini player bar behaviour of this view. No layout behaviour is installed: the bar keeps
     * its place in the layout and only slides.
     */
    public static <V extends View> AudioPlayerViewBehavior<V> from(V view) {
        AudioPlayerViewBehavior<V> behavior = new AudioPlayerViewBehavior<>();
        behavior.child = view;
        return behavior;
    }

    public static <V extends View> AudioPlayerViewBehavior<V> create(V view) {
        return from(view);
    }

    /**
     * The drawer behaviour of this view, installed on it when its parent is a CoordinatorLayout.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> AudioPlayerViewBehavior<V> from(V view, int peekHeight, int topOffsetDp) {
        AudioPlayerViewBehavior<V> behavior = null;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> current = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (current instanceof AudioPlayerViewBehavior) {
                behavior = (AudioPlayerViewBehavior<V>) current;
            } else {
                behavior = new AudioPlayerViewBehavior<>();
                ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
            }
        } else {
            behavior = new AudioPlayerViewBehavior<>();
        }
        behavior.child = view;
        behavior.setPeekHeight(peekHeight);
        behavior.setFitToContents(false);
        behavior.setExpandedOffset((int) (topOffsetDp * view.getResources().getDisplayMetrics().density + 0.5f));
        behavior.setState(STATE_COLLAPSED);
        return behavior;
    }

    public static <V extends View> AudioPlayerViewBehavior<V> create(V view, int peekHeight, int topOffsetDp) {
        return from(view, peekHeight, topOffsetDp);
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.sheetCallback = callback;
    }

    public void setStateCallback(StateCallback callback) {
        this.sheetCallback = callback;
    }

    public boolean isStateHidden() {
        return getState() == STATE_HIDDEN;
    }

    public boolean isStateCollapsed() {
        return getState() == STATE_COLLAPSED;
    }

    public boolean isExpanded() {
        return getState() == STATE_EXPANDED;
    }

    public boolean isCollapsed() {
        return getState() == STATE_COLLAPSED;
    }

    /**
     * The sheet finds its scrolling child at layout; a new page of the pager has a new one, so a
     * page change lays the sheet out again.
     */
    public void bindScrollingChild(View scrollingParent) {
        if (scrollingParent instanceof ViewPager) {
            ((ViewPager) scrollingParent).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (child != null) {
                        child.requestLayout();
                    }
                }
            });
        }
        if (child != null) {
            child.requestLayout();
        }
    }

    public void associateViewPager(View viewPager) {
        bindScrollingChild(viewPager);
    }

    /**
     * Mini player bar: show or hide it.
     *
     * @param show  true slides the bar in, false slides it out
     * @param close the user closed the player: it slides out and stays away
     * @param force shows it even after the user closed it
     */
    public void changeState(boolean show, boolean close, boolean force) {
        if (close) {
            closedByUser = true;
            slide(false);
            return;
        }
        if (force) {
            closedByUser = false;
        } else if (closedByUser) {
            return;
        }
        slide(show);
    }

    private void slide(boolean show) {
        if (child == null || show == playerShown) {
            return;
        }
        playerShown = show;
        float target = 0;
        if (!show) {
            target = child.getHeight();
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                target += ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            }
        }
        child.animate().cancel();
        child.animate().translationY(target).setDuration(ANIM_DURATION).start();
    }

    public void updateState(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }

    public void setState(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }

    public void setPanelState(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }

    public void showAudioListPlayer(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }

    public void updateVisibility(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }

    public void changeVisibility(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }

    public void setPlayerVisible(boolean show, boolean close, boolean force) {
        changeState(show, close, force);
    }
}

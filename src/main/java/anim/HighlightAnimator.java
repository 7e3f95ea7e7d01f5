/*
 * Builds and runs view property animations from a fluent chain. Each Builder records property
 * names, and the values each passes through, for a group of views. The owning HighlightAnimator
 * keeps builders in ordered stages: builders in one stage play together, and stages play one after
 * another. start() rebuilds fresh animators from every builder, wraps each stage in an AnimatorSet
 * and plays those sets in sequence inside one outer set, whose listener reports start and a single
 * stop. of(View) and the set* methods drive one builder directly.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Property animations of views, chained fluently:
 * {@code HighlightAnimator.animate(view).alpha(0f, 1f).scale(1f, 1.1f).duration(300).onStop(...).start()}.
 * Views given to {@code animate} and {@code andAnimate} run together; {@code thenAnimate} starts
 * the next group after the current one ends. Each property takes the values it passes through
 * (for example {@code alpha(0f, 1f, 0f)}).
 */
public class HighlightAnimator {
    /** Called when the whole animation starts. */
    public interface Start {
        void onStart();
    }

    /** Called when the whole animation ends or is cancelled. */
    public interface Stop {
        void onStop();
    }

    private static final long DEFAULT_DURATION = 300L;

    /**
     * Ordered stages, each a list of builders that run together. It is never empty, because the
     * constructor adds the first stage and stages are only ever appended, so addAnimation always
     * has a last stage to join.
     */
    private final List<List<Builder>> stages = new ArrayList<>();
    private Start startListener;
    private Stop stopListener;
    /**
     * Fallback duration in milliseconds for builders whose own duration is left at -1. It is read
     * at start(), so a change affects the next run.
     */
    private long totalDuration = DEFAULT_DURATION;
    /**
     * The outer set of the current run: null before the first start() and after cancel(), and kept
     * after a natural end.
     */
    private AnimatorSet animatorSet;
    /** The builder of an animator made by {@link #of(View)}. */
    private Builder single;

    public HighlightAnimator() {
        stages.add(new ArrayList<Builder>());
    }

    public static Builder animate(View... views) {
        return new HighlightAnimator().addAnimation(views);
    }

    public static Builder animateViews(View... views) {
        return animate(views);
    }

    /** A vertical bounce of the view between the range set by {@link #setRange}. */
    public static HighlightAnimator of(View view) {
        HighlightAnimator animator = new HighlightAnimator();
        animator.single = animator.addAnimation(view);
        return animator;
    }

    /** Adds views animated together with the current group. */
    public Builder addAnimation(View... views) {
        Builder builder = new Builder(this, views);
        // Joins the newest stage, so andAnimate calls made after thenAnimate add to that later
        // stage.
        stages.get(stages.size() - 1).add(builder);
        return builder;
    }

    private Builder addStage(View... views) {
        stages.add(new ArrayList<Builder>());
        return addAnimation(views);
    }

    /** Duration for the views whose own duration is not set. */
    public HighlightAnimator totalDuration(long duration) {
        this.totalDuration = duration;
        return this;
    }

    /**
     * These set* shortcuts work only on an animator made by of(View), the only place single is
     * set. Each setRange call appends another translationY track instead of replacing the earlier
     * range.
     */
    public HighlightAnimator setRange(float from, float to) {
        single.translationY(from, to);
        return this;
    }

    public HighlightAnimator setDuration(long duration) {
        single.duration(duration);
        return this;
    }

    public HighlightAnimator setRepeatMode(int mode) {
        single.repeatMode(mode);
        return this;
    }

    public HighlightAnimator setRepeatCount(int count) {
        single.repeatCount(count);
        return this;
    }

    public void play() {
        start();
    }

    public HighlightAnimator start() {
        // Cancelling the previous run first makes its listener report a stop before the new run
        // begins, and keeps two runs from driving the same views at once.
        cancel();
        AnimatorSet whole = new AnimatorSet();
        List<Animator> sequence = new ArrayList<>();
        for (List<Builder> stage : stages) {
            List<Animator> together = new ArrayList<>();
            for (Builder builder : stage) {
                // Animators are rebuilt from the builders on each start, so a chain can be started
                // again, and builders without their own duration get totalDuration.
                together.addAll(builder.createAnimators(totalDuration));
            }
            // A stage whose builders produce no animators, for example one holding only null
            // views, is dropped rather than added as an empty set.
            if (!together.isEmpty()) {
                AnimatorSet stageSet = new AnimatorSet();
                stageSet.playTogether(together);
                sequence.add(stageSet);
            }
        }
        // Each stage set lasts as long as its longest animator. A stage holding a repeatCount of
        // -1 never ends, so later stages never play and the stop listener fires only on cancel.
        whole.playSequentially(sequence);
        whole.addListener(new AnimatorListenerAdapter() {
            // Guards the stop callback. Android's Animator.cancel() calls onAnimationCancel and
            // then onAnimationEnd, so without this flag onStop would run twice.
            private boolean stopped;

            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                notifyStop();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyStop();
            }

            private void notifyStop() {
                if (!stopped) {
                    stopped = true;
                    if (stopListener != null) {
                        stopListener.onStop();
                    }
                }
            }
        });
        animatorSet = whole;
        whole.start();
        return this;
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void stop() {
        cancel();
    }

    /** Puts the animated views back where they started: no translation, full size and opacity. */
    public void reset() {
        // Restores translation, scale and alpha of every view in every stage. Height is left as
        // last animated, and a running set is not cancelled, so its next frame overwrites these
        // values.
        for (List<Builder> stage : stages) {
            for (Builder builder : stage) {
                for (View view : builder.views) {
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1f);
                }
            }
        }
    }

    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    /** The animations of one group of views. */
    public static class Builder {
        private final HighlightAnimator owner;
        private final View[] views;
        private final List<String> properties = new ArrayList<>();
        private final List<float[]> values = new ArrayList<>();
        private float[] heightValues;
        /**
         * -1 means unset, and createAnimators then falls back to the owner's totalDuration; 0 or
         * more is used as is.
         */
        private long duration = -1L;
        private int repeatCount;
        private int repeatMode = ValueAnimator.RESTART;

        Builder(HighlightAnimator owner, View... views) {
            this.owner = owner;
            this.views = views == null ? new View[0] : views;
        }

        /**
         * properties and values stay index-aligned: entry i of values is the keyframe list for
         * property i. Naming a property again adds a second track for it.
         */
        private Builder property(String name, float... v) {
            properties.add(name);
            values.add(v);
            return this;
        }

        public Builder alpha(float... values) {
            return property("alpha", values);
        }

        public Builder scale(float... values) {
            property("scaleX", values);
            return property("scaleY", values);
        }

        public Builder bounceScale(float... values) {
            return scale(values);
        }

        public Builder translationX(float... values) {
            return property("translationX", values);
        }

        public Builder translationY(float... values) {
            return property("translationY", values);
        }

        /** Vertical movement through the given offsets. */
        public Builder translate(float... values) {
            return translationY(values);
        }

        /** Animates the layout height through the given pixel values. */
        public Builder height(float... values) {
            this.heightValues = values;
            return this;
        }

        public Builder fadeIn(View view) {
            return alpha(0f, 1f);
        }

        public Builder fadeOut(View view) {
            return alpha(1f, 0f);
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        /** -1 repeats forever. */
        public Builder repeatCount(int count) {
            this.repeatCount = count;
            return this;
        }

        /** {@link ValueAnimator#RESTART} (1) or {@link ValueAnimator#REVERSE} (2). */
        public Builder repeatMode(int mode) {
            this.repeatMode = mode;
            return this;
        }

        public Builder onStart(Start listener) {
            // The listener belongs to the owner, so whichever builder in the chain sets it last
            // decides it for the whole animation.
            owner.startListener = listener;
            return this;
        }

        public Builder onStop(Stop listener) {
            owner.stopListener = listener;
            return this;
        }

        /** Views animated at the same time as these. */
        public Builder andAnimate(View... views) {
            return owner.addAnimation(views);
        }

        /** Views animated after these have finished. */
        public Builder thenAnimate(View... views) {
            return owner.addStage(views);
        }

        public HighlightAnimator start() {
            return owner.start();
        }

        List<Animator> createAnimators(long defaultDuration) {
            // Example: with duration left at -1 and totalDuration 300, d is 300. With duration(0),
            // d is 0 and each animator jumps straight to its last value.
            long d = duration >= 0 ? duration : defaultDuration;
            List<Animator> list = new ArrayList<>();
            for (final View view : views) {
                // Null entries are skipped rather than failing.
                if (view == null) {
                    continue;
                }
                for (int i = 0; i < properties.size(); i++) {
                    // ObjectAnimator resolves the property name to the view's setter, e.g. "alpha"
                    // to setAlpha, and animates it through the recorded values.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, properties.get(i), values.get(i));
                    list.add(configure(animator, d));
                }
                if (heightValues != null) {
                    ValueAnimator animator = ValueAnimator.ofFloat(heightValues);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams lp = view.getLayoutParams();
                            // Views without layout params, such as ones not yet added to a parent,
                            // are left unchanged.
                            if (lp != null) {
                                // The animated Float is truncated to whole pixels, e.g. 120.7
                                // becomes 120. setLayoutParams then requests a layout with the new
                                // height.
                                lp.height = (int) (float) (Float) animation.getAnimatedValue();
                                view.setLayoutParams(lp);
                            }
                        }
                    });
                    list.add(configure(animator, d));
                }
            }
            return list;
        }

        private ValueAnimator configure(ValueAnimator animator, long d) {
            // Every animator of the builder shares the same duration, repeat count and repeat
            // mode, so all its properties stay in step across repeats.
            animator.setDuration(d);
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(repeatMode);
            return animator;
        }
    }
}

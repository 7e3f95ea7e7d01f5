/*
 * A FrameLayout title bar for a detail page with a collapsing header. It switches its back, audio
 * and share icons and its title color between an expanded look and a scrolled look. The owner
 * reports progress through onScroll and the end positions through setCollapsed and setExpanded.
 * state records the last of these calls so the end setters can skip repeated work. Clicks on the
 * three controls are throttled and forwarded to BaseToolBarListener, which is read at click time
 * and may be null.
 */
package com.dorrotor.base_lib.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.databinding.ContentDetailTitlebarBinding;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

public class BaseToolBar extends FrameLayout {
    public BaseToolBarListener toolBarListener;
    /**
     * onScroll always resets this to INTERNEDIATE, so the first setCollapsed or setExpanded after
     * any scroll applies its changes again.
     */
    public CollapsingToolbarLayoutState state;
    public ContentDetailTitlebarBinding binding;

    /**
     * Field initializers run after the super constructor, so getContext already works here; 1.5 dp
     * is converted to the pixel padding used around the dark icons.
     */
    public final int iconPadding = ScreenUtils.dpToPxWithContext(getContext(), 1.5);

    public BaseToolBar(Context context) {
        this(context, null);
    }


    public BaseToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The binding must exist before bindClicks reads its views, which sets the order of these
        // two calls.
        inflateBinding(context);

        bindClicks();
    }

    public final void inflateBinding(Context context) {
        binding = ContentDetailTitlebarBinding.inflate(LayoutInflater.from(context),
                                                        this,
                                                        true);
    }

    /**
     * The audio view maps to onAudioClick, the back view to onBackClick, and the share container
     * to onMoreClick.
     */
    public final void bindClicks() {
        binding.titleBarBought.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (toolBarListener != null) {
                    toolBarListener.onAudioClick();
                }
            }
        });

        binding.titleBarBack.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (toolBarListener != null) {
                    toolBarListener.onBackClick();
                }
            }
        });

        binding.titleBarShareContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (toolBarListener != null) {
                    toolBarListener.onMoreClick();
                }
            }
        });
    }

    /**
     * Example with scrollRange 200: an offset of 100 or less hides the title. An offset of 150
     * gives percentage (150 - 100) / 100 = 0.5 and alpha 127, and an offset of 200 gives 255. The
     * comparison uses integer division, so with scrollRange 201 the fade starts above 100.
     */
    public void onScroll(int offset, int scrollRange) {
        // fade the title in over the second half of the scroll range
        if (offset > scrollRange / 2) {
            double percentage = (offset - scrollRange / 2.0) / (scrollRange / 2.0);
            int alpha = (int) (255 * percentage);

            int color = Color.argb(alpha, 0, 0, 0);
            binding.topicTitle.setVisibility(View.VISIBLE);
            binding.topicTitle.setTextColor(color);

            // Past the midpoint the icons switch to their dark versions; the else branch leaves
            // them as they are, so only setExpanded brings back the white icons.
            setBackIcon(false);
            setShareIcon(false);
            setAudioIcon(false);
        } else {
            binding.topicTitle.setVisibility(View.GONE);
        }
        state = CollapsingToolbarLayoutState.INTERNEDIATE;
    }

    public void setCollapsed() {
        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
            setBackIcon(false);
            setShareIcon(false);
            setAudioIcon(false);

            // The collapsed title uses a resolved color resource in place of the computed black,
            // and the icons take the dark look.
            binding.topicTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
            state = CollapsingToolbarLayoutState.COLLAPSED;
        }
    }

    public void setExpanded() {
        if (state != CollapsingToolbarLayoutState.EXPANDED) {
            setBackIcon(true);
            setShareIcon(true);
            setAudioIcon(true);
            // The expanded title takes the base_00_222222 color resource, and the icons return to
            // white with no padding.
            binding.topicTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.base_00_222222));
            state = CollapsingToolbarLayoutState.EXPANDED;
        }
    }

    public void setTitleName(String name) {
        binding.topicTitle.setText(name);
    }

    /**
     * true gives the white icon with zero padding; false gives the black icon with iconPadding on
     * every side. setAudioIcon and setShareIcon follow the same rule.
     */
    public void setBackIcon(boolean isExpand) {
        if (isExpand) {
            binding.titleBarBack.setPadding(0, 0, 0, 0);
            binding.titleBarBack.setImageResource(R.drawable.base_white_back);
        } else {
            binding.titleBarBack.setImageResource(R.drawable.base_black_back);
            binding.titleBarBack.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        }
    }

    public void setAudioIcon(boolean isExpand) {
        if (isExpand) {
            binding.titleBarBought.setPadding(0, 0, 0, 0);
            binding.titleBarBought.setImageResource(R.drawable.base_audio_bought_white);
        } else {
            binding.titleBarBought.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            binding.titleBarBought.setImageResource(R.drawable.base_audio_bought_black);
        }
    }

    public void setShareIcon(boolean isExpand) {
        if (isExpand) {
            binding.titleBarShare.setPadding(0, 0, 0, 0);
            binding.titleBarShare.setImageResource(R.drawable.base_white_share);
        } else {
            binding.titleBarShare.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            binding.titleBarShare.setImageResource(R.drawable.base_black_share_small);
        }
    }

    /**
     * This method only hides the icon; passing false does nothing, so it can't show the icon
     * again.
     */
    public void hideAudioIcon(boolean hide) {
        if (hide) {
            binding.titleBarBought.setVisibility(View.GONE);
        }
    }

    public void setOnToolBarListener(BaseToolBarListener listener) {
        toolBarListener = listener;
    }

    public interface BaseToolBarListener {
        void onBackClick();

        void onAudioClick();

        void onMoreClick();
    }
}

/*
 * Binds a recipe card with a title, a play count and one to three cover images whose sizes are
 * worked out once in the constructor from the screen width. bindItem hides the row when the item
 * has no recipe bean; otherwise it fills the text, lays out the covers by image count through
 * bindImages, applies the read style and sets a debounced click that reports the row and marks it
 * read. bindImages picks a layout per count, updateCoverVisibility shows the matching covers, and
 * the loaders size each cover before requesting an image resized to the cover width.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.recipe.MicroFeedFuShiRecipeBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;

import java.util.List;

import app.synetro.track.FeedStreamTracker;
import feedstream.DebouncedItemClickListener;
import media.glide.ImageLoader;

public class FeedStreamFuShiRecipeViewHolder extends BaseFeedStreamViewHolder {
    public final TextView titleView;
    public final ImageView cover1View;
    public final ImageView cover2View;
    public final ImageView cover3View;
    public final TextView playCountView;

    public final int contentWidth;
    public final int cover1Height;
    public final int twoImageWidth;
    public final int twoImageHeight;
    public final int smallImageWidth;
    public final int smallImageHeight;
    public final int largeImageWidth;
    public final int stackedHeight;

    public FeedStreamFuShiRecipeViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        cover1View = itemView.findViewById(R.id.iv_cover1);
        cover2View = itemView.findViewById(R.id.iv_cover2);
        cover3View = itemView.findViewById(R.id.iv_cover3);
        playCountView = itemView.findViewById(R.id.tv_play_count);

        // contentWidth is the screen width less 24dp on each side, and every cover size below
        // derives from it; a 1080px screen at 3x density gives 1080 - 2 * 72 = 936px.
        contentWidth = ScreenUtils.getScreenWidth() - 2 * ScreenUtils.intDpToPx(24);
        // A single cover keeps a 3:2 ratio: 936 / 1.5 gives 624px.
        cover1Height = (int) (contentWidth / 1.5f);
        int imageGap = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_feed_stream_recipe_image_margin);
        // Two covers share one row less the gap; with a 12px gap, (936 - 12) / 2 = 462px wide and
        // 462 / 1.5 = 308px tall.
        twoImageWidth = (contentWidth - imageGap) / 2;
        twoImageHeight = (int) (twoImageWidth / 1.5f);
        smallImageWidth = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_image_width1);
        smallImageHeight = (int) (smallImageWidth / 1.5f);
        // With three images, the first cover sits beside two stacked small covers, so its height
        // spans both small heights plus the gap between them, and its width is what the small
        // column and the gap leave.
        stackedHeight = smallImageHeight + smallImageHeight + imageGap;
        largeImageWidth = contentWidth - smallImageWidth - imageGap;
    }

    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, final int position) {
        MicroFeedFuShiRecipeBean fuShiRecipeBean = item.getRecipe();
        // Hiding skips binding entirely; the else branch makes a recycled view that was hidden for
        // an earlier item visible again.
        if (fuShiRecipeBean == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        titleView.setText(fuShiRecipeBean.getRecipeTitle());

        bindImages(fuShiRecipeBean.getRecipeImagesList());
        playCountView.setText(fuShiRecipeBean.getPageviewStr());

        // 更新已读样式
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, null, -1, item);

        // A new listener is made on every bind, capturing this bind's adapter and position, and
        // replaces the one set for the previous item.
        itemView.setOnClickListener(new DebouncedItemClickListener(item) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean item) {
                adapter.onViewDisplayed(position, itemView);
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());

                // 培育点击已读
                MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
            }
        });
    }

    public final void bindImages(List<String> images) {
        // Only the first three images are loaded; a longer list still uses the three-cover layout.
        // A count of 0 loads nothing and leaves all covers hidden.
        int imageCount = CollectionUtils.sizeOf(images);
        updateCoverVisibility(imageCount);
        if (imageCount == 1) {
            loadResizedImage(cover1View, contentWidth, cover1Height, images.get(0));
        } else if (imageCount == 2) {
            loadResizedImage(cover1View, twoImageWidth, twoImageHeight, images.get(0));
            loadResizedImage(cover2View, twoImageWidth, twoImageHeight, images.get(1));
        } else if (imageCount >= 3) {
            // The three-cover case uses the adaptive loader, so covers already measured at the
            // wanted size keep their layout params.
            loadImageAdaptive(cover1View, largeImageWidth, stackedHeight, images.get(0));
            loadImageAdaptive(cover2View, smallImageWidth, smallImageHeight, images.get(1));
            loadImageAdaptive(cover3View, smallImageWidth, smallImageHeight, images.get(2));
        }
    }

    public final void updateCoverVisibility(int imageCount) {
        if (imageCount == 0) {
            cover1View.setVisibility(View.GONE);
            cover2View.setVisibility(View.GONE);
            cover3View.setVisibility(View.GONE);
        } else if (imageCount == 1) {
            cover1View.setVisibility(View.VISIBLE);
            cover2View.setVisibility(View.GONE);
            cover3View.setVisibility(View.GONE);
        } else if (imageCount == 2) {
            cover1View.setVisibility(View.VISIBLE);
            cover2View.setVisibility(View.VISIBLE);
            cover3View.setVisibility(View.GONE);
        } else {
            cover1View.setVisibility(View.VISIBLE);
            cover2View.setVisibility(View.VISIBLE);
            cover3View.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the view's current measured size with the requested one; on a match only the image
     * request is made, otherwise the size is applied first.
     */
    public final void loadImageAdaptive(ImageView imageView, int reqWidth, int reqHeight, String imageUrl) {
        if (imageView.getWidth() == reqWidth && imageView.getHeight() == reqHeight) {
            loadImage(imageView, imageUrl, reqWidth);
        } else {
            loadResizedImage(imageView, reqWidth, reqHeight, imageUrl);
        }
    }

    public final void loadResizedImage(ImageView imageView, int reqWidth, int reqHeight, String imageUrl) {
        try {
            int height = reqHeight;
            // A zero height means the height follows the image: a size parsed from the URL sets
            // it, e.g. 800x600 at width 936 gives 600 * 936 / 800 = 702; without a usable size it
            // falls back to 3:2.
            if (height == 0) {
                int[] imageSize = ImageSizeUtils.parseSizeFromUrl(imageUrl);
                if (imageSize == null || imageSize.length != 2 || imageSize[0] == 0 || imageSize[1] == 0) {
                    height = (int) (reqWidth / 1.5f);
                } else {
                    // Multiplying before dividing keeps the integer result from losing the ratio's
                    // fraction.
                    height = imageSize[1] * reqWidth / imageSize[0];
                }
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = height;
            params.width = reqWidth;
            imageView.setLayoutParams(params);

            loadImage(imageView, imageUrl, reqWidth);
        } catch (Exception e) {
            // Any exception while sizing or loading is logged and swallowed, so one cover's
            // failure does not stop the rest of the row from binding.
            NLog.e(e);
        }
    }

    public final void loadImage(ImageView imageView, String imageUrl, int reqWidth) {
        // The URL is rewritten to ask for the image at the cover width; the placeholder shows
        // while loading and the white error image on failure.
        ImageLoader.with(imageView).load(ImageUrlUtils.resizeImageWidth(imageUrl, reqWidth))
                .error(R.drawable.library_feed_stream_error_image_white)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(imageView);
    }
}

/*
 * Pager adapter for the article banner. Each page is a BannerLabelView with an image and optional
 * picture tags. setImages and setTagData supply the data; instantiateItem builds a page, wires the
 * throttled image click to the ProgressListener with the page index, and loads the picture. Static
 * images taller than 10/7 of the screen width are cropped at the bottom.
 */
package mall.ngmm365.com.home.post.article.banner.adpter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.tag.PictureTagsView;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import mall.ngmm365.com.home.post.article.banner.bean.ImagesBean;
import mall.dorrotor.com.home.post.article.banner.widget.BannerLabelView;

import app.dalrizo.TagClickListener;
import app.progress.callback.ProgressListener;
import click.ThrottledClickListener;
import media.glide.ImageLoader;

/**
 * 文章详情页：图片viewpager
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Receives the page index when an image is tapped; the presenter uses it to open the preview.
     */
    public final ProgressListener imageClickListener;

    //banner 图片列表
    public List<ImagesBean> imageList;

    //标签数据
    public List<YouhaohuoImage> tagImages;

    //点击标签
    public TagClickListener tagListener;

    public ViewPagerAdapter(ProgressListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getCount() {
        // The page count comes only from imageList, so tag data never adds pages.
        return CollectionUtils.sizeOf(imageList);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerLabelView labelView = new BannerLabelView(container.getContext());
        ImageView ivPic = labelView.getIvPic();
        PictureTagsView ivTags = labelView.getTags();
        // position is captured per page, so each page reports its own index.
        ivPic.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                imageClickListener.onProgress(position);
            }
        });
        loadImage(position, ivPic);
        // Tags are applied only when a tag entry exists for this index. A shorter or partly null
        // tag list just leaves those pages without tags.
        if (tagImages != null && position < tagImages.size() && tagImages.get(position) != null) {
            // Tag positions are scaled with the width and height stored on the ImagesBean, not
            // with the decoded bitmap size.
            ivTags.setImageTags(tagImages.get(position).getImageTag(),
                    tagListener,
                    imageList.get(position).getWidth(),
                    imageList.get(position).getHeight());
        }
        // The returned object is the added view itself, which is why isViewFromObject can compare
        // by identity.
        container.addView(labelView);
        return labelView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public final void loadImage(int position, ImageView imageView) {
        // The placeholder color is taken from a resource array by page index, so the array must
        // have more entries than there are pages.
        imageView.setBackgroundColor(imageView.getContext().getResources().getIntArray(R.array.home_staggeredIconRule)[position]);

        String url = imageList.get(position).getUrl();
        String thumbUrl = ImageUrlUtils.toResizedImageUrl(url);
        // The match needs ".gif" after index 0 of the lowercased resized URL. GIFs load as
        // animations into the view; everything else is decoded as a bitmap so it can be cropped.
        if (thumbUrl.toLowerCase().indexOf(".gif") > 0) {
            if (ActivityStackUtils.isContextDestroyed(imageView.getContext())) {
                return;
            }
            ImageLoader.with(imageView.getContext())
                    .asGif()
                    .load(thumbUrl)
                    .into(imageView);
        } else {
            if (ActivityStackUtils.isContextDestroyed(imageView.getContext())) {
                return;
            }
            ImageLoader.with(imageView.getContext())
                    .asBitmap()
                    .load(thumbUrl)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            float height = bitmap.getHeight();
                            // wh is the height-to-width ratio; multiplying it by the display width
                            // gives the height the image would take at full width.
                            float wh = height / bitmap.getWidth();

                            // 显示高度超过屏宽的 10/7 时裁掉底部
                            float displayMetricsHeight = wh * ScreenUtils.getDisplayWidth(imageView.getContext());
                            // For example, a screen width of 1080 gives a limit of 1542.86. An
                            // 800x2000 bitmap at display width 1080 has wh 2.5 and a display
                            // height of 2700. The ratio is then 0.571, so the first 1142 rows are
                            // kept.
                            float defaultHeight = ScreenUtils.getScreenWidth() * 10L / 7f;
                            if (displayMetricsHeight > defaultHeight) {
                                float ratio = defaultHeight / displayMetricsHeight;
                                bitmap = Bitmap.createBitmap(bitmap,
                                        0,
                                        0,
                                        bitmap.getWidth(),
                                        (int) (height * ratio));
                            }
                            // The bitmap is set only in this callback, so the placeholder color
                            // stays until loading succeeds.
                            imageView.setImageBitmap(bitmap);
                        }

                        // No-op: the view keeps whatever bitmap it last received when the request
                        // is cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                    });
        }
    }


    public void setImages(List<ImagesBean> imagesBeans) {
        this.imageList = imagesBeans;
    }

    public void setTagData(List<YouhaohuoImage> tagImages, TagClickListener tagListener) {
        this.tagImages = tagImages;
        this.tagListener = tagListener;
    }

}

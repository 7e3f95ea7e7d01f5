/*
 * Pager adapter that shows one full-size ImageView per image of a folder, building each page when
 * asked and removing it when the pager destroys it. Each page's view is also the key object
 * returned from instantiateItem, which is why isViewFromObject compares by identity.
 */
package com.dorrotor.app.post.gallery.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;

import media.glide.ImageLoader;

public class GalleryPreviewAdapter extends PagerAdapter {

    public final ImageFolder imageFolder;

    public GalleryPreviewAdapter(ImageFolder folder) {
        imageFolder = folder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the folder's image list at the time of the call.
        return CollectionUtils.sizeOf(imageFolder.getImages());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageItem imageItem = imageFolder.getImages().get(position);
        // Each page loads its image by path as a Uri, with no extra options.
        ImageLoader.with(iv).load(ImageSizeUtils.toUri(imageItem.getPath())).into(iv);

        container.addView(iv);
        return iv;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}

/*
 * Feeds the album popup's list with one row per ImageFolder, showing the folder's name, image
 * count and cover. A row is highlighted when its folder equals the folder passed to the
 * constructor. Each row's view holder gets the shared ProgressListener, which reports the tapped
 * position back to the owner.
 */
package com.dorrotor.app.post.gallery.albums.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.post.gallery.albums.view.AlbumsViewHolder;
import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;
import app.listeners.ProgressListener;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsViewHolder> {

    public final Context context;

    public final List<ImageFolder> folders;

    public final ProgressListener listener;
    /**
     * Fixed at construction, so the highlight does not follow later folder changes unless a new
     * adapter is built.
     */
    public final ImageFolder selectedFolder;


    public AlbumsAdapter(Context context, ImageFolder folder, List<ImageFolder> folders, ProgressListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
        this.selectedFolder = folder;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(folders);
    }

    @Override
    public void onBindViewHolder(AlbumsViewHolder holder, int position) {
        // The position is bound first because the holder reports it to the listener on click.
        holder.bindPosition(position);
        ImageFolder folder = folders.get(position);
        ArrayList<ImageItem> images = folder.getImages();
        ImageItem cover = folder.getCover();
        holder.setAmount(CollectionUtils.sizeOf(images));
        holder.setName(folder.getName());
        // The cover load is skipped once the context is destroyed, so no load starts for a
        // finished screen.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(ImageSizeUtils.toUri(cover.getPath()))
                    .into(holder.getCover());
        }
        // Matching uses equals, so the highlight depends on how ImageFolder defines equality.
        holder.setSelected(folder.equals(selectedFolder));
    }

    @NonNull
    @Override
    public AlbumsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.post_select_picture_item_more_gallery, parent, false);
        return new AlbumsViewHolder(view, listener);
    }

}

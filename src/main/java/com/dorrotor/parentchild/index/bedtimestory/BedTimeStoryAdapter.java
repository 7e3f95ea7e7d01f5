/*
 * Shows the bedtime-story section as at most one vlayout item. getItemCount decides from the data
 * given to setData whether the section appears at all, and onBindViewHolder hands each of the
 * three parts of that data to BedTimeStoryVH, which shows or hides each part on its own. The
 * setters only store values and do not notify the adapter, so a change shows only at the next
 * refresh or bind.
 */
package com.dorrotor.parentchild.index.bedtimestory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.parentchild.index.base.BaseParentChildAdapter;
import com.ralvavan.niangaomama.R;

public class BedTimeStoryAdapter extends BaseParentChildAdapter<BedTimeStoryVH> {
    public BedTimeStoryData data = null;
    /**
     * Passed to the holder to show or hide the background image and empty view; it has no effect
     * on getItemCount.
     */
    public boolean hasContent;

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setData(BedTimeStoryData data) {
        this.data = data;
    }

    public BedTimeStoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        if (null == data) {
            return 0;
        }
        // The section counts as present if any one of the three parts is non-null, even if its
        // list is empty. For example, an empty album list with the other two parts null still
        // yields one item, and the holder then hides all three parts.
        if (null == data.getTwoStoryList()
                && null == data.getStoryAlbumList()
                && null == data.getPictureBookRes()){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BedTimeStoryVH holder, int position) {
        if (null == data) {
            return;
        }
        holder.updateBgVisibility(hasContent);
        holder.bindPictureBook(data.getPictureBookRes());
        holder.bindStoryAlbum(data.getStoryAlbumList());
        holder.bindTwoStory(data.getTwoStoryList());
    }

    @NonNull
    @Override
    public BedTimeStoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.parentchild_component_bedtimestory, parent, false);
        return new BedTimeStoryVH(v);
    }
}

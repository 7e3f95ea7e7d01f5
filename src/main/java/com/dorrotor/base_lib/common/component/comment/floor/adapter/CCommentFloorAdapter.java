/*
 * Lists comment floors as a vlayout section, keyed by each item's view type. Type 101 is a
 * placeholder shown when there are no comments; type 102 is a real comment bound with its own
 * expand state. setItems puts the placeholder into a null or empty list and keeps the caller's
 * list itself, so later edits to that list show up here. removeEmptyItem takes the placeholder out
 * again.
 */
package com.dorrotor.base_lib.common.component.comment.floor.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.common.component.comment.floor.view.CCommentFloorViewHolder;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.comment3.CommentFloor;
import app.exposure.ExposureListener;

public class CCommentFloorAdapter extends DelegateAdapter.Adapter<CCommentFloorViewHolder> {
    public final Context context;
    public ArrayList<CommentFloor> items;

    /**
     * Expand state per adapter position, made on first bind and reused after that; it follows the
     * position, not the comment.
     */
    public final SparseArray<ExpandableTextView.ExpandState> expandStates;
    /**
     * Passed to every real comment holder; its getExposureCount value also picks the placeholder
     * layout.
     */
    public final ExposureListener config;
    public CCommentFloorAdapter(Context context, ExposureListener config) {
        this.context = context;
        expandStates = new SparseArray<>(4);
        this.config = config;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Removes only the first placeholder and returns the same list. Stopping right after the
     * removal keeps the for-each loop from going on over a list it just changed, which would throw
     * ConcurrentModificationException.
     */
    public ArrayList<CommentFloor> removeEmptyItem(){
        if(CollectionUtils.isCollectionEmpty(items)){
            return items;
        }
        for(CommentFloor item : items){
            if(item == null){
                continue;
            }
            if(item.getViewType() == 101){
                items.remove(item);
                break;
            }
        }
        return items;
    }

    public void setItems(ArrayList<CommentFloor> items) {
        // The list is stored, not copied; a null or empty list gets one placeholder item, and an
        // empty list from the caller is changed in place.
        this.items = items;

        if(CollectionUtils.isCollectionEmpty(this.items)){
            CommentFloor emptyItem = new CommentFloor();
            emptyItem.setViewType(101);
            //如果为null，就创建
            if(this.items == null){
                this.items = new ArrayList<>();
            }
            this.items.add(emptyItem);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The item's own view type is returned as is, so it reaches onCreateViewHolder unchanged.
        return items.get(position).getViewType();

    }



    @Override
    public void onBindViewHolder(@NonNull CCommentFloorViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        // Only type 102 is bound; the placeholder and any other type stay as inflated.
        switch (viewType){
            case 102: {
                holder.bind(items.get(position),
                        getExpandState(position));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Example: the first bind of position 3 stores a new state, and later binds of position 3 get
     * that same object back, so the text stays expanded or collapsed.
     */
    public final ExpandableTextView.ExpandState getExpandState(int position) {
        ExpandableTextView.ExpandState expandState = expandStates.get(position);
        if (expandState == null) {
            expandState = new ExpandableTextView.ExpandState();
            expandStates.put(position, expandState);
        }
        return expandState;
    }

    @NonNull
    @Override
    public CCommentFloorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case 101 :{
                // A non-zero value from config is used as the placeholder's layout resource id;
                // zero falls back to the default empty layout.
                int layoutId = config.getExposureCount();
                if (layoutId == 0){
                    layoutId = R.layout.base_component_comment_floor_empty;
                }

                view = LayoutInflater.from(context).inflate(layoutId, parent,false);
                return  new CCommentFloorViewHolder(view);
            }
            // Every type other than 101 is inflated as a real comment row.
            case 102:
            default :{
                view = LayoutInflater.from(context).inflate(R.layout.base_component_comment_floor, parent,false);
                return  new CCommentFloorViewHolder(view, config);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }
}

/*
 * Backs a RecyclerView of course items. The item count and bounds checks come from
 * CollectionUtils.sizeOf(items). Each valid, non-null item is handed to
 * KnowledgeAdapterViewHolder2.bind together with its position.
 */
package com.dorrotor.parentchild.index.knowledge2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.parentchild.index.base.BaseParentChildAdapter;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.course.classroom.CourseItem;

public class KnowledgeAdapter2 extends BaseParentChildAdapter<KnowledgeAdapterViewHolder2> {
    public List<CourseItem> items;
    public Context context2;
    public LayoutInflater inflater;

    public KnowledgeAdapter2(Context context) {
        super(context);
        // Views are inflated with the application context, not the context passed in.
        context2 = context.getApplicationContext();
        inflater = LayoutInflater.from(context2);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeAdapterViewHolder2 holder, int position) {
        // Uses the same size source as getItemCount, so a position outside the list returns and
        // leaves the holder unchanged.
        if (position < 0 || position >= CollectionUtils.sizeOf(items)) {
            return;
        }

        CourseItem item = items.get(position);
        // A null entry also leaves the recycled holder showing its previous item's content.
        if (item == null) {
            return;
        }

        holder.bind(item, position);
    }

    @Override
    public @NonNull KnowledgeAdapterViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.parentchild_component_knowledge_item2, parent, false);
        return new KnowledgeAdapterViewHolder2(view);
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setItems(List<CourseItem> items) {
        this.items = items;
    }
}

/*
 * Shows a flat, mutable list of Node rows in a vlayout DelegateAdapter section laid out linearly,
 * and exposes the NodeAdapter2 operations that NodeVH uses to insert children on expand and remove
 * descendants on collapse. The list is the one passed to setNodes and is edited in place; until it
 * is set, the count is zero and indexOf gives -1.
 */
package com.dorrotor.niangaomama.learn.base.node;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.learn.tree.NodeAdapter2;
import tree.NodeBindListener;

import java.util.List;

public class NodeAdapter extends DelegateAdapter.Adapter<NodeVH> implements NodeAdapter2<Node> {
    public List<Node> nodes;
    public boolean expandable = true;
    public Context context;
    public NodeBindListener bindListener;

    public NodeAdapter(Context context, NodeBindListener bindListener) {
        this.context = context;
        this.bindListener = bindListener;
    }

    @Override
    public void insertNodes(int location, List<Node> data) {
        // A location past the end is ignored, while a location equal to the size appends the data.
        if (location > nodes.size()) return;

        nodes.addAll(location, data);
    }

    @Override
    public int getItemCount() {
        if (nodes == null) {
            return 0;
        }
        return nodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return nodes.get(position).getLayoutId();
    }

    @Override
    public int indexOf(Node node) {
        if (nodes == null) {
            return -1;
        }
        return nodes.indexOf(node);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    // Removes the given nodes from the list (used when collapsing)
    @Override
    public void setData(List<Node> data) {
        if (data == null) return;
        nodes.removeAll(data);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeVH holder, int position) {
        Node node = nodes.get(position);
        // The holder gets its node before the node binds the row, so a tap acts on the node now
        // shown at this position.
        holder.setNode(nodes.get(position));
        node.onBindViewHolder(holder, nodes, position, bindListener);
    }

    @NonNull
    @Override
    public NodeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so each distinct layout gets its
        // own holders and is inflated straight from it.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new NodeVH(view, this, expandable);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }
}

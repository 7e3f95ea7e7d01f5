/*
 * Holds one row of the node tree and handles taps: a tap flips the bound node's expanded flag,
 * then either inserts its direct children right after it or removes its visible descendants, and
 * refreshes the whole list. NodeAdapter sets the node on every bind. Every exit of the tap handler
 * reports the click to the analytics helper.
 */
package com.dorrotor.niangaomama.learn.base.node;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.learn.tree.NodeAdapter2;

import java.util.ArrayList;
import java.util.List;

public class NodeVH<T extends Node> extends RecyclerView.ViewHolder {

    public  NodeAdapter2<T> adapter;
    public T node;

    public List<T> getChildNodes(T father) {
        List<T> nlts = father.getChildData();
        List<T> data = new ArrayList<>();
        if (nlts == null) {
            return data;
        }
        for (Node nlt : nlts) {
            data.add((T) nlt);
        }
        return data;
    }

    public static Node getNodeOf(NodeVH nodeVH) {
        return nodeVH.node;
    }

    public NodeVH(@NonNull View itemView, NodeAdapter2<T> adapter, boolean expandable) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger.d("点击了node节点");
                if (NodeVH.getNodeOf(NodeVH.this)==null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (adapter==null||adapter.indexOf((T) NodeVH.getNodeOf(NodeVH.this))==-1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // expandable is the value passed when this holder was built, so changing it on the
                // adapter later affects only holders created afterwards.
                if (!expandable) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The flag is flipped before the list changes, so the old value picks the branch:
                // a node that was expanded collapses.
                boolean isExpand = NodeVH.getNodeOf(NodeVH.this).isExpand();
                NodeVH.getNodeOf(NodeVH.this).setExpand(!isExpand);
                if (isExpand) {
                    collapseNodeOf(NodeVH.this);
                } else {
                    expandNodeOf(NodeVH.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static void collapseNodeOf(NodeVH vh) {
        vh.collapse();
    }

    public static void expandNodeOf(NodeVH vh) {
        vh.expand();
    }

    public final void collapse() {
        NLog.d("折叠节点");
        // Removes the node's visible descendants by equality. Positions shift, so the whole list
        // is refreshed.
        List<T> visible = new ArrayList<>();
        collectVisibleDescendants(node, visible);
        adapter.setData(visible);
        adapter.notifyDataSetChanged();
    }

    private void collectVisibleDescendants(T father, List<T> out) {
        for (T child : getChildNodes(father)) {
            out.add(child);
            // Only expanded children add their own descendants, and their flags are cleared so the
            // next expand shows just direct children; X with children a (expanded, holding a1, a2)
            // and b yields a, a1, a2, b.
            if (child.isExpand()) {
                child.setExpand(false);
                collectVisibleDescendants(child, out);
            }
        }
    }

    public final void expand() {
        int index = adapter.indexOf(node);
        int l = index + 1;
        // With the list r0, r1, r2, X, r4 and X at index 3, children a and b go in at 4 and 5;
        // getChildNodes returns a new list, so adapter edits leave childData alone.
        adapter.insertNodes(l, getChildNodes(node));
        adapter.notifyDataSetChanged();
    }

    public void setNode(T node) {
        this.node = node;
    }
}

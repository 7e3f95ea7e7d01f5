/*
 * Contract for an adapter showing a flat list of nodes that can insert nodes at a position.
 */
package app.learn.tree;

import com.dorrotor.niangaomama.learn.base.node.Node;

import java.util.List;

public interface NodeAdapter2<T extends Node> {
    void notifyDataSetChanged();

    void setData(List<T> list);

    void insertNodes(int position, List<T> list);

    int indexOf(T child);
}

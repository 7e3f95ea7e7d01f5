/*
 * Turns raw data into a flat Node list for display. Each item is wrapped in a new T by reflection,
 * and its children are built by the node's own initChildNodes. Any non-empty children are placed
 * right after their parent, and the parent is marked expanded.
 */
package com.dorrotor.niangaomama.learn.base.node;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NodeTransformer {

    public static <T extends Node> ArrayList<Node> transformPhaseNode(Class<T> tClass, List data, Node fatherData) {
        ArrayList<Node> list = new ArrayList<>();
        // Null data gives an empty list and never null.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {

                try {
                    // newInstance needs an accessible no-argument constructor. If that fails, the
                    // item is caught and left out, and the rest are still processed.
                    T node = tClass.newInstance();
                    node.setData(data.get(i));
                    ArrayList child = node.initChildNodes(data.get(i));
                    node.setChildData(child);
                    node.setFatherData(fatherData);
                    list.add(node);
                    //如果有child, 展开添加
                    if (!CollectionUtils.isEmpty(child)) {
                        //设置是展开的
                        node.setExpand(true);
                        // Children come in flat after their parent and are not expanded further
                        // here. For example, data [A, B] where A has children [a1, a2] gives [A,
                        // a1, a2, B]. Only the top nodes get fatherData here.
                        list.addAll(child);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
        return list;

    }

}

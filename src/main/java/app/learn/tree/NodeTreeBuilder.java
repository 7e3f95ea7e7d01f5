/*
 * Turns a list of data items into a flat list of nodes of a given Node class, each node followed
 * by the child nodes it builds.
 */
package app.learn.tree;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.niangaomama.learn.base.node.Node;

import java.util.ArrayList;
import java.util.List;

public class NodeTreeBuilder {

    /**
     * Each item gets a new node linked to fatherNode, followed by its child list, and the node is
     * marked expanded when that list is not empty. Children are added as returned, not built
     * further. Example: items A (children a1, a2) and B (none) give [A, a1, a2, B]. A failing item
     * is printed and skipped; null data gives an empty list.
     */
    public static <T extends Node> ArrayList<Node> buildNodeTree(Class<T> node, List data, Node fatherNode) {
        ArrayList<Node> nodeList = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    // Needs a no-argument constructor that newInstance can call, or the item is
                    // skipped.
                    Node mNode = node.newInstance();

                    mNode.setData(data.get(i));
                    ArrayList<Node> childList = mNode.initChildNodes(data.get(i));

                    mNode.setChildData(childList);
                    mNode.setFatherData(fatherNode);

                    nodeList.add(mNode);

                    if (!CollectionUtils.isCollectionEmpty(childList)) {
                        mNode.setExpand(true);
                        nodeList.addAll(childList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return nodeList;
    }

}

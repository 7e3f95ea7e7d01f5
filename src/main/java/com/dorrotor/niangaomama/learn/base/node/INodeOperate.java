/*
 * Operations a node-list holder offers: insert at a position, remove, find a position, refresh
 * all.
 */
package com.dorrotor.niangaomama.learn.base.node;

import java.util.List;

public interface INodeOperate<T extends Node> {

    //添加节点
    void addNodes(int position, List<T> list);

    //删除
    void removeNodes(List<T> list);

    //返回position
    int indexOf(T node);

    //全部刷新
    void notifyDataSetChanged();

}

/*
 * Models one node of a tree shown as a flat list: each node holds a payload, a parent link, a
 * child list and an expanded flag. Subclasses supply the row layout id, the code that binds the
 * row, and a method returning child nodes for a payload.
 */
package com.dorrotor.niangaomama.learn.base.node;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import tree.NodeBindListener;

import java.util.ArrayList;
import java.util.List;

@Keep
public abstract class Node<T> {
    private T data;
    private List<Node> childData;   //具有层级关系 可以任意添加节点数据
    private Node fatherData;        //父节点
    private boolean isExpand;       //默认闭合

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(NodeVH holder, List<Node> allNodes, int position, NodeBindListener bindListener);

    public abstract ArrayList<? extends Node> initChildNodes(T data);

    public List<Node> getChildData() {
        return childData;
    }

    public T getData() {
        return data;
    }

    public Node getFatherData() {
        return fatherData;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChildData(List<Node> childData) {
        this.childData = childData;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFatherData(Node fatherData) {
        this.fatherData = fatherData;
    }

    @NonNull
    @Override
    public String toString() {
        // fatherData is left out because the parent's own text includes its children, so printing
        // it here would recurse back into this node without end.
        return "Node{" +
                "data=" + data +
                ", childData=" + childData +
                ", isExpand=" + isExpand +
                '}';
    }
}

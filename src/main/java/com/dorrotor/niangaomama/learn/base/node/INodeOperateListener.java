/*
 * Marker interface with no methods, so any class can implement it.
 */
package com.dorrotor.niangaomama.learn.base.node;

public  interface INodeOperateListener {

}

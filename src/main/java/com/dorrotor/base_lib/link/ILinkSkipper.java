/*
 * It has exactly one abstract method, so a Java lambda can implement it.
 */
package com.dorrotor.base_lib.link;

/**
 * 处理一类链接的跳转；能处理时返回 true。
 */
public interface ILinkSkipper {

    boolean skip(String link);
}

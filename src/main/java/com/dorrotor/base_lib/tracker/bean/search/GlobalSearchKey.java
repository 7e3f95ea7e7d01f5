/*
 * Static fields hold the latest search for the whole process; each write replaces the previous
 * one.
 */
package com.dorrotor.base_lib.tracker.bean.search;

/**
 * 最近一次搜索的关键词与时间，供搜索结果点击埋点带上。
 */
public class GlobalSearchKey {

    public static String searchKey = "";

    public static long searchTime = 0L;
}

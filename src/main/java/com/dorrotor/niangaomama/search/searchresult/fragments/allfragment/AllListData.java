/*
 * Plain holder for the per-category lists of a combined search result, with one public list per
 * category; no field is initialized, so each may be null until assigned.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.allfragment;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.SearchWeekBookBean;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;

import java.util.List;

public class AllListData {

    public List<IxdeRoBean> konwList;
    public List<MallItemBean> goodList;
    public List<CourseItemBean> courseList;
    public List<DalveRixSearchBean> foodList;
    public List<PostItemBean> noteList;
    public List<SearchWeekBookBean> weekList;
}

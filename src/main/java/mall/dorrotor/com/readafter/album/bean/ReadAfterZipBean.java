/*
 * Pairs a course detail with its category list response so that Observable.zip can emit both as
 * one value. buildZipBean fills it through the two-argument constructor, and the presenter reads
 * it back with the getters. The no-argument constructor and setters allow building it empty and
 * filling it later. Either field may be null, because the presenter checks each one separately.
 */
package mall.dorrotor.com.readafter.album.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;

@Keep
public class ReadAfterZipBean {

    private FollowReadCourseDetailBean followReadCourseDetailBean;
    /**
     * The lowercase c in this name is repeated in its getter and setter, which callers use as
     * written.
     */
    private FollowReadCategoryListRes followReadcategoryListRes;

    public ReadAfterZipBean() {}

    public FollowReadCourseDetailBean getFollowReadCourseDetailBean() {
        return followReadCourseDetailBean;
    }

    public FollowReadCategoryListRes getFollowReadcategoryListRes() {
        return followReadcategoryListRes;
    }

    public void setFollowReadCourseDetailBean(FollowReadCourseDetailBean followReadCourseDetailBean) {
        this.followReadCourseDetailBean = followReadCourseDetailBean;
    }

    public void setFollowReadcategoryListRes(FollowReadCategoryListRes followReadcategoryListRes) {
        this.followReadcategoryListRes = followReadcategoryListRes;
    }

    public ReadAfterZipBean(FollowReadCourseDetailBean followReadCourseDetailBean, FollowReadCategoryListRes followReadcategoryListRes) {
        this.followReadCourseDetailBean = followReadCourseDetailBean;
        this.followReadcategoryListRes = followReadcategoryListRes;
    }
}

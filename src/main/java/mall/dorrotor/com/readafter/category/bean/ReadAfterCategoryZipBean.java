/*
 * Holds a follow-read category detail response and a category list response together in one
 * mutable object, so both can be passed along as a single value. The two-argument constructor sets
 * both fields at once. The no-argument constructor leaves both null until the setters are called.
 */
package mall.dorrotor.com.readafter.category.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;

@Keep
public class ReadAfterCategoryZipBean {

    private FollowReadCategoryDetailRes followReadCategoryDetailRes;

    private FollowReadCategoryListRes followReadCategoryListRes;

    public FollowReadCategoryDetailRes getFollowReadCategoryDetailRes() {
        return followReadCategoryDetailRes;
    }

    public FollowReadCategoryListRes getFollowReadCategoryListRes() {
        return followReadCategoryListRes;
    }

    public void setFollowReadCategoryDetailRes(FollowReadCategoryDetailRes followReadCategoryDetailRes) {
        this.followReadCategoryDetailRes = followReadCategoryDetailRes;
    }

    public void setFollowReadCategoryListRes(FollowReadCategoryListRes followReadCategoryListRes) {
        this.followReadCategoryListRes = followReadCategoryListRes;
    }

    public ReadAfterCategoryZipBean(FollowReadCategoryDetailRes followReadCategoryDetailRes, FollowReadCategoryListRes followReadCategoryListRes) {
        this.followReadCategoryDetailRes = followReadCategoryDetailRes;
        this.followReadCategoryListRes = followReadCategoryListRes;
    }

    public ReadAfterCategoryZipBean() {
    }
}

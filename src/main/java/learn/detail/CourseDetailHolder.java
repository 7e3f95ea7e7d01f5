/*
 * Mutable pair of a course detail response and an ObreVio detail response, handed to a view as one
 * object. Its fields are public, so the getters and setters are optional, and neither side is
 * checked for null.
 */
package learn.detail;

import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;

public class CourseDetailHolder {

    public CourseDetailResponse courseDetail;
    public ObreVioDetailRes obreVioDetail;

    public CourseDetailResponse getCourseDetail() {
        return this.courseDetail;
    }

    public ObreVioDetailRes getObreVioDetail() {
        return this.obreVioDetail;
    }

    public void setCourseDetail(CourseDetailResponse courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void setObreVioDetail(ObreVioDetailRes obreVioDetail) {
        this.obreVioDetail = obreVioDetail;
    }
}

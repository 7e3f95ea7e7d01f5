/*
 * Callback through which the audio presenter hands a loaded course detail, or a banner image (null
 * to hide it), to the view.
 */
package app.audioplay;

import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

public interface AudioPlayListener {

    void showCourseDetail(CourseDetailBean bean);

    void showBanner(AudioPlayBannerBean.ImageBean image);
}

/*
 * College tab registered under one route path. It reports page type 13 and a source URL built from
 * the API base URL plus a fixed path.
 */
package mall.dorrotor.com.content.hometab;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.config.ApiUrls;

@Route(path = "/content/courseBoxApp")
public final class BoxAppHomeCourseFragment extends BaseCollegeFragment {

    @Override
    public int getPageType() {
        return 13;
    }

    @Override
    public String getPageSource() {
        return ApiUrls.baseUrl()+"/app_nicobox_index";
    }
}

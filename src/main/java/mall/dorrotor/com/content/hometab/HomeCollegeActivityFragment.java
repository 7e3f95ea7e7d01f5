/*
 * Reuses HomeCollegeFragment unchanged under a second route path.
 */
package mall.dorrotor.com.content.hometab;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/content/collegeactivity")
public final class HomeCollegeActivityFragment extends HomeCollegeFragment {


}

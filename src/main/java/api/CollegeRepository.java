/*
 * Loads college course data from the course API: a paged course list for one category and the full
 * category list. Both methods build a request object, call ServiceManager's course API and compose
 * handleResult. A shared instance lives in a nested holder.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CollegeCategoryCourseListReq;
import com.dorrotor.base_lib.net.req.CollegeCategoryListReq;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;

import io.reactivex.Observable;

import java.util.ArrayList;

public class CollegeRepository {

    public static CollegeRepository getInstance() {
        return CollegeHolder.instance;
    }

    /**
     * pageNo, pageSize and categoryId go straight into the request, with no range checks made
     * here.
     */
    public Observable<BaseListResponse<CollegeCategoryCourseListRes>> getCollegeCategoryCourses(int pageNo, int pageSize, long categoryId){
        CollegeCategoryCourseListReq reqData = new CollegeCategoryCourseListReq(pageNo, pageSize, categoryId);
        return ServiceManager.getInstance().getCourseApi().getCollegeCategoryCourseList(reqData).compose(RxHelper.handleResult());
    }

    /**
     * Takes no parameters; the request is built with its no-argument constructor.
     */
    public Observable<ArrayList<CollegeCategoryListRes>> getCollegeCategories(){
        CollegeCategoryListReq reqData = new CollegeCategoryListReq();
        return ServiceManager.getInstance().getCourseApi().getCollegeCategoryList(reqData).compose(RxHelper.handleResult());
    }

    public static final class CollegeHolder {
        public static final CollegeRepository instance = new CollegeRepository();
    }

    public CollegeRepository() {

    }
}

/*
 * Keeps the fragment bean and the course list built up across pages, and builds the paged
 * course-list request sent through the theme service. The presenter reads the bean for the goods
 * id, stores the first page with setCourses and adds later pages with appendCourses.
 */
package mall.dorrotor.com.content.detail.common.fragment.directory;

import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.net.base.BaseKnowledgeListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CommodityListReq;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.ServiceManager;
import io.reactivex.Observable;

import java.util.ArrayList;

import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;

public class KnowledgeDirectoryModel {
    public KnowledgeFragmentBean fragmentBean;
    /**
     * Null until the first page is stored; after that it is the one list that later pages are
     * added to.
     */
    public ArrayList<KnowledgeConciseBean> courseList;

    public KnowledgeDirectoryModel(KnowledgeFragmentBean fragmentBean) {
        this.fragmentBean = fragmentBean;
    }

    public KnowledgeFragmentBean getFragmentBean() {
        return fragmentBean;
    }

    public ArrayList<KnowledgeConciseBean> getCourses() {
        return courseList;
    }

    public void setCourses(ArrayList<KnowledgeConciseBean> originList) {
        courseList = originList;
    }

    /**
     * Adds into the stored list itself rather than a copy, so the list given to setCourses, and
     * anyone holding it, grows in place; when nothing is stored yet, a new list is started.
     */
    public void appendCourses(ArrayList<KnowledgeConciseBean> list) {
        ArrayList<KnowledgeConciseBean> newList = getCourses();
        if (newList == null) {
            newList = new ArrayList<>();
        }
        newList.addAll(list);
        setCourses(newList);
    }

    /**
     * Fills a request with goods id, user id, page number and page size, logs it, and returns the
     * theme service call composed with RxHelper.handleResult.
     */
    public Observable<BaseKnowledgeListResponse<KnowledgeConciseBean>> requestCourseList(long goodsId, long userId, long pageIndex, long pageSize) {
        CommodityListReq commodityListReq = new CommodityListReq();

        commodityListReq.setGoodsId(goodsId);
        commodityListReq.setUserId(userId);
        commodityListReq.setPageNumber(pageIndex);
        commodityListReq.setPageSize(pageSize);

        NLog.d("req = " + commodityListReq.toString());

        return ServiceManager.getInstance().getThemeService()
                .getCourseList(commodityListReq)
                .compose(RxHelper.handleResult());
    }
}

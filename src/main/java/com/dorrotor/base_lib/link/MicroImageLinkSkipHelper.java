/*
 * Decides which math course page to open for the logged-in user. fetchCoursesAndRoute loads the
 * user's course list from the course service. The result passes through dispatchBean to
 * routeByCourseType, which picks a page from the list type and the course flags. Every navigation
 * starts from the activity on top of the stack, and the math box home is the fallback when there
 * is no login, no bean or no courses.
 */
package com.dorrotor.base_lib.link;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.bean.MathSelectItemBean;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.MyCourseListBean;
import com.dorrotor.base_lib.net.req.MyCourseListReq;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MicroImageLinkSkipHelper {

    public static MicroImageLinkSkipHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static bridge the request observer uses to hand the loaded bean to the shared helper.
     */
    public static void dispatchBean(MicroImageLinkSkipHelper helper, MyCourseListBean bean) {
        helper.routeByCourseType(bean);
    }

    public static void openHome() {
        MathRouter.buildMathBoxPostcard().navigation(ActivityStackUtils.getTopActivity());
    }

    /**
     * A null bean opens home. Type 3 opens home, type 2 shows a selection page for every course,
     * and type 1 opens one page for the first course only. Any other type value opens nothing.
     */
    public final void routeByCourseType(MyCourseListBean myCourseListBean) {
        if (myCourseListBean == null) {
            openHome();
            return;
        }
        MathLevelSelectBean levelSelectBean;
        switch (myCourseListBean.getType()) {
            case 3:
                openHome();
                return;
            case 2:
                // Each course is copied field by field into a MathSelectItemBean, so the selection
                // page gets its cover, order number, business type, and address and gift flags. An
                // empty list opens home instead.
                levelSelectBean = new MathLevelSelectBean();
                ArrayList<MathSelectItemBean> beanList = new ArrayList<>();
                List<MyCourseListBean.MyMathCourseItemBean> courseList = myCourseListBean.getCourseList();
                if (CollectionUtils.isCollectionEmpty(courseList)) {
                    openHome();
                    return;
                }
                for (MyCourseListBean.MyMathCourseItemBean bean : courseList) {
                    MathSelectItemBean selectItemBean = new MathSelectItemBean();
                    selectItemBean.setCourseId(bean.getCourseId());
                    selectItemBean.setBgUrl(bean.getFrontCover());
                    selectItemBean.setShowAddress(bean.isDisplayAddress());
                    selectItemBean.setShowGiftPackage(bean.isDisplayGiftPackage());
                    selectItemBean.setOrderNo(bean.getOrderNo());
                    selectItemBean.setBizType(bean.getBizType());
                    beanList.add(selectItemBean);
                }
                levelSelectBean.setItemBeanList(beanList);
                openMathLevelSelect(levelSelectBean);
                return;
            case 1:
                List<MyCourseListBean.MyMathCourseItemBean> itemBeanList = myCourseListBean.getCourseList();
                if (CollectionUtils.isCollectionEmpty(itemBeanList)) {
                    openHome();
                    return;
                }
                // Only the first course counts. Flags are checked in priority order: a math game
                // wins, then the gift package, then the address, and a course with none of them
                // opens the loading page for its id. For example, a first course with both the
                // gift and address flags set opens the gift page with its order number.
                MyCourseListBean.MyMathCourseItemBean item = itemBeanList.get(0);
                long courseId = item.getCourseId();
                if (item.isMathGame()) {
                    openMathGame(courseId);
                } else if (item.isDisplayGiftPackage()) {
                    openOrderCourse(item.getOrderNo(), courseId);
                } else if (item.isDisplayAddress()) {
                    openAddressCourse(courseId);
                } else {
                    openCourseDetail(courseId);
                }
                return;
        }
    }

    public void openOrderCourse(long orderNo, long courseId) {
        MathRouter.buildGiftPostcard(orderNo, courseId, false).navigation(ActivityStackUtils.getTopActivity());
    }

    public void openAddressCourse(long courseId) {
        MathRouter.buildReceiveGiftPostcard(courseId).navigation(ActivityStackUtils.getTopActivity());
    }

    public void openCourseDetail(long courseId) {
        MathRouter.buildLoadingPostcard(true, courseId).navigation(ActivityStackUtils.getTopActivity());
    }

    public void openMathLevelSelect(MathLevelSelectBean selectBean){
        PersonRouter.mathSelectRoute(selectBean).navigation(ActivityStackUtils.getTopActivity());
    }

    public final void openMathGame(long courseId) {
        MathRouter.buildMathGameWebPostcardWithBuyFlag(courseId, null, true).navigation(ActivityStackUtils.getTopActivity());
    }

    public void fetchCoursesAndRoute() {
        // Without a login there is no user id to query, so home opens straight away.
        if (!UserPrefs.isLogin()) {
            openHome();
            return;
        }
        MyCourseListReq request = new MyCourseListReq();
        request.setUserId(UserPrefs.getUserId());
        request.setIncludeMathGame(1);

        ServiceManager.getInstance().getCourseService().getMyCourseList(request)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<MyCourseListBean>(ActivityStackUtils.getTopActivity(), "getMyCourseList") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only ServerException messages are shown as a toast. Other failures are
                        // ignored, and no page opens.
                        if (e instanceof ServerException) {
                            e.printStackTrace();
                            ToastUtils2.showDefaultToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(MyCourseListBean bean) {
                        dispatchBean(MicroImageLinkSkipHelper.this, bean);
                    }
                });
    }

    /**
     * Holds the one instance returned by getInstance, created when this holder class is first
     * used.
     */
    public static final class InstanceHolder {
        public static final MicroImageLinkSkipHelper INSTANCE = new MicroImageLinkSkipHelper();
    }
}

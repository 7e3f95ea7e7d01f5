/*
 * Holds the course home data for the selected course and fills it from a shared cache or from the
 * network. setCourseId must run first, because it sets the current id and inserts the entry that
 * loadData and fetchCategories read. Category results are stored, passed to presenter.updateView,
 * and followed by fetchTopics. fetchTopics stores its list and announces it through
 * presenter.refreshTopics. Every result and error goes to the presenter given to the constructor.
 * firstLoad tells the presenter whether it still has to choose the initial category.
 */
package com.dorrotor.niangaomama.math.home;

import android.content.Context;
import android.util.LongSparseArray;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.req.CourseUnLockReq;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.CourseApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches one ElsaRixModelItemBean per course id. Every getter reads the entry for the current
 * courseId behind hasData, returning -1, "", null or false when there is none.
 */
public class ElsaRixModelImpl implements ElsaRixModel {

    /**
     * Starts true, and setCourseId sets it back to true when switching to another course.
     * clearFirstLoad sets it false once the presenter has chosen the initial category.
     */
    public boolean firstLoad = true;

    //当前显示的课程id
    public long courseId = -1;

    /**
     * Receives the results and errors of the requests below. These callbacks run on the main
     * thread because each request observes on AndroidSchedulers.mainThread().
     */
    public ElsaRixPresenterApi presenter;
    /**
     * Keyed by course id. setCourseId, loadData and fetchCategories create entries and none are
     * removed here, so data for earlier courses stays cached across switches.
     */
    public LongSparseArray<ElsaRixModelItemBean> beanArray = new LongSparseArray<>();

    public ElsaRixModelImpl(Context context, ElsaRixPresenterApi presenter) {
        this.presenter = presenter;
    }

    /**
     * False while the current entry lacks category data, so a course counts as not bought until
     * its categories have loaded.
     */
    @Override
    public boolean isPurchased() {
        return hasData() && beanArray.get(courseId)
                .getMathCategoryListBean().isBuy();
    }

    @Override
    public long getCourseId2() {
        return courseId;
    }

    /**
     * 发起分类的请求
     * 此方法中会对beanArray中是否有 当前courseId 对应的 ElsaRixModelItemBean进行判断
     * 如果有 更新MathCategoryListBean数据
     * 如果没有 则新建 对应的MathHomeModelItemBean对象
     * 最后调用 fetchTopics 去 获取 社区数据
     *
     * @param firstLoad 是否是首次加载数据
     */
    public final void fetchCategories(boolean firstLoad) {
        // A first load shows no loading indicator; later loads do. updateView hides the indicator
        // again because it receives firstLoad false with uploadData true.
        if (!firstLoad) {
            presenter.showLoading();
        }

        // Captured so that a response arriving after the user switched courses is still stored
        // under the course it was requested for.
        final long requestCourseId = courseId;
        // Reads the id from the current course's entry, which setCourseId creates. Without that
        // entry, beanArray.get returns null and this call throws a NullPointerException.
        CourseApi2.getCategoryList(beanArray.get(courseId).getCourseId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BoxCategoryListBean>() {
                            @Override
                            public void accept(BoxCategoryListBean boxCategoryListBean) throws Exception {
                                // The entry is looked up by the course id the request was sent for.
                                ElsaRixModelItemBean modelItemBean = beanArray.get(requestCourseId);
                                if (modelItemBean != null) {
                                    modelItemBean.setMathCategoryListBean(boxCategoryListBean);
                                } else {
                                    modelItemBean = new ElsaRixModelItemBean();
                                    modelItemBean.setMathCategoryListBean(boxCategoryListBean);

                                    beanArray.put(requestCourseId, modelItemBean);

                                }
                                // Stale response: the data stays cached, but the view and the
                                // topics are left alone. Example: a request for course 5 is
                                // answered after a switch to 7, so course 5's entry is filled and
                                // nothing else happens.
                                if (requestCourseId != courseId) {
                                    return;
                                }

                                // firstLoad here is the method parameter, which shadows the field
                                // of the same name.
                                presenter.updateView(firstLoad, true);

                                fetchTopics();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The presenter ignores errors when firstLoad is true, so only
                                // later loads and reloads show an error state.
                                presenter.showError(firstLoad, throwable.getMessage());
                            }
                        });
    }

    @Override
    public void setCourseId(long courseId) {
        NLog.info("ElsaRixModel","updateCourseId( "+courseId+" )");
        // Switching from a chosen course to a different one restarts initial selection. The first
        // call (courseId still -1) and a repeated id leave the flag alone. Example: going from 5
        // to 7 sets it true; going from 7 to 7 does not.
        if (this.courseId != -1 && this.courseId != courseId) {
            this.firstLoad = true;
        }
        this.courseId = courseId;

        ElsaRixModelItemBean elsaRixModelItemBean = beanArray.get(courseId);
        // The placeholder holds only the course id, so hasData stays false until category data is
        // stored in it. An existing entry keeps its cached data.
        if (elsaRixModelItemBean == null) {
            ElsaRixModelItemBean modelItemBean = new ElsaRixModelItemBean();
            modelItemBean.setCourseId(courseId);

            beanArray.put(this.courseId,modelItemBean);

            NLog.info("ElsaRixModel","mBeanSpareArray 新增 key = "+this.courseId);
        }

    }

    @Override
    public long getTopicId2() {
        if (hasData()){
            return beanArray.get(courseId).getMathCategoryListBean().getTopicId();
        }
        return -1;
    }

    @Override
    public String getOrderNo2() {
        if (hasData()) {
            return beanArray.get(courseId).getMathCategoryListBean().getOrderNo();
        }
        return "";
    }

    @Override
    public ContinueStudyBean getContinueStudy() {
        if (!hasData()) {
            return null;
        }

        List<BoxCategoryListBean.CategoryItemBean> categoryList =
                beanArray.get(courseId).getMathCategoryListBean().getCategoryList();
        if (categoryList == null || categoryList.size() < 1) {
            return null;
        }
        ContinueStudyBean bean = null;
        // The loop does not stop at a match, so the last category with status 3 wins. Example:
        // statuses [3, 3, 2] pick the second item. The result stays null when no category has
        // status 3.
        for (BoxCategoryListBean.CategoryItemBean categoryItemBean : categoryList) {
            if (categoryItemBean.getStatus() == 3) {
                bean = new ContinueStudyBean();
                bean.categoryId = categoryItemBean.getCategoryId();
                bean.categoryName = categoryItemBean.getCategoryName();
                bean.isTryOut = categoryItemBean.isTryOut();
            }
        }
        return bean;
    }

    @Override
    public BoxCategoryListBean.CategoryItemBean findCategory(long categoryId) {
        if (!hasData()) {
            return null;
        }
        List<BoxCategoryListBean.CategoryItemBean> categoryList =
                beanArray.get(courseId).getMathCategoryListBean().getCategoryList();
        if (categoryList == null || categoryList.size() < 1) {
            return null;
        }

        for (BoxCategoryListBean.CategoryItemBean categoryItemBean : categoryList) {
            if (categoryItemBean.getCategoryId() == categoryId) {
                return categoryItemBean;
            }
        }
        return null;
    }

    @Override
    public boolean isGiftPackageShown() {
        return hasData()
                ? beanArray.get(courseId).getMathCategoryListBean().isDisplayGiftPackage()
                : false;
    }

    @Override
    public boolean isLearning() {
        return hasData()
                ? beanArray.get(courseId).getMathCategoryListBean().isLearn()
                : false;
    }

    @Override
    public void unlockCategory(boolean firstLoad, long id) {
        CourseUnLockReq req = new CourseUnLockReq();
        req.setCourseId(courseId);
        req.setCategoryId(id);
        req.setType(1);

        CourseApi2.unlockCourse(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                // When the request emits, the local copy is updated without
                                // refetching. The first category with the id, in the course
                                // current at that moment, gets status 3, which the presenter opens
                                // directly instead of unlocking.
                                if (hasData()) {
                                    List<BoxCategoryListBean.CategoryItemBean> categoryList = beanArray.get(courseId)
                                            .getMathCategoryListBean().getCategoryList();
                                    if (categoryList != null && categoryList.size() >= 1) {
                                        for (BoxCategoryListBean.CategoryItemBean bean : categoryList) {
                                            if (bean.getCategoryId() == id) {
                                                bean.setStatus(3);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Runs even when the course has no data, so the view still
                                // rebuilds its header.
                                presenter.onDataLoaded(firstLoad, id);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure only shows a message and leaves every status
                                // unchanged.
                                presenter.showMessage(throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    public List<BoxCategoryListBean.CategoryItemBean> getCategoryList2() {
        if (hasData()) {
            return beanArray.get(courseId).getMathCategoryListBean().getCategoryList();
        }
        return null;
    }

    @Override
    public int getLevelType2() {
        return hasData()
                ? beanArray.get(courseId).getMathCategoryListBean().getLevelType()
                : -1;
    }

    @Override
    public void reload() {
        // Passing false makes the reload show the loading indicator and report errors, unlike a
        // first load.
        fetchCategories(false);
    }

    @Override
    public int indexOfCategory(long categoryId) {
        if (!hasData()) {
            return -1;
        }
        List<BoxCategoryListBean.CategoryItemBean> categoryList = beanArray.get(this.courseId)
                .getMathCategoryListBean().getCategoryList();
        if (categoryList == null || categoryList.size() < 1) {
            return -1;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            BoxCategoryListBean.CategoryItemBean item = categoryList.get(i);
            if (item.getCategoryId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<TopicPostListItemBean> getTopicList2() {
        if (hasData()){
            return beanArray.get(courseId).getTopicList();
        }
        return null;
    }

    @Override
    public void loadData(boolean firstLoad) {
        // The shared ElsaRixDataManager cache is used only when its course id matches the current
        // one. Otherwise categories are fetched.
        ElsaRixModelItemBean modelItemBean = ElsaRixDataManager.getInstance().getModelItemBean();
        if (modelItemBean != null) {//缓存不为null时再进行操作
            NLog.info("ElsaRixModel","initData --> 获取到MathHomeDataManager中的星球数据");
            if (modelItemBean.getCourseId() == courseId) {
                // With an existing entry, cached data that has no category data leaves everything
                // unchanged, and nothing is fetched.
                if (beanArray.get(courseId) != null) {
                    if (modelItemBean.getMathCategoryListBean() != null) {
                        // A new item replaces the entry, so any topic list stored before is
                        // dropped until the cached list or fetchTopics supplies one.
                        ElsaRixModelItemBean item = new ElsaRixModelItemBean();
                        item.setCourseId(courseId);
                        item.setMathCategoryListBean(modelItemBean.getMathCategoryListBean());
                        beanArray.put(courseId,item);
                        // uploadData is false because nothing was requested, so the presenter has
                        // no loading indicator to hide.
                        presenter.updateView(firstLoad, false);

                        if (modelItemBean.getTopicList() != null) {
                            beanArray.get(courseId).setTopicList(modelItemBean.getTopicList());
                            presenter.refreshTopics();
                        } else {
                            fetchTopics();
                        }
                    }
                } else {
                    // Without an entry, the cached category data is copied as it is, even when it
                    // is null.
                    ElsaRixModelItemBean item = new ElsaRixModelItemBean();
                    item.setCourseId(courseId);
                    item.setMathCategoryListBean(modelItemBean.getMathCategoryListBean());
                    beanArray.put(courseId, item);
                    presenter.updateView(firstLoad, false);
                    if (modelItemBean.getTopicList() != null) {
                        beanArray.get(courseId).setTopicList(modelItemBean.getTopicList());
                        presenter.refreshTopics();
                    } else {
                        fetchTopics();
                    }
                }
            } else {
                // The cache belongs to another course, so the data is loaded from the network
                // instead.
                fetchCategories(firstLoad);
            }

        } else {
            fetchCategories(firstLoad);
        }
    }

    /**
     * @return 是否显示地址
     */
    @Override
    public boolean isAddressShown() {
        return hasData() ? beanArray.get(courseId).getMathCategoryListBean().isDisplayAddress() : false;
    }

    @Override
    public void clearFirstLoad() {
        // The presenter calls this after choosing the initial category, which stops updateView
        // from choosing again.
        firstLoad = false;
    }

    @Override
    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * 发起获取 社区数据 的请求
     */
    public final void fetchTopics() {
        // Reads the topic id from the current entry's category data, so hasData must hold. It runs
        // after fetchCategories or loadData has stored categories.
        CourseApi2.getTopicPostList(beanArray.get(courseId).getMathCategoryListBean().getTopicId(), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ArrayList<TopicPostListItemBean>>() {
                            // The list is stored under the course that is current when the
                            // response arrives, not under a captured id as in fetchCategories. The
                            // presenter then redraws the topics.
                            @Override
                            public void accept(ArrayList<TopicPostListItemBean> topicPostListItemBeans) throws Exception {

                                //保存社区列表到缓存中
                                beanArray.get(courseId).setTopicList(topicPostListItemBeans);

                                presenter.refreshTopics();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The presenter's onEmpty has an empty body, so a failed topic
                                // load leaves the category view as it is.
                                presenter.onEmpty();
                            }
                        }
                );
    }

    /**
     * @return 当前courseId 对应的 ElsaRixModelItemBean对象 是否正确地被初始化了
     */
    public final boolean hasData() {
        // A placeholder from setCourseId fails this check, so every getter returns its default
        // until categories are stored.
        ElsaRixModelItemBean modelItemBean = beanArray.get(courseId);
        return modelItemBean != null && modelItemBean.getMathCategoryListBean() != null;
    }

}

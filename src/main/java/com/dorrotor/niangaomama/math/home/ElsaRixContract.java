/*
 * Groups the presenter, view and model interfaces of a category-based course home screen. The
 * presenter drives the flow: creation or a new intent sets the course, and category and topic
 * loads report success or failure back to it. Unlocking goes through a verification dialog to a
 * success or failure callback, and return-visit popups are checked. The view renders category
 * pages, topic posts, dialogs and toasts, while the model holds the course, category and topic
 * data.
 */
package com.dorrotor.niangaomama.math.home;

import android.content.Context;
import android.content.Intent;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

import java.util.List;

public class ElsaRixContract {
    /**
     * Returned by IModel.getCategoryOrder when a category id is not in the current list. It is the
     * same value ElsaRixModel uses for an unset course id.
     */
    public static final int WRONG_ID = -1;

    /**
     * MVP Presenter
     */
    public interface IPresenter {

        /**
         * 0. 页面可见状态变化
         * @param position
         */
        void onSelectCategoryChange(int position);

        /**
         * 0. 初始化进入页面时触发加载
         */
        void onLoadCategoryFromNet();

        /**
         * 1.1 页面创建 / 收到新intent
         * @param present 之前的courseID
         * @param intent 新intent
         */
        void onCreate(long present, Intent intent);
        /**
         * Takes only the new intent, unlike onCreate, which also receives the previous course id.
         */
        void onNewIntent(Intent intent);


        /**
         * 2. 点击解锁按钮 出现 验证弹窗
         */
        void unlockCategory(long targetCategoryId);

        /**
         * 2.1 成功
         * @param isTryOut
         * @param nextCategoryId
         */
        void unlockMathCategorySuccess(boolean isTryOut, long nextCategoryId);

        /**
         * 2.2 失败
         * @param msg
         */
        void unlockMathCategoryFail(String msg);

        /**
         * 3.1 若其他fragment处于显示状态，不显示弹窗
         * 3.2-1 若是未显示过的，显示弹窗(有回访)， 点击解锁页面访问3.2, 点X页面访问3.3
         * 3.2-2 若是显示过的，显示弹窗(???), 点击解锁页面访问3.2, 点X页面访问3.3??
         */
        void checkPop();

        /**
         * 领取回访礼物
         * 3.2报告

         * 判断当前用户在当前xx星球等级，是否还有下一等级（因为最多能到三级）
         * 判断序号，是否显示过，并询问用户 【第一次三级回访】
         * 将序号+1，存入缓存中 以便下次减少不必要的网络请求,
         * @param position
         */
        void checkReport(long position);

        /**
         * 3.3再次回访
         * @param position
         */
        void checkReportAgain(long position);

        /**
         * 用户点击了 点击领取按钮
         */
        void goAddTeacher();

        /**
         * 加载分类
         * @param isRefresh 是否刷新
         * @param hasReceiveData 是否从网络获取
         */
        void getMathCategoryListSuccess(boolean isRefresh, boolean hasReceiveData);
        /**
         * Failure counterpart of getMathCategoryListSuccess: isRefresh keeps the same meaning, and
         * msg carries the error text.
         */
        void getMathCategoryListFail(boolean isRefresh, String msg);

        /**
         * 加载话题列表
         */
        void getTopicListSuccess();

        /**
         * 加载话题列表失败
         */
        void getTopicListFail();

        void reload();

        void onTitleBackClick();

        void onRightFunBtnClick();

        void onResume();

        long getCourseId();

        void onCommunityClick();

        void onDestroy();

        void onLowMemory();

        void onSaveInstanceState();

        /**
         * Receives the same targetCategoryId type as IView.showUnlockSuccessDialog, so the dialog
         * can hand its id back here.
         */
        void unlockSuccessDialogToStudyClick(long targetCategoryId);

        void unlockDialogUnlockClick();

        /**
         * Both the presenter and the model expose isBuy and getCourseId.
         */
        boolean isBuy();

        void buyCourseSuccess(long courseId);
    }

    /**
     * MVP View
     */
    public interface IView {

        void updateTitle(int categoryNum, boolean isLearn);

        void showNetError(boolean isRefresh, String message);

        void showLoadingOver(boolean isShow);

        void updateFlipperTopic(long topicId, List<TopicPostListItemBean> topicPostList);

        /**
         * Takes the course id, the level type and the category list together, the same values that
         * IModel.getCourseId, getLevelType and getCategoryItemBeanList return.
         */
        void updateCategoryAdapter(boolean isRefresh, long courseId, int levelType, List<BoxCategoryListBean.CategoryItemBean> categoryItemBeanList);

        void updateRightFunBtn(int rightIconId, boolean isShowRedDot, String title);

        void showAddTeacher(boolean isShowAddTeacher);

        void showToast(String msg);

        void showUnlockSuccessDialog(long targetCategoryId);

        void showMathDialog();

        void showBuyCourseDialog();

        void finishActivity();

        void showPopupAd(AdInfoBean adInfo);

        Context getContext();

        /**
         * Takes a page index into the category pager, not a category id.
         */
        void slideToSpecifyCategory(int viewPagerNum);
    }


    public interface IModel {

        void updateCourseId(long newCourseId);

        long getTopicId();

        String getOrderId();

        int getLevelType();

        List<BoxCategoryListBean.CategoryItemBean> getCategoryItemBeanList();

        BoxCategoryListBean.CategoryItemBean getStarByCategoryId(long categoryId);

        void reload();

        /**
         * The isRefresh flag here has the same meaning as in the presenter's category success and
         * failure callbacks.
         */
        void initData(boolean isRefresh);

        boolean isLearn();

        boolean showAddress();

        boolean showGiftReceive();

        void recordAutoSlide();

        boolean autoSlide();

        long getCourseId();

        /**
         * Takes the same isTryOut and nextCategoryId pair as IPresenter.unlockMathCategorySuccess.
         */
        void unLockMathCategory(boolean isTryOut, long nextCategoryId);

        List<TopicPostListItemBean> getTopicPostList();

        /**
         * The int result can serve as the page index for IView.slideToSpecifyCategory. Compare it
         * with WRONG_ID before using it as an index, since WRONG_ID is not a valid page.
         */
        int getCategoryOrder(long categoryId);

        /**
         * ContinueStudyBean is a type from this package, and no import is needed.
         */
        ContinueStudyBean getNewestUnlockedCategory();

        boolean isBuy();
    }

}

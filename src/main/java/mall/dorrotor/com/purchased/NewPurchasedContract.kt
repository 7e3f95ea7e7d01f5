/*
 * Pairs a view with a presenter for the purchased page. IView, built on BaseContextView, has an
 * error view plus one show method for each screen state. IPresenter has obtain methods that load
 * data and getters that return the loaded results. getDayCount and getBottomBannerData may return
 * null. Every obtain and show method takes the same isRefresh flag, so a refresh can be told apart
 * from a first load.
 */
package mall.dorrotor.com.purchased

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes

import mall.dorrotor.com.purchased.data.NewPurAddData

interface NewPurchasedContract {
    interface IView: BaseContextView {
        fun showErrorView();
        fun showNewUserView(isRefresh: Boolean);
        fun showRecentStudyView(isRefresh: Boolean);
        fun showAllBoughtView(isRefresh: Boolean);
        //显示距离开课天数
        fun showDayView(isRefresh: Boolean);

    }

    interface IPresenter {
        //获取新用户界面数据，授权数据+时间数据
        fun obtainBoughtStateAndDays(isRefresh: Boolean);
        //获取最近学习数据
        fun obtainRecentStudyData(isRefresh: Boolean);
        //获取全部已购数据
        fun obtainAllBoughtData(isRefresh: Boolean);

        //获取无权限界面底部Banner数据
        fun getBottomBannerData(): MutableList<AdPopupHo>?;
        //获取无权限界面网页地址
        fun getNewUserPageUrl(): String;
        //获取距离开课天数
        fun getDayCount(): Int?;
        //获取最近学习数据
        fun getRecentStudyData(): StudyRecentlyRes;
        //获取已购数据
        fun getNewPurBoughtData(): NewPurAddData;
    }
}

/*
 * Declares the MVP pair for the recommend screen: the presenter adds no methods, and the view
 * receives the fetched tag list.
 */
package mall.dorrotor.com.home.recommend;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.TagBean;

import java.util.ArrayList;

import mall.dorrotor.com.home.base.HomeBasePresenter;

public interface RecommendContract {
    interface Presenter extends HomeBasePresenter {

    }

    interface View extends BaseView {

        void showContentData(ArrayList<TagBean> tagList);
    }

}

/*
 * Pairs a presenter that initialises and holds the category tab beans with a view that builds its
 * tab bar from category list responses, a different type from the presenter's beans.
 */
package mall.dorrotor.com.category;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;

import java.util.ArrayList;

import mall.dorrotor.com.category.tab.CollegeCategoryTabBean;

public interface CollegeCategoryContract {

    interface Presenter {
        void init();
        ArrayList<CollegeCategoryTabBean> getTabList();
        void setTabList(ArrayList<CollegeCategoryTabBean> tabs);
    }

    interface View extends BaseView {
        void initTabView(ArrayList<CollegeCategoryListRes> tabs);
    }
}

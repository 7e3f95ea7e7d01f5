/*
 * Sits between the category request and the screen. loadCategories fetches the list from
 * CollegeRepository and reports back through CollegeCategoryView. A non-empty response is stored
 * in categoryList and passed to showCategories, an empty one shows the network error state, and a
 * failure only dismisses the dialog. tabList is not built here: the activity derives it, stores it
 * through setTabList, then reads it back for tab switches.
 */
package mall.dorrotor.com.category;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.CollegeRepository;

import java.util.ArrayList;

import mall.dorrotor.com.category.tab.CollegeCategoryTabBean;

public class CollegeCategoryPresenter {
    public final CollegeCategoryView view;
    /**
     * Null until the activity's showCategories calls setTabList after a successful load.
     */
    public ArrayList<CollegeCategoryTabBean> tabList;
    public ArrayList<CollegeCategoryListRes> categoryList;

    public CollegeCategoryPresenter(CollegeCategoryView view) {
        this.view = view;
    }

    public ArrayList<CollegeCategoryTabBean> getTabList() {
        return tabList;
    }

    public void setTabList(ArrayList<CollegeCategoryTabBean> tabList) {
        this.tabList = tabList;
    }

    public ArrayList<CollegeCategoryListRes> getCategoryList() {
        return categoryList;
    }

    public final void setCategoryList(ArrayList<CollegeCategoryListRes> categoryList) {
        this.categoryList = categoryList;
    }

    public void loadCategories() {
        CollegeRepository.getInstance()
                .getCollegeCategories()
                .subscribe(new HttpRxObserver<ArrayList<CollegeCategoryListRes>>(view.getContext2(), this + "init") {
                    @Override
                    public void onFail(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onValue(ArrayList<CollegeCategoryListRes> categoryListResList) {

                        // showContent is called before showCategories, so the content state is
                        // switched on before the tabs are filled.
                        if (!CollectionUtils.isCollectionEmpty(categoryListResList)) {
                            view.showContent();
                            setCategoryList(categoryListResList);
                            view.showCategories(categoryListResList);
                        } else {
                            // An empty list shows the network error state instead of an empty tab
                            // row.
                            view.showNetError();
                        }
                    }
                });
    }
}

/*
 * The view side of a presenter pair for the parenting-need screen. The constructor builds its
 * presenter from the application-wide context and this instance, so the presenter can call back
 * into the four display methods below.
 */
package com.dorrotor.niangaomama.parenting.need.view;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.niangaomama.parenting.need.presenter.IParentingNeedPresenter;
import com.dorrotor.niangaomama.parenting.need.presenter.ParentingNeedPresenter;

public class ParentingNeedView implements IParentingNeedView {

    private IParentingNeedPresenter mPresenter ;

    public ParentingNeedView(){

        mPresenter = new ParentingNeedPresenter(BaseApplication.appContext,this);
    }


    @Override
    public void showInfoLoadCompleted() {

    }

    @Override
    public void showBasicInfoLoadFail() {

    }

    @Override
    public void showMoreInfoLoadFail() {

    }

    @Override
    public void refreshView() {

    }
}

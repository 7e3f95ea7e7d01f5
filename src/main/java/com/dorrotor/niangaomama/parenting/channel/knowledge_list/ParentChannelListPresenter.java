/*
 * Fetches the category list for one categoryId from ParentChannelRepository and passes the outcome
 * to the view. Any delivered value, even null, goes to showCategoryList, which handles empty
 * results. On failure, a toast with the server message appears only for ServerException, then the
 * view's dialog is dismissed.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;
import com.dorrotor.base_lib.utils.ToastUtils;

import api.ParentChannelRepository;

public class ParentChannelListPresenter {
    public final ParentChannelListView view;

    public ParentChannelListPresenter(ParentChannelListView view) {
        this.view = view;
    }

    public void loadCategoryList(long categoryId) {
        ParentChannelRepository.getInstance().getCategoryList(categoryId)
                .subscribe(new HttpRxObserver<CategoryListRes>(view.getContext2(), this.toString() + "getCategoryListData") {

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof ServerException) {
                            ToastUtils.showDefaultToast(((ServerException) e).getMessage());
                        }
                        // Dismissed on every failure, whether or not a toast was shown.
                        view.dismissDialog();
                    }


                    @Override
                    public void onValue(CategoryListRes categoryListRes) {
                        view.showCategoryList(categoryListRes);
                    }

                });
    }
}

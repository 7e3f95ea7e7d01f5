/*
 * Fetches the tag category list through the theme service with request value 101 and unwraps it
 * with RxHelper.handleResult. It then reports to the callback: onValue passes success with the
 * response, and onFail passes failure with null.
 */
package com.ralvavan.fushi.kind

import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.dalverix.GetTagCategoryListReq
import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes
import dalverix.TagCategoryCallback

class FoodKindPresenter(val view: TagCategoryCallback) {
    fun loadData() {
        val req = GetTagCategoryListReq(101)
        ServiceManager.getInstance().themeService
            .getTagCategoryList(req)
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<GetTagCategoryListRes>(view.getContext2(), this.toString() + "obtainData") {
                public override fun onFail(throwable: Throwable) {
                    view.onTagCategoryList(false, null)
                }

                override fun onValue(value: GetTagCategoryListRes) {
                    view.onTagCategoryList(true, value)
                }
            })
    }
}

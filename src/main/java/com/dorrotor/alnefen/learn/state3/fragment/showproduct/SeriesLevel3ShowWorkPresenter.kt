/*
 * Loads pages of posts for a level-3 series and passes them to the view contract.
 * buildShowProductReq turns a course bean into a request. loadShowWorkData then picks an endpoint
 * by purchase state, advances or resets the page number kept in pageIndex, and reports posts, an
 * empty result or a failure to the view. pageIndex is the only state and every call shares it, so
 * a failed or empty load-more rolls it back to keep the next request on the same page.
 */
package com.dorrotor.alnefen.learn.state3.fragment.showproduct

import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel3ShowProductReq
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3PostDataBean
import contract.SeriesLevel3ShowWorkView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class SeriesLevel3ShowWorkPresenter(val view: SeriesLevel3ShowWorkView) {

    /**
     * Last page requested; it starts at 1 and each refresh resets it to 1.
     */
    var pageIndex = 1
    fun buildShowProductReq(bean: AlneFenLevel3DataBean?): AlneFenLevel3ShowProductReq {
        return AlneFenLevel3ShowProductReq().apply {
            bizSymbol = bean?.bizSymbol
            courseId = bean?.alneFenId ?: 0
            hasBuy = bean?.hasBuy ?: 0
            // subItemId is filled only for purchased courses (hasBuy 1); a null bean yields hasBuy
            // 0 and skips it.
            if (hasBuy == 1) {
                subItemId = bean?.relaId.toString()
            }

            if (hasBuy == 0) {
                isbaby = null
            }
        }
    }


    fun loadShowWorkData(refresh: Boolean, req: AlneFenLevel3ShowProductReq?) {
        // For example, with pageIndex 3 a load-more sends page 4, while a refresh always sends
        // page 1.
        pageIndex = if (refresh) 1 else pageIndex + 1
        req?.pageNumber = pageIndex
        // hasBuy 1 uses the purchased-posts endpoint and any other value uses the pre-sale one; a
        // null req also takes the pre-sale branch and leaves pageNumber unset.
        val observable: Observable<BaseResponse<AlneFenLevel3PostDataBean>> = if (req?.hasBuy == 1) {
            ServiceManager.getInstance().postApi.listSeriesPosts(req)
        } else {
            ServiceManager.getInstance().postApi.listPreSaleSeriesPosts(req)
        }

        observable.compose(RxHelper.handleResult())
            .subscribe(object :
                HttpRxObserver<AlneFenLevel3PostDataBean>(view.context, "$this" + "loadShowWorkData") {
                override fun onSubscribed(d: Disposable) {
                }

                override fun onFail(throwable: Throwable) {
                    // Undoes the increment so that retrying load-more asks for the same page
                    // again, e.g. 4 back to 3; a failed refresh leaves pageIndex at 1.
                    if (!refresh) {
                        pageIndex -= 1
                    }

                    view.showLoadError(refresh, throwable.message)
                }

                override fun onValue(t: AlneFenLevel3PostDataBean) {
                    if (refresh) {
                        if (t.data.isNullOrEmpty()) {
                            view.showEmpty()
                        } else {
                            view.showPosts(true, t.data ?: listOf())
                        }
                    } else {
                        if (t.data.isNullOrEmpty()) {
                            // An empty later page means there is no more data, so rolling back
                            // keeps pageIndex on the last page that had posts.
                            pageIndex -= 1
                            view.showToast("没有更多数据啦~")
                        } else {
                            view.showPosts(false, t.data ?: listOf())
                        }
                    }
                }
            })
    }
}

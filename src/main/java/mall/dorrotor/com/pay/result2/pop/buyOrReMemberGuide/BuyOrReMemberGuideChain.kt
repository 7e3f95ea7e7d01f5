/*
 * One step in a popup chain on the payment result page. With a positive order id it fetches a
 * member guide record and, if the record holds a page id and a picture, shows
 * BuyOrReMemberGuideDialog. In every other case, including a failed request, it calls passToNext
 * so the chain moves on. Once the dialog is shown, this step does not call passToNext itself.
 */
package mall.dorrotor.com.pay.result2.pop.buyOrReMemberGuide

import androidx.fragment.app.FragmentActivity
import api.MemberApi
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean
import com.ralvavan.niangaomama.pop.PopChain
import io.reactivex.disposables.Disposable

class BuyOrReMemberGuideChain internal constructor(
val mContext: FragmentActivity,
private val orderId: Long?) : PopChain() {

    override fun process() {
        // A null, zero or negative order id skips the request and passes control on at once.
        if (orderId == null || orderId <= 0) {
            passToNext()
            return
        }

        MemberApi
            .getBuyOrReMemberGuide(orderId)
            .subscribe(object : HttpRxObserver<BuyOrReMemberGuideBean>(mContext, "$this" + "checkPop") {
                override fun onValue(buyOrReMemberGuideBean: BuyOrReMemberGuideBean) {
                    // A record without a positive page id or with an empty picture has nothing to
                    // show, so the chain moves on.
                    if (buyOrReMemberGuideBean.successRedirectPageId <= 0 || buyOrReMemberGuideBean.successPackPicture.isEmpty()) {
                        this@BuyOrReMemberGuideChain.passToNext()
                        return
                    }
                    val dialog: BaseBottomDialogFragment = BuyOrReMemberGuideDialog(buyOrReMemberGuideBean)
                    dialog.show(mContext.supportFragmentManager, "BuyOrReMemberGuideChain")
                }

                // A failed request also passes control on, so an error never stops the chain.
                override fun onFail(throwable: Throwable) {
                    this@BuyOrReMemberGuideChain.passToNext()
                }

                override fun onSubscribed(d: Disposable) {
                }
            })
    }
}

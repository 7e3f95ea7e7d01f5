/*
 * Shows a centred image dialog built from a member guide record. The picture is loaded into the
 * dialog, and each of the two tappable views tracks a click and dismisses the dialog. A view event
 * is sent when the view is created. Every event carries the same popup type and a link derived
 * from the record's page id.
 */
package mall.dorrotor.com.pay.result2.pop.buyOrReMemberGuide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ApiUrls
import app.exposure2.Tracker
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.databinding.BaseDialogImageBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.PostcardRouter
import media.glide.ImageLoader

class BuyOrReMemberGuideDialog(private val buyOrReMemberGuideBean: BuyOrReMemberGuideBean) : BaseBottomDialogFragment() {

    private lateinit var binding: BaseDialogImageBinding
    fun isFullScreen(): Boolean = false
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the dialog attaches it.
        binding = BaseDialogImageBinding.inflate(inflater, container, false);

        ImageLoader.withContext(requireContext())
            .load(buyOrReMemberGuideBean.successPackPicture)
            .into(binding.ivPic)

        RxHelper.viewClick(Runnable { onCloseClick() }, binding.ivPic)
        RxHelper.viewClick(Runnable { onJumpClick() }, binding.ivClose)

        // The view event is sent with an empty element name each time the view is created.
        trackPopup(true,"")
        return binding.getRoot()
    }

    /**
     * Tracks the click, then routes to the page built from the page id with four empty extra
     * arguments, and then dismisses.
     */
    private fun onCloseClick(){
        trackPopup(false,"关闭")
        PostcardRouter.buildSyneTroWithUrlRoute(buyOrReMemberGuideBean.successRedirectPageId.toString()
            ,"","","","")
            .navigation(this.requireContext())
        dismiss();
    }

    private fun onJumpClick(){
        trackPopup(false,"跳转链接")
        dismiss();
    }


    private fun trackPopup(isExposure: Boolean,elementName: String) {
        // A subscriptionType of 1 picks the new-card label. Any other value picks the renewal
        // label.
        val popUpType = if (buyOrReMemberGuideBean.subscriptionType == 1) "会员新开卡成功弹窗" else "会员续费成功弹窗"
        // View and click events share one link built from the page id, e.g. id 42 gives
        // syneTroUrl("42").
        var adLink: String? = ApiUrls.syneTroUrl(buyOrReMemberGuideBean.successRedirectPageId.toString())
        // The true branch sends a view event. The false branch sends a click event carrying
        // elementName.
        if (isExposure) {
            val commonPopupViewBean = CommonPopupViewBean.Builder()
                .popupPosition("支付结果页")
                .popupType(popUpType)
                .adLink(adLink)
                .syneTroId(buyOrReMemberGuideBean.successRedirectPageId.toString())
            Tracker.CommonTracker.trackPopupViewBuilder(commonPopupViewBean)
        } else {
            val commonPopupClickBean = CommonPopupClickBean.Builder()
                .popupPosition("支付结果页")
                .popupType(popUpType)
                .elementName(elementName)
                .adLink(adLink)
                .syneTroId(buyOrReMemberGuideBean.successRedirectPageId.toString())
            Tracker.CommonTracker.trackPopupClickBuilder(commonPopupClickBean)
        }

    }
}

/*
 * One step in a chain of popups after payment: checkPop either shows the red-packet dialog or
 * hands control on through executeNext. When the dialog is shown, this class does not call
 * executeNext itself. The dialog reports the invite tap back through inviteFriends. That method
 * picks share text and an image, loads the image with Glide as a 400×400 bitmap, and only then
 * builds the share parameters. It sends them to a WeChat service looked up through ARouter.
 */
package mall.ngmm365.com.pay.result2.pop.redpacket;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DistributionUtil;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.ralvavan.niangaomama.pop.AbstractPopChain;

import java.util.List;
import java.util.Random;

import mall.ngmm365.com.pay.R;

/**
 * 老客裂变红包
 */
public class RedPacketPopChain extends AbstractPopChain implements PaySuccessRedPacketDialog.OnDialogListener {
    Activity activity;
    CreateFissRedPacketRes fissRedPacketRes;

    public RedPacketPopChain(Activity activity, CreateFissRedPacketRes fissRedPacketRes) {
        this.activity = activity;
        this.fissRedPacketRes = fissRedPacketRes;
    }

    @Override
    public void checkPop() {
        // Each of the three guards skips the popup: a null response, a detail flag other than 1,
        // or no fission definition.
        if (fissRedPacketRes == null) {
            executeNext();
            return;
        }

        if (fissRedPacketRes.getDetailFlag() != 1) {
            executeNext();
            return;
        }

        // inviteFriends reads getFissDefineBean().getConfigMap(), so without this guard a later
        // invite tap would hit a null definition.
        if (fissRedPacketRes.getFissDefineBean() == null) {
            executeNext();
            return;
        }

        PaySuccessRedPacketDialog popDialog = new PaySuccessRedPacketDialog(activity, this, fissRedPacketRes);
        popDialog.show();
    }

    @Override
    public void inviteFriends(QueryFissRedPacketRes fissRedPacketRes) {
        // These defaults, empty text and the response's own share image, apply when
        // CollectionUtils reports the share-info list empty.
        String finalDesc = "";
        String finalImageUrl = fissRedPacketRes.getShareImg();
        List<QueryFissRedPacketRes.ShareCouponsInfo> shareInfoList = fissRedPacketRes.getFissDefineBean().getConfigMap().getShareInfoList();
        if (!CollectionUtils.isEmpty(shareInfoList)) {
            Random random = new Random();
            // nextInt(size) gives 0 to size-1. With three entries the index is 0, 1 or 2, each
            // equally likely, so repeated shares can use different image and text pairs.
            int randomIndex = random.nextInt(shareInfoList.size());
            QueryFissRedPacketRes.ShareCouponsInfo shareCouponsInfo = shareInfoList.get(randomIndex);
            finalImageUrl = shareCouponsInfo.getImage();
            finalDesc = shareCouponsInfo.getPaper();
        }

        // These copies are effectively final so the anonymous target can capture them. The
        // reassigned originals cannot be captured.
        String finalImageUrl1 = finalImageUrl;
        String finalDesc1 = finalDesc;
        Glide.with(activity)
                .asBitmap()
                .load(finalImageUrl1)
                .error(R.mipmap.base_ic_launcher)
                .into(new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareFissRedPacket(resource, fissRedPacketRes, finalDesc1);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The errorDrawable is ignored, and the launcher icon is decoded directly
                        // as a bitmap, so the share still goes ahead with a fallback thumbnail.
                        shareFissRedPacket(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.base_ic_launcher), fissRedPacketRes, finalDesc1);
                    }
                });
    }

    private void shareFissRedPacket(Bitmap bitmap, QueryFissRedPacketRes fissRedPacketRes, String finalDesc) {
        ShareLinkParams shareLinkParams = new ShareLinkParams();
        // The same text is used for both title and description. It is empty when no share info was
        // picked.
        shareLinkParams.setShareTitle(finalDesc);
        shareLinkParams.setShareDesc(finalDesc);
        shareLinkParams.setWxAppThumbBitmap(bitmap);

        //分享链接
        String shareLink = AppUrlAddress.getRedPacketUrl(fissRedPacketRes.getDetailId(), fissRedPacketRes.getDefineId());
        // The web link is built from the detail and define ids, then passed through
        // DistributionUtil with the current user id.
        String fissShareLink = DistributionUtil.getDistUrl(shareLink, LoginUtils.getUserId());
        shareLinkParams.setShareLink(fissShareLink);

        //分享AppId
        shareLinkParams.setWxAppOriginalID("YOUR_WX_APP_ORIGINAL_ID");

        //分享页面路径
        String fissSharePagePath = "pages/lbhb/index?detailId=" + fissRedPacketRes.getDetailId() + "&defineId=" +
                fissRedPacketRes.getDefineId();
        // The mini-program page path carries the same two ids as query parameters and goes through
        // the same user-id step as the web link.
        String fissWxAppThumbImag = DistributionUtil.getDistUrl(fissSharePagePath, LoginUtils.getUserId());
        shareLinkParams.setWxAppPages(fissWxAppThumbImag);


        IWXService wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
        // If the lookup returns no service, the share is skipped without any notice to the user.
        if (wxService != null) {
            wxService.shareFissCoupon(shareLinkParams);
        }
    }
}

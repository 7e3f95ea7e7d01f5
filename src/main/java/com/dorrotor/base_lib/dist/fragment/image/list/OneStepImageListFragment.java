/*
 * Shows one image group at a time in a horizontal list, with its filled-in copy text, and wires
 * the copy, publish and four share buttons to the host activity. newInstance seeds the groups and
 * params, onCreate finds the host and the WeChat service, and onViewCreated builds the views,
 * shows the first group and fills the text. refreshRandomGroup swaps in another group. A long
 * press on an image opens a dialog that shares or saves that bitmap and reports the share.
 */
package com.dorrotor.base_lib.dist.fragment.image.list;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.dist.OneStepShareDataUtil;
import com.dorrotor.base_lib.dist.OneStepShareFunActivity;
import com.dorrotor.base_lib.dist.OneStepShareTracker;
import com.dorrotor.base_lib.dist.bean.OneStepGroupBean;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.dist.fragment.BaseOneStepFragment;
import com.dorrotor.base_lib.dist.fragment.image.list.recycler.OneStepImageAdapter;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareImage;
import share.ShareDialog2;

import java.util.List;

public class OneStepImageListFragment extends BaseOneStepFragment implements View.OnClickListener, IWXService.ShareCallback {

    public OneStepImageAdapter imageAdapter;
    public TextView infoText;

    public String link;

    public IWXService wxService;
    public Bitmap bitmap;

    /**
     * Copies the given groups into the fragment's own list, so later changes to the caller's list
     * don't reach it; a null or empty list leaves the fragment with no groups.
     */
    public static OneStepImageListFragment newInstance(OneStepShareFunActivity activity, List<OneStepGroupBean> groups, OneStepShareParams shareParams) {
        OneStepImageListFragment fragment = new OneStepImageListFragment();
        fragment.shareActivity = activity;
        fragment.groups.clear();
        fragment.shareParams = shareParams;
        if (groups != null && groups.size() > 0) {
            fragment.groups.addAll(groups);
        }
        return fragment;
    }

    @Override
    public void refreshRandomGroup() {
        // indexOf gives -1 when currentGroup is null or not in the list, so the first draw is then
        // accepted.
        int index = groups.indexOf(currentGroup);
        int ran = random.nextInt(groups.size());
        // Redraws until the index differs from the current one, e.g. with three groups and group 1
        // showing, draws of 1 are retried until 0 or 2 comes up.
        while (index == ran) {
            ran = random.nextInt(groups.size());
        }
        currentGroup = groups.get(ran);
        // The adapter and the copy text are updated together so the text always matches the images
        // shown.
        imageAdapter.setGroupBean(currentGroup);
        refreshInfoText();
    }

    @Override
    public String getInfoText() {
        // infoText is set only in initViews, so an empty string comes back before the views exist.
        if (infoText == null) {
            return "";
        }
        return infoText.getText().toString().trim();
    }

    public final void initViews(View contentView) {
        RecyclerView listView = contentView.findViewById(R.id.base_fragment_one_step_image_recycler);
        infoText = contentView.findViewById(R.id.base_fragment_one_step_image_info_text);
        TextView infoCopy = contentView.findViewById(R.id.base_fragment_one_step_image_info_copy);
        TextView infoBtn = contentView.findViewById(R.id.base_fragment_one_step_image_btn);

        RelativeLayout weChatShareLayout = contentView.findViewById(R.id.base_one_step_share_items_wx);
        RelativeLayout momentsShareLayout = contentView.findViewById(R.id.base_one_step_share_items_py);
        RelativeLayout posterShareLayout = contentView.findViewById(R.id.base_one_step_share_items_hb);
        RelativeLayout copyUrlShareLayout = contentView.findViewById(R.id.base_one_step_share_items_lj);


        imageAdapter = new OneStepImageAdapter(getContext(),shareParams);
        // A long press on an image hands its bitmap to showShareDialog.
        imageAdapter.setLongListener(this::showShareDialog);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(imageAdapter);

        // The first group is shown at start; with no groups currentGroup stays null and no copy
        // text is filled.
        if (groups.size() > 0) {
            currentGroup = groups.get(0);
            imageAdapter.setGroupBean(currentGroup);
            refreshInfoText();
        }

        infoCopy.setOnClickListener(this);
        infoBtn.setOnClickListener(this);
        weChatShareLayout.setOnClickListener(this);
        momentsShareLayout.setOnClickListener(this);
        posterShareLayout.setOnClickListener(this);
        copyUrlShareLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.base_fragment_one_step_image_info_copy) {
            // Copies the trimmed copy text, then shows a success toast or, when the clipboard
            // can't be used, a tip to enable the permission.
            ClipboardHelper.getInstance().copyTextWithCallback(
                    shareActivity, infoText.getText().toString().trim(),
                    OneStepImageListFragment::showCopySuccessToast,
                    OneStepImageListFragment::showClipboardPermissionTip);
        } else if (v.getId() == R.id.base_fragment_one_step_image_btn) {
            // Snapshots the adapter's header view through its drawing cache and saves it to the
            // gallery before the host is told to publish with 1.
            View view = imageAdapter.getHeaderView();
            view.buildDrawingCache(true);
            view.buildDrawingCache();
            ImageUtils.saveBitmapToGallery(getContext(), view.getDrawingCache());
            shareActivity.onOneStepPublish(1);
        } else if (v.getId() == R.id.base_one_step_share_items_wx) {
            shareActivity.onWechatShare();
        } else if (v.getId() == R.id.base_one_step_share_items_py) {
            shareActivity.onMomentsShare();
        } else if (v.getId() == R.id.base_one_step_share_items_hb) {
            shareActivity.onPosterShare();
        } else if (v.getId() == R.id.base_one_step_share_items_lj) {
            shareActivity.onCopyLink();
        }
        // The click is reported to analytics after any branch, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the hosting activity when shareActivity wasn't set by newInstance, as when
        // the system recreates the fragment with its no-argument constructor.
        if (shareActivity == null && getActivity() instanceof OneStepShareFunActivity) {
            shareActivity = (OneStepShareFunActivity) getActivity();
        }
        // The WeChat service is looked up by its route path and is later used by the long-press
        // share dialog.
        wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_one_step_image_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * This link is used only for share tracking; the copy text takes its link from shareParams
     * instead.
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Goods type 1 uses the goods sell price with its trailing zeros trimmed, free goods show a
     * formatted zero, and all others use the params' sell price. Any exception, such as a null
     * currentGroup, is printed and leaves the text unchanged.
     */
    public final void refreshInfoText() {
        try {
            String price = "";
            if (shareParams.getGoodsType() == 1) {
                price = AmountFormatter.trimAmountZeros(shareParams.getGoodsSellePrice() + "");
            } else if(shareParams.isFree()){
                price = AmountFormatter.toPlainAmount(0L);
            } else{
                price = AmountFormatter.toPlainAmount(shareParams.getSellPrice());
            }
            String text = OneStepShareDataUtil.fillTemplate(currentGroup.getTempleString(),currentGroup.getName(),price,shareParams.getLink());
            infoText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分享dialog
    private void showShareDialog(Bitmap bitmap){
        // Long-press sharing is active only with privacy consent; elsewhere it does nothing.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }
        // Kept in a field so the dialog callbacks share the bitmap from the latest long press.
        this.bitmap = bitmap;
        ShareDialog2 dialog = new ShareDialog2(requireActivity());
        dialog.setClickListener(new ShareDialog2.ShareListener() {
            @Override
            public void onShareTimeline() {
                ShareImage shareImage = new ShareImage(OneStepImageListFragment.this.bitmap);//分享图片到微信
                // The timeline callback passes 1 and the chat callback passes 0 to shareBitmap.
                // The share is tracked right after the request, whatever its outcome.
                wxService.shareBitmap(1, shareImage, OneStepImageListFragment.this);
                OneStepShareTracker.trackShare(link, "朋友圈(一键发圈页)", shareParams);
            }

            @Override
            public void onShareWeChat() {
                ShareImage shareImage = new ShareImage(OneStepImageListFragment.this.bitmap);//分享图片到微信
                wxService.shareBitmap(0, shareImage, OneStepImageListFragment.this);
                OneStepShareTracker.trackShare(link, "微信(一键发圈页)", shareParams);
            }

            @Override
            public void onSaveImage() {
                boolean isSuccess = ImageUtils.saveBitmapToGallery(OneStepImageListFragment.this.requireContext(),OneStepImageListFragment.this.bitmap);
                // The save is tracked and confirmed only when the gallery write succeeds.
                if(isSuccess){
                    ToastUtils2.showDefaultToast("图片保存成功");
                    OneStepShareTracker.trackShare(link, "保存到相册(一键发圈页)", shareParams);
                }
            }
        });
        dialog.show();
    }

    //复制链接成功
    public static void showCopySuccessToast() {
        ToastUtils2.showDefaultToast("复制链接成功");
    }

    //复制链接请开启权限
    public static void showClipboardPermissionTip() {
        ToastUtils2.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~");
    }

    /**
     * Share results are ignored because tracking already happened when the share was requested.
     */
    @Override
    public void onShareFail(String result) {

    }

    @Override
    public void onShareSuccess() {

    }
}

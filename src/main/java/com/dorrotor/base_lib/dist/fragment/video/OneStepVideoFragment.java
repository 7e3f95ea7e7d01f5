/*
 * Displays a video share panel in a one-step share screen. newInstance gives the fragment its host
 * activity, its share params and a copy of the group list. onViewCreated binds the views through
 * initViews, which selects the first group and calls refreshContent. refreshContent loads the
 * background from the group's first item and fills the caption template with the group name, the
 * formatted price and the link. refreshRandomGroup switches to a different group and redraws.
 * Button clicks go to the host activity's share handlers or to the clipboard, and tapping the
 * background opens a play route for the first item's video URL.
 */
package com.dorrotor.base_lib.dist.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.dist.OneStepShareDataUtil;
import com.dorrotor.base_lib.dist.OneStepShareFunActivity;
import com.dorrotor.base_lib.dist.bean.OneStepGroupBean;
import com.dorrotor.base_lib.dist.bean.OneStepItemBean;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.dist.fragment.BaseOneStepFragment;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import media.glide.ImageLoader;

public class OneStepVideoFragment extends BaseOneStepFragment implements View.OnClickListener {

    public ImageView bgImage;
    public TextView infoText;

    /**
     * Stores the host activity and share params straight into fields and copies the group entries
     * into the fragment's own list, so later adds or removals on the caller's list are not seen
     * here.
     */
    public static OneStepVideoFragment newInstance(OneStepShareFunActivity shareActivity,
                                                   List<OneStepGroupBean> groups, OneStepShareParams shareParams) {
        OneStepVideoFragment fragment = new OneStepVideoFragment();
        fragment.shareActivity = shareActivity;
        fragment.groups.clear();
        fragment.shareParams = shareParams;

        // A null or empty groups argument leaves the list empty, and initViews then skips filling
        // any content.
        if (groups != null && !groups.isEmpty()) {
            fragment.groups.addAll(groups);
        }
        return fragment;
    }

    @Override
    public void refreshRandomGroup() {

        NLog.info("OneStepShare_OneStepVideoFragment", "changeClick()");

        //保证取随机数时组别不和当前已选一致！
        int currentGroupPosition = groups.indexOf(currentGroup);
        // If currentGroup is not in the list, indexOf returns -1 and the first draw is kept.
        // Otherwise draws repeat until the index differs: with 3 groups and the current one at 1,
        // a draw of 1 loops again and a draw of 0 or 2 is accepted.
        int nextPosition = random.nextInt(groups.size());
        while (currentGroupPosition == nextPosition) {
            nextPosition = random.nextInt(groups.size());
        }
        NLog.info("OneStepShare_OneStepVideoFragment", "nextPosition = " + nextPosition);
        currentGroup = groups.get(nextPosition);
        // Reloads the background and the caption for the newly chosen group.
        refreshContent();
    }

    public final void initViews(View rootView) {
        this.bgImage = rootView.findViewById(R.id.base_fragment_one_step_video_bg);
        this.infoText = rootView.findViewById(R.id.base_fragment_one_step_video_info);
        TextView infoCopy = rootView.findViewById(R.id.base_fragment_one_step_video_info_copy);
        TextView videoDownload = rootView.findViewById(R.id.base_fragment_one_step_video_btn);
        RelativeLayout items_wx = rootView.findViewById(R.id.base_one_step_share_items_wx);
        RelativeLayout items_py = rootView.findViewById(R.id.base_one_step_share_items_py);
        RelativeLayout items_hb = rootView.findViewById(R.id.base_one_step_share_items_hb);
        RelativeLayout items_lj = rootView.findViewById(R.id.base_one_step_share_items_lj);

        // This runs only after bgImage and infoText are bound, because refreshContent writes into
        // both. With no groups, currentGroup keeps its earlier value and nothing is drawn.
        if (ListUtils.sizeOf(groups) > 0){
            currentGroup = groups.get(0);
            refreshContent();
        }

        // A background tap goes to navigateToVideo, and every other button goes through the single
        // onClick dispatcher below.
        bgImage.setOnClickListener(v -> navigateToVideo(v));
        infoCopy.setOnClickListener(this);
        videoDownload.setOnClickListener(this);
        items_wx.setOnClickListener(this);
        items_py.setOnClickListener(this);
        items_hb.setOnClickListener(this);
        items_lj.setOnClickListener(this);
    }

    public final void refreshContent() {

        // The group's first item supplies the background image, so each group needs at least one
        // item.
        String bgUrl = currentGroup.getItemBeanList().get(0).getRelativeUrl();
        ImageLoader.with(bgImage).load(bgUrl).into(bgImage);
        String replacePrice = "";
        try {
            // Goods type 1 formats goodsSellePrice as text. Any other type shows zero when the
            // item is free and the sell price otherwise.
            if (shareParams.getGoodsType() == 1){
                replacePrice = AmountFormatter.formatPriceText("" + shareParams.getGoodsSellePrice());
            }else {
                if (shareParams.isFree()) {
                    replacePrice = AmountFormatter.formatPrice(0L);
                } else {
                    replacePrice = AmountFormatter.formatPrice(shareParams.getSellPrice());
                }
            }
            // Fills the group's template with its name, the formatted price and the share link.
            String finalText = OneStepShareDataUtil.fillTemplate(
                    currentGroup.getTempleString(),
                    currentGroup.getName(),
                    replacePrice,
                    shareParams.getLink());

            // Any exception from price formatting or template filling leaves infoText showing its
            // previous text. The image load above sits outside the try, so its exceptions are not
            // caught here.
            infoText.setText(finalText);
        }catch (Exception e){
            // 文案拼接失败时保留原有内容
        }
    }

    @Override
    public String getInfoText() {

        // Returns an empty string before the views are bound, so callers need no null check.
        if (infoText == null){
            return "";
        }else {
            return infoText.getText().toString().trim();
        }
    }

    @Override
    public String getDefaultInfoText() {

        // The default text is the video URL of the current group's first item, not caption text.
        return currentGroup.getItemBeanList().get(0).getVideoUrl();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (R.id.base_fragment_one_step_video_info_copy == v.getId()) {
            //复制 文案 + H5链接
            ClipboardHelper.getInstance().copyTextWithCallback(shareActivity,
                    infoText.getText().toString().trim(),
                    () -> showCopySuccessToast(),
                    () -> showClipboardPermissionTip());
        } else if (R.id.base_fragment_one_step_video_btn == v.getId()) {
            // Passes the fixed code 2 to the host activity's publish handler.
            shareActivity.onOneStepPublish(2);
        } else if (R.id.base_one_step_share_items_wx == v.getId()) {
            shareActivity.onWechatShare();
        } else if (R.id.base_one_step_share_items_py == v.getId()) {
            shareActivity.onMomentsShare();
        } else if (R.id.base_one_step_share_items_hb == v.getId()) {
            shareActivity.onPosterShare();
        } else if (R.id.base_one_step_share_items_lj == v.getId()) {
            shareActivity.onCopyLink();
        }
        // Tracking runs after whichever branch handled the click, and also for ids that matched
        // none.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void navigateToVideo(View view) {

        // Navigation is skipped when no group is selected, but the tap is still tracked.
        if (currentGroup != null) {
            PostcardRouter.buildOneStepPlayRoute(currentGroup.getItemBeanList()
                    .get(0).getVideoUrl())
                    .navigation(shareActivity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void showCopySuccessToast() {

        ToastUtils.show("复制链接成功");
    }

    public static void showClipboardPermissionTip() {

        ToastUtils.show("请到APP设置-系统权限管理打开剪切板权限后再试~");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NLog.info("OneStepShare_OneStepVideoFragment", "onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.base_fragment_one_step_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only from this point on, so initViews and its first refreshContent run
        // here and not in onCreateView.
        initViews(view);
    }
}

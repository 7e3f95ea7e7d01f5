/*
 * Builds the single-image page of the one-step share flow. It draws a poster card with an image,
 * title, description, prices and a QR code of the share link, and fills a copyable text block with
 * the same name, price and link. newInstance must assign the host activity and share params before
 * the fragment is shown, because onViewCreated calls initViews, which reads them and then calls
 * bindInfoText. initViews stores the visible card in contentView. Click handlers later capture
 * that view's drawing cache into bitmap to save or share it, or forward the click to the host
 * activity.
 */
package com.dorrotor.base_lib.dist.fragment.image.single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.dist.OneStepShareDataUtil;
import com.dorrotor.base_lib.dist.OneStepShareFunActivity;
import com.dorrotor.base_lib.dist.OneStepShareTracker;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.dist.fragment.BaseOneStepFragment;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;
import share.ShareDialog2;
import share.ShareImage;

/**
 * Acts as the click listener for every button and share tile in its layout, and as the callback
 * for WeChat shares, whose results it ignores.
 */
public class OneStepImageFragment extends BaseOneStepFragment implements View.OnClickListener, IWXService.ShareCallback {

    /**
     * Passed as the first argument to every OneStepShareTracker.trackShare call; stays null unless
     * setSource is called.
     */
    private String source;
    /**
     * Looked up in onCreate and used only by the long-press share dialog.
     */
    private IWXService wxService;
    /**
     * Null until initViews runs; getInfoText checks for this, but onClick and bindInfoText do not.
     */
    private TextView infoText;

    /**
     * Holds the last drawing-cache capture of contentView; each capture path overwrites it.
     */
    private Bitmap bitmap;
    /**
     * Set to whichever card initViews made visible, and stays null if initViews threw before that
     * assignment; every capture path except the publish button skips when it is null.
     */
    private View contentView;

    /**
     * 创建分享页模块
     *
     * @param shareActivity Activity
     * @param params   分享参数
     */
    public static OneStepImageFragment newInstance(OneStepShareFunActivity shareActivity,
                                             OneStepShareParams params) {
        // The fields are assigned directly rather than through an arguments Bundle, so they must
        // be set before onCreate and onViewCreated run.
        OneStepImageFragment oneStepShareImageFragment = new OneStepImageFragment();
        oneStepShareImageFragment.shareActivity = shareActivity;
        // groups is inherited state; it is emptied so the new instance starts with no groups.
        oneStepShareImageFragment.groups.clear();
        oneStepShareImageFragment.shareParams = params;
        return oneStepShareImageFragment;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved by route path and cast, so the route must map to an IWXService implementation.
        wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.base_fragment_one_step_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Left empty on purpose: this page shows one fixed poster, with no group to reshuffle.
     */
    @Override
    public void refreshRandomGroup() {
        //do nothing
    }

    /**
     * Chooses the price string by goods type. Type 1 uses the double goods sell price, turned into
     * a string and then passed through trimAmountZeros; 12.0 becomes "12.0" before trimming. Other
     * types format the long sell price, or 0 when isFree is true.
     */
    public final void bindInfoText() {
        try {
            String goodsPrice;
            if (shareParams.getGoodsType() == 1) {
                goodsPrice = shareParams.getGoodsSellePrice() + "";
                goodsPrice = AmountFormatter.trimAmountZeros(goodsPrice);
            } else {
                goodsPrice = shareParams.isFree()
                        ? AmountFormatter.toPlainAmount(0L)
                        : AmountFormatter.toPlainAmount(shareParams.getSellPrice());
            }

            // Holds ${name}, ${price} and ${link} placeholders; title, price and link are passed
            // in that order, and the price line puts a non-breaking space after the yuan sign.
            String infoTextTemplate = "【商品名称】${name}\n"
                    + "【当前售价】\u00A5 ${price}\n"
                    + "【链接】${link}\n";
            infoText.setText(OneStepShareDataUtil.fillTemplate(infoTextTemplate, shareParams.getTitle(), goodsPrice,
                    shareParams.getLink()));
        } catch (Exception e) {
            // On any failure the text view keeps its previous content and the error is only
            // logged.
            NLog.e(e);
        }
    }


    @Override
    public String getInfoText() {
        // Returns an empty string before the views exist; otherwise the displayed text with outer
        // whitespace trimmed.
        return infoText == null ? "" : infoText.getText().toString().trim();
    }

    /**
     * Fills one of two cards already in the container layout, goods for type 1 and knowledge for
     * all other types, and then registers the listeners.
     */
    public final void initViews(View view) {
        FrameLayout imageContainer = view.findViewById(R.id.base_fragment_one_step_image_container);
        infoText = view.findViewById(R.id.base_fragment_one_step_image_info_text);

        TextView copyButton = view.findViewById(R.id.base_fragment_one_step_image_info_copy);
        TextView btn = view.findViewById(R.id.base_fragment_one_step_image_btn);

        RelativeLayout infoWxLayout = view.findViewById(R.id.base_one_step_share_items_wx);
        RelativeLayout infoPyLayout = view.findViewById(R.id.base_one_step_share_items_py);
        RelativeLayout infoHbLayout = view.findViewById(R.id.base_one_step_share_items_hb);
        RelativeLayout infoLjLayout = view.findViewById(R.id.base_one_step_share_items_lj);

        try {
            // Builds a 50dp square QR bitmap of the share link with black modules on the app's
            // white colour. It is made once, before the branch, because both cards use it as a
            // background.
            Bitmap qrcodeBitmap = ImageUtils.createQrCode(shareParams.getLink(),
            ScreenUtils.intDpToPx(50), ScreenUtils.intDpToPx(50), "UTF-8",
            "H", "0", Color.BLACK,
            ContextCompat.getColor(requireContext(), R.color.base_FFFFFF));
            // Must run after infoText is assigned above.
            bindInfoText();
            if (shareParams.getGoodsType() == 1) {
                final View goodsSmallView =  imageContainer.findViewById(R.id.layout_goods);
                goodsSmallView.setVisibility(View.VISIBLE);
                ImageView imageView = goodsSmallView.findViewById(R.id.base_layout_share_poster_content_goods_small_img);
                ImageLoader.with(imageView).load(shareParams.getImgUrl()).into(imageView);

                final TextView name = goodsSmallView.findViewById(R.id.base_layout_share_poster_content_goods_small_name);
                name.setText(shareParams.getTitle());

                final TextView desc = goodsSmallView.findViewById(R.id.base_layout_share_poster_content_goods_small_desc);
                desc.setText(shareParams.getDesc());
                final View qrcode = goodsSmallView.findViewById(R.id.base_layout_share_poster_content_goods_small_qr);
                qrcode.setBackground(new BitmapDrawable(getResources(), qrcodeBitmap));

                contentView = goodsSmallView;

                // Tag views are matched by index to the tag list, and only the first three tags
                // are shown. With five tags, indices 3 and 4 are skipped, and with no list nothing
                // changes.
                final List<TextView> tagViews = new ArrayList<>();

                // These price and tag views are found from the fragment root, not from
                // goodsSmallView.
                TextView tag1 = view.findViewById(R.id.base_layout_share_poster_content_goods_small_tag1);
                TextView tag2 = view.findViewById(R.id.base_layout_share_poster_content_goods_small_tag2);
                TextView tag3 = view.findViewById(R.id.base_layout_share_poster_content_goods_small_tag3);

                tagViews.add(tag1);
                tagViews.add(tag2);
                tagViews.add(tag3);

                if (shareParams.getGoodsTagList() != null && !shareParams.getGoodsTagList().isEmpty()) {
                    for (int i = 0; i < shareParams.getGoodsTagList().size(); i++) {
                        if (i < 3) {
                            tagViews.get(i).setVisibility(View.VISIBLE);
                            tagViews.get(i).setText(shareParams.getGoodsTagList().get(i));
                        }
                    }
                }


                final TextView sellPrice = view.findViewById(R.id.base_layout_share_poster_content_goods_small_sell_price);
                final TextView originPrice = view.findViewById(R.id.base_layout_share_poster_content_goods_small_origin_price);
                // setPaintFlags replaces the existing flags, so anti-aliasing is set again
                // together with strike-through.
                originPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                final double goodsOriginPrice = shareParams.getGoodsOriginPrice();
                final double goodsSellePrice = shareParams.getGoodsSellePrice();

                // The struck-out original price appears only when it is strictly higher. With 99.0
                // and 79.0 both are shown; with equal prices the original field is cleared.
                if (goodsOriginPrice > goodsSellePrice) {
                    String goodsSellePriceStr = goodsSellePrice + "";
                    String goodsOriginPriceStr = goodsOriginPrice + "";

                    goodsSellePriceStr = AmountFormatter.trimAmountZeros(goodsSellePriceStr);
                    goodsOriginPriceStr = AmountFormatter.trimAmountZeros(goodsOriginPriceStr);

                    sellPrice.setText(goodsSellePriceStr);
                    originPrice.setText(String.format("￥%s", goodsOriginPriceStr));
                } else {
                    String goodsSellePriceStr = goodsSellePrice + "";

                    goodsSellePriceStr = AmountFormatter.trimAmountZeros(goodsSellePriceStr);

                    sellPrice.setText(goodsSellePriceStr);
                    originPrice.setText("");
                }

            } else {
                // This branch handles every goods type other than 1.
                final View knowledgeSmallView =  imageContainer.findViewById(R.id.layout_knowledge);
                knowledgeSmallView.setVisibility(View.VISIBLE);
                ImageView imageView = knowledgeSmallView.findViewById(R.id.base_layout_share_poster_content_knowledge_small_img);
                // Type 4 shows a bundled drawable instead of loading the share image URL.
                if(shareParams.getGoodsType() == 4){
                    ImageLoader.with(imageView).load(R.drawable.base_one_step_math_game).into(imageView);
                }else {
                    ImageLoader.with(imageView).load(shareParams.getImgUrl()).into(imageView);
                }

                final TextView name = knowledgeSmallView.findViewById(R.id.base_layout_share_poster_content_knowledge_small_name);
                name.setText(shareParams.getTitle());

                final TextView desc = knowledgeSmallView.findViewById(R.id.base_layout_share_poster_content_knowledge_small_desc);
                desc.setText(shareParams.getDesc());

                final View qrcode = knowledgeSmallView.findViewById(R.id.base_layout_share_poster_content_knowledge_small_qr);
                qrcode.setBackground(new BitmapDrawable(getResources(), qrcodeBitmap));

                contentView = knowledgeSmallView;

                final TextView sellPrice = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_sell_price);
                final TextView originPrice = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_origin_price);
                originPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Unlike the goods card, these prices are longs formatted by toPlainAmount, with
                // the same strictly-higher rule for showing the original.
                long originValue = shareParams.getOriginPrice();
                long sellValue = shareParams.getSellPrice();
                if (originValue > sellValue) {
                    sellPrice.setText(AmountFormatter.toPlainAmount(sellValue));
                    originPrice.setText(String.format("￥%s", AmountFormatter.toPlainAmount(originValue)));
                } else {
                    sellPrice.setText(AmountFormatter.toPlainAmount(sellValue));
                    originPrice.setText("");
                }
            }

            // The handler always returns true, so the long press is consumed even when it does
            // nothing.
            imageContainer.setOnLongClickListener(v -> onPosterLongClick(v));

            // Listeners are registered last, so an exception earlier in this block leaves every
            // button and tile without a handler.
            copyButton.setOnClickListener(this);
            btn.setOnClickListener(this);

            infoWxLayout.setOnClickListener(this);
            infoPyLayout.setOnClickListener(this);
            infoHbLayout.setOnClickListener(this);
            infoLjLayout.setOnClickListener(this);

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Outside debug mode it returns at once. Otherwise it opens a dialog whose three actions each
     * capture the visible card and then share it to moments, share it to a chat, or save it to the
     * gallery.
     */
    private boolean onPosterLongClick(View view) {
        if (!BaseApplication.get().debugMode) {
            return true;
        }
        ShareDialog2 shareDialog = new ShareDialog2(requireActivity());
        shareDialog.setClickListener(new ShareDialog2.ShareListener() {
            @Override
            public void onShareTimeline() {
                if (BaseApplication.get().debugMode) {
                    if (contentView != null) {
                        // The drawing cache must be enabled and built before getDrawingCache
                        // returns a bitmap of the card.
                        contentView.setDrawingCacheEnabled(true);
                        contentView.buildDrawingCache();
                        bitmap = contentView.getDrawingCache();
                        ShareImage sImage = new ShareImage(bitmap);
                        // scene 1: moments
                        wxService.shareBitmap(1, sImage, OneStepImageFragment.this);
                        OneStepShareTracker.trackShare(source, "朋友圈(一键发圈页)", shareParams);
                    }
                }
            }

            @Override
            public void onShareWeChat() {
                if (contentView != null) {
                    contentView.setDrawingCacheEnabled(true);
                    contentView.buildDrawingCache();
                    bitmap = contentView.getDrawingCache();
                    ShareImage sImage = new ShareImage(bitmap);
                    // scene 0: chat
                    wxService.shareBitmap(0, sImage, OneStepImageFragment.this);
                    OneStepShareTracker.trackShare(source, "微信(一键发圈页)", shareParams);
                }
            }

            @Override
            public void onSaveImage() {
                if (contentView != null) {
                    contentView.setDrawingCacheEnabled(true);
                    contentView.buildDrawingCache();
                    bitmap = contentView.getDrawingCache();
                    // The toast and the tracking event happen only when the save reports success.
                    if (ImageUtils.saveBitmapToGallery(requireContext(), bitmap)) {
                        ToastUtils2.showDefaultToast("图片保存成功");
                        OneStepShareTracker.trackShare(source, "保存到相册(一键发圈页)", shareParams);
                    }
                }
            }
        });

        shareDialog.show();
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Dispatches on view id: copy, publish, or one of four share tiles that delegate to the
        // host activity.
        if (v.getId() == R.id.base_fragment_one_step_image_info_copy) {
            // Copies the trimmed info text, showing a success toast or a clipboard-permission hint
            // through the two static callbacks.
            ClipboardHelper.getInstance().copyTextWithCallback(
                this.shareActivity,
                    infoText.getText().toString().trim(),
                OneStepImageFragment::showCopySuccess,
                OneStepImageFragment::showClipboardPermissionTip
            );
        //一键发圈和长按保存到相册都是保存本地图片
        } else if (v.getId() == R.id.base_fragment_one_step_image_btn) {
            // Captures the card when it exists; otherwise bitmap keeps whatever an earlier capture
            // left in it.
            if(contentView != null) {
                contentView.setDrawingCacheEnabled(true);
                contentView.buildDrawingCache();
                bitmap = contentView.getDrawingCache();
            }
            ImageUtils.saveBitmapToGallery(getContext(), bitmap);
            // Publishing is requested with argument 3 whatever the save returned.
            shareActivity.onOneStepPublish(3);
        } else if (v.getId() == R.id.base_one_step_share_items_wx) {
            shareActivity.onWechatShare();
        } else if (v.getId() == R.id.base_one_step_share_items_py) {
            shareActivity.onMomentsShare();
        } else if (v.getId() == R.id.base_one_step_share_items_hb) {
            shareActivity.onPosterShare();
        } else if (v.getId() == R.id.base_one_step_share_items_lj) {
            shareActivity.onCopyLink();
        }

        // Reports the click to analytics after any branch, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 复制成功后提示
     */
    public static void showCopySuccess() {
        // Used as the success callback of the clipboard copy.
        ToastUtils2.showDefaultToast("复制链接成功");
    }


    /**
     * 显示剪切板权限提示
     */
    public static void showClipboardPermissionTip() {
        // Used as the callback when the clipboard copy reports that permission is missing.
        ToastUtils2.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~");
    }

    /**
     * Share results from the long-press dialog are ignored; tracking has already run when the
     * share was started.
     */
    @Override
    public void onShareSuccess() {
        //do nothing
    }

    /**
     * Failures are ignored as well, so the user sees no error from this fragment.
     */
    @Override
    public void onShareFail(String errorMsg) {
      //do nothing
    }
}

/*
 * Renders one member card: a header that opens the component link, up to three benefit items, and
 * a savings line. Every clickable area dispatches its link through H5LinkSkipper and then calls
 * onViewDisplayed with the same index it was exposed with: 0 for the header and 1 to 3 for the
 * items. The savings line uses setSaveMoneyInfo values when they are valid and positive, and
 * otherwise the bean's text. Binding failures are caught and printed, so a bad bean leaves the
 * card partly bound.
 */
package com.ralvavan.niangaomama.synetro.component.member;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.garrorex.ImageLoadUtils;

public class MicroMemberAdapter extends BaseMicroAdapter<MicroMemberBean, MicroMemberVH> {
    /**
     * 头像处理为31px（会员3个权益的头像）
     */
    public final int imageSize = ScreenUtils.intDpToPx(31);
    /**
     * Both values come only from setSaveMoneyInfo. The adapter does not refresh itself, so callers
     * must set them before a bind happens.
     */
    public boolean showSaveMoney = false;
    public long savedAmount = 0;

    public MicroMemberAdapter(Context context, MicroMemberBean componentData) {
        super(context, componentData);
    }


    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the size of the bean's list.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroMemberVH holder, int position) {
        try {
            RxHelper.viewClick(() -> {
                onLinkClick(holder);
            }, holder.binding.llMemberHead);

            MicroConvertExBean convertExBean = new MicroConvertExBean();
            convertExBean.setBuildUrl(componentData.getLink());
            exposeComponent(0, convertExBean, holder.binding.llMemberHead);

            // List positions 0 to 2 map to exposure indexes 1 to 3, because index 0 is the header.
            // Entries after the third are not shown, and a missing entry leaves its view as it
            // was.
            bindItem(holder.binding.memberItem0, componentData.getMemberItemBean(0), 1);
            bindItem(holder.binding.memberItem1, componentData.getMemberItemBean(1), 2);
            bindItem(holder.binding.memberItem2, componentData.getMemberItemBean(2), 3);

            try {
                // A zero or negative amount falls through to the bean's own text, just as when the
                // amount is not valid.
                if (showSaveMoney && savedAmount > 0) {
                    String moneyFormat = AmountFormatter.formatAmountWithCommas(savedAmount);
                    String result = "已为您节省 " + moneyFormat + " 元";
                    SpannableString ss = new SpannableString(result);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    // The prefix has no digits, so the first match is the amount itself. For
                    // example, if moneyFormat were "1,200", the six-character prefix gives
                    // startIndex 6 and endIndex 11.
                    int startIndex = result.indexOf(moneyFormat);
                    int endIndex = moneyFormat.length() + startIndex;
                    ss.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.binding.tvSave.setText(ss);
                } else {
                    holder.binding.tvSave.setText(TextViewUtils.nullToEmpty(componentData.getSaveMoneyText()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLinkClick(@NonNull MicroMemberVH holder) {
        H5LinkSkipper.getInstance().dispatchUrl(componentData.getLink());
        onViewDisplayed(0, holder.binding.llMemberHead);
    }

    @NonNull
    @Override
    public MicroMemberVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroMemberVH(LibraryMicroLayoutMemberBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setSaveMoneyInfo(boolean valid, long savedPrice) {
        this.showSaveMoney = valid;
        this.savedAmount = savedPrice;
    }

    public long getSavedAmount() {
        return savedAmount;
    }

    public boolean isShowSaveMoney() {
        return showSaveMoney;
    }

    /**
     * A null bean or view is skipped silently. An empty image URL skips loading, so a recycled
     * ImageView keeps its old picture. Non-empty URLs are resized to the 31dp imageSize.
     */
    public final void bindItem(MicroMemberItemView itemView, MicroMemberItemBean itemBean, int index) {
        if (itemBean == null || itemView == null) {
            return;
        }

        if (TextUtils.isEmpty(itemBean.getImage()) == false) {
            ImageLoadUtils.loadImage(itemView.image, ImageUrlUtils.resizeImageWidth(itemBean.getImage(), imageSize));
        }

        itemView.title.setText(TextViewUtils.nullToEmpty(itemBean.getTitle()));
        itemView.subTitle.setText(TextViewUtils.nullToEmpty(itemBean.getSubTitle()));

        RxHelper.viewClick(() -> {
            onItemClick(itemBean, index, itemView);
        }, itemView);

        MicroConvertExBean convertExBean = new MicroConvertExBean();
        convertExBean.setTitle(itemBean.getTitle());
        convertExBean.setBuildUrl(itemBean.buildUrl());
        exposeComponent(index, convertExBean, itemView);
    }


    private void onItemClick(MicroMemberItemBean itemBean, int index, MicroMemberItemView view) {
        H5LinkSkipper.getInstance().dispatchUrl(itemBean.getLink());
        onViewDisplayed(index, view);
    }
}

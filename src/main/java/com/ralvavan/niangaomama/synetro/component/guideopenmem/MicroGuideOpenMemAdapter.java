/*
 * Binds one card made of a header row that opens a member payment page, an optional banner image,
 * three product cells and a rolling text strip. The header, image and cells each register exposure
 * with a fixed index: 0 for the header, 1 for the image and 2 to 4 for the cells. Their click
 * handlers open a link through H5LinkSkipper and then report onViewDisplayed with the same index.
 * Product cells come from the bean's getRandom picks, so the bean decides once which products
 * appear. Failures while binding are caught and logged, not thrown.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter2.ItemListAdapter;
import app.config.ApiUrls;
import app.garrorex.ImageLoadUtils;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutGuideopenmemBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

import java.util.List;

public class MicroGuideOpenMemAdapter extends BaseMicroAdapter<MicroGuideOpenMemBean, MicroGuideOpenMemVH> {

    /** 按四等分计算的单个商品宽度 */
    public final int itemWidth = (int) (((ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(13*2) - ScreenUtils.intDpToPx(23) - ScreenUtils.intDpToPx(15)) / 4F) + 0.5F);


    public MicroGuideOpenMemAdapter(Context context, MicroGuideOpenMemBean componentData) {
        super(context, componentData);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroGuideOpenMemVH holder, int position) {
        // An exception anywhere below is logged and skips the remaining steps, so a late failure
        // can leave the strip or cells unbound.
        try {
            final String url = ApiUrls.memberCenterPayUrl(false) + "&CD2=hkgrykk";
            final MicroConvertExBean exAttr = new MicroConvertExBean();
            exAttr.setBuildUrl(url);
            // The click handler and the exposure below share this URL and both report under index
            // 0.
            RxHelper.clickView(() -> openTopLink(url, holder), holder.binding.llMemberHead);
            exposeComponent(0, exAttr, holder.binding.llMemberHead);

            // With no image, nothing is loaded into ivImage and neither a click handler nor
            // exposure 1 is set.
            if (!TextUtils.isEmpty(componentData.getImage())) {
                String pageWithHeightParam = ImageUrlUtils.resizeImageWidth(componentData.getImage(), itemWidth);
                ImageLoadUtils.loadImage(holder.binding.ivImage, pageWithHeightParam);
                RxHelper.clickView(() -> openImageLink(holder), holder.binding.ivImage);


                final MicroConvertExBean exAttr1 = new MicroConvertExBean();
                exAttr1.setBuildUrl(componentData.getImageLink());
                exposeComponent(1, exAttr1, holder.binding.ivImage);
            }

            // Cells take exposure positions 2 to 4 after the header and image. When the bean has
            // fewer than three products, getRandom returns null for the rest and bindItemView
            // hides those cells.
            bindItemView(holder.binding.memItem0, componentData.getRandom(0), 2);
            bindItemView(holder.binding.memItem1, componentData.getRandom(1), 3);
            bindItemView(holder.binding.memItem2, componentData.getRandom(2), 4);

            List<String> scrollingTexts = componentData.getScrollingTexts();
            // A null or empty list hides the strip with INVISIBLE, so its space stays in the
            // layout.
            if (CollectionUtils.isCollectionEmpty(scrollingTexts)) {
                holder.binding.llRolling.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.llRolling.setVisibility(View.VISIBLE);
                holder.binding.rollingSwitcher.setFlipInterval(2000);
                holder.binding.rollingSwitcher.setAdapter(new ItemListAdapter<String>(context, scrollingTexts) {
                    @Override
                    public View getView(Context context, View view, int position) {
                        // Each text is shown in a new 10dp white text view built on every getView
                        // call.
                        AppCompatTextView imageView = new AppCompatTextView(context);
                        imageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        imageView.setTextColor(Color.WHITE);
                        imageView.setText(getItem(position));
                        return imageView;
                    }
                });
                holder.binding.rollingSwitcher.startRolling();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Opens the URL first, then reports the click under index 0.
     */
    private void openTopLink(String url, MicroGuideOpenMemVH holder) {
        H5LinkSkipper.getInstance().dispatchUrl(url);
        onViewDisplayed(0, holder.binding.llMemberHead);
    }

    private void openImageLink(MicroGuideOpenMemVH holder) {
        H5LinkSkipper.getInstance().dispatchUrl(componentData.getImageLink());
        onViewDisplayed(1, holder.binding.ivImage);
    }

    /**
     * The whole component is a single view holder, so position is always 0 and binding does not
     * use it.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public MicroGuideOpenMemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        LibraryMicroLayoutGuideopenmemBinding binding =
                LibraryMicroLayoutGuideopenmemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MicroGuideOpenMemVH(binding);
    }

    /**
     * 设置 View 的宽高
     */
    public void setViewSize(View view, int width, int height) {
        // The view must already carry LayoutParams; both sides are overwritten and set again so a
        // layout pass picks them up.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    private void openItemLink(MicroGuideOpenMemItemBean bean, int position, MicroGuideOpenMemItemView holder) {
        H5LinkSkipper.getInstance().dispatchUrl(bean.buildUrl());
        onViewDisplayed(position, holder);
    }

    /**
     * position doubles as the cell's exposure index. A null holder does nothing; a null bean hides
     * the cell with INVISIBLE and returns before any click or exposure is set.
     */
    public final void bindItemView(MicroGuideOpenMemItemView holder, MicroGuideOpenMemItemBean bean, int position) {
        if (holder == null) {
            return;
        }
        if (bean == null) {
            holder.setVisibility(View.INVISIBLE);
            return;
        }
        try {
            holder.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getImage())) {
                String pageWithHeightParam = ImageUrlUtils.resizeImageWidth(bean.getImage(), itemWidth);
                ImageLoadUtils.loadImage(holder.imageView, pageWithHeightParam);
                // The ratio height is applied first, then setViewSize forces an itemWidth by
                // itemWidth square, so the square size is what remains.
                ViewLayoutUtils.applyHeightByRatio(holder.imageView, itemWidth, pageWithHeightParam);
                setViewSize(holder.imageView, itemWidth, itemWidth);
            }

            String priceText = "";
            long memberPrice = bean.getMemberPrice();
            // Zero shows "0.01", and values under 100 go through the comma formatter. Larger
            // values are divided by 100 rounding half up, so 1250 gives "13" and 1249 gives "12".
            // Negative values take the under-100 branch.
            if (memberPrice == 0) {
                priceText = "0.01";
            } else if (memberPrice < 100) {
                priceText = AmountFormatter.formatAmountWithCommas(memberPrice);
            } else {
                priceText = String.valueOf((memberPrice + 50) / 100);
            }

            // Member price is dark and bold, drawn at 1.3 relative size from span start 1, with no
            // original price shown.
            MicroPriceTextView.PriceParams memberPriceParams = new MicroPriceTextView.PriceParams.Builder()
                    .setPriceColor(0xFF222222)
                    .setPriceText(priceText)
                    .setSpanStart(1)
                    .setRelativeSize(1.3f)
                    .setSpaceAfterPrice(false)
                    .setFullPrice(true)
                    .setBold(true)
                    .setShowOriginal(false)
                    .build();
            holder.memberPriceView.setParams(memberPriceParams);

            MicroPriceTextView.PriceParams originPriceParams1 = new MicroPriceTextView.PriceParams.Builder()
                    .setPriceColor(0xFF999999)
                    .setStrikeColor(0xFF999999)
                    .setPriceText(AmountFormatter.toPlainAmount(bean.getOriginSellPrice()))
                    .setRelativeSize(1f)
                    .setSpaceAfterPrice(false)
                    .setFullPrice(true)
                    .setBold(false)
                    .setShowOriginal(false)
                    .build();

            holder.originPriceView.setParams(originPriceParams1);
        } catch (Exception e) {
            NLog.e(e);
        }

        // Click and exposure setup sit outside the try, so they still run when image or price
        // binding throws.
        RxHelper.clickView(() -> openItemLink(bean, position, holder), holder);

        final MicroConvertExBean exAttr = new MicroConvertExBean();
        exAttr.setId(bean.getGoodsId());
        exAttr.setTitle(bean.getTitle());
        exAttr.setBuildUrl(bean.buildUrl());

        exposeComponent(position, exAttr, holder);
    }


}

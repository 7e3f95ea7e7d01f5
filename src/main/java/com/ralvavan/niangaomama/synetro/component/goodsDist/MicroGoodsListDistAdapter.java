/*
 * Shows a list of goods in a three-column grid, one cell per goods bean. The constructor drops
 * beans whose status is no-value, off-shelves or removed, precomputes pixel sizes, and creates the
 * executor that can later swap in a list with reckon amounts filled in. Each bind fills the cell
 * from the bean at that position in microGoodsBeans, then sets the click handler, exposure
 * tracking and image height. Both the bind and the item count treat a null data object as empty,
 * even when the filtered list holds items.
 */
package com.ralvavan.niangaomama.synetro.component.goodsDist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroGoodsDistBean;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.ArrayList;
import java.util.List;

public class MicroGoodsListDistAdapter extends BaseMicroAdapter<MicroGoodsListDistBean, MicroGoodsListDistViewHolder> {
    /**
     * Filtered goods in display order. Bind positions index into this list, and the executor may
     * replace it through setMicroGoodsBeans.
     */
    private List<MicroGoodsDistBean> microGoodsBeans = new ArrayList<>();

    private final int pxIn5dp;
    private final int pxIn4dp;
    private final int imageSizeOfThreeColumn;

    public MicroGoodsListDistAdapter(Context context, MicroGoodsListDistBean data) {
        super(context, data);
        if (data != null && data.getList() != null) {
            for (MicroGoodsDistBean microGoodsBean : data.getList()) {
                // Skipped beans never reach the grid or the executor's requests, because the
                // executor reads this filtered list.
                if (microGoodsBean.isStatusNoValue() || microGoodsBean.isStatusOffShelves() || microGoodsBean.isStatusRemoved()) {
                    continue;
                }
                microGoodsBeans.add(microGoodsBean);
            }
        }

        pxIn5dp = ScreenUtils.dpToPx(5);
        pxIn4dp = ScreenUtils.dpToPx(4);
        // With density 3 on a 1080 px screen, 5dp is 15 and 4dp is 12, giving (1080 - 30 + 24) / 3
        // = 358 px. This value is both the image height and the width requested from the image
        // service.
        imageSizeOfThreeColumn = (ScreenUtils.getScreenWidth() - pxIn5dp * 2 + pxIn4dp * 2) / 3;

        // The executor reads getMicroGoodsBeans when it runs, so the list has to be filled before
        // this point, as the loop above does.
        asyncDataExecutor = new MicroGoodsListDistExecutor(this);
    }

    public List<MicroGoodsDistBean> getMicroGoodsBeans() {
        return microGoodsBeans;
    }

    public void setMicroGoodsBeans(List<MicroGoodsDistBean> microGoodsBeans) {
        this.microGoodsBeans = microGoodsBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built once and cached in the base class field, so later calls return the
        // same helper with the same padding and gap.
        if (layoutHelper == null) {
            GridLayoutHelper helper = new GridLayoutHelper(3);
            helper.setAutoExpand(false);
            helper.setBgColor(-657414);
            helper.setPadding(pxIn5dp, pxIn5dp, pxIn5dp, pxIn5dp);
            helper.setGap(pxIn4dp);
            layoutHelper = helper;
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public MicroGoodsListDistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_goods_dist_column3, parent, false);
        return new MicroGoodsListDistViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroGoodsListDistViewHolder viewHolder, int position) {
        // A null data object leaves the recycled cell untouched, which matches the zero that
        // getItemCount returns in that case.
        if (data == null) {
            return;
        }
        MicroGoodsDistBean microGoodsBean = microGoodsBeans.get(position);
        if (microGoodsBean == null) {
            return;
        }

        wrapperText(viewHolder.tvTitle1, microGoodsBean.getName());
        wrapperText(viewHolder.tvTitle2, microGoodsBean.getSubName());

        wrapperPrice1(viewHolder, microGoodsBean);
        wrapperPrice2(viewHolder);

        wrapperReckon(viewHolder, microGoodsBean);

        wrapperGoodImage(viewHolder, microGoodsBean);

        wrapperSoldOut(viewHolder, microGoodsBean);

        wrapperVideoTag(viewHolder, microGoodsBean);

        initClickListener(viewHolder, position, microGoodsBean);

        // This runs after the image load is started. It fixes the image height to the same size
        // used for the requested image width.
        adjustGoodsImageSize(viewHolder);
    }

    private void wrapperReckon(MicroGoodsListDistViewHolder viewHolder, MicroGoodsDistBean microGoodsBean) {
        if (viewHolder.llReckon != null) {
            try {
                if (microGoodsBean.showReckon()) {
                    String reckonStr = "推广赚" + "¥" + AmountUtils.changeF2Y(microGoodsBean.getReckonAmount());
                    SpannableString spannableString = new SpannableString(reckonStr);
                    // bold the amount after the three-character label
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    viewHolder.tvReckon.setText(spannableString);
                    viewHolder.llReckon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row's space, so cells with and without
                    // a reckon amount stay the same height.
                    viewHolder.llReckon.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Any failure while building the text, such as a null tvReckon or a failed amount
                // conversion, hides the row the same way.
                e.printStackTrace();
                viewHolder.llReckon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void wrapperPrice2(@NonNull MicroGoodsListDistViewHolder viewHolder) {
        // The second price view is always hidden, whatever the bean holds.
        viewHolder.tvPrice2.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        if (data != null && microGoodsBeans != null) {
            return CollectionUtils.size(microGoodsBeans);
        }
        return 0;
    }

    /**
     * The position is captured at bind time, so the click records that index. The executor's
     * notifyDataSetChanged rebinds every cell and renews it.
     */
    public void initClickListener(@NonNull MicroGoodsListDistViewHolder viewHolder, int position, MicroGoodsBean microGoodsBean) {
        viewHolder.itemView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                // The action handler runs before the click is recorded for the same position.
                MicroNodeUtil.onMicroActionClick(MicroGoodsListDistAdapter.this, microGoodsBean);
                MicroGoodsListDistAdapter.this.recordExViewClick(position, viewHolder.itemView);
            }
        });

        // Exposure is registered on every bind, for the same position and view as the click.
        initExposure(position, microGoodsBean, viewHolder.itemView);
    }

    private void wrapperVideoTag(@NonNull MicroGoodsListDistViewHolder viewHolder, MicroGoodsBean microGoodsBean) {
        if (viewHolder.ivVideoTag != null) {
            viewHolder.ivVideoTag.setVisibility(microGoodsBean.showVideoTag() ? View.VISIBLE : View.GONE);
        }
    }

    private void wrapperSoldOut(@NonNull MicroGoodsListDistViewHolder viewHolder, MicroGoodsBean microGoodsBean) {
        if (viewHolder.ivSoldOut != null) {
            viewHolder.ivSoldOut.setVisibility(microGoodsBean.needShowSoldOut() ? View.VISIBLE : View.GONE);
        }
    }

    private void wrapperGoodImage(@NonNull MicroGoodsListDistViewHolder viewHolder, MicroGoodsBean microGoodsBean) {
        if (viewHolder.ivGoods != null) {
            String imageUrl = microGoodsBean.getGoodsImageUrl();
            // An empty URL skips the load, so the recycled view keeps whatever image it last
            // showed.
            if (!TextUtils.isEmpty(imageUrl)) {
                // The requested width is imageSizeOfThreeColumn, which matches the height set in
                // adjustGoodsImageSize.
                MicroImageLoadUtil.load(context, viewHolder.ivGoods, AliOssPhotoUtils.limitWidthSize(imageUrl, imageSizeOfThreeColumn));
            }
        }
    }

    private void wrapperPrice1(@NonNull MicroGoodsListDistViewHolder viewHolder, MicroGoodsBean microGoodsBean) {
        if (viewHolder.tvPrice1 != null) {
            try {
                viewHolder.tvPrice1Unit.setText("\u00a5");
                // Any exception from converting or formatting the sell price blanks both the unit
                // and the amount, so no lone ¥ sign is shown.
                String priceNum = AmountUtils.changeF2Y(Long.valueOf(microGoodsBean.getSellPrice()));
                viewHolder.tvPrice1.setText(priceNum);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.tvPrice1Unit.setText("");
                viewHolder.tvPrice1.setText("");
            }
        }
    }

    /**
     * Null or empty text is skipped, so a recycled view keeps the text from its previous bind in
     * that case.
     */
    private void wrapperText(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private void adjustGoodsImageSize(MicroGoodsListDistViewHolder viewHolder) {
        try {
            if (viewHolder.ivGoods != null) {
                ViewGroup.LayoutParams layoutParams = viewHolder.ivGoods.getLayoutParams();
                // Only the height is set and the width comes from the layout. The catch covers a
                // view with no layout params.
                layoutParams.height = imageSizeOfThreeColumn;
                viewHolder.ivGoods.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

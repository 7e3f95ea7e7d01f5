/*
 * Renders a grid of goods cards in one, two or three columns inside a vlayout-based list, with an
 * optional trailing look-more cell. The constructor derives every image, overlay and cell size
 * once from the screen width. onCreateLayoutHelper builds the grid with the same 5dp padding and
 * 4dp gap that those sums subtract. For each goods card, onBindViewHolder runs a fixed chain of
 * helpers: image, badges, labels, titles, sale time, price, buy controls, clicks, overlay sizing
 * and overlay content. It then forces the cell height. getItemCount can cap the list at a preset
 * count until loadMoreData lifts the cap and refreshes.
 */
package com.ralvavan.niangaomama.synetro.component.actionv2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.dorrotor.base_lib.utils.ScreenDimenUtilsKt;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

import dyp.com.library.nico.util.FilterClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MicroActionListAdapterV2Old extends BaseMicroAdapter<MicroActionListBeanV2, MicroActionRecyclerViewHolderV2> {
    /**
     * Sale-time patterns for formatSaleTime: the long form is used in one- and two-column mode,
     * the short form in three-column mode where cells are narrower.
     */
    private static final String PATTERN_TIME_Full = "MM月dd日HH:mm开抢";
    private static final String PATTERN_TIME_Simple = "MM.dd HH:mm开抢";

    /**
     * Set by loadMoreData to lift the cap that getItemCount applies from getBeforeDataNum; nothing
     * in this adapter sets it back to false.
     */
    private boolean moreSize;

    /**
     *封面的高宽比例
     */
    private static final float MAIN_IMAGE_MARK_WIDTH_HEIGHT_FRACTION = 4.6875f;

    /**
     * Unlike the cover ratio above, which divides, this one multiplies a column's image side to
     * get the side of the square top-left badge.
     */
    public static final float MAIN_IMAGE_TOP_LEFT_MARK_WIDTH_HEIGHT_FRACTION = 0.2933f;

    /**
     * 5dp
     */
    private final int px5dp;
    /**
     * 4dp
     */
    private final int px4dp;

    /**
     * Two-column image side; adjustGoodsImageSize applies it only as the image height, while the
     * grid span decides the width.
     */
    private final int imageSizeOfTwoColumn;

    /**
     * Overlay sizes for two columns: the cover strip height (side divided by the cover ratio) and
     * the square top-left badge side, applied only when the overlay is shown.
     */
    private final int twoColumnMarkHeight;

    private final int twoColumnTopLeftMarkHeight;

    private final int imageSizeOfThreeColumn;

    private final int threeColumnMarkHeight;

    private final int threeColumnTopLeftMarkHeight;

    /**
     * Fixed cell heights used by adjustItemHeight: image side plus 96dp of text area for two
     * columns. The three-column height below adds 92dp and, when the buy button is on, another
     * 38dp, so it cannot be final.
     */
    private final int itemHeightOfTwoColumn;

    private int itemHeightOfThreeColumn;

    /**
     * One-column image side, 133/363 of the padded screen width; it is applied as both width and
     * height, so the image is square.
     */
    private final int imageSizeOfOneColumn;

    private final int oneColumnMarkHeight;

    private final int oneColumnTopLeftMarkHeight;

    /**
     * Same expression as imageSizeOfOneColumn, so a one-column cell is exactly as tall as its
     * square image.
     */
    private final int itemHeightOfOneColumnNoBg;

    /**
     * Component-wide colours read once in the constructor; when empty, the cart view and labels
     * are not recoloured.
     */
    private final String cartBgColor;
    private final String labelBgColor;


    public MicroActionListAdapterV2Old(Context context, MicroActionListBeanV2 data) {
        super(context, data);
        // Sizes are computed once here from the current screen width and kept in fields, so a
        // later width change is not picked up by this instance.
        int screenWidth = ScreenUtils.getScreenWidth();
        int otherHeight2Column = ScreenDimenUtilsKt.dimenToPxInt(R.dimen.dimen_96dp);
        int otherHeight3Column = ScreenDimenUtilsKt.dimenToPxInt(R.dimen.dimen_92dp);

        int subShopCartButtonHeight = ScreenDimenUtilsKt.dimenToPxInt(R.dimen.dimen_38dp);
        px5dp = ScreenDimenUtilsKt.dimenToPxInt(R.dimen.dimen_5dp);
        px4dp = ScreenDimenUtilsKt.dimenToPxInt(R.dimen.dimen_4dp);

        // Example at 1080 px width with 5dp = 15 px and 4dp = 12 px: (1080 - 30 - 12) / 2 = 519.
        // That gives a mark height of 519 / 4.6875 = 110 and a top-left mark side of 519 * 0.2933
        // = 152, both truncated.
        imageSizeOfTwoColumn = (screenWidth - px5dp * 2 - px4dp) / 2;
        //能整除最好，不能。。。能算多少算多少
        twoColumnMarkHeight =  (int) (imageSizeOfTwoColumn / MAIN_IMAGE_MARK_WIDTH_HEIGHT_FRACTION);
        twoColumnTopLeftMarkHeight = (int) (imageSizeOfTwoColumn * MAIN_IMAGE_TOP_LEFT_MARK_WIDTH_HEIGHT_FRACTION);

        // Same example for three columns: (1080 - 30 - 24) / 3 = 342. That gives a mark height of
        // 72 and a top-left mark side of 100.
        imageSizeOfThreeColumn = (screenWidth - px5dp * 2 - px4dp * 2) / 3;
        //能整除最好，不能。。。能算多少算多少
        threeColumnMarkHeight = (int) (imageSizeOfThreeColumn / MAIN_IMAGE_MARK_WIDTH_HEIGHT_FRACTION);
        threeColumnTopLeftMarkHeight = (int) (imageSizeOfThreeColumn * MAIN_IMAGE_TOP_LEFT_MARK_WIDTH_HEIGHT_FRACTION);

        itemHeightOfTwoColumn = imageSizeOfTwoColumn + otherHeight2Column;
        itemHeightOfThreeColumn = imageSizeOfThreeColumn + otherHeight3Column;

        // Only the three-column height grows for the buy button; two- and one-column heights stay
        // the same whatever showBuyStyle displays.
        if (data.isShowGoBuyBtn()) {
            itemHeightOfThreeColumn += subShopCartButtonHeight;
        }

        //尺码 133 : 321 封面 133 * 133
        imageSizeOfOneColumn = (int) (((screenWidth - px5dp * 2) * 133) / (321f + 42f));
        oneColumnMarkHeight = (int) (imageSizeOfOneColumn / MAIN_IMAGE_MARK_WIDTH_HEIGHT_FRACTION);
        oneColumnTopLeftMarkHeight = (int) (imageSizeOfOneColumn * MAIN_IMAGE_TOP_LEFT_MARK_WIDTH_HEIGHT_FRACTION);
        itemHeightOfOneColumnNoBg = (int) (((screenWidth - px5dp * 2) * 133) / (321f + 42f));

        cartBgColor = data.cartBgColor;
        labelBgColor = data.labelBgColor;
    }

    @Override
    public MicroActionRecyclerViewHolderV2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every cell uses one layout chosen from the column mode, and an
        // unrecognised mode falls back to the three-column layout. The look-more cell therefore
        // reuses the same layout, which carries both goodsView and lookMoreView.
        int layoutId;
        if (data.isOneColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column1_v2_old;
        } else if (data.isTwoColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column2_v2_old;
        } else if (data.isThreeColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column3_v2_old;
        } else {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column3_v2_old;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroActionRecyclerViewHolderV2(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and cached in the inherited layoutHelper field, so later changes to the
        // column count or border colour on data are not reflected. A non-positive column count
        // falls back to 2, as wrapperGoodImage also does.
        if (layoutHelper == null) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(data.getColumn() > 0 ? data.getColumn() : 2);
            // With auto-expand off, a short last row keeps column-width cells instead of
            // stretching them to fill the row.
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setBgColor(ColorsUtils.parseColor(data.getBorderColor(),0xFFF5F7FA));
            // This padding and gap are exactly what the constructor subtracts from the screen
            // width, so the cell width the grid gives matches the stored image sides.
            gridLayoutHelper.setPadding(px5dp, px5dp, px5dp, px5dp);
            gridLayoutHelper.setGap(px4dp);

            layoutHelper = gridLayoutHelper;
        }
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(MicroActionRecyclerViewHolderV2 holder, int position) {
        if (data == null) {
            return;
        }

        // When data has more, the last position of the current count becomes the look-more cell;
        // while getItemCount is capping, that is the last position of the capped range. Both
        // branches set goodsView and lookMoreView visibility because holders are recycled between
        // the two kinds of cell.
        if(position == getItemCount()-1 && data.hasMore()){
            bindLookMore(holder, data.getMoreLink(), position);
        }else {
            holder.goodsView.setVisibility(View.VISIBLE);
            if (holder.lookMoreView != null) {
                holder.lookMoreView.setVisibility(View.GONE);
            }
            List<MicroGoodsBean> actionItemList = data.getList();
            int size = CollectionUtils.size(actionItemList);

            // An out-of-range position or null goods returns before adjustItemHeight, leaving the
            // holder showing whatever it last displayed.
            if (position < 0 || position >= size) {
                return;
            }
            MicroGoodsBean goods = actionItemList.get(position);
            if (goods == null) {
                return;
            }

            // The cover overlay needs both the component switch and per-goods copywriting. The
            // same switch on its own also hides the sale mark, labels, label tint and video tag,
            // so the overlay takes their place.
            boolean showPrediction = data.isShowMainImageSign() && (goods.getCopyWritingInfo() != null);

            // 商品图片
            wrapperGoodImage(holder, goods);

            //售罄
            wrapperSoldOut(holder, goods);

            //左上角角落标签
            wrapperSaleMark(holder, data);
            //左下一行标签、右下一行标签
            wrapperLabel(holder, data, goods);
            //视频带播放按钮
            wrapperVideoTag(holder, goods);

            //设置购物车颜色与label背景颜色
            wrapCartAndLabelColor(holder);

            // 标题一
            holder.tvTitle1.setText(StringUtils.notNullToString(goods.getTitle1()));
            // 标题二
            holder.tvTitle2.setText(StringUtils.notNullToString(goods.getTitle2()));

            // A non-positive on-sale time, or a formatting failure, gives an empty saleTime, so
            // the reminder row hides even when showSaleReminder is true.
            boolean showTimeDesc = goods.showSaleReminder();
            String saleTime = showTimeDesc ? formatSaleTime(goods.getOnsale_time()) : "";
            boolean showSaleTime = showTimeDesc && !TextUtils.isEmpty(saleTime);

            //发售时间
            holder.tvSaleReminder.setText(StringUtils.notNullToString(saleTime));

            // In two and three columns the reminder row and title 2 take turns in the same space,
            // so showing a sale time hides title 2; one-column cards show both.
            if(data.isOneColumn()){
                //尺码的时候发售时间独占一行
                holder.llSaleReminder.setVisibility(showSaleTime?View.VISIBLE:View.GONE);
                holder.tvTitle2.setVisibility(View.VISIBLE);
            }else {
                holder.llSaleReminder.setVisibility(showSaleTime?View.VISIBLE:View.GONE);
                holder.tvTitle2.setVisibility(showSaleTime?View.GONE:View.VISIBLE);
            }

            //价格
            wrapperPrice(holder, goods);
            //显示购买按钮 加入购物车按钮
            showBuyStyle(holder);
            //点击事件
            initClickListener(holder, position, goods);

            // Sizing runs after content binding, and both calls read the same showPrediction, so
            // the overlay views are resized exactly when they are filled.
            adjustGoodsImageSize(holder, showPrediction);
            showMainImageMark(holder, goods, showPrediction);
        }
        //设置item的高度
        adjustItemHeight(holder);
    }

    /**
     * Null-tolerant visibility helper used by the overlay code, so views absent from a layout are
     * skipped.
     */
    private void setVisibility(View view, boolean visibility){
        if(view!=null){
            view.setVisibility(visibility?View.VISIBLE:View.GONE);
        }
    }

    /**
     * The corner image is loaded with its width limited to 40dp in pixels via
     * AliOssPhotoUtils.limitWidthSize; one-column cards and overlay mode always hide it.
     */
    private void wrapperSaleMark(MicroActionRecyclerViewHolderV2 holder, MicroActionListBeanV2 data) {
        if (holder.ivSaleMark != null) {
            if (data != null
                    && !data.isOneColumn()
                    && !TextUtils.isEmpty(data.getSaleCornerLabel())
                    && !this.data.isShowMainImageSign()) {

                holder.ivSaleMark.setVisibility(View.VISIBLE);
                String fullImageUrl = AliOssPhotoUtils.limitWidthSize(data.getSaleCornerLabel(), ScreenUtils.dpToPx(40));
                MicroImageLoadUtil.load(context, holder.ivSaleMark, fullImageUrl);
            } else {
                holder.ivSaleMark.setVisibility(View.GONE);
            }
        }
    }


    private void wrapCartAndLabelColor(MicroActionRecyclerViewHolderV2 holder) {
        if (holder.shopCartView != null && !TextUtils.isEmpty(cartBgColor)) {
            holder.shopCartView.setCartBackgroundColor(cartBgColor);
        }
        // Label tint is skipped in overlay mode because wrapperLabel hides both labels there;
        // 0xFFFE0000 is the fallback colour passed to parseColor.
        if (!TextUtils.isEmpty(labelBgColor) && !this.data.isShowMainImageSign()) {
            if (holder.tvLeftLabel != null) {
                holder.tvLeftLabel.setBackgroundColor(ColorsUtils.parseColor(labelBgColor, 0xFFFE0000));
            }
            if (holder.tvRightLabel != null) {
                holder.tvRightLabel.setBackgroundColor(ColorsUtils.parseColor(labelBgColor, 0xFFFE0000));
            }
        }
    }


    /**{@link #adjustItemHeight} 里需要处理会储存区域高度 需要联动调整*/
    private void showBuyStyle(MicroActionRecyclerViewHolderV2 holder) {
        // Cart mode takes priority: if isShowCartBoolean is true the buy button stays hidden even
        // when isShowGoBuyBtn is also true. The three-column height still includes the button's
        // 38dp in that case.
        if (data.isShowCartBoolean()) {
            //显示加入购物车按钮
            if (holder.tvBuy != null) {
                holder.tvBuy.setVisibility(View.GONE);
            }
            if (holder.shopCartView != null) {
                holder.shopCartView.setVisibility(View.VISIBLE);
            }
        } else {
            //显示立即购买按钮
            if (data.isShowGoBuyBtn()) {
                if (holder.tvBuy != null) {
                    holder.tvBuy.setVisibility(View.VISIBLE);
                }
                if (holder.shopCartView != null) {
                    holder.shopCartView.setVisibility(View.GONE);
                }
            }else {
                if (holder.tvBuy != null) {
                    holder.tvBuy.setVisibility(View.GONE);
                }
                if (holder.shopCartView != null) {
                    holder.shopCartView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One-column cards never touch ivVideoTag here, so its visibility comes from the layout.
     */
    private void wrapperVideoTag(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean goods) {
        //只有两三列才有 视频标签，
        if (data.isTwoColumn() || data.isThreeColumn()) {
            if (holder.ivVideoTag != null) {
                holder.ivVideoTag.setVisibility(goods.showVideoTag() && !data.isShowMainImageSign() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with beforeDataNum "6" show 6 until loadMoreData, while "12" shows all
        // 10. A value that does not parse is printed and ignored, giving the full size.
        if(data == null){
            return 0;
        }
        if(data.showLoadMore() && !moreSize && !TextUtils.isEmpty(data.getBeforeDataNum())) {
            try {
                int count = Integer.parseInt(data.getBeforeDataNum());
                if(data.getItemSize() > count){
                    return count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data.getItemSize();
    }


    private void adjustItemHeight(MicroActionRecyclerViewHolderV2 holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // -1 marks an unrecognised column mode, in which case the layout params are left as they
        // are.
        int height = -1;
        //尺码的总高度
        if (data.isTwoColumn()) {
            height = itemHeightOfTwoColumn;
        } else if (data.isThreeColumn()) {
            height = itemHeightOfThreeColumn;
        }else if(data.isOneColumn()){
            height = itemHeightOfOneColumnNoBg;
        }


        if (height > 0) {
            layoutParams.height = height;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 调整商品图与封面的大小
     */
    private void adjustGoodsImageSize(MicroActionRecyclerViewHolderV2 holder, boolean showPrediction) {
        //设置商品主图大小
        try {
            // Any exception, for example a layout without ivMark or ivMarkTopLeft while the
            // overlay is on, is printed and stops the remaining resizing for this bind.
            if (holder.ivGoods != null) {
                if(data.isTwoColumn() || data.isThreeColumn()){
                    ViewGroup.LayoutParams layoutParams = holder.ivGoods.getLayoutParams();
                    layoutParams.height = data.isTwoColumn() ? imageSizeOfTwoColumn : imageSizeOfThreeColumn;
                    holder.ivGoods.setLayoutParams(layoutParams);

                    if (showPrediction) {
                        //设置封面大小
                        ViewGroup.LayoutParams markLayoutParams = holder.ivMark.getLayoutParams();
                        markLayoutParams.height = data.isTwoColumn() ? twoColumnMarkHeight : threeColumnMarkHeight;
                        holder.ivMark.setLayoutParams(markLayoutParams);


                        //设置左上角角落标签大小
                        ViewGroup.LayoutParams topLeftMarkLayoutParams = holder.ivMarkTopLeft.getLayoutParams();
                        int topLeftMarkSize = data.isTwoColumn() ? twoColumnTopLeftMarkHeight : threeColumnTopLeftMarkHeight;
                        topLeftMarkLayoutParams.width = topLeftMarkSize;
                        topLeftMarkLayoutParams.height = topLeftMarkSize;
                        holder.ivMarkTopLeft.setLayoutParams(topLeftMarkLayoutParams);
                    }
                }else if(data.isOneColumn()){
                    ViewGroup.LayoutParams layoutParams = holder.ivGoods.getLayoutParams();
                    layoutParams.width = imageSizeOfOneColumn;
                    layoutParams.height = imageSizeOfOneColumn;
                    holder.ivGoods.setLayoutParams(layoutParams);

                    if (showPrediction) {
                        //设置封面大小
                        ViewGroup.LayoutParams markLayoutParams = holder.ivMark.getLayoutParams();
                        markLayoutParams.width = imageSizeOfOneColumn;
                        markLayoutParams.height = oneColumnMarkHeight;
                        holder.ivMark.setLayoutParams(markLayoutParams);

                        //设置左上角角落标签大小
                        ViewGroup.LayoutParams topLeftMarkLayoutParams = holder.ivMarkTopLeft.getLayoutParams();
                        topLeftMarkLayoutParams.width = oneColumnTopLeftMarkHeight;
                        topLeftMarkLayoutParams.height = oneColumnTopLeftMarkHeight;
                        holder.ivMarkTopLeft.setLayoutParams(topLeftMarkLayoutParams);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 封面
     */
    private void showMainImageMark(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean goods, boolean showPrediction) {
        // The top-left badge and the cover background are each loaded at the pixel size that
        // adjustGoodsImageSize gave their view, chosen by the same column checks.
        if (showPrediction) {
            MicroGoodsBean.CopyWritingInfo copyWriting = goods.getCopyWritingInfo();
            if (copyWriting != null) {
                //左上角角落标签
                if (!TextUtils.isEmpty(copyWriting.getImageForTopLeft())) {
                    setVisibility(holder.ivMarkTopLeft, true);
                    MicroImageLoadUtil.load(context, holder.ivMarkTopLeft, AliOssPhotoUtils.limitWidthSize(copyWriting.getImageForTopLeft(),
                            data.isOneColumn()? oneColumnTopLeftMarkHeight :
                            data.isTwoColumn() ? twoColumnTopLeftMarkHeight : threeColumnTopLeftMarkHeight));
                } else {
                    setVisibility(holder.ivMarkTopLeft, false);
                }
                //封面背景
                setVisibility(holder.ivMark, true);
                if (!TextUtils.isEmpty(copyWriting.getBgImageForComponent())) {
                    MicroImageLoadUtil.load(context, holder.ivMark, AliOssPhotoUtils.limitWidthSize(copyWriting.getBgImageForComponent(),
                            data.isOneColumn()? imageSizeOfOneColumn :
                            data.isTwoColumn() ? imageSizeOfTwoColumn : imageSizeOfThreeColumn));
                } else {
                    // Without a background URL, a local drawable is used as the cover background
                    // instead.
                    holder.ivMark.setBackgroundResource(R.drawable.library_main_image_mark_bg);
                }

                //预估到手价
                setVisibility(holder.tvPredictDesc, true);
                //设置字体颜色
                holder.tvPredictDesc.setTextColor(copyWriting.getFontColorInt());
                if (!TextUtils.isEmpty(copyWriting.getCopyWriting())) {
                    holder.tvPredictDesc.setText(copyWriting.getCopyWriting());
                } else {
                    // Empty copywriting falls back to a fixed description text, and an empty price
                    // below falls back to "0".
                    holder.tvPredictDesc.setText("预估到手价");
                }

                // 单位
                setVisibility(holder.tvPredictPriceUnit, true);
                holder.tvPredictPriceUnit.setTextColor(copyWriting.getFontColorInt());
                // 价格
                setVisibility(holder.tvPredictPrice, true);
                holder.tvPredictPrice.setText(TextUtils.isEmpty(copyWriting.getPrice()) ? "0" : copyWriting.getPrice());
                holder.tvPredictPrice.setTextColor(copyWriting.getFontColorInt());
                //价格后的单位
                if (!TextUtils.isEmpty(copyWriting.getPriceUnit())) {
                    setVisibility(holder.tvPredictCountUnit, true);
                    holder.tvPredictCountUnit.setText(copyWriting.getPriceUnit());
                    holder.tvPredictCountUnit.setTextColor(copyWriting.getFontColorInt());
                } else {
                    setVisibility(holder.tvPredictCountUnit, false);
                }


                //三列时最多显示底部中间一行文字
                if(data.isThreeColumn()){
                    setVisibility(holder.tvSloganCenter, true);
                    holder.tvSloganCenter.setTextColor(copyWriting.getFontColorInt());
                    holder.tvSloganCenter.setText(!TextUtils.isEmpty(copyWriting.getCopyWritingForMarket1())?copyWriting.getCopyWritingForMarket1():"");
                }else {
                    //两段文案都有时分两行显示，第二段在上方
                    if (!TextUtils.isEmpty(copyWriting.getCopyWritingForMarket1()) && !TextUtils.isEmpty(copyWriting.getCopyWritingForMarket2())) {
                        // Example: market1 "A" with market2 "B" puts B in tvSlogan1 and A in
                        // tvSlogan2; with only one of them, that text goes to the centre line.
                        setVisibility(holder.tvSlogan1, true);
                        setVisibility(holder.tvSlogan2, true);
                        setVisibility(holder.tvSloganCenter, false);

                        holder.tvSlogan1.setTextColor(copyWriting.getFontColorInt());
                        holder.tvSlogan2.setTextColor(copyWriting.getFontColorInt());

                        holder.tvSlogan1.setText(copyWriting.getCopyWritingForMarket2());
                        holder.tvSlogan2.setText(copyWriting.getCopyWritingForMarket1());
                    } else if (!TextUtils.isEmpty(copyWriting.getCopyWritingForMarket1()) || !TextUtils.isEmpty(copyWriting.getCopyWritingForMarket2())) {
                        //只有一段文案，放在中间即可
                        setVisibility(holder.tvSlogan1, false);
                        setVisibility(holder.tvSlogan2, false);
                        setVisibility(holder.tvSloganCenter, true);
                        holder.tvSloganCenter.setTextColor(copyWriting.getFontColorInt());
                        holder.tvSloganCenter.setText(
                                !TextUtils.isEmpty(copyWriting.getCopyWritingForMarket1()) ?
                                        copyWriting.getCopyWritingForMarket1()
                                        : copyWriting.getCopyWritingForMarket2());
                    } else {
                        setVisibility(holder.tvSlogan1, false);
                        setVisibility(holder.tvSlogan2, false);
                        setVisibility(holder.tvSloganCenter, false);
                    }
                }
            }
        } else {
            // Without an overlay, every overlay view is hidden, so a recycled holder does not keep
            // a previous card's overlay.
            setVisibility(holder.ivMarkTopLeft, false);
            setVisibility(holder.ivMark, false);
            setVisibility(holder.tvPredictDesc, false);
            setVisibility(holder.tvPredictPriceUnit, false);
            setVisibility(holder.tvPredictPrice, false);
            setVisibility(holder.tvPredictCountUnit, false);

            setVisibility(holder.tvSlogan1, false);
            setVisibility(holder.tvSlogan2, false);
            setVisibility(holder.tvSloganCenter, false);
        }
    }


    /**
     * Zero or negative times give an empty string, which onBindViewHolder treats as no sale time;
     * Date reads the value as epoch milliseconds.
     */
    private String formatSaleTime(long time) {
        if(time <= 0){
            return "";
        }
        try {
            return formatReminderTime(data.isThreeColumn() ? PATTERN_TIME_Simple : PATTERN_TIME_Full , time);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }


    /**
     * @param pattern  eg:MM/dd HH:mm
     * @param time
     */
    public static String formatReminderTime(String pattern, long time) {
        // Formats in the device's default locale and time zone, with a new SimpleDateFormat per
        // call so no instance of that non-thread-safe class is shared.
        Calendar saleTime = Calendar.getInstance();
        saleTime.setTime(new Date(time));
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }


    /**
     * moreLink is wrapped as a LINK image node and dispatched through MicroNodeUtil like an image
     * click; the click is then recorded for the position registered for exposure below.
     */
    private void bindLookMore(MicroActionRecyclerViewHolderV2 holder, final String moreLink, int position) {
        try {
            holder.goodsView.setVisibility(View.GONE);
            holder.lookMoreView.setVisibility(View.VISIBLE);

            holder.lookMoreView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    MicroImageBean imgNode = MicroNodeUtil.createLinkNode(moreLink, "LINK");
                    MicroNodeUtil.onMicroImageClick(MicroActionListAdapterV2Old.this, imgNode);
                    recordExViewClick(position, holder.lookMoreView);
                }
            });

            // Exposure is registered with a see-more node built from the same link. Any exception
            // in this method is printed and swallowed.
            initExposure(position, MicroNodeUtil.createMicroNodeSeeMore(moreLink, null), holder.lookMoreView);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     *
     * @param holder
     * @param data 商品未设置标签时使用组件的标签
     * @param goods
     */
    private void wrapperLabel(MicroActionRecyclerViewHolderV2 holder, MicroActionListBeanV2 data, MicroGoodsBean goods) {
        // Overlay mode hides both labels. Otherwise each label prefers the goods value and falls
        // back to the component value.
        if(data.isShowMainImageSign()){
            holder.tvLeftLabel.setVisibility(View.GONE);
            holder.tvRightLabel.setVisibility(View.GONE);
            return;
        }
        // 会员免税标签是特殊处理 非会员不展示 使用组件会员标签
        String leftLabel;
        String rightLabel;
        // In the member tax-free case at most one label shows, and left wins. For example, empty
        // goods left, component left "L" and goods right "R" shows only L.
        if (goods.isTaxFreeBoolean() && !goods.isNewUser() && SharePreferenceUtils.getUserMemberConfig()) {
            if (!TextUtils.isEmpty(goods.getLeftLabel())) {
                leftLabel = goods.getLeftLabel();
            } else {
                leftLabel = data.getLeftLabel();
            }

            if (!TextUtils.isEmpty(goods.getRightLabel())) {
                rightLabel = goods.getRightLabel();
            } else {
                rightLabel = data.getRightLabel();
            }

            if(!TextUtils.isEmpty(leftLabel)){
                //展示左侧标签
                holder.tvLeftLabel.setText(StringUtils.notNullToString(leftLabel));
                holder.tvLeftLabel.setVisibility(View.VISIBLE);
                holder.tvRightLabel.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(rightLabel)){
                holder.tvRightLabel.setText(StringUtils.notNullToString(rightLabel));
                holder.tvRightLabel.setVisibility(View.VISIBLE);

                holder.tvLeftLabel.setVisibility(View.GONE);
            }else {
                holder.tvLeftLabel.setVisibility(View.GONE);
                holder.tvRightLabel.setVisibility(View.GONE);
            }
        }else {

            // Outside that case both labels can show together, each hidden when its resolved text
            // is empty.
            String leftLabelComponent = !TextUtils.isEmpty(goods.getLeftLabel()) ? goods.getLeftLabel() : data.getLeftLabel();
            String rightLabelComponent = !TextUtils.isEmpty(goods.getRightLabel()) ? goods.getRightLabel() : data.getRightLabel();

            holder.tvLeftLabel.setText(StringUtils.notNullToString(leftLabelComponent));
            holder.tvLeftLabel.setVisibility(!TextUtils.isEmpty(leftLabelComponent) ? View.VISIBLE : View.GONE);

            holder.tvRightLabel.setText(StringUtils.notNullToString(rightLabelComponent));
            holder.tvRightLabel.setVisibility(!TextUtils.isEmpty(rightLabelComponent) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called on every bind so the listeners capture this bind's position and goods. The item view
     * and buy button share one listener that routes through MicroNodeUtil.onMicroActionClick and
     * then records the click.
     */
    public void initClickListener(MicroActionRecyclerViewHolderV2 holder, final int pos, final MicroGoodsBean goods) {
        initExposure(pos, goods, holder.itemView);
        FilterClickListener goodsViewListener = new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                MicroNodeUtil.onMicroActionClick(MicroActionListAdapterV2Old.this, goods);
                recordExViewClick(pos, holder.itemView);
            }
        };

        holder.itemView.setOnClickListener(goodsViewListener);
        if (holder.tvBuy != null) {
            holder.tvBuy.setOnClickListener(goodsViewListener);
        }
        if (holder.shopCartView != null) {
            // The cart view goes through RxHelper.viewClick with 1000 ms and only calls the
            // external add-cart listener, doing nothing when none is set.
            RxHelper.viewClick(holder.shopCartView, 1000L, view -> {
                if (microGoodsAddCartListener != null) {
                    microGoodsAddCartListener.onClickAddCart(data, goods, holder.shopCartView);
                }
            });
        }
    }

    private void wrapperSoldOut(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean goods) {
        if (holder.ivSoldOut != null) {
            holder.ivSoldOut.setVisibility(goods.needShowSoldOut() ? View.VISIBLE : View.GONE);
        }
    }

    private void wrapperGoodImage(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean goods) {
        try {
            if (holder.ivGoods != null) {
                if(data.isOneColumn()){
                    String imageUrl = goods.getGoodsImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // One column requests a half-screen-width image; other modes use screen
                        // width over the column count, for example 1080 / 3 = 360 px. An empty URL
                        // skips the load.
                        int screenWidth = ScreenUtils.getScreenWidth()/2;
                        String fullImageUrl = AliOssPhotoUtils.limitWidthSize(imageUrl, screenWidth);
                        MicroImageLoadUtil.load(context, holder.ivGoods, fullImageUrl);
                    }
                }else {
                    int column = data.getColumn() > 0 ? data.getColumn() : 2;
                    String imageUrl = goods.getGoodsImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        int screenWidth = ScreenUtils.getScreenWidth()/column;
                        String fullImageUrl = AliOssPhotoUtils.limitWidthSize(imageUrl, screenWidth);
                        MicroImageLoadUtil.load(context, holder.ivGoods, fullImageUrl);
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void wrapperPrice(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean goods) {
        try {
            // The sell price is converted with AmountUtils.changeF2Y and shown alone in
            // 0xFFFF4F58. On any exception the error is printed, and the price view keeps its
            // previous params.
            MicroPriceTextView.Params params = new MicroPriceTextView.Params.Builder()
                    .highlightColor(0xFFFF4F58)
                    .price1(AmountUtils.changeF2Y(goods.getSellPrice()))
                    .showPrice2(false)
                    .build();
            holder.mtvPrice.setParams(params);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // The member line price view is optional in a layout, and it is skipped when absent.
        if (holder.memberLinePriceView != null) {
            holder.memberLinePriceView.wrapperPrice(data, goods, false, false);
        }
    }

    @Override
    public void loadMoreData() {
        // Lifts the getItemCount cap and rebinds every cell, so the look-more check now applies to
        // the last position of the full count.
        moreSize = true;
        notifyDataSetChanged();
    }
}

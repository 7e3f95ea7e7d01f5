package com.ralvavan.niangaomama.synetro.component.goodscard;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TimeUtils;

import java.util.List;

/**
 * Data of the goods card component: an optional cover image with its link, and a horizontal list
 * of themes (contentType "THEME") or goods (contentType "GOODS"), optionally ending with a "see
 * more" cell, shown between startDate and endDate.
 */
@Keep
public class MicroGoodsCardBean extends BaseMicroComponentBean {

    public static final String CONTENT_TYPE_THEME = "THEME";
    public static final String CONTENT_TYPE_GOODS = "GOODS";

    private String coverImg;
    private String coverType;
    private String coverData;
    private String coverTitle;
    private String marginColor;
    private String borderColor;
    /**
     * 1: the card floats above the margin band
     */
    private int floating;
    /**
     * columns shown on screen, e.g. 3 or 3.5
     */
    private float column;
    private String contentType;
    private List<MicroImageBean> themeList;
    private List<MicroGoodsBean> goodsList;
    private int isShowMore;
    private String moreLink;
    private int isShowLinePrice;
    private String labelBgColor;
    private String leftLabel;
    private String rightLabel;
    private String cartBgColor;
    private int isShowCart;
    private String startDate;
    private String endDate;

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getCoverData() {
        return coverData;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public String getMarginColor() {
        return marginColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public boolean isFloating() {
        return floating == 1;
    }

    public float getColumn() {
        return column;
    }

    public boolean isColumn3_5() {
        return column == 3.5f;
    }

    public boolean isTheme() {
        return CONTENT_TYPE_THEME.equals(contentType);
    }

    public boolean isGoods() {
        return CONTENT_TYPE_GOODS.equals(contentType);
    }

    public List<MicroImageBean> getThemeList() {
        return themeList;
    }

    public List<MicroGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public boolean hasMore() {
        return isShowMore == 1 && !TextUtils.isEmpty(moreLink);
    }

    /**
     * Themes or goods, plus one for the "see more" cell when there is one.
     */
    public int getItemSize() {
        int size = 0;
        if (isTheme()) {
            size = CollectionUtils.sizeOf(themeList);
        } else if (isGoods()) {
            size = CollectionUtils.sizeOf(goodsList);
        }
        return hasMore() ? size + 1 : size;
    }

    public int getIsShowLinePrice() {
        return isShowLinePrice;
    }

    public String getLabelBgColor() {
        return labelBgColor;
    }

    public String getLeftLabel() {
        return leftLabel;
    }

    public String getRightLabel() {
        return rightLabel;
    }

    public String getCartBgColor() {
        return cartBgColor;
    }

    public int getIsShowCart() {
        return isShowCart;
    }

    /**
     * An empty start or end counts as now, as in the other timed components.
     */
    public boolean isTimeValid() {
        long now = System.currentTimeMillis();
        long start = TimeUtils.parseDateTimeOrZero(startDate);
        if (start <= 0) {
            start = now;
        }
        long end = TimeUtils.parseDateTimeOrZero(endDate);
        if (end <= 0) {
            end = now;
        }
        return start <= now && now <= end;
    }
}

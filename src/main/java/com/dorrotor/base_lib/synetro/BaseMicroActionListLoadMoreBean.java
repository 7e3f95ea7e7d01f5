/*
 * Describes a goods-list component with a column count, a "view more" switch and its text colour,
 * a border colour, a count of items to show first, and the goods list, on top of the shared fields
 * of BaseMicroComponentBean. canShowMore counts the goods that are neither off shelves nor removed
 * and compares that count with beforeDataNum. showLoadMore reads the switch, and the column checks
 * test the column value.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BaseMicroActionListLoadMoreBean extends BaseMicroComponentBean{

    public int column;
    /**
     * 是否显示“查看更多”按钮
     */
    public String loadMore;
    /**
     * 查看更多文案颜色
     */
    public String loadMoreColor;
    /**
     * 展示前几条数据
     */
    public String beforeDataNum;
    /**
     *  外层边框颜色
     */
    public String borderColor;
    public List<MicroGoodsBean> list;


    /**
     * Returns true only when the visible goods outnumber beforeDataNum. With 5 goods, 1 of them
     * removed, and beforeDataNum "3", the count is 4 and 4 > 3 gives true; with "4" it gives
     * false. A null list, a null item, or a null or non-numeric beforeDataNum throws inside the
     * try, is passed to NLog.e and yields false.
     */
    public boolean canShowMore(){
        try {
            List<MicroGoodsBean> weShownGoodsList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MicroGoodsBean item = list.get(i);
                if (item.isStatusOffShelves()
                        || item.isStatusRemoved()) {
                    continue;
                }
                weShownGoodsList.add(item);
            }
            if (weShownGoodsList.size() > Integer.parseInt(getBeforeDataNum())){
                return true;
            }
            return false;
        } catch (Exception e) {
            NLog.e(e);
            return false;
        }

    }

    public boolean isOneColumn(){
        return column == 1;
    }

    public boolean isTwoColumn(){
        return column == 2;
    }

    public boolean isThreeColumn(){
        return column == 3;
    }

    public List<MicroGoodsBean> getList() {
        return list;
    }

    public void setList(List<MicroGoodsBean> list) {
        this.list = list;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getLoadMore() {
        return loadMore;
    }

    public void setLoadMore(String loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Only the exact string "1" turns the button on; null or any other value means off.
     */
    public boolean showLoadMore(){
        return "1".equals(loadMore);
    }

    public String getLoadMoreColor() {
        return loadMoreColor;
    }

    public void setLoadMoreColor(String loadMoreColor) {
        this.loadMoreColor = loadMoreColor;
    }

    public String getBeforeDataNum() {
        return beforeDataNum;
    }

    public void setBeforeDataNum(String beforeDataNum) {
        this.beforeDataNum = beforeDataNum;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }
}

/*
 * Coupon grid data: the column count used for the grid and each cell's width share, plus the list
 * of coupons shown as cells.
 */
package com.ralvavan.niangaomama.synetro.component.coupon;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroCouponBean;

import java.util.List;

/**
 * description: 卡券列表
 */
@Keep
public class MicroCouponListBean extends BaseMicroComponentBean {

    /**
     * Divisor for cell width, so it must be above zero.
     */
    private int column;
    private List<MicroCouponBean> list;

    public int getColumn() {
        return column;
    }

    public List<MicroCouponBean> getList() {
        return list;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setList(List<MicroCouponBean> list) {
        this.list = list;
    }

}

/*
 * Holds a month fixed at construction and a current page set afterwards; currentPage is 0 until
 * setCurrentPage runs.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class PageQueryCompensateCardReq {
    private int currentPage;
    private int month;

    public PageQueryCompensateCardReq() {
    }

    /**
     * This is the only place month is set, because it has no setter.
     */
    public PageQueryCompensateCardReq(int month) {
        this.month = month;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getMonth() {
        return month;
    }
}

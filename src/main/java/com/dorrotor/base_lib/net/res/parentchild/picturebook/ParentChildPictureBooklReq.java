/*
 * Mutable paging request holding a current page and a page size. The no-arg constructor sets
 * neither, so a caller who skips both setters sends page 0 and size 0.
 */
package com.dorrotor.base_lib.net.res.parentchild.picturebook;

import androidx.annotation.Keep;

@Keep
public class ParentChildPictureBooklReq {
    private int currentPage;
    private int pageSize;

    public ParentChildPictureBooklReq() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

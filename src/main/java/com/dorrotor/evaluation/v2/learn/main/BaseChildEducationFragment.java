/*
 * Abstract status fragment base that holds a selected index and a total count, with no range
 * checks on the setters. It also supplies the retry layout shown on error and the layout shown
 * when data is empty.
 */
package com.dorrotor.evaluation.v2.learn.main;

import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.ralvavan.niangaomama.R;

public abstract class BaseChildEducationFragment extends BaseStatusFragment {

    public int selectedIndex;
    public int totalCount;

    /**
     * Unlike the final getSelectedIndex, subclasses can override this to report a different index.
     */
    public int readSelectedIndex() {
        return selectedIndex;
    }

    public int readTotalCount() {
        return totalCount;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.evaluation_child_education_retry_layout;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.evaluation_child_education_data_empty_layout;
    }
}

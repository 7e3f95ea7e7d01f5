/*
 * Status fragment that supplies the f7-suffixed empty, loading and error layouts, which
 * BaseStatusFragment passes to PageStatusController when it builds the controller.
 */
package com.dorrotor.base_lib.base;

import com.ralvavan.niangaomama.R;

public abstract class BaseGreyStatusFragment extends BaseStatusFragment {

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_pager_status_empty_f7;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.base_pager_status_loading_f7;
    }



    @Override
    public int getErrorLayoutId() {
        return R.layout.base_pager_status_error_f7;
    }
}

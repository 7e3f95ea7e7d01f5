/*
 * Supplies a layout resource and an empty bind step, so any item bound through it shows only that
 * layout's static content and uses no bean data or listener.
 */
package com.dorrotor.base_lib.common.staggered.fixbug;

import com.dorrotor.base_lib.common.adapter.BaseBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.common.adapter.IBaseListener;
import com.ralvavan.niangaomama.R;

public class FixBugEmptyViewBinder extends BaseViewBinder<BaseBean, IBaseListener> {
    @Override
    public int getLayoutId() {
        return R.layout.base_component_multi_stagger_fix_bug;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {

    }
}

/*
 * A list item that supplies only its layout and binds nothing per position, so the row shows that
 * layout's static content unchanged.
 */
package app.adapter;

import base.BaseListener;
import adapter.RecyclerItem;

import com.dorrotor.base_lib.common.adapter.BaseBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.ralvavan.niangaomama.R;

public class StaggerFixAdapter extends RecyclerItem<BaseBean, BaseListener> {

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        //不做任务处理
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_component_multi_stagger_fix_bug;
    }
}

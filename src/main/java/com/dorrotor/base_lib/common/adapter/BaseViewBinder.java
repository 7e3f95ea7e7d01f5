/*
 * Base class for a list item that carries its context, data bean and typed listener. It plugs into
 * RecyclerItem by reporting its layout id as its view type and passing binding on to onBindView.
 * Subclasses supply only the layout and the binding code.
 */
package com.dorrotor.base_lib.common.adapter;

import android.content.Context;

import adapter.RecyclerItem;
import base.BaseListener;

public abstract class BaseViewBinder<T, L extends IBaseListener> extends RecyclerItem<T, BaseListener> {

    protected Context context;
    public T bean;
    public L listener;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public BaseViewBinder() {
    }

    public BaseViewBinder(Context context, T bean, L listener) {
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public T getBean() {
        return bean;
    }

    public abstract int getLayoutId();

    public abstract void onBindView(BaseHolder holder, int position);

    /** As a list item, the layout type is the binder's layout id. */
    @Override
    public int getLayoutType() {
        // Two binders with the same layout id therefore share one view type and can reuse each
        // other's holders.
        return getLayoutId();
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        onBindView(holder, position);
    }
}

/*
 * Typed callback through which a result row passes its tapped serializable bean.
 */
package com.dorrotor.app.post.picktag.base;

import com.dorrotor.base_lib.common.adapter.IBaseListener;

import java.io.Serializable;

public interface IPickResultItemListener<T extends Serializable> extends IBaseListener {
    void onResultItemClick(T bean);
}

/*
 * Listener that delivers one Serializable result of type T, on top of the BaseListener methods.
 */
package app.search;

import base.BaseListener;

import java.io.Serializable;

public interface ResultCallback<T extends Serializable> extends BaseListener {

    void onResult(T bean);
}

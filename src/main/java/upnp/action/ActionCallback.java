/*
 * Typed result sink: one value on success or an ActionFailException on failure.
 */
package upnp.action;

import com.dorrotor.lib.upnp.core.action.exception.ActionFailException;

public interface ActionCallback<T> {

    void onSuccess(T t);

    void onFailure(ActionFailException e);
}

package base;

import baby.profile.ContextProvider;

/**
 * 基础的Listener,包含了context的封装
 */
public interface BaseListener extends ContextProvider {

}

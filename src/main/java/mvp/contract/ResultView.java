/*
 * View contract that receives a yes/no answer as a Boolean object, which may also be null.
 */
package mvp.contract;

import baby.profile.ContextProvider;

/**
 * 非用户端UI与展示上的判断返回的结果
 */
public interface ResultView extends ContextProvider {
    public void onResult(Boolean isYes);
}

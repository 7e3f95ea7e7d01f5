/*
 * View contract that also supplies a context, and displays an asset message response or the latest
 * message.
 */
package app.asset;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes;
import com.dorrotor.base_lib.service.LastMessageBean;

public interface AssetMessageView extends ContextProvider {

    void showAssetMessage(boolean isCustomerCenterPop, AssetMessageInfoRes info);

    void showLastMessage(LastMessageBean bean);
}

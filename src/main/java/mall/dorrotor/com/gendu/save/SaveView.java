/*
 * Callbacks the presenter uses to return upload and save results or errors; getContext2 comes from
 * ContextProvider.
 */
package mall.dorrotor.com.gendu.save;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;

public interface SaveView extends ContextProvider {

    void onSaveSucceeded(int knowledgeId);

    void showUploadError(String content);

    void showSaveError(String content);

    void onUploadInfoReceived(GetUploadVideoRes uploadInfo);
}

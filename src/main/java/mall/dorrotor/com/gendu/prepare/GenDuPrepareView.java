/*
 * Callbacks the presenter uses to deliver loaded audio URLs or an error.
 */
package mall.dorrotor.com.gendu.prepare;

import baby.profile.ContextProvider;

public interface GenDuPrepareView extends ContextProvider {

    void showError(String msg);

    void onPrepareDataLoaded(GenDuPrepareBO data);
}

/*
 * Callbacks the select screen implements for GenDuSelectPresenter: the poetry detail arrives
 * first, then the follow-read source, or else an error message. getContext2 comes from
 * ContextProvider.
 */
package mall.dorrotor.com.gendu.select;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;

public interface GenDuSelectView extends ContextProvider {
    void showFollowReadSource(GetFollowReadSourceRes getFollowReadSourceRes);
    void showPoetryDetail(GetFollowReadPoetryDetailRes getFollowReadPoetryDetailRes);
    void showError(String msg);
}

/*
 * Callbacks a score screen implements to receive a score response or an error message; its Context
 * comes through ContextProvider.
 */
package mall.dorrotor.com.gendu.score;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;

public interface GenDuScoreView extends ContextProvider {
    void showFollowReadScore(GetFollowReadScoreRes getFollowReadScoreRes);
    void showScoreError(String msg);
}

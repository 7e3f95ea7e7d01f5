/*
 * Detail screen contract, adding a callback that receives the mapped detail once it has loaded.
 */
package freecourse.detail;

import baby.profile.BabyInfoView;

import mall.dorrotor.com.freecourse.detail.FreeKnowledgeDetailBean;

/**
 * <ClassName>FreeKnowledgeDetailView</ClassName>
 */
public interface FreeKnowledgeDetailView extends BabyInfoView {
    void onDetailLoaded(FreeKnowledgeDetailBean detail);
}

/*
 * Contract for the screen that the series presenter drives. It updates follow state, baby and
 * level-1 data, stage selection and tips, ads and loading, and reads back the baby name, course
 * identity and stage-unlock status.
 */
package app.series.ui;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.req.CheckReportReq;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean;

public interface AlneFenView extends ContextProvider {
    void setFollowState(boolean followState, boolean isClickBlock);

    void showBabyInfo(AlneFenBabyInfoBean babyInfoRes);

    void showLevel1(AlneFenLevel1Bean level1Res);

    void setStage(int stage);

    void checkReport(long babyId, CheckReportReq req);

    void showStageTip(int stage);

    void showMessage(String message);

    void showAd(AdInfoBean adInfo);

    void hideLoading14();

    String getBabyName();

    String getCourseTitle();

    String getCourseId();

    /**
     * This lets the presenter ask whether a stage number is unlocked before acting on it.
     */
    boolean isStageUnlocked(int stage);
}

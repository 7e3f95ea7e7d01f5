/*
 * Declares the view contract for a free-course screen: on top of BabyInfoView, the presenter can
 * hand it a weekly book list and an ad popup, and read its activity-result launcher.
 */
package app.ad.popup;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Pair;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;

public interface FreeCourseView extends BabyInfoView {
    void showWeekBookList(WeekBookListRes weekBookListRes);

    void showAdPopup(Pair<AdPopupHo, AdPopupDetailHo> detail);

    ActivityResultLauncher<Intent> getResultLauncher();


}

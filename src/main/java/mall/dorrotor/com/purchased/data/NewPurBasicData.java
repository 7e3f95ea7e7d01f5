/*
 * Small holder pairing the subscriptions response with a study-day count for the purchased page.
 * Both fields stay null until set.
 */
package mall.dorrotor.com.purchased.data;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes;

@Keep
public final class NewPurBasicData {

    private PageQueryAllSubscriptionsRes subscriptionsRes;
    /**
     * Boxed, so it can be null when no count was set; unboxing it without a check would throw.
     */
    private Integer studyDay;

    public final Integer getStudyDay() {
        return studyDay;
    }

    public final void setStudyDay(Integer studyDay) {
      this.studyDay = studyDay;
    }

    public final PageQueryAllSubscriptionsRes getSubscriptionsRes() {
        return subscriptionsRes;
    }

    public final void setSubscriptionsRes(PageQueryAllSubscriptionsRes subscriptionsRes) {
      this.subscriptionsRes = subscriptionsRes;
    }
}

/*
 * Shows up to three promotional banners, an activity price notice, a group-buy strip and a
 * limited-time seckill strip, each held in a ViewStub until it is first needed. bindAtmosphere
 * asks ActivityPriceUtils which of the three are active. It inflates a banner the first time it is
 * wanted, and on later binds only toggles its visibility and refills its data. Taps on the
 * group-buy item or on the seckill banner go to a single OnViewClickListener. The stubs are looked
 * up in onFinishInflate, so the view must come from XML inflation before bindAtmosphere is called.
 */
package mall.dorrotor.com.content.detail.atmosphere;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.knowledge.util.ActivityPriceUtils;
import mall.dorrotor.com.content.detail.widget.ActivityNoticeView;
import mall.dorrotor.com.content.detail.widget.GroupBuyAtmosphereView;
import mall.dorrotor.com.content.detail.widget.LimitBuyAtmosphereView;

public class KnowledgeAtmosphereView extends FrameLayout {
    /**
     * These stubs are found in onFinishInflate, and each is inflated at most once because the
     * getters below cache the inflated view in the matching field.
     */
    public ViewStub activityStub;
    public ViewStub groupBuyStub;
    public ViewStub limitBuyStub;
    /**
     * Each banner field is null until its stub is first inflated; bindAtmosphere uses null to tell
     * a banner that was never shown from one that was shown and may now be hidden.
     */
    public ActivityNoticeView activityNoticeView;
    public GroupBuyAtmosphereView groupBuyView;
    public LimitBuyAtmosphereView limitBuyView;
    public OnViewClickListener viewClickListener;
    public AtmosphereStatusListener statusListener;

    public KnowledgeAtmosphereView(@NonNull Context context) {
        super(context);
    }

    public KnowledgeAtmosphereView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KnowledgeAtmosphereView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the layout this view is inflated from; otherwise the stubs stay
        // null and the first getter that inflates one throws a NullPointerException.
        activityStub = findViewById(R.id.content_knowledge_atmosphere_activity);
        groupBuyStub = findViewById(R.id.content_knowledge_atmosphere_group_buy);
        limitBuyStub = findViewById(R.id.content_knowledge_atmosphere_limit_buy);
    }

    /**
     * Each banner is decided on its own, so any mix can be visible at once. A banner whose flag is
     * false is hidden but kept for reuse on a later bind.
     */
    public void bindAtmosphere(long courseId, GroupBuyInfoDetail groupBuyDetail, int strategy,
                               List<ActivityPriceInfo> appAtmosphere, CourseSeckillVoBean courseLimitBuy) {
        boolean hasNewActivityToast = ActivityPriceUtils.hasActivityInProgress(strategy, appAtmosphere);
        boolean hasGroupBuy = ActivityPriceUtils.isGroupBuyActive(groupBuyDetail);
        boolean canLimitBuy = ActivityPriceUtils.isSeckillRunning(courseLimitBuy);
        // When none of the three is active, any banner shown by an earlier bind is hidden and this
        // returns.
        if (!hasNewActivityToast && !hasGroupBuy && !canLimitBuy) {
            if (null != activityNoticeView) {
                activityNoticeView.setVisibility(View.GONE);
            }
            if (null != groupBuyView) {
                groupBuyView.setVisibility(View.GONE);
            }
            if (null != limitBuyView) {
                limitBuyView.setVisibility(View.GONE);
            }
            return;
        }

        if (hasNewActivityToast) {
            if (null == activityNoticeView) {
                activityNoticeView = getActivityNoticeView();
            } else {
                if (activityNoticeView.getVisibility() != View.VISIBLE) {
                    activityNoticeView.setVisibility(View.VISIBLE);
                }
            }

            // Entries are applied only when their type equals strategy and strategy is 1. With
            // strategy 2, for example, the notice is made visible but none of its fields are set.
            // If several entries match, each overwrites the one before, so the last match in the
            // list is what shows.
            if (appAtmosphere.size() >= 1) {
                for (ActivityPriceInfo info : appAtmosphere) {
                    if (info.getType() == strategy && strategy == 1) {
                        // An exception while filling the notice is logged and swallowed, so a bad
                        // entry can leave the notice partly filled, and the loop moves on to the
                        // next entry.
                        try {
                            // True is passed only when the background image URL is neither null
                            // nor empty.
                            activityNoticeView.setShowType(!TextUtils.isEmpty(info.getBackgroundImage()));
                            activityNoticeView.setBgResUrl(info.getBackgroundImage());
                            activityNoticeView.setLastTime(info.getRemainTime());
                            activityNoticeView.updateNotice(info.getStartTime(), info.getEndTime(), info.getActivityUrl());
                            activityNoticeView.setNoticeTime(DateTimeUtils.formatMonthDayTimeSeconds(info.getStartTime()));
                            activityNoticeView.setNoticePrice(AmountFormatter.toPlainAmount(info.getActivityPrice()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            NLog.info("KnowledgeAtmosphereView", e.getMessage());
                        }
                    }
                }
            }
        } else {
            if (null != activityNoticeView) {
                activityNoticeView.setVisibility(View.GONE);
            }
        }

        if (hasGroupBuy) {
            if (null == groupBuyView) {
                groupBuyView = getGroupBuyAtmosphereView();
            } else {
                if (groupBuyView.getVisibility() != View.VISIBLE) {
                    groupBuyView.setVisibility(View.VISIBLE);
                }
            }
            // Group-buy data is pushed on every active bind, both right after the first inflation
            // and when the banner is reused.
            groupBuyView.setGroupBuyInfo(groupBuyDetail);
        } else {
            if (null != groupBuyView) {
                groupBuyView.setVisibility(View.GONE);
            }
        }

        if (canLimitBuy) {
            if (null == limitBuyView) {
                limitBuyView = getLimitBuyAtmosphereView();
            } else {
                limitBuyView.setVisibility(View.VISIBLE);
            }
            // The seckill data is refilled on every active bind, whether the banner was just
            // inflated or reused.
            limitBuyView.bindCourseSeckill(courseId, courseLimitBuy);
        } else {
            if (null != limitBuyView) {
                limitBuyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Inflating a ViewStub replaces the stub in its parent, so it can be done only once; the null
     * check returns the cached view on later calls.
     */
    private ActivityNoticeView getActivityNoticeView() {
        if (null == activityNoticeView) {
            activityNoticeView = ((ActivityNoticeView) activityStub.inflate());

        }
        return activityNoticeView;
    }

    private GroupBuyAtmosphereView getGroupBuyAtmosphereView() {
        if (null == groupBuyView) {
            groupBuyView = (GroupBuyAtmosphereView) groupBuyStub.inflate();
            // Only the group-buy item listener is hooked, not a click on the whole banner; it
            // forwards through notifyViewClick.
            groupBuyView.setOnItemClickListener(() -> notifyViewClick());
        }
        return groupBuyView;
    }

    private LimitBuyAtmosphereView getLimitBuyAtmosphereView() {
        if (null == limitBuyView) {
            limitBuyView = (LimitBuyAtmosphereView) limitBuyStub.inflate();
            // The whole seckill banner is clickable. The click goes to viewClickListener if one is
            // set and is then reported to Sensors Data auto-tracking.
            limitBuyView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return limitBuyView;
    }

    /**
     * If no listener is set yet, the click is dropped.
     */
    private void notifyViewClick() {
        if (viewClickListener != null) {
            viewClickListener.onClick();
        }
    }

    public void setAtmosphereStatusListener(AtmosphereStatusListener listener) {
        statusListener = listener;
    }

    public interface AtmosphereStatusListener {
    }

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Gets taps from the group-buy item and the seckill banner alike, with no argument to tell
     * them apart.
     */
    public interface OnViewClickListener {
        void onClick();
    }
}

/*
 * Drives a sign-in summary card: it binds its child views in onFinishInflate, styles them per view
 * type from SignStyleCache, and shows the sign-day count, rule box, cash-back state icon and an
 * add section. A SignCalendarChangeView child shows the month calendar; this view relays its data
 * setters and arrow events, and collapses or expands it with the expand row. Rule, my-card and
 * month-arrow clicks go to one SummaryClickListener, each null-checked so a missing listener drops
 * them. Setters that touch child views read fields assigned in onFinishInflate, so they must run
 * after inflation from a layout holding those ids.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.sign.widget.sign.bean.DayBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.SignCalendarChangeView;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.SignZoneResBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar.SignCalendarView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import learn.signcalendar.SignStyleCache;

/**
 * 学习入口签到样式View
 */
public class SignCalendarSummaryView extends FrameLayout {

    public ImageView stateIcon;

    public TextView titleView;

    public TextView ruleTextView;
    public FrameLayout ruleContainer;

    public TextView signNumberView;
    public TextView signDayView;

    public LinearLayout expandContainer;
    public TextView expandNoticeView;
    public ImageView expandArrow, myCardArrow;

    public SignCalendarChangeView calendarChangeView;

    public LinearLayout addContainer, myCardContainer;
    public TextView addLeakText, addResText, addDescText;
    public TextView myCardText;
    public View addDivider;
    public View addPack;
    /**
     * Arrow images for the two calendar states: collapseArrowRes shows while the calendar is not
     * GONE, expandArrowRes while it is GONE; both stay 0 until setExpandIcons or setViewType runs.
     */
    public int collapseArrowRes, expandArrowRes;

    /**
     * Single receiver for rule, my-card and month-arrow clicks; it may be null, and those clicks
     * are then ignored apart from tracking.
     */
    public SummaryClickListener functionClickListener;

    /**
     * Code-only construction passes null attributes; all constructors end in the three-argument
     * one, and no child view is bound until onFinishInflate.
     */
    public SignCalendarSummaryView(Context context) {
        this(context, null);
    }

    public SignCalendarSummaryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCalendarSummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleText(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitleText(String titleContent) {
        titleView.setText(titleContent);
    }

    public void setAddOneText(String addOneText) {
        addLeakText.setText(addOneText);
    }

    public void setAddTwoText(String addTwoText) {
        addResText.setText(addTwoText);
    }

    /**
     * Applies the style bean for type to the background, rule box, day-count colours, calendar
     * arrows and type, divider and expand icons, then decides whether the add section shows.
     */
    public void setViewType(int type) {
        NLog.info("LearnSignSummaryView", "updateViewType( " + type + " )");
        // The bean is dereferenced at once, so SignStyleCache must return a style for every type
        // passed here.
        SignZoneResBean bean = SignStyleCache.getSignZoneStyle(type);
        setBackgroundResource(bean.getBgDrawableId());
        ruleContainer.setBackgroundResource(bean.getRuleBgDrawableId());
        // Bean colour fields hold colour resource ids, resolved here through the view's Resources.
        ruleTextView.setTextColor(getResources().getColor(bean.getRuleTextColorResId()));
        signNumberView.setTextColor(getResources().getColor(bean.getSignDayColor()));
        signDayView.setTextColor(getResources().getColor(bean.getSignDayColor()));

        calendarChangeView.setArrowIcons(bean.getLeftArrowResId(), bean.getRightArrowResId());
        calendarChangeView.setCalendarType(type);
        addDivider.setBackgroundResource(bean.getDividerBgResid());

        // The expand notice takes the same colour as the day count.
        expandNoticeView.setTextColor(getResources().getColor(bean.getSignDayColor()));
        // Up goes to the collapse arrow and down to the expand arrow; setExpandIcons also repaints
        // the arrow at once.
        setExpandIcons(bean.getExpandUpResId(), bean.getExpandDownResId());

        // Type 1 hides the add section and any other type shows it; setAddSectionVisible later
        // makes it visible again whatever the type.
        if (type == 1) {
            addContainer.setVisibility(View.GONE);
        } else {
            addContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setSignDays(int signDays) {
        // Concatenation turns the int into its decimal text, e.g. 12 becomes "12".
        signNumberView.setText(signDays + "");
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, applied to the whole rule box.
     */
    public void setRuleVisible(int visible) {
        ruleContainer.setVisibility(visible);
    }

    /**
     * Delegates to the calendar child; this view keeps no copy of the range, missions or cell
     * listener passed through these setters.
     */
    public void setDateRange(DayBean minDay, DayBean maxDay) {
        calendarChangeView.setDateRange(minDay, maxDay);
    }

    public void setMissions(List<MissionCalendarBean> missionList) {
        calendarChangeView.setMissions(missionList);
    }

    public void setCellListener(SignCalendarView.CellClickListener cellListener) {
        calendarChangeView.setCellListener(cellListener);
    }

    /**
     * Takes a colour value, not a resource id, since it goes straight to setTextColor.
     */
    public void setMyCardTextColor(int color) {
        myCardText.setTextColor(color);
    }

    /**
     * Sets the arrow's background, not its image source, from a drawable resource id.
     */
    public void setMyCardArrow(int res) {
        myCardArrow.setBackgroundResource(res);
    }


    /**
     * Stores both arrows, then repaints the current one: a GONE calendar gets the down (expand)
     * arrow, any other state the up (collapse) arrow, so icons stay right even when changed while
     * open.
     */
    public void setExpandIcons(int up, int down) {
        this.collapseArrowRes = up;
        this.expandArrowRes = down;

        if (calendarChangeView.getVisibility() == GONE) {
            expandArrow.setImageResource(expandArrowRes);
        } else {
            expandArrow.setImageResource(collapseArrowRes);
        }
    }

    /**
     * Opens the calendar as the expand toggle does, without toggling: an open calendar stays open.
     */
    public void expandCalendar() {
        calendarChangeView.setVisibility(View.VISIBLE);
        expandNoticeView.setText("收起日历");
        expandArrow.setImageResource(collapseArrowRes);
    }

    public void setFunctionClickListener(SummaryClickListener listener) {
        this.functionClickListener = listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stateIcon = findViewById(R.id.learn_layout_promotion_calendar_item_state);
        titleView = findViewById(R.id.learn_layout_promotion_calendar_item_title);

        ruleContainer = findViewById(R.id.learn_layout_promotion_calendar_item_rule_container);
        ruleTextView = findViewById(R.id.learn_layout_promotion_calendar_item_rule_text);

        signNumberView = findViewById(R.id.learn_layout_promotion_calendar_item_sign_number);
        signDayView = findViewById(R.id.learn_layout_promotion_calendar_item_sign_day);

        expandContainer = findViewById(R.id.learn_layout_promotion_calendar_item_expand_container);
        expandNoticeView = findViewById(R.id.learn_layout_promotion_calendar_item_expand_notice);
        expandArrow = findViewById(R.id.learn_layout_promotion_calendar_item_expand_arrow);

        // Toggles the calendar between GONE and VISIBLE, switching the notice text and arrow to
        // match; an INVISIBLE calendar counts as open and is set to GONE.
        expandContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // calendarChangeView is read only at click time, after the assignment further down
                // has run, so the handler can be set before that field is bound.
                if (calendarChangeView.getVisibility() == View.GONE) {
                    calendarChangeView.setVisibility(View.VISIBLE);
                    expandNoticeView.setText("收起日历");
                    expandArrow.setImageResource(collapseArrowRes);
                } else {
                    calendarChangeView.setVisibility(View.GONE);
                    expandNoticeView.setText("展开日历");
                    expandArrow.setImageResource(expandArrowRes);
                }
                // Analytics tracking runs after the toggle on every click.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        calendarChangeView = findViewById(R.id.learn_layout_promotion_calendar_item_sign_calendar);

        // Arrow events arrive after SignCalendarChangeView has already moved its month, so the
        // listener receives the new year and month.
        calendarChangeView.setArrowClickListener(new SignCalendarChangeView.ArrowClickListener() {
            @Override
            public void onPrevMonth(int currentYear, int currentMonth) {
                if (functionClickListener != null) {
                    functionClickListener.onPrevMonth(currentYear, currentMonth);
                }
            }

            @Override
            public void onNextMonth(int currentYear, int currentMonth) {
                if (functionClickListener != null) {
                    functionClickListener.onNextMonth(currentYear, currentMonth);
                }
            }
        });

        addContainer = findViewById(R.id.learn_layout_promotion_calendar_item_add);
        addDivider = findViewById(R.id.learn_layout_promotion_calendar_item_add_divider);
        addPack = findViewById(R.id.learn_layout_promotion_calendar_item_add_pack);
        addLeakText = findViewById(R.id.learn_layout_promotion_calendar_item_add_leak);
        addResText = findViewById(R.id.learn_layout_promotion_calendar_item_add_res);
        addDescText = findViewById(R.id.learn_layout_promotion_calendar_item_add_desc);

        //我的卡券
        myCardContainer = findViewById(R.id.learn_layout_promotion_calendar_item_add_mycard_container);
        myCardText = findViewById(R.id.learn_layout_promotion_calendar_item_add_mycard);
        myCardArrow = findViewById(R.id.learn_layout_promotion_calendar_item_add_mycard_arrow);

        // Rule clicks reach the listener only when one is set; tracking happens either way, and
        // the my-card row below follows the same pattern.
        ruleContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (functionClickListener != null) {
                    functionClickListener.onRuleClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        myCardContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (functionClickListener != null) {
                    functionClickListener.onMyCardClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 返现状态
     */
    public void setCashBackState(int state) {
        // Maps the state to the icon: 1 and 2 hide it; 3, 5 and 4 show the success, fail and
        // give-up images. Any other value leaves the icon as it was.
        if (state == 1) {
            stateIcon.setVisibility(GONE);
        } else if (state == 2) {
            stateIcon.setVisibility(GONE);
        } else if (state == 3) {
            stateIcon.setVisibility(VISIBLE);
            stateIcon.setImageResource(R.drawable.learn_sign_cash_back_ssuccess);
        } else if (state == 5) {
            stateIcon.setVisibility(VISIBLE);
            stateIcon.setImageResource(R.drawable.learn_sign_cash_back_fail);
        } else if (state == 4) {
            stateIcon.setVisibility(VISIBLE);
            stateIcon.setImageResource(R.drawable.learn_sign_cash_back_give_up);
        }
    }

    /**
     * Callbacks relayed from this view's clicks; for both month callbacks the second argument
     * passed is the shown month, 1 to 12.
     */
    public interface SummaryClickListener {
        void onRuleClick();

        void onPrevMonth(int currentYear, int currentMonth);

        void onNextMonth(int currentYear, int isNowYear);

        void onMyCardClick();
    }

    /**
     * Always shows the add section, then picks its content: true shows the leak and description
     * texts and the my-card row while hiding the pack; false does the reverse. The res text is
     * left as it is.
     */
    public void setAddSectionVisible(boolean isToCard) {
        addContainer.setVisibility(VISIBLE);
        if (isToCard) {
            addLeakText.setVisibility(VISIBLE);
            addDescText.setVisibility(VISIBLE);
            addPack.setVisibility(GONE);
            myCardContainer.setVisibility(VISIBLE);
        } else {
            addLeakText.setVisibility(GONE);
            addDescText.setVisibility(GONE);
            addPack.setVisibility(VISIBLE);
            myCardContainer.setVisibility(GONE);
        }
    }
}

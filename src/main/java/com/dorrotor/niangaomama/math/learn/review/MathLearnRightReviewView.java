/*
 * Shows a thumbs-up and thumbs-down rating bar for one course item, and hides itself unless that
 * item is bought, has rating switched on and is still unrated. The host passes the item in with
 * setCourseRelaWebVO and forwards rating events to onRateEvent; both paths end in
 * updateVisibility. Clicks on the two inflated image views reach onClick. An upvote posts a rating
 * and then shows either an app-store guide dialog or a thank-you dialog. A downvote opens the
 * feedback route. Either one also notifies the optional ReviewClickListener.
 */
package com.dorrotor.niangaomama.math.learn.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ServiceManager;
import app.dialog3.RateGuideDialog;
import app.dialog3.ThankDialog;
import app.exposure2.Tracker;
import app.rate.RateRequests;
import app.stats.Counter;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.net.res.vote.RateRes;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;

public class MathLearnRightReviewView extends LinearLayout implements View.OnClickListener {
    public Context appContext;

    public ReviewClickListener reviewListener;

    /**
     * Item being rated, null until setCourseRelaWebVO is called; onRateEvent ignores every event
     * while it is null.
     */
    public CourseRelaWebVO courseRelaWebVO = null;


    public ImageView upvoteView;
    public ImageView downvoteView;

    public MathLearnRightReviewView(Context context) {
        this(context, null);
    }

    public MathLearnRightReviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MathLearnRightReviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
    }

    public void setCourseRelaWebVO(CourseRelaWebVO webVO) {
        this.courseRelaWebVO = webVO;
        updateVisibility();
    }

    public void setOnReviewClickListener(ReviewClickListener listener) {
        this.reviewListener = listener;
    }

    /**
     * Reuses a generic counter event: getCount carries the outcome and getTotal the item id.
     * Events for another item are dropped. Outcome 1 or 2 is stored as the item's rate status,
     * which is then non-zero, so updateVisibility hides the bar; any other outcome is ignored.
     * Example: event (2, 77) while the item id is 77 sets status 2 and the view goes GONE.
     */
    public void onRateEvent(Counter event) {
        int what = event.getCount();
        long relaId = event.getTotal();
        if (courseRelaWebVO == null || relaId != courseRelaWebVO.getRelaId()) {
            return;
        }
        if (what == 1) {
            courseRelaWebVO.setRateStatus(1);
            updateVisibility();
        } else if (what == 2) {
            courseRelaWebVO.setRateStatus(2);
            updateVisibility();
        }
    }

    /**
     * 是否显示评价
     */
    public final void updateVisibility() {
        // All four conditions must hold; for example, a bought item with rate switch 1 but rate
        // status 1 gives false. GONE rather than INVISIBLE also frees the bar's space in the
        // layout.
        boolean show = courseRelaWebVO != null
                && courseRelaWebVO.isBuy()
                && courseRelaWebVO.getRateSwitch() == 1
                && courseRelaWebVO.getRateStatus() == 0;

        if (show) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One handler serves both image views, told apart by id; any other id skips both branches
        // and reaches only the click tracking at the end.
        int id = v.getId();

        if (id == R.id.math_learn_review_upvote) {
            //好评
            final RateReq req = RateRequests.createRelaRateRequest(courseRelaWebVO);
            // submitRate runs before rateCourse is subscribed, so it does not depend on that
            // call's outcome.
            RateRequests.submitRate(req);
            ServiceManager.getInstance().getThemeService()
                    .rateCourse(req)
                    .compose(RxHelper.handleResult())
                    .subscribe(new Consumer<RateRes>() {
                        @Override
                        public void accept(RateRes res) throws Exception {
                            // The store guide is chosen only when the server flags it with 1 and
                            // RateRequests reports the last prompt as expired; recording the
                            // current time here feeds the next isRateExpired check.
                            boolean showStoreRate = res.getContainAppStoreRate() == 1;
                            if (showStoreRate && RateRequests.isRateExpired()) {
                                showStoreRate = true;
                                RateRequests.markRateTime(System.currentTimeMillis());
                            } else {
                                showStoreRate = false;
                            }

                            if (showStoreRate) {
                                Tracker.common.trackPopupViewWithPosition("数学课程播放页","评价AppStore弹框");
                                RateGuideDialog rateGuide = new RateGuideDialog(getContext()) {
                                    @Override
                                    public void onDismissed() {
                                        // clicked is the dialog's own flag, so a dismiss with no
                                        // button press is tracked as a cancel, while the two
                                        // button callbacks below track their own choices.
                                        if (!this.clicked) {
                                            Tracker.popup.trackPopupReview("数学课程播放页", "取消");
                                        }
                                    }
                                };
                                rateGuide.setClickListener(new RateGuideDialog.RateGuideListener() {
                                    @Override
                                    public void onConfirm() {
                                        Tracker.popup.trackPopupReview("数学课程播放页", "立即前往");
                                    }

                                    @Override
                                    public void onCancel() {
                                        Tracker.popup.trackPopupReview("数学课程播放页", "下次再说");
                                    }
                                });
                                rateGuide.show();
                            } else {
                                Tracker.common.trackPopupViewWithPosition("数学课程播放页","评价普通弹框");
                                ThankDialog dialog1 = new ThankDialog(getContext());
                                dialog1.showType(1);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
            // The listener is notified right after subscribing, without waiting for the server
            // response.
            if (reviewListener != null) {
                reviewListener.onUpvote();
            }
        } else if (id == R.id.math_learn_review_downvote) {
            //差评
            PostcardRouter.buildFeedbackRoute(this.courseRelaWebVO.getRelaId(), 1,
                    4, this.courseRelaWebVO.getTitle())
                    .navigation();
            // The feedback route above is opened with the item id and title, read without a null
            // check, so a downvote needs courseRelaWebVO to be set; the listener is told
            // afterwards.
            if (reviewListener != null) {
                reviewListener.onDownvote();
            }
        }
        // Runs for every click, after whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML, so listeners are wired
        // only in that case; the layout must contain both ids, or setOnClickListener is called on
        // null and throws.
        upvoteView = findViewById(R.id.math_learn_review_upvote);
        downvoteView = findViewById(R.id.math_learn_review_downvote);

        upvoteView.setOnClickListener(this);
        downvoteView.setOnClickListener(this);
    }

    /**
     * Host callbacks fired from onClick once an upvote or downvote has been started.
     */
    public interface ReviewClickListener {
        void onUpvote();

        void onDownvote();
    }


}

/*
 * Shows an activity banner that is either a before-start notice or a running countdown, each in a
 * plain style or a background-image style chosen by showType. The four layouts are ViewStubs,
 * looked up in onFinishInflate and inflated only when first needed. Callers set showType, bgResUrl
 * and lastTime, then call updateNotice, which compares the clock with the start and end times to
 * pick a state. A start less than 30 minutes away registers a broadcast receiver and arms a
 * one-minute alarm. While running, a Timer ticks every 100 ms until lastTime runs out, and
 * detaching releases the receiver, the timer and the event-bus registration.
 */
package mall.dorrotor.com.content.detail.widget;

import notification.NotificationHelper;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.stub.Placeholder;
import stats.StatsEvent;
import app.eventbus.EventBusHelper;
import app.receiver.BuyUpdateReceiver;
import click.ThrottledClickListener;

import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.detail.widget.item.activity.ActivityCountItem;
import mall.dorrotor.com.content.detail.widget.item.activity.ActivityCountResItem;
import mall.dorrotor.com.content.detail.widget.item.activity.ActivityNoticeItem;
import mall.dorrotor.com.content.detail.widget.item.activity.ActivityNoticeResItem;

import org.greenrobot.eventbus.ThreadMode;

import compat.DeviceCompat;

public class ActivityNoticeView extends FrameLayout {
    /**
     * Used for routing, for receiver registration and for the alarm lookup; buyReceiver is
     * registered and unregistered on this same context.
     */
    private final Context context;
    private boolean showType = false; //是否使用带背景资源的样式
    private String bgResUrl; //带背景资源样式的背景图片
    private String routeUrl = ""; //活动点击跳转的目标地址，只有传值了才会跳转
    /**
     * Milliseconds left on the countdown. It comes from setLastTime, not from endTime, and the
     * timer takes 1000 off it per simulated second.
     */
    private long lastTime = 0L; //整个活动持续的剩余时间
    /**
     * Tenths digit shown beside the clock. It runs from 9 down to 0, one step per 100 ms tick, and
     * the tick after 0 resets it to 9.
     */
    private int countdownSeconds = 9; //用于控制倒计时刷新的次数，刷新10次减一秒

    /**
     * Set only when this view is inflated from an XML layout holding these ids. Each stub is
     * inflated at most once, and the result is cached in the matching item field below.
     */
    private ViewStub beforeStartStub;
    private ViewStub beforeStartResStub;
    private ViewStub countingStub;
    private ViewStub countingResStub;

    private ActivityNoticeItem noticeItem;
    private ActivityNoticeResItem noticeResItem;
    private ActivityCountItem countItem;
    private ActivityCountResItem countResItem;
    /**
     * Created on the first running-state update and shared by both styles. It is nulled on detach
     * so a later update can start a new one.
     */
    private Timer countdownTimer;

    private IntentFilter receiverFilter;
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager;
    private BuyUpdateReceiver buyReceiver;

    public ActivityNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ActivityNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Reads routeUrl at click time, so a later updateNotice changes the target; an empty or
        // null route makes the click do nothing.
        setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(!TextUtils.isEmpty(routeUrl)){
                    PostcardRouter.buildEncodedWebRoute(routeUrl).navigation(context);
                }
            }
        });
    }

    /**
     * Each call registers buyReceiver with the context and re-arms a single one-minute alarm. An
     * existing alarmIntent is cancelled first and then reused, so repeated calls push the trigger
     * time forward rather than adding alarms. The alarm broadcasts the same action that
     * receiverFilter matches.
     */
    @SuppressLint({"UnspecifiedImmutableFlag", "UnspecifiedRegisterReceiverFlag"})
    private void scheduleBuyUpdate(){
        //注册购买刷新广播，并设置定时任务发送该广播
        if(buyReceiver == null){
            // Created once and reused, so the unregister on detach releases the same instance that
            // was registered.
            buyReceiver = new BuyUpdateReceiver() {
                @Override
                public void onActivityBuyUpdate() {

                }
            };
        }
        if(receiverFilter == null){
            receiverFilter = new IntentFilter("intent_acton_activity_buy_update");
        }
        if(DeviceCompat.requiresReceiverExportFlag()){
            //注册时带上接收器不导出的标识
            context.registerReceiver(buyReceiver, receiverFilter, 4);
        } else {
            context.registerReceiver(buyReceiver, receiverFilter);
        }

        if(alarmManager == null){
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        if(alarmIntent != null) {
            try {
                // Cancelling first replaces any pending alarm. A failure is only logged, and the
                // alarm is still set below.
                alarmManager.cancel(alarmIntent);
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        if(alarmIntent == null) {
            Intent intent = new Intent("intent_acton_activity_buy_update");
            // Request code 10 with this action identifies the alarm's PendingIntent. It is built
            // once and kept until detach clears it.
            alarmIntent = PendingIntent.getBroadcast(
                    context,
                    10,
                    intent,
                    NotificationHelper.getInstance().getPendingIntentFlags());
        }

        //一分钟后触发
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, alarmIntent);
    }

    public void updateNotice(long startTime, long endTime, String routeUrl) {
        // The route is stored first so the click listener sees it. An empty route also hides the
        // arrow, but the arrow is decided only when an item is first inflated.
        this.routeUrl = routeUrl;
        updateViewState(startTime, endTime, !TextUtils.isEmpty(routeUrl));
    }

    //更新活动价格
    public void setNoticePrice(String price) {
        // The price reaches only items of the current style that are already inflated; a price set
        // before updateNotice inflates an item is not kept for it.
        if (showType) {
            if (noticeResItem != null) {
                noticeResItem.setNoticePrice(price);
            }
            if (countResItem != null) {
                countResItem.setCountPrice(price);
            }
        } else {
            if (noticeItem != null) {
                noticeItem.setNoticePrice(price);
            }
            if (countItem != null) {
                countItem.setCountPrice(price);
            }
        }
    }

    //更新活动时间文案
    public void setNoticeTime(String countTime) {
        // Only before-start items show a time text; the counting items get their clock from the
        // timer instead.
        if(showType) {
            if(noticeResItem != null) {
                noticeResItem.setNoticeTime(countTime);
            }
        } else {
            if(noticeItem != null) {
                noticeItem.setNoticeTime(countTime);
            }
        }
    }

    /**
     * Picks one of three states from the device clock: before startTime, after endTime, or
     * running. A time equal to either bound counts as running. bgResUrl and the arrow are applied
     * only at first inflation, so the setters should come before the first call.
     */
    private void updateViewState(long startTime, long endTime, boolean canJump) {
        long currentTime = System.currentTimeMillis();
        if(currentTime < startTime){
            //活动还没开始
            if (showType) {
                if (countResItem != null) {
                    countResItem.setVisibility(GONE);
                }
                if (noticeResItem == null) {
                    // Inflated once and cached, because ViewStub.inflate replaces the stub in its
                    // parent and cannot be repeated.
                    noticeResItem = (ActivityNoticeResItem) beforeStartResStub.inflate();
                    noticeResItem.setItemBg(bgResUrl);
                }
                noticeResItem.setVisibility(VISIBLE);

                long ms = startTime - currentTime;
                // Both branches make the same call, so any start under 30 minutes away arms the
                // one-minute alarm; for example 10 minutes is 600000 ms. A start 30 minutes or
                // more away arms nothing.
                if (ms < 5 * 60 * 1000) {
                    //距开始不足5分钟
                    scheduleBuyUpdate();
                } else if (ms < 30 * 60 * 1000) {
                    //距开始不足30分钟
                    scheduleBuyUpdate();
                }
            } else {
                if (countItem != null) {
                    countItem.setVisibility(GONE);
                }
                if (noticeItem == null) {
                    noticeItem = (ActivityNoticeItem) beforeStartStub.inflate();
                    if (canJump) {
                        //跳转地址有效才显示箭头
                        noticeItem.setArrowVisibility(VISIBLE);
                    } else {
                        noticeItem.setArrowVisibility(GONE);
                    }
                }
                noticeItem.setVisibility(VISIBLE);

                long ms = startTime - currentTime;
                // Same 30-minute rule as the background-image style above.
                if (ms < 5 * 60 * 1000) {
                    //距开始不足5分钟
                    scheduleBuyUpdate();
                } else if (ms < 30 * 60 * 1000) {
                    //距开始不足30分钟
                    scheduleBuyUpdate();
                }
            }
        } else if(currentTime > endTime) {
            //活动已结束
            setVisibility(GONE);
        } else if(showType) {
            //活动进行中
            if (noticeResItem != null) {
                noticeResItem.setVisibility(GONE);
            }
            if (countResItem == null) {
                countResItem = (ActivityCountResItem) countingResStub.inflate();
                countResItem.setItemBg(bgResUrl);
                // The clock is seeded from lastTime when the item is inflated; after that only the
                // timer updates it.
                countResItem.setCountTime(TimeUtils.formatDurationDaysClock(lastTime));
            }

                //每100毫秒刷新一次，累计10次减少一秒
                if (countdownTimer == null) {
                    countdownTimer = new NamedTimer(
                        "ActivityNoticeView",
                        "\u200bmall.dorrotor.com.content.detail.widget.ActivityNoticeView");
                // Scheduled only when no timer exists yet, so a repeated updateNotice while
                // running never adds a second task. The first tick is at 100 ms, then one every
                // 100 ms.
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer runs its tasks on its own thread; post moves each tick onto the
                        // view's UI thread, where the item views and counters are changed.
                        post(()->{refresh();});
                    }

                    // Trace with lastTime 3000: ticks 1 to 9 lower the digit from 9 to 0, and tick
                    // 10 resets it to 9 and leaves 2000, so 10 ticks of 100 ms make one second. At
                    // 0 or less the view hides, a Placeholder and a StatsEvent are posted, and the
                    // timer is cancelled.
                    private void refresh(){
                        if (countdownSeconds == 0) {
                            countdownSeconds = 9;
                            lastTime = lastTime - 1000;

                            if(lastTime <= 0){
                                setVisibility(GONE);
                                EventBusHelper.post(new Placeholder());
                                EventBusHelper.post(new StatsEvent());
                                countdownTimer.cancel();
                            } else {
                                countResItem.setCountTime(TimeUtils.formatDurationDaysClock(lastTime));
                            }
                        } else {
                            countdownSeconds--;
                        }

                        countResItem.setCountMillTime(""+countdownSeconds);
                    }
                }, 100, 100);
            }
            // Made visible on every call, because an earlier before-start update hides this item.
            countResItem.setVisibility(VISIBLE);
        } else {
            //活动进行中
            if (noticeItem != null) {
                noticeItem.setVisibility(GONE);
            }
            if (countItem == null) {
                countItem = (ActivityCountItem) countingStub.inflate();
                countItem.setCountTime(TimeUtils.formatDurationDaysClock(lastTime));
                // Arrow state is fixed at this first inflation; a later updateNotice with a
                // different route does not change it.
                if (canJump) {
                    //跳转地址有效才显示箭头
                    countItem.setArrowVisibility(VISIBLE);
                } else {
                    countItem.setArrowVisibility(GONE);
                }
            }

                //每100毫秒刷新一次，累计10次减少一秒
                if (countdownTimer == null) {
                    countdownTimer = new NamedTimer(
                        "ActivityNoticeView",
                        "\u200bmall.dorrotor.com.content.detail.widget.ActivityNoticeView");
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        post(()->{refresh();});
                    }

                    // Same tenths-and-seconds countdown as the background-image style, writing to
                    // countItem instead.
                    private void refresh() {
                        if (countdownSeconds == 0) {
                            countdownSeconds = 9;
                            lastTime = lastTime - 1000;
                            if(lastTime <= 0){
                                setVisibility(GONE);
                                EventBusHelper.post(new Placeholder());
                                EventBusHelper.post(new StatsEvent());
                                countdownTimer.cancel();
                            } else {
                                countItem.setCountTime(TimeUtils.formatDurationDaysClock(lastTime));
                            }
                        } else {
                            countdownSeconds--;
                        }

                        countItem.setCountMillTime(""+countdownSeconds);
                    }
                }, 100, 100);
            }
            countItem.setVisibility(VISIBLE);
        }
    }

    /**
     * Receives the Placeholder posted when a countdown ends, on the main thread, while this view
     * is registered between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityCountFinish(Placeholder event) {
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);

        //仅在打开了广播的状态下才需要释放资源
        if(alarmIntent != null) {
            // The receiver is registered only in scheduleBuyUpdate, which also sets alarmIntent,
            // so a non-null alarmIntent marks a registration to undo. Clearing it makes the next
            // schedule build a new PendingIntent.
            context.unregisterReceiver(buyReceiver);
            alarmIntent = null;
        }
        if (countdownTimer != null) {
            // Cancelling stops further ticks, and nulling lets a later running-state update create
            // and schedule a new timer.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        beforeStartStub = findViewById(R.id.content_activity_notice_view_before_start);
        beforeStartResStub = findViewById(R.id.content_activity_notice_view_before_start_res);
        countingStub = findViewById(R.id.content_activity_notice_view_counting);
        countingResStub = findViewById(R.id.content_activity_notice_view_counting_res);
    }

    public void setBgResUrl(String bgResUrl) {
        this.bgResUrl = bgResUrl;
    }

    /**
     * Read when a counting item is first inflated and then by each timer tick; call it before
     * updateNotice so the starting clock is right.
     */
    public void setLastTime(long last) {
        this.lastTime = last;
    }

    /**
     * Set it before the first updateNotice. Switching it later leaves items already inflated in
     * the other style as they are.
     */
    public void setShowType(boolean showType) {
        this.showType = showType;
    }
}

/*
 * A subscribe toggle that inflates its own layout and keeps exactly one of two children visible: a
 * subscribe view when not subscribed, an unsubscribe layout when subscribed. A click on either
 * child is passed to GuestNavigator.route, which is handed dispatchSubscribe or
 * dispatchUnsubscribe to run. Those forward to the registered OnSubscribeListener. The widget
 * never changes its own state on click; the owner must call setSubscribe after handling the
 * callback.
 */
package mall.dorrotor.com.content.nico60._2.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.guest.GuestNavigator;

public class SubscribeButton extends RelativeLayout {
    public RelativeLayout unsubscribeLayout;
    public TextView subscribeView;
    public OnSubscribeListener listener;

    public SubscribeButton(Context context) {
        this(context, null);
    }

    public SubscribeButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubscribeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView, because initView looks up
        // both children with findViewById.
        inflate(context, R.layout.content_widget_user_video_list_subscribe_button, this);

        initView();
    }

    private void initView() {
        unsubscribeLayout = findViewById(R.id.rl_unsubscribe_widget_subscribe_button);
        subscribeView = findViewById(R.id.btn_subscribe_widget_subscribe_button);
        unsubscribeLayout.setOnClickListener(this::onUnsubscribeClick);
        subscribeView.setOnClickListener(this::onSubscribeClick);
        // Every new button starts in the not-subscribed state until the owner calls
        // setSubscribe(true).
        setSubscribe(false);
    }

    @SensorsDataInstrumented
    private void onSubscribeClick(View view) {
        // The listener is not called directly; the dispatch method is handed to
        // GuestNavigator.route, so whether and when it runs is decided there.
        GuestNavigator.INSTANCE.route(3, this::dispatchSubscribe, true, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUnsubscribeClick(View view) {
        GuestNavigator.INSTANCE.route(3, this::dispatchUnsubscribe, true, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置是否已订阅
     */
    public void setSubscribe(boolean subscribe) {
        if (subscribe) {
            unsubscribeLayout.setVisibility(VISIBLE);
            subscribeView.setVisibility(GONE);
        } else {
            unsubscribeLayout.setVisibility(GONE);
            subscribeView.setVisibility(VISIBLE);
        }
    }

    public void setOnSubscribeListener(OnSubscribeListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener registered, a click that reaches here does nothing.
     */
    private void dispatchUnsubscribe() {
        if (listener != null) {
            listener.onUnsubscribe();
        }
    }

    private void dispatchSubscribe() {
        if (listener != null) {
            listener.onSubscribe();
        }
    }


    public interface OnSubscribeListener {
        /**
         * 订阅
         */
        void onSubscribe();

        /**
         * 取消订阅
         */
        void onUnsubscribe();
    }
}

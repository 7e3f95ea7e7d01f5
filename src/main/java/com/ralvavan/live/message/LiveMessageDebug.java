/*
 * Wires the debug buttons of a live message fragment's layout to fake events sent to that
 * fragment: a sample speaking-goods tip, a fast stream of text messages signed with the room's own
 * user name and avatar, and an enter-room tip. The constructor looks up the debug panel, hides it,
 * then registers the listeners. All message streams share one CompositeDisposable, which is
 * cleared when the fragment's root view detaches from its window.
 */
package com.ralvavan.live.message;

import android.view.View;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;
import com.dorrotor.base_lib.net.live.im.LiveCustomTextMsgBean;
import com.ralvavan.live.R;
import com.ralvavan.live.message.im.LiveMessageRoom;
import app.livemessage.TextMessageItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LiveMessageDebug {

    public static final String TAG = LiveMessageDebug.class.getSimpleName();

    LiveMessageFragment liveInteractionFragment;
    LiveMessageRoom liveMessage;
    boolean isDebug = false;
    View debugView;
    View fregmentView;
    /**
     * Holds every stream started by the message button, so they can all be stopped together on
     * detach.
     */
    private final CompositeDisposable debugDisposables = new CompositeDisposable();

    public LiveMessageDebug(LiveMessageFragment f, LiveMessageRoom im, View fregmentView) {
        this.liveInteractionFragment = f;
        this.liveMessage = im;
        this.fregmentView = fregmentView;
        // Must be assigned before setDebug runs, or the constructor could not hide the panel.
        debugView = fregmentView.findViewById(R.id.ll_debug);
        setDebug(false);
        init();
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
        // findViewById returns null when the layout has no debug panel; in that case only the flag
        // changes.
        if (debugView != null) {
            debugView.setVisibility(debug ? View.VISIBLE : View.GONE);
        }
    }

    private void init() {
        fregmentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // clear disposes the running intervals but keeps the container usable, so streams
                // started after a later re-attach are still tracked.
                debugDisposables.clear();
            }
        });

        fregmentView.findViewById(R.id.btn_speak_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a goods item from fixed sample values and shows it as the fragment's
                // speaking-goods tip.
                LiveChangeSpeakingGoodsBean goods = new LiveChangeSpeakingGoodsBean();
                goods.setBigType(1);
                goods.setSellPrice(1000001L);
                goods.setExplainStatus(1);
                goods.setGoodsId(48801L);
                goods.setPicture("https://images.example/72f3f76567b57f2ba88b3007741ad4c6-w500_h376.jpg?x-oss-process=image/format,jpg/interlace,1,image/resize,w_120/quality,Q_60");
                goods.setGoodsName("礼包商品app");
                liveInteractionFragment.showSpeakingGoodsTip(goods);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fregmentView.findViewById(R.id.btn_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click starts another interval emitting 0, 1, 2 and so on every 10 ms, and
                // each value becomes a message whose text is that counter. Two clicks therefore
                // double the rate.
                debugDisposables.add(Observable.interval(10, TimeUnit.MILLISECONDS)
                        .compose(RxHelper.<Long>io2MainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long integer) throws Exception {
                                liveInteractionFragment.addMessageItem(new TextMessageItem(liveInteractionFragment.getActivity()
                                        , new LiveCustomTextMsgBean(liveMessage.getSelfUserName(), liveMessage.getSelfAvatar(), String.valueOf(integer))));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error only prints its stack trace and ends that one stream.
                                throwable.printStackTrace();
                            }
                        }));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fregmentView.findViewById(R.id.btn_enter_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rounds Math.random() * 1000 to a whole number from 0 to 1000 and appends it to a
                // fixed prefix as the name. For example, 0.4567 gives 456.7, which rounds to 457.
                liveInteractionFragment.showEnterRoomTip("用户" + Math.round((Math.random() * 1000)));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void createIMGroupDebug() {
    }

    public void joinIMGroupDebug() {
    }

    public void initMessage(boolean isAnchor) {
    }
}

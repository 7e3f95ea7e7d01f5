/*
 * Shows one group-buy entry in a list row and runs its countdown. bind fills the avatar, name,
 * needed-people text and time text from a StrangerGroupItemBean. The view receives event-bus
 * events only while attached, so each TimeUpdateUnit event ticks a tenths digit and every tenth
 * tick removes one second from the bean. A join click and a nearly expired group are reported by
 * posting events, not handled here.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.base.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.ralvavan.niangaomama.R;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.detail.group.strangergroup.util.TimeUpdateUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;
import click.ThrottledClickListener;
import media.glide.ImageLoader;

import groupevent.GroupJoinEvent;
import groupevent.GroupTimeoutEvent;

/**
 * Description :List Item view
 */
public class StrangerGroupItemView extends LinearLayout {

    public StrangerGroupItemView(Context context) {
        this(context, null);
    }

    public StrangerGroupItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StrangerGroupItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by bind; it must be non-null before refreshTimeViews or onTimer runs, since both read
     * it.
     */
    public StrangerGroupItemBean item;
    /**
     * Passed unchanged into the GroupJoinEvent; the flipper sets it to 1 for every row.
     */
    public int type;

    public static StrangerGroupItemBean getItemBean(StrangerGroupItemView strangerGroupItemView) {
        return strangerGroupItemView.item;
    }

    public static int getType(StrangerGroupItemView strangerGroupItemView) {
        return strangerGroupItemView.type;
    }

    /**
     * 刷新数据
     *
     * @param item item bean
     */
    public void bind(StrangerGroupItemBean item) {
        this.item = item;
        // The same head drawable is used while loading and when loading fails.
        ImageLoader.with(this).load(item.getImageUrl())
                .placeholder(R.drawable.base_icon_head)
                .error(R.drawable.base_icon_head)
                .into(icon);

        nameText.setText(item.getName());

        refreshTimeViews();

        // The resource string is formatted with the left-people count and then parsed as HTML, so
        // any markup in it is rendered.
        needPeopleText.setText(Html.fromHtml(String.format(getResources().getString(R.string.content_group_buying_left_member), item.getLeftPeopleNum())));
    }

    public final void refreshTimeViews() {
        leftTimeText.setText(DateTimeUtils.formatDurationDaysClock(item.getRemainTime()));
        //显示十分之一秒位的倒数
        leftTimeMillText.setText(String.valueOf(countdown));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing only between attach and detach means rows not on the window get no timer
        // events and stop counting down.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
    }

    public ImageView icon;
    public TextView nameText;
    public TextView leftTimeText;
    public TextView leftTimeMillText;
    public TextView needPeopleText;
    /**
     * Tenths digit shown beside the clock; it runs from 9 down to 0 and then wraps back to 9.
     */
    public int countdown = 9;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must finish before bind, which writes into the views.
        icon = findViewById(R.id.content_group_buying_list_item_icon);
        nameText = findViewById(R.id.content_group_buying_list_item_name);
        leftTimeText = findViewById(R.id.content_group_buying_list_item_left_time);
        leftTimeMillText = findViewById(R.id.content_group_buying_list_item_left_time_mill_text);
        needPeopleText = findViewById(R.id.content_group_buying_list_item_need_people);

        findViewById(R.id.content_group_buying_list_item_join).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The ids are read from the bound bean at click time, so after a rebind the new
                // bean's ids are posted.
                EventBusHelper.post(new GroupJoinEvent(getItemBean(StrangerGroupItemView.this).getDefineId(),
                        getItemBean(StrangerGroupItemView.this).getGroupBuyId(),
                        getType(StrangerGroupItemView.this)));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimer(TimeUpdateUnit timeUpdateUnit) {
        // From 9 it takes nine ticks to reach 0, and the tenth tick resets it and takes 1000 ms
        // off. With 3500 ms left that stores 2500; the next full cycle computes 1500, which is at
        // most 2000, so a GroupTimeoutEvent is posted and the stored time stays 2500.
        if (countdown == 0) {
            countdown = 9;
            //减少1000毫秒
            long remainTime = item.getRemainTime() - 1000;
            //如果还剩两秒，发超时事件
            if (remainTime <= 2000) {
                EventBusHelper.post(new GroupTimeoutEvent());
            } else {
                item.setRemainTime(remainTime);
            }
        } else {
            countdown--;
        }
        // Runs on every tick, so the tenths digit moves even when the seconds do not change.
        refreshTimeViews();
    }

    public void setType(int type) {
        this.type = type;
    }
}

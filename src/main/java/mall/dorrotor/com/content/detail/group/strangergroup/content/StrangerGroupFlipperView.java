/*
 * Shows the in-progress group buys as a rotating stack of StrangerGroupItemView rows, with a count
 * header and a view-more link. setData rebuilds the rows from a ProgressingGroupBuy. When there
 * are two or more rows, it starts a main-thread message chain that flips to the next row every
 * 4000 ms and reschedules itself. The detached flag, set on detach and cleared on attach, ends
 * that chain, and onAttachedToWindow starts it again. setData needs onFinishInflate to have run
 * first, since it uses the flipper and the text views.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.widget.CustomFlipperView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import click.ThrottledClickListener;
import mall.dorrotor.com.content.detail.group.strangergroup.base.item.StrangerGroupItemBean;
import mall.dorrotor.com.content.detail.group.strangergroup.base.item.StrangerGroupItemView;

import app.timer.TimeCounter;

/**
 * Description :Flipper View
 */
public class StrangerGroupFlipperView extends LinearLayout {

    public StrangerGroupFlipperView(Context context) {
        this(context, null);
    }

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    public final LayoutInflater inflater;

    public StrangerGroupFlipperView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StrangerGroupFlipperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copy of the latest data; its size decides the visibility, the header count and whether
     * flipping runs.
     */
    public final List<ProgressingGroupBuy.ProgressingGroupBuyItem> groupBuyItems = new ArrayList<>();
    public TextView peopleText;
    public TextView moreText;
    public CustomFlipperView flipper;
    /**
     * Set on detach and cleared on attach; while set, the flip chain stops rescheduling.
     */
    public boolean detached = false;

    public final StrangerGroupItemView createItemView(ProgressingGroupBuy.ProgressingGroupBuyItem item, ViewGroup parent) {
        // Inflated with attachToRoot false so that setData adds it itself; each row gets a new
        // bean built from the item's fields.
        StrangerGroupItemView itemView = (StrangerGroupItemView) inflater.inflate(R.layout.content_group_buying_list_item, parent, false);
        StrangerGroupItemBean bean = new StrangerGroupItemBean(item.getDefineId(), item.getGroupBuyId());
        bean.setImageUrl(item.getLeaderHead());
        bean.setName(item.getLeaderName());
        bean.setLeftPeopleNum(item.getGroupNum() - item.getJoinNum());
        bean.setRemainTime(item.getRemainTime());
        itemView.setType(1);
        itemView.bind(bean);
        return itemView;
    }

    //每4秒切换到下一个拼团
    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only what 1 is handled here; returning false means the handler's own handleMessage
            // is also called.
            if (msg.what == 1) {
                if (!detached) {
                    flipper.showNext();
                    // Each handled message queues at most one successor, and only while more than
                    // one row exists, so a single row never keeps a chain alive.
                    if (flipper.getChildCount() > 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 4000);
                    }
                }
            }
            return false;
        }
    });


    public void setData(ProgressingGroupBuy progressingGroupBuy) {
        // Dropping pending flips first keeps an old chain from running against the rebuilt rows.
        handler.removeMessages(1);
        groupBuyItems.clear();
        flipper.removeAllViews();
        // Null data or an empty list leaves groupBuyItems empty, which hides the whole view below.
        if (progressingGroupBuy != null) {
            List<ProgressingGroupBuy.ProgressingGroupBuyItem> data = progressingGroupBuy.getData();
            if (null != data && data.size() >= 1) {
                groupBuyItems.addAll(data);
            }
        }
        //如果有数据
        if (groupBuyItems.size() >= 1) {
            setVisibility(VISIBLE);
            // Called on every setData that has data, including repeated calls.
            TimeCounter.start();
            peopleText.setText(String.format(getResources().getString(R.string.content_group_buying_group_count), groupBuyItems.size()));
            for (ProgressingGroupBuy.ProgressingGroupBuyItem item : groupBuyItems) {
                StrangerGroupItemView itemView = createItemView(item, flipper);
                flipper.addView(itemView);
            }
            //如果是只有一个item的话就隐藏查看更多按钮并且不启用延迟更新
            if (groupBuyItems.size() == 1) {
                moreText.setVisibility(GONE);
                // With one row no chain is scheduled; this single showNext is the only flip.
                flipper.showNext();
            } else {
                moreText.setVisibility(VISIBLE);
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessageDelayed(message, 4000);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // Removing first avoids a second chain if a message from before the detach is still
        // queued.
        handler.removeMessages(1);
        if (groupBuyItems.size() > 1) {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 4000);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued messages are not removed here; when one arrives the handler sees the flag, skips
        // the flip and queues nothing, which ends the chain.
        detached = true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        peopleText = findViewById(R.id.content_group_buying_list_people);
        moreText = findViewById(R.id.content_group_buying_list_more);
        flipper = findViewById(R.id.content_group_buying_list_flipper_custom);
        moreText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Clicks do nothing until a listener has been set.
                if (viewMoreListener != null) {
                    viewMoreListener.onViewMoreClick();
                }
            }
        });
    }

    public ViewMoreListener viewMoreListener;

    public void setOnViewMoreClickListener(ViewMoreListener viewMoreListener) {
        this.viewMoreListener = viewMoreListener;
    }

    public interface ViewMoreListener {
        void onViewMoreClick();
    }

}

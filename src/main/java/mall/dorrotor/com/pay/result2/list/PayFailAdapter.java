/*
 * Renders a single payment-failure row in a vlayout list, shown only when a transfer object exists
 * and it reports that payment did not succeed. Binding starts a repeating one-second timer. Each
 * tick posts to the row's view, so the time left until countdownEndTime is redrawn on the main
 * thread. Once less than a second remains, the row switches to a timeout state. The retry and
 * cancel buttons forward to the PayFailCallback given to setCallback and log a click. The owner
 * sets the end time and the callback, and calls stopCountdown to end the timer.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;

import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayFailBinding;
import mall.dorrotor.com.pay.result2.PayFailCallback;

import app.exposure2.Tracker;

public class PayFailAdapter extends DelegateAdapter.Adapter<PayFailViewHolder> {
    public final Context context;
    public Timer countdownTimer;
    public long countdownEndTime; // 结束时间戳（毫秒）
    public final PayPageTransferVO transferVO;
    public PayFailCallback callback;

    public PayFailAdapter(Context context, PayPageTransferVO transferVO) {
        this.context = context;
        this.transferVO = transferVO;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public PayFailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PayRecyclerItemPayFailBinding binding = PayRecyclerItemPayFailBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new PayFailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PayFailViewHolder holder, int position) {
        // Rebinding cancels the earlier timer first, so only one ticks; without this each bind
        // would add another task updating the row.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new NamedTimer("\u200bmall.dorrotor.com.pay.result2.list.PayFailAdapter");
        // The first tick runs immediately (delay 0), then every 1000 ms.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view update is posted to
                // run on the main thread.
                holder.itemView.post(() -> updateCountdown(holder));
            }
        }, 0, 1000);

        RxHelper.bindClick(() -> {
            notifyRetry();
        }, holder.binding.againPayButton);
        RxHelper.bindClick(() -> {
            notifyCancel();
        }, holder.binding.openOrderButton);
    }

    /**
     * With no callback set the click does nothing and is not logged.
     */
    private void notifyRetry() {
        if (callback != null) {
            callback.onRetry();
            trackElementClick("");
        }
    }

    private void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
            trackElementClick("");
        }
    }

    public final void trackElementClick(String name) {
        Tracker.CommonTracker.trackElementClickBuilder(
                new CommonAppElementClickBean.Builder()
                        .pageName("")
                        .pageTitle("")
                        .elementName(name)
        );
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no transfer object or the payment succeeded; one row otherwise.
        if (null == transferVO || transferVO.isPaySuccess()) {
            return 0;
        }
        return 1;
    }

    public void setCountdownEndTime(long countdownEndTime) {
        this.countdownEndTime = countdownEndTime;
    }
    public void setCallback(PayFailCallback callback) {
        this.callback = callback;
    }

    /**
     * Anything under one second counts as expired. Example: with end 10000 and now 9500, remaining
     * is 500, so the countdown line hides and the timeout text shows. At now 5000, remaining is
     * 5000, which is formatted as a colon-separated duration. If the end time was never set it
     * stays 0, so remaining is negative and the row shows expired. Exceptions are printed rather
     * than thrown on the main thread.
     */
    public final void updateCountdown(PayFailViewHolder holder) {
        try {
            long now = System.currentTimeMillis();
            long remaining = countdownEndTime - now;
            if (remaining < 1000) {
                holder.binding.line1Layout.setVisibility(View.GONE);
                holder.binding.timeoutDescText.setVisibility(View.VISIBLE);
                holder.binding.againPayButton.setText("");
            } else {
                // 有效期  倒计时
                holder.binding.line1Layout.setVisibility(View.VISIBLE);
                holder.binding.timeoutDescText.setVisibility(View.GONE);
                holder.binding.countdownText
                        .setText(TextViewUtils.nullToEmpty(DateTimeUtils.formatDurationColon(remaining)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field makes a second call do nothing, and a later bind creates a fresh timer.
     */
    public void stopCountdown() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;

        }

    }


}

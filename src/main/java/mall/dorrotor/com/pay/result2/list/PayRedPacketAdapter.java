/*
 * Shows one red-packet banner row whose state comes from three fields: the current packet, whether
 * its fission succeeded, and whether the user closed the banner. setFissingRedPacket accepts
 * in-progress packets only when the define id changes, while setFissSuccessRedPacket always
 * replaces the packet and marks success. Either setter reopens the banner and rebinds row 0.
 * Binding shows the row only while the packet's end time is in the future. It then runs a
 * countdown to the coupon limit time after success, or to the end time before it. The whole row
 * opens a web page for the packet, and the close icon hides the row; both actions are tracked.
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
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.PostcardRouter;

import app.config.ApiUrls;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayRedpacketBinding;
import mall.dorrotor.com.pay.result2.pop.redpacket.CountDownTextView;

import app.exposure2.Tracker;

public class PayRedPacketAdapter extends DelegateAdapter.Adapter<PayRedPacketHolder> implements CountDownTextView.CountDownFinishListener {

    /**
     * Used to inflate the item layout and as the navigation context for the web route.
     */
    public final Context context;

    /**
     * Current packet. It is set only by the two setters and is read during binding and clicks.
     */
    public QueryFissRedPacketRes redPacket;
    /**
     * Chooses which deadline the countdown uses and which element name a row click logs.
     */
    public boolean fissSuccess;
    /**
     * Set by the close icon and cleared by either setter, so a new packet reopens a closed banner.
     */
    public boolean bannerClosed;

    /**
     * Decides whether the close icon is visible and which page name and title the tracking events
     * carry.
     */
    public final boolean inMyPage;

    public PayRedPacketAdapter(Context context, boolean inMyPage) {
        this.context = context;
        this.inMyPage = inMyPage;
    }

    @NonNull
    @Override
    public PayRedPacketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayRedPacketHolder(PayRecyclerItemPayRedpacketBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Reaching zero does nothing here, so the row stays visible until something rebinds it.
     */
    @Override
    public void onFinished() {

    }

    /**
     * countDownTime is a remaining duration. A positive value, for example 90000, starts the timer
     * with this adapter as the finish listener; zero or less hides the timer. The centre text is
     * reset on every call, with a size of 20 in sp.
     */
    public final void bindCountDown(PayRedPacketHolder holder, long countDownTime) {
        if (countDownTime > 0) {
            holder.binding.timeText.setVisibility(View.VISIBLE);
            holder.binding.timeText.setTimeAndListener(countDownTime, this);
        } else {
            holder.binding.timeText.setVisibility(View.GONE);
        }
        holder.binding.gainCouponText.setText("拆");
        holder.binding.gainCouponText.setTextSize(20);
    }

    public void setFissingRedPacket(QueryFissRedPacketRes redPacket) {
        // Ignores a null packet, one without a define bean, or one that is not currently in
        // progress, so the current state is kept.
        if (redPacket == null || redPacket.getFissDefineBean() == null || !redPacket.isFissing()) {
            return;
        }

        // The same define id is a no-op, so a closed banner stays closed when the same packet is
        // refreshed. A different id resets success, reopens the banner and rebinds.
        if (this.redPacket == null || this.redPacket.getDefineId() != redPacket.getDefineId()) {
            fissSuccess = false;
            this.redPacket = redPacket;
            bannerClosed = false;

            notifyItemChanged(0);
        }
    }

    public void setFissSuccessRedPacket(QueryFissRedPacketRes redPacket) {
        // Success always replaces the stored packet, even one with the same define id, and reopens
        // the banner.
        if (redPacket != null && redPacket.isFissSuccess()) {
            fissSuccess = true;
            this.redPacket = redPacket;
            bannerClosed = false;

            notifyItemChanged(0);
        }
    }

    /**
     * A failure to format the share price is printed and the previous price text stays.
     */
    public final void bindPrice(@NonNull PayRedPacketHolder holder) {
        try {
            holder.binding.priceText.setText(AmountFormatter.toPlainAmount(redPacket.getSharePrice()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindCouponCountDown(PayRedPacketHolder holder) {
        // Counts down to the coupon limit time. For example, a limit of now + 60000 ms gives 60000
        // and shows the timer.
        bindCountDown(holder, redPacket.getCouponLimitTime() - System.currentTimeMillis());
        bindPrice(holder);
    }

    public final void bindEndCountDown(PayRedPacketHolder holder) {
        // Before success the countdown targets the packet's end time instead.
        bindCountDown(holder, redPacket.getEndTime() - System.currentTimeMillis());
        bindPrice(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull PayRedPacketHolder holder, int position) {
        // The layout params are changed in place. Height is set to WRAP_CONTENT when shown and 0
        // when hidden, so a hidden row takes no space and a reused holder grows again.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The end time gates visibility even after success. A packet whose end time has passed is
        // hidden even if its coupon limit time is still ahead.
        if (redPacket != null && !bannerClosed && redPacket.getEndTime() > System.currentTimeMillis()) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.binding.cancelIcon.setVisibility(inMyPage ? View.VISIBLE : View.GONE);

            if (fissSuccess) {
                bindCouponCountDown(holder);
            } else {
                bindEndCountDown(holder);
            }
            // Listeners are attached only on the visible path, each time it is bound.
            bindClickListeners(holder);
        } else {
            holder.itemView.setVisibility(View.GONE);
            params.height = 0;
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; hiding is done by zero height plus GONE, not by the item count.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public final void bindClickListeners(@NonNull PayRedPacketHolder holder) {
        // The whole item opens the packet page, and the close icon gets its own listener on top of
        // it.
        RxHelper.viewClick(this::onRedPacketClick, holder.itemView);
        RxHelper.viewClick(this::onBannerClose, holder.binding.cancelIcon);
    }

    /**
     * Sets the flag and rebinds before logging, so the next bind takes the hidden path.
     */
    public final void onBannerClose() {
        bannerClosed = true;
        notifyItemChanged(0);

        reportElementClick("裂变红包banner_点击关闭");
    }

    public final void onRedPacketClick() {
        // Does nothing when no packet has been set. The URL is built from the packet's detail id
        // and define id.
        if (redPacket != null) {
            String lbhbIndexUrl = ApiUrls.lbhbIndexUrl(redPacket.getDetailId(), redPacket.getDefineId());
            PostcardRouter.buildEncodedWebRoute(lbhbIndexUrl).navigation(context);

            // The logged element name distinguishes using a received packet from grabbing an
            // in-progress one.
            reportElementClick(fissSuccess ? "裂变红包banner_使用红包" : "裂变红包banner_抢红包");
        }
    }

    /**
     * The page name and title depend on inMyPage, so the same banner reports under either page.
     */
    public final void reportElementClick(String elementName) {
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .pageName(inMyPage ? "我的页面" : "支付结果页")
                .pageTitle(inMyPage ? "我的页面" : "支付结果页_支付成功")
                .elementName(elementName)
        );
    }
}

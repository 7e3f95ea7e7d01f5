/*
 * Shows a single gift-activity card, which appears only once a pop response has been set.
 * setPayPopRes stores the response and tells the RecyclerView to insert or refresh position 0.
 * onBindViewHolder then fills the holder's image, name and countdown from that response and
 * records a popup view. A tap on the card records the click events and opens the activity web page
 * through PostcardRouter. Binding and tracking failures are caught and logged, so a bad response
 * leaves the card partly filled instead of crashing the list.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ThreeOrderActivityVO;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.net.res.ThreeOrderStatusVO;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.config.ApiUrls;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayOrderGiftBinding;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

public class ThreeOrderGiftAdapter extends DelegateAdapter.Adapter<ThreeOrderGiftHolder> {

    /**
     * Used for inflating rows, loading images and as the navigation origin, so it must stay valid
     * for the adapter's lifetime.
     */
    public final Context context;

    /**
     * Null means no card; the item count and every bind depend on this field.
     */
    public ThreeOrderGiftPayPopRes payPopRes;

    public ThreeOrderGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The section holds zero or one card, never more, no matter how many tasks the response
        // lists.
        return payPopRes == null ? 0 : 1;
    }

    @NonNull
    @Override
    public ThreeOrderGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PayRecyclerItemPayOrderGiftBinding binding = PayRecyclerItemPayOrderGiftBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new ThreeOrderGiftHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeOrderGiftHolder holder, int position) {
        if (payPopRes == null) {
            return;
        }

        try {
            // Runs on every bind, so rebinding the same card, for example after notifyItemChanged,
            // records another popup view.
            trackPopupView();
            ThreeOrderActivityVO activityVO = payPopRes.getActivityVO();
            if (activityVO != null) {
                // Takes the third task only, so a null task list or one with fewer than three
                // entries throws here and the catch below skips the rest of the bind.
                ThreeOrderActivityVO.TaskVOListBean taskVO = activityVO.getTaskVOList().get(2);
                ImageLoader.with(context).load(taskVO.getGiftPic()).into(holder.binding.giftImage);
                holder.binding.activityNameText.setText(activityVO.getActivityName());
                // The whole item view is the click target, and the listener is set only when
                // activity data is present.
                RxHelper.clickView(()-> openGiftLink(),holder.itemView);
            }

            ThreeOrderStatusVO statusVO = payPopRes.getStatusVO();
            if (statusVO != null) {
                // The countdown gets the remaining span, end time minus current time. With end
                // 5000 and current 3000 it gets 2000, in whatever unit the response uses.
                holder.binding.countDownView.setTime(statusVO.getEndTime()-
                        statusVO.getCurrentTime());
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Records the click before navigating, so the events are sent even if navigation fails.
     */
    private void openGiftLink() {
        trackPopupClick();
        PostcardRouter
                .buildEncodedWebRoute(ApiUrls.threeOrdersActivityUrl())
                .navigation(context);
    }


    public final void trackPopupClick() {
        try {
            Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                    .adLink(ApiUrls.threeOrdersActivityUrl())
                    .popupPosition("")
                    .popupType(""));

            Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                    .elementName("")
                    .pageTitle("")
                    .pageName(""));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void trackPopupView() {
        try {
            Tracker.CommonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                    .adLink(ApiUrls.threeOrdersActivityUrl())
                    .popupPosition("")
                    .popupType(""));
        } catch (Exception e) {
            NLog.e(e);
        }
    }


    /**
     * A null argument is ignored, so the card cannot be removed through this method once it is
     * shown.
     */
    public void setPayPopRes(ThreeOrderGiftPayPopRes payPopRes) {
        if (payPopRes == null) {
            return;
        }
        // An equal response triggers no notify, which avoids a redundant rebind and a duplicate
        // view event.
        if (payPopRes.equals(this.payPopRes)) {
            return;
        }
        // The first non-null response must be reported as an insert, because the item count goes
        // from 0 to 1. Later responses keep the count at 1 and are reported as a change.
        boolean wasEmpty = this.payPopRes == null;
        this.payPopRes = payPopRes;
        if (wasEmpty) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }


}

/*
 * Binds the order-gift item, a FrameLayout root, to typed references for the gift image,
 * opened-gift image, activity name text and a ThreeOrderGiftCountDownView. inflate builds the view
 * tree detached, attaches it only on request, then calls bind. bind takes the root itself as the
 * container, then looks up the four child IDs in order, building the binding only if all exist and
 * otherwise throwing a NullPointerException that names the first missing ID.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.pay.result2.pop.threeorder.ThreeOrderGiftCountDownView;

public final class PayRecyclerItemPayOrderGiftBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Refers to the same FrameLayout object as rootLayout, since bind passes rootView for both; it
     * is not a separate child view.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final RCImageView giftImage;

    @NonNull
    public final ImageView giftOpenImage;

    @NonNull
    public final TextView activityNameText;

    @NonNull
    public final ThreeOrderGiftCountDownView countDownView;

    public PayRecyclerItemPayOrderGiftBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout containerLayout, @NonNull RCImageView giftImage,
            @NonNull ImageView giftOpenImage, @NonNull TextView activityNameText,
            @NonNull ThreeOrderGiftCountDownView countDownView) {
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.giftImage = giftImage;
        this.giftOpenImage = giftOpenImage;
        this.activityNameText = activityNameText;
        this.countDownView = countDownView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PayRecyclerItemPayOrderGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent only supplies layout params; addView below does the
        // attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.pay_recycler_item_pay_order_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayRecyclerItemPayOrderGiftBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the child lookups, the container comes from a cast of the root done before any ID
        // check, so a non-FrameLayout root throws ClassCastException before any lookup runs.
        missingId: {
            // The root view doubles as the container.
            FrameLayout containerLayout = (FrameLayout) rootView;

            id = R.id.iv_gift_image;
            RCImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_gift_open;
            ImageView giftOpenImage = ViewBindings.findChildViewById(rootView, id);
            if (giftOpenImage == null) {
                break missingId;
            }

            id = R.id.tv_gift_activity_name;
            TextView activityNameText = ViewBindings.findChildViewById(rootView, id);
            if (activityNameText == null) {
                break missingId;
            }

            id = R.id.view_gift_countdowntime;
            // The custom countdown view is found like the others; a view of another class under
            // this ID fails with ClassCastException on assignment.
            ThreeOrderGiftCountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            // rootView is passed twice, so rootLayout and containerLayout reference one
            // FrameLayout and changes made through either show in both.
            return new PayRecyclerItemPayOrderGiftBinding((FrameLayout) rootView, containerLayout,
                    giftImage, giftOpenImage, activityNameText, countDownView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the goods-recommendation item layout, whose root is an ExCardView, to typed references for
 * its image container, image, sold-out marker, member price, price, price unit and title views.
 * inflate creates the view tree detached, adds it to the parent only when asked, then hands it to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when every
 * lookup succeeds. A missing view aborts with a NullPointerException naming the first absent ID.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class PayRecyclerItemGoodsRecommendBinding implements ViewBinding {
    /**
     * Root of the inflated item; bind casts the passed root view to ExCardView, so a layout with a
     * different root type fails with ClassCastException.
     */
    @NonNull
    public final ExCardView rootView;

    @NonNull
    public final ConstraintLayout goodsImageContainer;

    @NonNull
    public final RatioCornerImageView goodsImage;

    @NonNull
    public final ImageView soldoutImage;

    @NonNull
    public final DinBoldTextView memberPriceText;

    @NonNull
    public final ImageView memberPriceIcon;

    @NonNull
    public final DinBoldTextView priceText;

    @NonNull
    public final DinBoldTextView priceUnitText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores each argument in its same-named field without checks; only bind ensures every view is
     * non-null before calling it.
     */
    public PayRecyclerItemGoodsRecommendBinding(@NonNull ExCardView rootView,
            @NonNull ConstraintLayout goodsImageContainer, @NonNull RatioCornerImageView goodsImage,
            @NonNull ImageView soldoutImage, @NonNull DinBoldTextView memberPriceText,
            @NonNull ImageView memberPriceIcon, @NonNull DinBoldTextView priceText,
            @NonNull DinBoldTextView priceUnitText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.goodsImageContainer = goodsImageContainer;
        this.goodsImage = goodsImage;
        this.soldoutImage = soldoutImage;
        this.memberPriceText = memberPriceText;
        this.memberPriceIcon = memberPriceIcon;
        this.priceText = priceText;
        this.priceUnitText = priceUnitText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ExCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PayRecyclerItemGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from parent while
        // addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pay_recycler_item_goods_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayRecyclerItemGoodsRecommendBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up so that, after a break, the error message names
        // the view that was not found.
        int id;
        missingId: {
            id = R.id.fl_goods_image_container;
            // findChildViewById searches the root's descendants rather than the root itself, so
            // the root's own ID cannot satisfy a lookup.
            ConstraintLayout goodsImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (goodsImageContainer == null) {
                break missingId;
            }

            id = R.id.iv_goods_image;
            RatioCornerImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
            if (goodsImage == null) {
                break missingId;
            }

            // Example: if both iv_soldout and tv_title1 are absent, the exception names
            // iv_soldout, because lookups stop at the first miss.
            id = R.id.iv_soldout;
            ImageView soldoutImage = ViewBindings.findChildViewById(rootView, id);
            if (soldoutImage == null) {
                break missingId;
            }

            id = R.id.tv_member_price;
            DinBoldTextView memberPriceText = ViewBindings.findChildViewById(rootView, id);
            if (memberPriceText == null) {
                break missingId;
            }

            id = R.id.tv_member_price_icon;
            ImageView memberPriceIcon = ViewBindings.findChildViewById(rootView, id);
            if (memberPriceIcon == null) {
                break missingId;
            }

            id = R.id.tv_price;
            DinBoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            DinBoldTextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
            if (priceUnitText == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All eight children were found; the root cast happens only now, so a wrong root type
            // surfaces after the children check out.
            return new PayRecyclerItemGoodsRecommendBinding((ExCardView) rootView,
                    goodsImageContainer, goodsImage, soldoutImage, memberPriceText, memberPriceIcon,
                    priceText, priceUnitText, titleText);
        }
        // Reached only via break; id still holds the failed ID, which getResourceName turns into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

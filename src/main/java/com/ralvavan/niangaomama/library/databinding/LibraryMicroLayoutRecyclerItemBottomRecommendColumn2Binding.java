/*
 * Binds the library_micro_layout_recycler_item_bottom_recommend_column2 layout, whose ExCardView
 * root holds a goods image, a video tag image, a sold-out image, a goods container, a price view,
 * a tax-free mark, two title texts and a member line price view. inflate creates the root and
 * passes it to bind. bind resolves all nine children by id and returns a binding that holds them
 * in final fields, or throws a NullPointerException naming the first missing id. Unlike the
 * frame-rooted bindings, the root is not stored a second time as a container field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

public final class LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding implements ViewBinding {
    @NonNull
    public final ExCardView rootView;

    @NonNull
    public final RatioCornerImageView goodsImage;

    @NonNull
    public final ImageView goodsVideoTag;

    @NonNull
    public final ImageView soldoutImage;

    @NonNull
    public final LinearLayout goodsContainer;

    @NonNull
    public final MicroPriceTextView price;

    @NonNull
    public final TextView taxfreeMark;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final MicroMemberLinePriceView memberLinePrice;

    /**
     * Assigns every field from bind's results in parameter order; rootView is the cast root and
     * the other nine are its children.
     */
    public LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding(@NonNull ExCardView rootView,
                                                                       @NonNull RatioCornerImageView goodsImage, @NonNull ImageView goodsVideoTag,
                                                                       @NonNull ImageView soldoutImage, @NonNull LinearLayout goodsContainer,
                                                                       @NonNull MicroPriceTextView price, @NonNull TextView taxfreeMark, @NonNull TextView title1,
                                                                       @NonNull TextView title2, @NonNull MicroMemberLinePriceView memberLinePrice) {
        this.rootView = rootView;
        this.goodsImage = goodsImage;
        this.goodsVideoTag = goodsVideoTag;
        this.soldoutImage = soldoutImage;
        this.goodsContainer = goodsContainer;
        this.price = price;
        this.taxfreeMark = taxfreeMark;
        this.title1 = title1;
        this.title2 = title2;
        this.memberLinePrice = memberLinePrice;
    }

    @Override
    @NonNull
    public ExCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                                      boolean attachToParent) {
        // Attach is false here so inflate returns the item view itself, which bind needs as
        // rootView; parent only shapes the layout params.
        View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_bottom_recommend_column2, parent, false);
        // A true attachToParent needs a non-null parent; the returned binding's root then becomes
        // a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        // Lookups run from iv_goods_image to view_member_line_price; id is reassigned before each,
        // so the error reports only the earliest absent view even when several are missing.
        missingId: {
            id = R.id.iv_goods_image;
            RatioCornerImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
            if (goodsImage == null) {
                break missingId;
            }

            id = R.id.iv_goods_video_tag;
            ImageView goodsVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (goodsVideoTag == null) {
                break missingId;
            }

            id = R.id.iv_soldout;
            ImageView soldoutImage = ViewBindings.findChildViewById(rootView, id);
            if (soldoutImage == null) {
                break missingId;
            }

            id = R.id.ll_goods_container;
            LinearLayout goodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (goodsContainer == null) {
                break missingId;
            }

            // Example: if mtv_price and tv_title1 are both absent, the four earlier lookups
            // succeed, the break fires here at mtv_price, and the message names mtv_price.
            id = R.id.mtv_price;
            MicroPriceTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_member_taxfree_mark;
            TextView taxfreeMark = ViewBindings.findChildViewById(rootView, id);
            if (taxfreeMark == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.view_member_line_price;
            MicroMemberLinePriceView memberLinePrice = ViewBindings.findChildViewById(rootView, id);
            if (memberLinePrice == null) {
                break missingId;
            }

            // The root cast happens only after all nine children are found, so a root that is not
            // an ExCardView surfaces as ClassCastException rather than the missing-view error.
            return new LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding((ExCardView) rootView,
                    goodsImage, goodsVideoTag, soldoutImage, goodsContainer, price, taxfreeMark, title1,
                    title2, memberLinePrice);
        }
        // Only reachable through a break; getResourceName yields the full resource name of id for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

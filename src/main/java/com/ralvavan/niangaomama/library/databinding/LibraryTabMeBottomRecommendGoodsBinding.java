/*
 * Binds the library_tab_me_bottom_recommend_goods layout: an ExConstraintLayout root with an
 * image, a sold-out marker, member price text and icon, price, price unit and title. inflate
 * always inflates detached, adds the root to the parent only when asked, and then calls bind. bind
 * resolves the seven children one by one in a fixed order, stops at the first that is missing, and
 * throws a NullPointerException carrying that child's resource name. The constructor only stores
 * the references, so each field points into the bound view tree.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryTabMeBottomRecommendGoodsBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootView;

    /**
     * Image view of type RatioCornerImageView, found under goods_image.
     */
    @NonNull
    public final RatioCornerImageView goodsImage;

    /**
     * ImageView found under iv_soldout.
     */
    @NonNull
    public final ImageView ivSoldout;

    /**
     * DinBoldTextView found under tv_member_price.
     */
    @NonNull
    public final DinBoldTextView tvMemberPrice;

    /**
     * Although the name starts with tv, this field is an ImageView, found under
     * tv_member_price_icon.
     */
    @NonNull
    public final ImageView tvMemberPriceIcon;

    /**
     * DinBoldTextView found under tv_price, a sibling of tvPriceUnit.
     */
    @NonNull
    public final DinBoldTextView tvPrice;

    @NonNull
    public final DinBoldTextView tvPriceUnit;

    /**
     * Plain TextView found under tv_title.
     */
    @NonNull
    public final TextView tvTitle;

    public LibraryTabMeBottomRecommendGoodsBinding(@NonNull ExConstraintLayout rootView,
            @NonNull RatioCornerImageView goodsImage, @NonNull ImageView ivSoldout,
            @NonNull DinBoldTextView tvMemberPrice, @NonNull ImageView tvMemberPriceIcon,
            @NonNull DinBoldTextView tvPrice, @NonNull DinBoldTextView tvPriceUnit,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.goodsImage = goodsImage;
        this.ivSoldout = ivSoldout;
        this.tvMemberPrice = tvMemberPrice;
        this.tvMemberPriceIcon = tvMemberPriceIcon;
        this.tvPrice = tvPrice;
        this.tvPriceUnit = tvPriceUnit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ExConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryTabMeBottomRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so it returns the item root
        // rather than the parent, while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.library_tab_me_bottom_recommend_goods, parent, false);
        if (attachToParent) {
            // Attaching after inflation means bind always gets the layout root, whether or not a
            // parent was given.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryTabMeBottomRecommendGoodsBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        // Lookups go in field order. For example, if only tv_price is absent, the first four
        // lookups succeed, id is set to R.id.tv_price, the null check breaks out, and the thrown
        // message names tv_price.
        missingId: {
            // findChildViewById searches the root's descendants for this id and returns null when
            // there is no match.
            id = R.id.goods_image;
            RatioCornerImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
            if (goodsImage == null) {
                break missingId;
            }

            id = R.id.iv_soldout;
            ImageView ivSoldout = ViewBindings.findChildViewById(rootView, id);
            if (ivSoldout == null) {
                break missingId;
            }

            id = R.id.tv_member_price;
            DinBoldTextView tvMemberPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberPrice == null) {
                break missingId;
            }

            id = R.id.tv_member_price_icon;
            ImageView tvMemberPriceIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberPriceIcon == null) {
                break missingId;
            }

            id = R.id.tv_price;
            DinBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            DinBoldTextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven children were found. The cast requires the layout root
            // to be an ExConstraintLayout.
            return new LibraryTabMeBottomRecommendGoodsBinding((ExConstraintLayout) rootView,
                    goodsImage, ivSoldout, tvMemberPrice, tvMemberPriceIcon, tvPrice, tvPriceUnit,
                    tvTitle);
        }
        // Runs only after a break. id then names the child whose lookup failed, and
        // getResourceName turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

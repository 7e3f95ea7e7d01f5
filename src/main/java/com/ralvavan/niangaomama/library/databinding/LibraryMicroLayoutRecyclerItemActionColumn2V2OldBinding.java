/*
 * Turns an inflated product-card layout into one object that holds typed references to its child
 * views, with the card root as an ExCardView. Either inflate overload inflates the layout
 * resource, attaches the root to the given parent if asked, and hands the root to bind. bind looks
 * up every child by id in a fixed order and calls the private constructor only when each lookup
 * has found a view. If a view is missing, no binding is built; a NullPointerException names the
 * first missing id instead.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

/**
 * Root view: com.dorrotor.base_lib.exposure.view.ExCardView.
 */
public final class LibraryMicroLayoutRecyclerItemActionColumn2V2OldBinding implements ViewBinding {
    /**
     * Kept separately from the child fields so getRoot can return the card as its concrete
     * ExCardView type, and callers need no cast.
     */
    private final ExCardView rootView;

    /**
     * Every public view field is set once by the constructor, from a bind lookup that must return
     * a non-null view, so none of them is null on a built binding. Each field name mirrors its
     * layout id, e.g. tvPredictDesc2 for tv_predict_desc2.
     */
    @NonNull
    public final ImageView ivClock;

    @NonNull
    public final ImageView ivGoodsImage;

    @NonNull
    public final ImageView ivGoodsSaleMark;

    @NonNull
    public final ImageView ivGoodsVideoTag;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivMarkTopLeft;

    @NonNull
    public final ImageView ivSoldout;

    @NonNull
    public final TextView leftGap;

    @NonNull
    public final LinearLayout llGoodsContainer;

    @NonNull
    public final LinearLayout llSaleReminder;

    @NonNull
    public final MicroPriceTextView mtvPrice;

    /**
     * The field keeps its layout-derived name even though its type is MicroShopCartView. The
     * lookup in bind requires the view with id rl_goods_cart to be that class.
     */
    @NonNull
    public final MicroShopCartView rlGoodsCart;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final ConstraintLayout sloganLay;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvGoodsLeftLabel;

    @NonNull
    public final TextView tvGoodsRightLabel;

    @NonNull
    public final DinBoldTextView tvPredictCountUnit;

    @NonNull
    public final TextView tvPredictDesc;

    @NonNull
    public final TextView tvPredictDesc2;

    @NonNull
    public final DinBoldTextView tvPredictPrice;

    @NonNull
    public final DinBoldTextView tvPredictPriceUnit;

    @NonNull
    public final TextView tvSaleReminder;

    @NonNull
    public final TextView tvSlogan1;

    @NonNull
    public final TextView tvSlogan2;

    @NonNull
    public final TextView tvSloganCenter;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final MicroMemberLinePriceView viewMemberLinePrice;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * its lookup has returned non-null.
     */
    private LibraryMicroLayoutRecyclerItemActionColumn2V2OldBinding(@NonNull ExCardView rootView,
            @NonNull ImageView ivClock, @NonNull ImageView ivGoodsImage, @NonNull ImageView ivGoodsSaleMark,
            @NonNull ImageView ivGoodsVideoTag, @NonNull ImageView ivMark, @NonNull ImageView ivMarkTopLeft,
            @NonNull ImageView ivSoldout, @NonNull TextView leftGap, @NonNull LinearLayout llGoodsContainer,
            @NonNull LinearLayout llSaleReminder, @NonNull MicroPriceTextView mtvPrice,
            @NonNull MicroShopCartView rlGoodsCart, @NonNull RelativeLayout rlRight,
            @NonNull ConstraintLayout sloganLay, @NonNull TextView tvBuy, @NonNull TextView tvGoodsLeftLabel,
            @NonNull TextView tvGoodsRightLabel, @NonNull DinBoldTextView tvPredictCountUnit,
            @NonNull TextView tvPredictDesc, @NonNull TextView tvPredictDesc2, @NonNull DinBoldTextView tvPredictPrice,
            @NonNull DinBoldTextView tvPredictPriceUnit, @NonNull TextView tvSaleReminder, @NonNull TextView tvSlogan1,
            @NonNull TextView tvSlogan2, @NonNull TextView tvSloganCenter, @NonNull TextView tvTitle1,
            @NonNull TextView tvTitle2, @NonNull MicroMemberLinePriceView viewMemberLinePrice) {
        this.rootView = rootView;
        this.ivClock = ivClock;
        this.ivGoodsImage = ivGoodsImage;
        this.ivGoodsSaleMark = ivGoodsSaleMark;
        this.ivGoodsVideoTag = ivGoodsVideoTag;
        this.ivMark = ivMark;
        this.ivMarkTopLeft = ivMarkTopLeft;
        this.ivSoldout = ivSoldout;
        this.leftGap = leftGap;
        this.llGoodsContainer = llGoodsContainer;
        this.llSaleReminder = llSaleReminder;
        this.mtvPrice = mtvPrice;
        this.rlGoodsCart = rlGoodsCart;
        this.rlRight = rlRight;
        this.sloganLay = sloganLay;
        this.tvBuy = tvBuy;
        this.tvGoodsLeftLabel = tvGoodsLeftLabel;
        this.tvGoodsRightLabel = tvGoodsRightLabel;
        this.tvPredictCountUnit = tvPredictCountUnit;
        this.tvPredictDesc = tvPredictDesc;
        this.tvPredictDesc2 = tvPredictDesc2;
        this.tvPredictPrice = tvPredictPrice;
        this.tvPredictPriceUnit = tvPredictPriceUnit;
        this.tvSaleReminder = tvSaleReminder;
        this.tvSlogan1 = tvSlogan1;
        this.tvSlogan2 = tvSlogan2;
        this.tvSloganCenter = tvSloganCenter;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.viewMemberLinePrice = viewMemberLinePrice;
    }

    @Override
    @NonNull
    public ExCardView getRoot() {
        // Returns the same view that bind received, cast once to ExCardView, not a fresh lookup.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent for the inflater to
     * build layout params from.
     */
    @NonNull
    public static LibraryMicroLayoutRecyclerItemActionColumn2V2OldBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false. Otherwise the addView
     * call dereferences null.
     */
    @NonNull
    public static LibraryMicroLayoutRecyclerItemActionColumn2V2OldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false, but a non-null parent still lets it
        // build layout params for the root. Attaching is then done by hand below, so the method
        // always returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_action_column2_v2_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so an attached root is already in parent
        // when a missing-view exception comes out of bind.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the required ids. Passing a root from a different
     * layout fails at the first id it lacks.
     */
    @NonNull
    public static LibraryMicroLayoutRecyclerItemActionColumn2V2OldBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block, which skips the constructor call and falls
        // through to the error code with id still holding the failing lookup's id. Example: if
        // iv_clock is found but iv_goods_image is not, id equals R.id.iv_goods_image when the
        // block exits.
        missingId: {
            id = R.id.iv_clock;
            // findChildViewById returns a generic view type, and assigning it to ImageView inserts
            // a cast. A view that has this id but a different class therefore throws
            // ClassCastException here, not the missing-view exception.
            ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
            if (ivClock == null) {
                break missingId;
            }

            id = R.id.iv_goods_image;
            ImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsImage == null) {
                break missingId;
            }

            id = R.id.iv_goods_sale_mark;
            ImageView ivGoodsSaleMark = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsSaleMark == null) {
                break missingId;
            }

            id = R.id.iv_goods_video_tag;
            ImageView ivGoodsVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsVideoTag == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_mark_top_left;
            ImageView ivMarkTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivMarkTopLeft == null) {
                break missingId;
            }

            id = R.id.iv_soldout;
            ImageView ivSoldout = ViewBindings.findChildViewById(rootView, id);
            if (ivSoldout == null) {
                break missingId;
            }

            id = R.id.left_gap;
            // Despite its name, the view with id left_gap must be a TextView for this assignment
            // to succeed.
            TextView leftGap = ViewBindings.findChildViewById(rootView, id);
            if (leftGap == null) {
                break missingId;
            }

            id = R.id.ll_goods_container;
            LinearLayout llGoodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsContainer == null) {
                break missingId;
            }

            id = R.id.ll_sale_reminder;
            LinearLayout llSaleReminder = ViewBindings.findChildViewById(rootView, id);
            if (llSaleReminder == null) {
                break missingId;
            }

            id = R.id.mtv_price;
            MicroPriceTextView mtvPrice = ViewBindings.findChildViewById(rootView, id);
            if (mtvPrice == null) {
                break missingId;
            }

            id = R.id.rl_goods_cart;
            MicroShopCartView rlGoodsCart = ViewBindings.findChildViewById(rootView, id);
            if (rlGoodsCart == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.slogan_lay;
            ConstraintLayout sloganLay = ViewBindings.findChildViewById(rootView, id);
            if (sloganLay == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_goods_left_label;
            TextView tvGoodsLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsLeftLabel == null) {
                break missingId;
            }

            id = R.id.tv_goods_right_label;
            TextView tvGoodsRightLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsRightLabel == null) {
                break missingId;
            }

            // The three predict price and unit views are looked up as DinBoldTextView, so the
            // layout must declare that exact class or a subclass for these ids.
            id = R.id.tv_predict_count_unit;
            DinBoldTextView tvPredictCountUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPredictCountUnit == null) {
                break missingId;
            }

            id = R.id.tv_predict_desc;
            TextView tvPredictDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPredictDesc == null) {
                break missingId;
            }

            id = R.id.tv_predict_desc2;
            TextView tvPredictDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPredictDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_predict_price;
            DinBoldTextView tvPredictPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPredictPrice == null) {
                break missingId;
            }

            id = R.id.tv_predict_price_unit;
            DinBoldTextView tvPredictPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPredictPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_sale_reminder;
            TextView tvSaleReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleReminder == null) {
                break missingId;
            }

            id = R.id.tv_slogan1;
            TextView tvSlogan1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan1 == null) {
                break missingId;
            }

            id = R.id.tv_slogan2;
            TextView tvSlogan2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan2 == null) {
                break missingId;
            }

            id = R.id.tv_slogan_center;
            TextView tvSloganCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvSloganCenter == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // Last of the lookups; passing this check means every field argument below is
            // non-null.
            id = R.id.view_member_line_price;
            MicroMemberLinePriceView viewMemberLinePrice = ViewBindings.findChildViewById(rootView, id);
            if (viewMemberLinePrice == null) {
                break missingId;
            }

            // The unchecked cast requires the root itself to be an ExCardView. It runs only after
            // all child lookups pass, so a wrong root type that still has every child fails here
            // with ClassCastException.
            return new LibraryMicroLayoutRecyclerItemActionColumn2V2OldBinding((ExCardView) rootView, ivClock,
                    ivGoodsImage, ivGoodsSaleMark, ivGoodsVideoTag, ivMark, ivMarkTopLeft, ivSoldout, leftGap,
                    llGoodsContainer, llSaleReminder, mtvPrice, rlGoodsCart, rlRight, sloganLay, tvBuy,
                    tvGoodsLeftLabel, tvGoodsRightLabel, tvPredictCountUnit, tvPredictDesc, tvPredictDesc2,
                    tvPredictPrice, tvPredictPriceUnit, tvSaleReminder, tvSlogan1, tvSlogan2, tvSloganCenter,
                    tvTitle1, tvTitle2, viewMemberLinePrice);
        }
        // id is definitely assigned here, because the first break can only come after the first id
        // assignment. getResourceName turns the integer into its package:id/entry form, e.g.
        // ending in id/iv_goods_image, so the message names the layout id instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though no null is dereferenced. Only the first
        // missing id is reported, because the block stops at the first failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

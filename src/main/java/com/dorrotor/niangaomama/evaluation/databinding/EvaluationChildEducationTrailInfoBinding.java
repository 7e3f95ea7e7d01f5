/*
 * Binds a trail-info layout with a FrameLayout root, an arrow ImageView and four TextViews. It
 * offers only bind and no inflate, so callers inflate the layout themselves and pass the view in.
 * bind resolves each child by ID in order and either returns the binding or throws naming the
 * first ID it could not find.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationTrailInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView arrowRight;
    /**
     * Same object as root; bind passes rootContainer as both the first and the third constructor
     * argument.
     */
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final TextView tvBuyButton;
    @NonNull
    public final TextView tvTotalCount;
    @NonNull
    public final TextView tvTrailCount;
    @NonNull
    public final TextView tvTrailTip;

    public EvaluationChildEducationTrailInfoBinding(
        @NonNull FrameLayout root,
        @NonNull ImageView arrowRight,
        @NonNull FrameLayout rootContainer,
        @NonNull TextView tvBuyButton,
        @NonNull TextView tvTotalCount,
        @NonNull TextView tvTrailCount,
        @NonNull TextView tvTrailTip
    ) {
        this.root = root;
        this.arrowRight = arrowRight;
        this.rootContainer = rootContainer;
        this.tvBuyButton = tvBuyButton;
        this.tvTotalCount = tvTotalCount;
        this.tvTrailCount = tvTrailCount;
        this.tvTrailTip = tvTrailTip;
    }

    /**
     * arrow_right is checked first; if it is missing the method throws before the root is cast.
     */
    @NonNull
    public static EvaluationChildEducationTrailInfoBinding bind(@NonNull View view) {
        // Holds the ID of the view being looked up, reported if it is missing
        int id = R.id.arrow_right;
        ImageView arrowRight = ViewBindings.findChildViewById(view, R.id.arrow_right);
        if (arrowRight != null) {
            // The cast sits inside the arrow_right branch, so a root that is not a FrameLayout
            // throws ClassCastException only after arrow_right is found and before any later
            // lookup.
            FrameLayout rootContainer = (FrameLayout) view;
            id = R.id.tv_buy_button;
            TextView tvBuyButton = ViewBindings.findChildViewById(view, R.id.tv_buy_button);
            if (tvBuyButton != null) {
                id = R.id.tv_total_count;
                TextView tvTotalCount = ViewBindings.findChildViewById(view, R.id.tv_total_count);
                if (tvTotalCount != null) {
                    id = R.id.tv_trail_count;
                    TextView tvTrailCount = ViewBindings.findChildViewById(view, R.id.tv_trail_count);
                    if (tvTrailCount != null) {
                        id = R.id.tv_trail_tip;
                        TextView tvTrailTip = ViewBindings.findChildViewById(view, R.id.tv_trail_tip);
                        if (tvTrailTip != null) {
                            // Arguments follow the constructor order, which puts arrowRight
                            // between root and rootContainer; both root slots get the same view.
                            return new EvaluationChildEducationTrailInfoBinding(
                                rootContainer,
                                arrowRight,
                                rootContainer,
                                tvBuyButton,
                                tvTotalCount,
                                tvTrailCount,
                                tvTrailTip
                            );
                        }
                    }
                }
            }
        }
        // id names the lookup that failed; with tv_buy_button and tv_total_count found but
        // tv_trail_count missing, the message names tv_trail_count.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}

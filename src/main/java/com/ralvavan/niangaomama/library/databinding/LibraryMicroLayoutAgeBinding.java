/*
 * Binds the library_micro_layout_age layout by exposing an ExLinearLayout root and nine child
 * views of mixed types as final fields. inflate creates the tree and passes it to bind, which
 * looks the children up by id in a fixed order. bind stops at the first one missing and throws
 * with its resource name. Only when all nine are found does it cast the root and build the
 * binding, whose getRoot returns that root.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutAgeBinding implements ViewBinding {
    @NonNull
    public final ExLinearLayout rootView;

    /**
     * Field names differ from the ids they come from: ageDirection is image_age_direction,
     * ageSelectLayout is lin_age_select, ageRecycler is rv_age and ageNow is tv_age_now. Search by
     * id when editing the layout.
     */
    @NonNull
    public final ImageView ageDirection;

    @NonNull
    public final TextView ageNow;

    @NonNull
    public final RecyclerView ageRecycler;

    @NonNull
    public final LinearLayout ageSelectLayout;

    @NonNull
    public final TextView ageTitle;

    @NonNull
    public final FrameLayout guideClose;

    @NonNull
    public final ExLinearLayout guideLin;

    @NonNull
    public final RelativeLayout rvContainer;

    @NonNull
    public final ExRelativeLayout topRel;

    /**
     * The parameter order follows the lookup order in bind, not the field order above. Anyone
     * calling this directly must pass the views positionally in this order, with the root first.
     */
    public LibraryMicroLayoutAgeBinding(@NonNull ExLinearLayout rootView,
      @NonNull TextView ageTitle, @NonNull FrameLayout guideClose,
      @NonNull ExLinearLayout guideLin, @NonNull ImageView ageDirection,
      @NonNull LinearLayout ageSelectLayout, @NonNull RecyclerView ageRecycler,
      @NonNull RelativeLayout rvContainer, @NonNull ExRelativeLayout topRel,
      @NonNull TextView ageNow) {
        this.rootView = rootView;
        this.ageTitle = ageTitle;
        this.guideClose = guideClose;
        this.guideLin = guideLin;
        this.ageDirection = ageDirection;
        this.ageSelectLayout = ageSelectLayout;
        this.ageRecycler = ageRecycler;
        this.rvContainer = rvContainer;
        this.topRel = topRel;
        this.ageNow = ageNow;
    }

    @Override
    @NonNull
    public ExLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding for a freshly inflated tree. Passing attachToParent true with a null
     * parent makes parent.addView throw a NullPointerException.
     */
    @NonNull
    public static LibraryMicroLayoutAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new view itself, while parent still
        // supplies the layout params. Attaching happens below only on request.
        View root = inflater.inflate(R.layout.library_micro_layout_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an ExLinearLayout that contains all nine ids. A wrong root type surfaces
     * only as a ClassCastException at construction, after every lookup has succeeded.
     */
    @NonNull
    public static LibraryMicroLayoutAgeBinding bind(@NonNull View rootView) {
        // Each missing child view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Here id is assigned only after a failed lookup, so the value passed to the error is
            // the id just searched. Because the order is fixed, with guide_lin and rv_age both
            // missing only guide_lin is reported.
            TextView ageTitle = ViewBindings.findChildViewById(rootView, R.id.age_title);
            if (ageTitle == null) {
                id = R.id.age_title;
                break missingId;
            }

            FrameLayout guideClose = ViewBindings.findChildViewById(rootView, R.id.guide_close);
            if (guideClose == null) {
                id = R.id.guide_close;
                break missingId;
            }

            ExLinearLayout guideLin = ViewBindings.findChildViewById(rootView, R.id.guide_lin);
            if (guideLin == null) {
                id = R.id.guide_lin;
                break missingId;
            }

            ImageView ageDirection = ViewBindings.findChildViewById(rootView, R.id.image_age_direction);
            if (ageDirection == null) {
                id = R.id.image_age_direction;
                break missingId;
            }

            LinearLayout ageSelectLayout = ViewBindings.findChildViewById(rootView, R.id.lin_age_select);
            if (ageSelectLayout == null) {
                id = R.id.lin_age_select;
                break missingId;
            }

            RecyclerView ageRecycler = ViewBindings.findChildViewById(rootView, R.id.rv_age);
            if (ageRecycler == null) {
                id = R.id.rv_age;
                break missingId;
            }

            RelativeLayout rvContainer = ViewBindings.findChildViewById(rootView, R.id.rvContainer);
            if (rvContainer == null) {
                id = R.id.rvContainer;
                break missingId;
            }

            ExRelativeLayout topRel = ViewBindings.findChildViewById(rootView, R.id.top_rel);
            if (topRel == null) {
                id = R.id.top_rel;
                break missingId;
            }

            TextView ageNow = ViewBindings.findChildViewById(rootView, R.id.tv_age_now);
            if (ageNow == null) {
                id = R.id.tv_age_now;
                break missingId;
            }

            // The cast to ExLinearLayout runs only here, so a missing child is reported before any
            // root-type mismatch.
            return new LibraryMicroLayoutAgeBinding((ExLinearLayout) rootView, ageTitle,
              guideClose, guideLin, ageDirection, ageSelectLayout, ageRecycler, rvContainer,
              topRel, ageNow);
        }
        // Resolves the numeric id to its resource name for the message. getResourceName itself
        // throws if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

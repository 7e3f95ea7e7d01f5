/*
 * Binds a dialog layout whose LinearLayout root holds two plain views and four TextViews, and
 * gives callers typed final references to them. Both inflate overloads load
 * R.layout.learn_dialog_reward_take_success and pass the inflated root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when every child is found. The first
 * child that is absent stops the search and raises a NullPointerException naming that id's
 * resource.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LearnDialogRewardTakeSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View lineLeft;

    @NonNull
    public final View lineRight;

    @NonNull
    public final TextView tvLook;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    public LearnDialogRewardTakeSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull View lineLeft, @NonNull View lineRight, @NonNull TextView tvLook,
            @NonNull TextView tvOk, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
        this.rootView = rootView;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.tvLook = tvLook;
        this.tvOk = tvOk;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LearnDialogRewardTakeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's XML layout params are not
        // applied by this call.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnDialogRewardTakeSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached here; the parent is passed so its layout params can be
        // generated, and attaching is done separately below.
        View root = inflater.inflate(R.layout.learn_dialog_reward_take_success, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException, so
        // callers that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearnDialogRewardTakeSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by resource name.
        int id;
        // Any break leaves this labeled block, skips the return and falls through to the error
        // report, with id holding the child that was not found; for example, if tv_ok is absent,
        // tv_tip1 and tv_tip2 are never searched.
        missingId: {
            id = R.id.line_left;
            View lineLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineLeft == null) {
                break missingId;
            }

            id = R.id.line_right;
            View lineRight = ViewBindings.findChildViewById(rootView, id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.tv_look;
            TextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new LearnDialogRewardTakeSuccessBinding((LinearLayout) rootView, lineLeft,
                    lineRight, tvLook, tvOk, tvTip1, tvTip2);
        }
        // Turns the failing id back into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

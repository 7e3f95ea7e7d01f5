/*
 * Inflates or binds the library_micro_widget_renew_member layout, whose root is a
 * MicroGroupReNewMemberView holding an ExImageView child. inflate always builds the view tree
 * detached, optionally adds it to the parent, and then hands it to bind. bind looks up the
 * required child by id, casts the root, and fails with a NullPointerException naming the missing
 * id.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroGroupReNewMemberView;

public final class LibraryMicroWidgetRenewMemberBinding implements ViewBinding {
    @NonNull
    public final MicroGroupReNewMemberView rootView;

    @NonNull
    public final ExImageView imgRenewTvTip;

    @NonNull
    public final MicroGroupReNewMemberView memberView;

    /**
     * rootView and memberView receive the same object when built through bind, because both come
     * from casting the root.
     */
    public LibraryMicroWidgetRenewMemberBinding(@NonNull MicroGroupReNewMemberView rootView,
            @NonNull ExImageView imgRenewTvTip, @NonNull MicroGroupReNewMemberView memberView) {
        this.rootView = rootView;
        this.imgRenewTvTip = imgRenewTvTip;
        this.memberView = memberView;
    }

    @Override
    @NonNull
    public MicroGroupReNewMemberView getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMicroWidgetRenewMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so it returns the inflated
        // root rather than the parent. The parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.library_micro_widget_renew_member, parent, false);
        if (attachToParent) {
            // Attaching here rather than in inflate keeps one code path: bind always receives the
            // layout's own root view.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroWidgetRenewMemberBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        // Each lookup first stores its id, so a break leaves id holding the view that was not
        // found and the code after the block reports exactly that one.
        missingId: {
            id = R.id.img_renew_tv_tip;
            ExImageView imgRenewTvTip = ViewBindings.findChildViewById(rootView, id);
            if (imgRenewTvTip == null) {
                break missingId;
            }

            // The root is itself the member view. A root of any other type throws
            // ClassCastException here, not the NullPointerException below.
            MicroGroupReNewMemberView memberView = (MicroGroupReNewMemberView) rootView;

            return new LibraryMicroWidgetRenewMemberBinding((MicroGroupReNewMemberView) rootView,
                    imgRenewTvTip, memberView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable, for example it ends with the img_renew_tv_tip entry when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

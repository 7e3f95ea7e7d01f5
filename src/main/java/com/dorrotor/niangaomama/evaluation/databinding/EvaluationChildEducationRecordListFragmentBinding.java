/*
 * Binds a list fragment layout whose FrameLayout root holds one RecyclerView with ID rv. inflate
 * inflates detached, attaches when asked, then calls bind, which casts the root and finds the list
 * or throws.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationRecordListFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Same view as root, since bind passes the cast root for both arguments.
     */
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final RecyclerView recyclerView;

    public EvaluationChildEducationRecordListFragmentBinding(
        @NonNull FrameLayout root,
        @NonNull FrameLayout rootContainer,
        @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.rootContainer = rootContainer;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static EvaluationChildEducationRecordListFragmentBinding bind(@NonNull View view) {
        // The cast comes first, so a root that is not a FrameLayout throws ClassCastException
        // before the list is looked up.
        FrameLayout rootContainer = (FrameLayout) view;

        int recyclerViewId = R.id.rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, recyclerViewId);
        // With only one required child, the missing-view message can only name rv.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(recyclerViewId));
        }

        return new EvaluationChildEducationRecordListFragmentBinding(
            rootContainer,
            rootContainer,
            recyclerView
        );
    }

    @NonNull
    public static EvaluationChildEducationRecordListFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so layout parameters come from the parent; attaching afterwards needs
        // a non-null parent.
        View view = inflater.inflate(R.layout.evaluation_child_education_record_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}

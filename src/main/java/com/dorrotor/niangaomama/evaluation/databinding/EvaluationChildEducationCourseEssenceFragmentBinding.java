/*
 * Binds a layout with one required scrolling list. inflate builds the layout, and bind finds the
 * rv child as a ParentRecyclerView and wraps it with the ConstraintLayout root.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.evaluation.v2.learn.view.nestedscroll.ParentRecyclerView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationCourseEssenceFragmentBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under the rv ID.
     */
    @NonNull
    public final ParentRecyclerView recyclerView;

    public EvaluationChildEducationCourseEssenceFragmentBinding(@NonNull final ConstraintLayout rootView, @NonNull final ParentRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EvaluationChildEducationCourseEssenceFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching; parent may be null only when attachToParent is false.
        final View root = inflater.inflate(R.layout.evaluation_child_education_course_essence_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvaluationChildEducationCourseEssenceFragmentBinding bind(@NonNull final View rootView) {
        // Only one child is required, so a single check takes the place of the labeled block used
        // by the larger bindings.
        final int id = R.id.rv;
        final ParentRecyclerView recyclerView = (ParentRecyclerView)ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            // Fails at once with the resource name of rv; an rv of another type fails instead with
            // ClassCastException at the cast above.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout for this cast.
        return new EvaluationChildEducationCourseEssenceFragmentBinding((ConstraintLayout)rootView, recyclerView);
    }
}

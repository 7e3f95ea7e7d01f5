/*
 * Exposes a mutable ConstraintLayout root through getRoot; there is no constructor or bind, so the
 * field is assigned from outside.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationVideoControlHierarchyLandscapeBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

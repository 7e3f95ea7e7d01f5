/*
 * Gives typed access to the cover image and four text views of the item layout this class
 * inflates, which is rooted in a ConstraintLayout. inflate builds the layout and passes its root
 * to bind. bind looks up the five children by ID in a fixed order and either returns a binding
 * holding all of them or throws NullPointerException naming the first absent ID.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationItemMotherCourseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCImageView motherCover;

  @NonNull
  public final TextView motherEnter;

  @NonNull
  public final TextView motherNumberAll;

  @NonNull
  public final TextView motherNumberLearned;

  @NonNull
  public final TextView motherTitle;

  /**
   * Fields are assigned one to one. Four TextView parameters sit next to each other, so swapping
   * arguments at the call in bind would compile and put views in the wrong fields.
   */
  public EvaluationChildEducationItemMotherCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView motherCover, @NonNull TextView motherEnter,
      @NonNull TextView motherNumberAll, @NonNull TextView motherNumberLearned,
      @NonNull TextView motherTitle) {
    this.rootView = rootView;
    this.motherCover = motherCover;
    this.motherEnter = motherEnter;
    this.motherNumberAll = motherNumberAll;
    this.motherNumberLearned = motherNumberLearned;
    this.motherTitle = motherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationItemMotherCourseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root that bind needs; attaching, when requested, is done
    // by addView just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_child_education_item_mother_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationItemMotherCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.mother_cover;
      RCImageView motherCover = ViewBindings.findChildViewById(rootView, id);
      if (motherCover == null) {
        break missingId;
      }

      id = R.id.mother_enter;
      TextView motherEnter = ViewBindings.findChildViewById(rootView, id);
      if (motherEnter == null) {
        break missingId;
      }

      // The ID is spelled mother_nubmer_all while the field is motherNumberAll; the layout has to
      // declare the ID exactly as written here.
      id = R.id.mother_nubmer_all;
      TextView motherNumberAll = ViewBindings.findChildViewById(rootView, id);
      if (motherNumberAll == null) {
        break missingId;
      }

      // Same spelling as the ID above: mother_nubmer_learned fills motherNumberLearned.
      id = R.id.mother_nubmer_learned;
      TextView motherNumberLearned = ViewBindings.findChildViewById(rootView, id);
      if (motherNumberLearned == null) {
        break missingId;
      }

      id = R.id.mother_title;
      TextView motherTitle = ViewBindings.findChildViewById(rootView, id);
      if (motherTitle == null) {
        break missingId;
      }

      return new EvaluationChildEducationItemMotherCourseBinding((ConstraintLayout) rootView,
          motherCover, motherEnter, motherNumberAll, motherNumberLearned, motherTitle);
    }
    // Example: if mother_cover and mother_enter are found but mother_nubmer_all is absent, id
    // holds that third ID and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

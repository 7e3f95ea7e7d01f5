/*
 * Binds the feedback screen. inflate builds the ConstraintLayout tree and bind resolves eleven
 * required children, among them the submit button, the emoji-capable edit text, the image
 * RecyclerView and several text labels. The title bar is an included layout, so bind finds its
 * container view and wraps it in a BaseWidgetViewTitleBinding instead of storing the raw view.
 * Lookups run in a fixed order and stop at the first missing id, so later views are never searched
 * once one fails.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.databinding.BaseWidgetViewTitleBinding;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class PersonActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EmojiconEditText ejetPersonFeedback;

  @NonNull
  public final LinearLayout llFeedbackTitle;

  @NonNull
  public final TextView phoneLink;

  @NonNull
  public final RelativeLayout rlPersonFeedback;

  @NonNull
  public final RecyclerView rvImg;

  /**
   * Holds the nested binding for the included title bar, not a View; the title bar's own views are
   * reached through it.
   */
  @NonNull
  public final BaseWidgetViewTitleBinding titleBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvMaxNum;

  @NonNull
  public final TextView tvPersonFeedbackNum;

  /**
   * Stores views already resolved by bind, without checks; titleBar must be the nested binding
   * built from the included container.
   */
  public PersonActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EmojiconEditText ejetPersonFeedback,
      @NonNull LinearLayout llFeedbackTitle, @NonNull TextView phoneLink,
      @NonNull RelativeLayout rlPersonFeedback, @NonNull RecyclerView rvImg,
      @NonNull BaseWidgetViewTitleBinding titleBar, @NonNull TextView tvFeedback,
      @NonNull TextView tvImg, @NonNull TextView tvMaxNum, @NonNull TextView tvPersonFeedbackNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ejetPersonFeedback = ejetPersonFeedback;
    this.llFeedbackTitle = llFeedbackTitle;
    this.phoneLink = phoneLink;
    this.rlPersonFeedback = rlPersonFeedback;
    this.rvImg = rvImg;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
    this.tvImg = tvImg;
    this.tvMaxNum = tvMaxNum;
    this.tvPersonFeedbackNum = tvPersonFeedbackNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ejet_person_feedback;
      EmojiconEditText ejetPersonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ejetPersonFeedback == null) {
        break missingId;
      }

      id = R.id.ll_feedback_title;
      LinearLayout llFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.phone_link;
      TextView phoneLink = ViewBindings.findChildViewById(rootView, id);
      if (phoneLink == null) {
        break missingId;
      }

      id = R.id.rl_person_feedback;
      RelativeLayout rlPersonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonFeedback == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      // The container is looked up by tb_person_feedback_titlebar, not by a name matching the
      // field, so a missing include is reported under that id.
      id = R.id.tb_person_feedback_titlebar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the container has been found. A missing include
      // therefore stops the lookup before the title bar's own bind runs.
      BaseWidgetViewTitleBinding binding_titleBar = BaseWidgetViewTitleBinding.bind(titleBar);

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_max_num;
      TextView tvMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_person_feedback_num;
      TextView tvPersonFeedbackNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonFeedbackNum == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, which matches the @NonNull fields. The root
      // must be a ConstraintLayout for the cast.
      return new PersonActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit,
          ejetPersonFeedback, llFeedbackTitle, phoneLink, rlPersonFeedback, rvImg,
          binding_titleBar, tvFeedback, tvImg, tvMaxNum, tvPersonFeedbackNum);
    }
    // Example: if the first six views exist but the title bar container does not, id holds
    // R.id.tb_person_feedback_titlebar and that name is reported. tv_feedback and the ids after it
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

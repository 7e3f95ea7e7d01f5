/*
 * Binds the content_gendu_mode_select layout into final fields: inflate turns the layout into a
 * View tree, then bind looks up seven child views by id and hands them, with the root, to the
 * constructor. The three-argument inflate always inflates without attaching and adds the root to
 * parent itself when attachToParent is true, so parent must be non-null in that case. bind casts
 * the root to ConstraintLayout and stops at the first child it cannot find, throwing with that
 * view's resource name.
 */
package mall.dorrotor.com.content.databinding;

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
import com.dorrotor.base_lib.widget.title.SimpleToolBar;
import com.ralvavan.niangaomama.R;

public final class ContentGenduModeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDuidu;

  @NonNull
  public final TextView btnZijidu;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SimpleToolBar toolBar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  public ContentGenduModeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDuidu, @NonNull TextView btnZijidu, @NonNull RCImageView ivCover,
      @NonNull View statusBar, @NonNull SimpleToolBar toolBar, @NonNull TextView tvAuthor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDuidu = btnDuidu;
    this.btnZijidu = btnZijidu;
    this.ivCover = ivCover;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGenduModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root stays detached and gets no layout
    // params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGenduModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root itself rather than
    // parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.content_gendu_mode_select, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGenduModeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failing view's id;
    // the return at its end runs only when all seven views were found.
    missingId: {
      id = R.id.btn_duidu;
      TextView btnDuidu = ViewBindings.findChildViewById(rootView, id);
      if (btnDuidu == null) {
        break missingId;
      }

      id = R.id.btn_zijidu;
      TextView btnZijidu = ViewBindings.findChildViewById(rootView, id);
      if (btnZijidu == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      SimpleToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ContentGenduModeSelectBinding((ConstraintLayout) rootView, btnDuidu, btnZijidu,
          ivCover, statusBar, toolBar, tvAuthor, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

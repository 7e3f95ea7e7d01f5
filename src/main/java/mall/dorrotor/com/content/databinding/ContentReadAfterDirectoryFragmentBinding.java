/*
 * Gives typed access to the views of a list layout: a pull-to-refresh container holding a
 * RecyclerView, plus sequence and resume-audio controls and an update-periods label. Only the
 * three-argument inflate is offered; it inflates the layout and hands the root to bind. bind finds
 * each required child by id in turn and builds the object only after all nine are found, otherwise
 * it throws an exception that names the first missing id. The root is a LinearLayout and is kept
 * only in rootLayout.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are final and set once, after bind has confirmed that every lookup succeeded.
 */
public final class ContentReadAfterDirectoryFragmentBinding implements ViewBinding {
  /**
   * The top view returned by getRoot; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView sequenceImage;

  @NonNull
  public final LinearLayout resumeAudioLayout;

  @NonNull
  public final LinearLayout sequenceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView resumeAudioText;

  @NonNull
  public final TextView resumeAudioTitleText;

  @NonNull
  public final TextView sequenceText;

  @NonNull
  public final TextView updatePeriodsText;

  /**
   * Stores the views without checks; the non-null guarantee comes from bind.
   */
  public ContentReadAfterDirectoryFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView sequenceImage, @NonNull LinearLayout resumeAudioLayout,
      @NonNull LinearLayout sequenceLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView resumeAudioText,
      @NonNull TextView resumeAudioTitleText, @NonNull TextView sequenceText,
      @NonNull TextView updatePeriodsText) {
    this.rootLayout = rootLayout;
    this.sequenceImage = sequenceImage;
    this.resumeAudioLayout = resumeAudioLayout;
    this.sequenceLayout = sequenceLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.resumeAudioText = resumeAudioText;
    this.resumeAudioTitleText = resumeAudioTitleText;
    this.sequenceText = sequenceText;
    this.updatePeriodsText = updatePeriodsText;
  }

  /**
   * Returns the top view so a caller can place the whole layout on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The inflater always gets attachToRoot false, so parent only shapes the root's LayoutParams;
   * attaching is done with addView, which requires a non-null parent when attachToParent is true.
   * If a view is missing, bind throws after the root has already been added.
   */
  @NonNull
  public static ContentReadAfterDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_read_after_directory_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in order of id name, and the first null result stops the rest. For
   * example, with both the recycler view and the refresh layout missing, only the recycler view's
   * id is reported. rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ContentReadAfterDirectoryFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break missingId leaves the block early and goes to the throw; the block otherwise
    // always ends in the return.
    missingId: {
      id = R.id.iv_read_after_sequence;
      ImageView sequenceImage = ViewBindings.findChildViewById(rootView, id);
      if (sequenceImage == null) {
        break missingId;
      }

      id = R.id.ll_read_after_resume_audio;
      LinearLayout resumeAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeAudioLayout == null) {
        break missingId;
      }

      id = R.id.ll_read_after_sequence;
      LinearLayout sequenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sequenceLayout == null) {
        break missingId;
      }

      id = R.id.rv_read_after_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_read_after_directory_refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_read_after_resume_audio;
      TextView resumeAudioText = ViewBindings.findChildViewById(rootView, id);
      if (resumeAudioText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_resume_audio_title;
      TextView resumeAudioTitleText = ViewBindings.findChildViewById(rootView, id);
      if (resumeAudioTitleText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_sequence;
      TextView sequenceText = ViewBindings.findChildViewById(rootView, id);
      if (sequenceText == null) {
        break missingId;
      }

      id = R.id.tv_read_after_update_periods;
      TextView updatePeriodsText = ViewBindings.findChildViewById(rootView, id);
      if (updatePeriodsText == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a LinearLayout fails
      // with a ClassCastException only when every child was found.
      return new ContentReadAfterDirectoryFragmentBinding((LinearLayout) rootView, sequenceImage,
          resumeAudioLayout, sequenceLayout, recyclerView, refreshLayout, resumeAudioText,
          resumeAudioTitleText, sequenceText, updatePeriodsText);
    }
    // Maps the failed id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already built member line view and exposes its ten required child views as typed final
 * fields. The static bind method looks up each required id below the given root in a fixed order.
 * It stops at the first id that is absent and throws with that id's resource name. Otherwise it
 * casts the root to KnowledgeFrameworkMemberLineView and passes every view to the constructor. No
 * inflate method is offered, so the view tree must already exist before bind is called.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkMemberLineView;

public final class ContentCourseDetailMemberLineViewBinding implements ViewBinding {
  /**
   * The same object bind received, held under its concrete custom view type; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final KnowledgeFrameworkMemberLineView rootView;

  @NonNull
  public final FrameLayout memberContainer;

  @NonNull
  public final LinearLayout memberEnter;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView memberSave;

  @NonNull
  public final FrameLayout memberSaveDetail;

  @NonNull
  public final TextView memberLast;

  @NonNull
  public final TextView memberTip;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final ConstraintLayout nearExpireContainer;

  @NonNull
  public final TextView saveTip;

  public ContentCourseDetailMemberLineViewBinding(@NonNull KnowledgeFrameworkMemberLineView rootView,
      @NonNull FrameLayout memberContainer, @NonNull LinearLayout memberEnter,
      @NonNull ImageView memberIcon, @NonNull TextView memberSave,
      @NonNull FrameLayout memberSaveDetail, @NonNull TextView memberLast,
      @NonNull TextView memberTip, @NonNull TextView memberTv,
      @NonNull ConstraintLayout nearExpireContainer, @NonNull TextView saveTip) {
    // Each field is final and assigned only here, so a binding keeps pointing at the same view
    // objects for its whole life.
    this.rootView = rootView;
    this.memberContainer = memberContainer;
    this.memberEnter = memberEnter;
    this.memberIcon = memberIcon;
    this.memberSave = memberSave;
    this.memberSaveDetail = memberSaveDetail;
    this.memberLast = memberLast;
    this.memberTip = memberTip;
    this.memberTv = memberTv;
    this.nearExpireContainer = nearExpireContainer;
    this.saveTip = saveTip;
  }

  @Override
  @NonNull
  public KnowledgeFrameworkMemberLineView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a KnowledgeFrameworkMemberLineView. A root of any other type that has all ten
   * children passes every lookup and then fails at the cast with a ClassCastException, not with
   * the missing-view error.
   */
  @NonNull
  public static ContentCourseDetailMemberLineViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return below and lands on the throw, so the
    // error path is reached only when a lookup returns null.
    missingId: {
      id = R.id.content_course_detail_member_container;
      // findChildViewById searches the root's descendants but not the root itself, so an id set on
      // the root view would not satisfy this lookup.
      FrameLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_member_enter;
      LinearLayout memberEnter = ViewBindings.findChildViewById(rootView, id);
      if (memberEnter == null) {
        break missingId;
      }

      // Example: if the container and enter views exist but the icon does not, the lookups stop
      // here with id equal to content_course_detail_member_icon, and the seven later views are
      // never searched.
      id = R.id.content_course_detail_member_icon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.content_course_detail_member_save;
      TextView memberSave = ViewBindings.findChildViewById(rootView, id);
      if (memberSave == null) {
        break missingId;
      }

      id = R.id.content_course_detail_member_save_detail;
      FrameLayout memberSaveDetail = ViewBindings.findChildViewById(rootView, id);
      if (memberSaveDetail == null) {
        break missingId;
      }

      id = R.id.member_last;
      TextView memberLast = ViewBindings.findChildViewById(rootView, id);
      if (memberLast == null) {
        break missingId;
      }

      id = R.id.member_tip;
      TextView memberTip = ViewBindings.findChildViewById(rootView, id);
      if (memberTip == null) {
        break missingId;
      }

      id = R.id.member_tv;
      TextView memberTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTv == null) {
        break missingId;
      }

      id = R.id.nearExpire_container;
      ConstraintLayout nearExpireContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearExpireContainer == null) {
        break missingId;
      }

      id = R.id.save_tip;
      TextView saveTip = ViewBindings.findChildViewById(rootView, id);
      if (saveTip == null) {
        break missingId;
      }

      return new ContentCourseDetailMemberLineViewBinding((KnowledgeFrameworkMemberLineView) rootView,
          memberContainer, memberEnter, memberIcon, memberSave, memberSaveDetail, memberLast,
          memberTip, memberTv, nearExpireContainer, saveTip);
    }
    // Turns the numeric id left by the failing lookup into its package:type/name form, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

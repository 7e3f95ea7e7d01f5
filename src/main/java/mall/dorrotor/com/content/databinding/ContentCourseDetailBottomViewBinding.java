/*
 * Binds the views of a course-detail bottom bar to typed fields, so callers reach each child
 * without repeated lookups. The static bind method is the entry point: it looks up every required
 * child of a given root by id, in a fixed order, and stops at the first id it cannot find. If all
 * are found, bind passes them to the constructor, which only stores them. The root is stored as a
 * KnowledgeFrameworkBottomView. Three of the children are wrapped in their own bindings rather
 * than held as plain views. Nothing here changes a view; callers read the final fields and set
 * text, images and visibility themselves.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.common.framework.KnowledgeFrameworkBottomView;

public final class ContentCourseDetailBottomViewBinding implements ViewBinding {
  /**
   * The root that bind was handed, kept with its narrowed type so callers can use
   * KnowledgeFrameworkBottomView members without a cast of their own; getRoot returns this same
   * object.
   */
  @NonNull
  public final KnowledgeFrameworkBottomView rootView;

  /**
   * The activityBuy fields mirror the buy fields further down, suffix for suffix, with twelve in
   * each group. Each group is looked up under its own ids, so a layout change to one group leaves
   * the other group's lookups untouched.
   */
  @NonNull
  public final TextView activityBuyAmountPrice;

  @NonNull
  public final LinearLayout activityBuyContainer;

  @NonNull
  public final LinearLayout activityBuyContainerParent;

  @NonNull
  public final TextView activityBuyHuabeiDesc;

  /**
   * This is a nested binding, not a view: bind finds the view under this id and then builds a
   * ContentCourseDetailMemberTagBinding from it, so the tag's own children are reached through
   * this object.
   */
  @NonNull
  public final ContentCourseDetailMemberTagBinding activityBuyMemberPriceTag;

  @NonNull
  public final TextView activityBuyMemberPriceTagOld;

  @NonNull
  public final ImageView activityBuyNewUserTag;

  @NonNull
  public final TextView activityBuyOriginPrice;

  @NonNull
  public final TextView activityBuyOriginPrice1;

  @NonNull
  public final LinearLayout activityBuyOriginPriceNewContainer;

  @NonNull
  public final TextView activityBuyPriceDesc;

  @NonNull
  public final TextView activityBuyPriceDesc1;

  @NonNull
  public final LinearLayout auditionContainer;

  @NonNull
  public final ImageView auditionImg;

  @NonNull
  public final TextView auditionText;

  @NonNull
  public final TextView buyAmountPrice;

  @NonNull
  public final LinearLayout buyContainer;

  @NonNull
  public final LinearLayout buyContainerParent;

  @NonNull
  public final TextView buyHuabeiDesc;

  /**
   * This is the buy group's counterpart of activityBuyMemberPriceTag, built the same way from the
   * view under its own id, and it is a separate binding object.
   */
  @NonNull
  public final ContentCourseDetailMemberTagBinding buyMemberPriceTag;

  @NonNull
  public final TextView buyMemberPriceTagOld;

  @NonNull
  public final ImageView buyNewUserTag;

  @NonNull
  public final TextView buyOriginPrice;

  @NonNull
  public final TextView buyOriginPrice1;

  @NonNull
  public final LinearLayout buyOriginPriceNewContainer;

  @NonNull
  public final TextView buyPriceDesc;

  @NonNull
  public final TextView buyPriceDesc1;

  @NonNull
  public final LinearLayout collegeContainer;

  /**
   * Typed as a plain View because bind assigns its lookup to View, so only View members are
   * available here without a cast; customerServiceDivider is held the same way.
   */
  @NonNull
  public final View collegeDivider;

  @NonNull
  public final LinearLayout customerServiceContainer;

  @NonNull
  public final View customerServiceDivider;

  @NonNull
  public final RelativeLayout fission;

  @NonNull
  public final TextView fissionDesc;

  @NonNull
  public final TextView fissionPrice;

  @NonNull
  public final LinearLayout groupContainer;

  /**
   * These four fields hold the ViewStub objects that bind found. Inflating a stub removes it from
   * its parent and puts the inflated layout in its place, so callers must keep the view that
   * inflate returns. The field stays pointing at the detached stub, and a later bind on the same
   * root may no longer find a view under that id.
   */
  @NonNull
  public final ViewStub groupGroupBuy;

  @NonNull
  public final ViewStub groupGroupView;

  @NonNull
  public final ViewStub groupSingleBuy;

  @NonNull
  public final ViewStub groupSingleBuyNew;

  @NonNull
  public final RelativeLayout limitBuyContainer;

  @NonNull
  public final TextView limitBuyDesc;

  @NonNull
  public final TextView limitBuyLimitPrice;

  @NonNull
  public final TextView limitBuyOriginPrice;

  /**
   * This is a nested binding built from the view under the new_user id, in the same way as the
   * member price tags.
   */
  @NonNull
  public final ContentAtmosphereNewUserBinding newUser;

  /**
   * Last in the constructor's parameter list, and also the last lookup bind makes.
   */
  @NonNull
  public final TextView status;

  /**
   * The constructor runs no checks and only copies each argument into its field, so the non-null
   * promise on every field rests on the caller, in practice bind. Several neighbouring parameters
   * share a type, for example buyOriginPrice and buyOriginPrice1, or the four ViewStubs. An
   * argument list that swaps two of them still compiles and silently binds each field to the other
   * view, so the order here and the order of bind's call must stay in step.
   */
  public ContentCourseDetailBottomViewBinding(@NonNull KnowledgeFrameworkBottomView rootView,
      @NonNull TextView activityBuyAmountPrice, @NonNull LinearLayout activityBuyContainer,
      @NonNull LinearLayout activityBuyContainerParent, @NonNull TextView activityBuyHuabeiDesc,
      @NonNull ContentCourseDetailMemberTagBinding activityBuyMemberPriceTag,
      @NonNull TextView activityBuyMemberPriceTagOld, @NonNull ImageView activityBuyNewUserTag,
      @NonNull TextView activityBuyOriginPrice, @NonNull TextView activityBuyOriginPrice1,
      @NonNull LinearLayout activityBuyOriginPriceNewContainer,
      @NonNull TextView activityBuyPriceDesc, @NonNull TextView activityBuyPriceDesc1,
      @NonNull LinearLayout auditionContainer, @NonNull ImageView auditionImg,
      @NonNull TextView auditionText, @NonNull TextView buyAmountPrice,
      @NonNull LinearLayout buyContainer, @NonNull LinearLayout buyContainerParent,
      @NonNull TextView buyHuabeiDesc, @NonNull ContentCourseDetailMemberTagBinding buyMemberPriceTag,
      @NonNull TextView buyMemberPriceTagOld, @NonNull ImageView buyNewUserTag,
      @NonNull TextView buyOriginPrice, @NonNull TextView buyOriginPrice1,
      @NonNull LinearLayout buyOriginPriceNewContainer, @NonNull TextView buyPriceDesc,
      @NonNull TextView buyPriceDesc1, @NonNull LinearLayout collegeContainer,
      @NonNull View collegeDivider, @NonNull LinearLayout customerServiceContainer,
      @NonNull View customerServiceDivider, @NonNull RelativeLayout fission,
      @NonNull TextView fissionDesc, @NonNull TextView fissionPrice,
      @NonNull LinearLayout groupContainer, @NonNull ViewStub groupGroupBuy,
      @NonNull ViewStub groupGroupView, @NonNull ViewStub groupSingleBuy,
      @NonNull ViewStub groupSingleBuyNew, @NonNull RelativeLayout limitBuyContainer,
      @NonNull TextView limitBuyDesc, @NonNull TextView limitBuyLimitPrice,
      @NonNull TextView limitBuyOriginPrice, @NonNull ContentAtmosphereNewUserBinding newUser,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.activityBuyAmountPrice = activityBuyAmountPrice;
    this.activityBuyContainer = activityBuyContainer;
    this.activityBuyContainerParent = activityBuyContainerParent;
    this.activityBuyHuabeiDesc = activityBuyHuabeiDesc;
    this.activityBuyMemberPriceTag = activityBuyMemberPriceTag;
    this.activityBuyMemberPriceTagOld = activityBuyMemberPriceTagOld;
    this.activityBuyNewUserTag = activityBuyNewUserTag;
    this.activityBuyOriginPrice = activityBuyOriginPrice;
    this.activityBuyOriginPrice1 = activityBuyOriginPrice1;
    this.activityBuyOriginPriceNewContainer = activityBuyOriginPriceNewContainer;
    this.activityBuyPriceDesc = activityBuyPriceDesc;
    this.activityBuyPriceDesc1 = activityBuyPriceDesc1;
    this.auditionContainer = auditionContainer;
    this.auditionImg = auditionImg;
    this.auditionText = auditionText;
    this.buyAmountPrice = buyAmountPrice;
    this.buyContainer = buyContainer;
    this.buyContainerParent = buyContainerParent;
    this.buyHuabeiDesc = buyHuabeiDesc;
    this.buyMemberPriceTag = buyMemberPriceTag;
    this.buyMemberPriceTagOld = buyMemberPriceTagOld;
    this.buyNewUserTag = buyNewUserTag;
    this.buyOriginPrice = buyOriginPrice;
    this.buyOriginPrice1 = buyOriginPrice1;
    this.buyOriginPriceNewContainer = buyOriginPriceNewContainer;
    this.buyPriceDesc = buyPriceDesc;
    this.buyPriceDesc1 = buyPriceDesc1;
    this.collegeContainer = collegeContainer;
    this.collegeDivider = collegeDivider;
    this.customerServiceContainer = customerServiceContainer;
    this.customerServiceDivider = customerServiceDivider;
    this.fission = fission;
    this.fissionDesc = fissionDesc;
    this.fissionPrice = fissionPrice;
    this.groupContainer = groupContainer;
    this.groupGroupBuy = groupGroupBuy;
    this.groupGroupView = groupGroupView;
    this.groupSingleBuy = groupSingleBuy;
    this.groupSingleBuyNew = groupSingleBuyNew;
    this.limitBuyContainer = limitBuyContainer;
    this.limitBuyDesc = limitBuyDesc;
    this.limitBuyLimitPrice = limitBuyLimitPrice;
    this.limitBuyOriginPrice = limitBuyOriginPrice;
    this.newUser = newUser;
    this.status = status;
  }

  /**
   * The return type is narrowed from the interface's View to KnowledgeFrameworkBottomView, so
   * callers of this class get the specific type with no cast.
   */
  @Override
  @NonNull
  public KnowledgeFrameworkBottomView getRoot() {
    return rootView;
  }

  /**
   * The method succeeds only if every required id is found beneath rootView. On success it returns
   * a new binding whose fields are the found views and nested bindings. On the first missing id it
   * throws instead, so it never returns a partly filled binding. The lookups search beneath the
   * root, not the root itself, so a root with no children fails at the very first id.
   */
  @NonNull
  public static ContentCourseDetailBottomViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, reporting its id.
    int id;
    // The labeled block is the only path to the success return. Each failed lookup leaves the
    // block with a break, and control falls to the lines after the block with id still holding the
    // id that failed. When every lookup succeeds, the return inside the block exits the method, so
    // the code after the block runs only on failure.
    missingId: {
      // Id is assigned before each lookup, not after, so that when a break happens it names the
      // view that was missing rather than the last one found.
      id = R.id.content_course_detail_bottom_view_activity_buy_amount_price;
      TextView activityBuyAmountPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyAmountPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_container;
      LinearLayout activityBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_container_parent;
      LinearLayout activityBuyContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyContainerParent == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_huabei_desc;
      TextView activityBuyHuabeiDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyHuabeiDesc == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_member_price_tag;
      // Held as a plain View because it is only needed to build the nested binding. The null check
      // comes first so that ContentCourseDetailMemberTagBinding.bind is never handed null. A
      // missing tag view is reported under this outer id like any other missing child.
      View activityBuyMemberPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyMemberPriceTag == null) {
        break missingId;
      }
      // Runs at this point in the sequence, so views found later are not yet looked up when it
      // runs. Nothing here catches what it throws, so any failure inside the nested bind
      // propagates out of this method unchanged and skips the message built below.
      ContentCourseDetailMemberTagBinding activityBuyMemberPriceTagBinding = ContentCourseDetailMemberTagBinding.bind(activityBuyMemberPriceTag);

      id = R.id.content_course_detail_bottom_view_activity_buy_member_price_tag_old;
      TextView activityBuyMemberPriceTagOld = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyMemberPriceTagOld == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_new_user_tag;
      ImageView activityBuyNewUserTag = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyNewUserTag == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_origin_price;
      TextView activityBuyOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyOriginPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_origin_price1;
      TextView activityBuyOriginPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyOriginPrice1 == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_origin_price_new_container;
      LinearLayout activityBuyOriginPriceNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyOriginPriceNewContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_price_desc;
      TextView activityBuyPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyPriceDesc == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_activity_buy_price_desc1;
      TextView activityBuyPriceDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (activityBuyPriceDesc1 == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_audition_container;
      LinearLayout auditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (auditionContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_audition_img;
      ImageView auditionImg = ViewBindings.findChildViewById(rootView, id);
      if (auditionImg == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_audition_text;
      TextView auditionText = ViewBindings.findChildViewById(rootView, id);
      if (auditionText == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_amount_price;
      TextView buyAmountPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_container;
      LinearLayout buyContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_container_parent;
      LinearLayout buyContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (buyContainerParent == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_huabei_desc;
      TextView buyHuabeiDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyHuabeiDesc == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_member_price_tag;
      View buyMemberPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (buyMemberPriceTag == null) {
        break missingId;
      }
      ContentCourseDetailMemberTagBinding buyMemberPriceTagBinding = ContentCourseDetailMemberTagBinding.bind(buyMemberPriceTag);

      id = R.id.content_course_detail_bottom_view_buy_member_price_tag_old;
      TextView buyMemberPriceTagOld = ViewBindings.findChildViewById(rootView, id);
      if (buyMemberPriceTagOld == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_new_user_tag;
      ImageView buyNewUserTag = ViewBindings.findChildViewById(rootView, id);
      if (buyNewUserTag == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_origin_price;
      TextView buyOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyOriginPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_origin_price1;
      TextView buyOriginPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (buyOriginPrice1 == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_origin_price_new_container;
      LinearLayout buyOriginPriceNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyOriginPriceNewContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_price_desc;
      TextView buyPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceDesc == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_buy_price_desc1;
      TextView buyPriceDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceDesc1 == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_college_container;
      LinearLayout collegeContainer = ViewBindings.findChildViewById(rootView, id);
      if (collegeContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_college_divider;
      // Unlike most lookups, this one asks only for a View, so any view type under this id
      // satisfies it.
      View collegeDivider = ViewBindings.findChildViewById(rootView, id);
      if (collegeDivider == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_customer_service_container;
      LinearLayout customerServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_customer_service_divider;
      View customerServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceDivider == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_fission;
      RelativeLayout fission = ViewBindings.findChildViewById(rootView, id);
      if (fission == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_fission_desc;
      TextView fissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (fissionDesc == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_fission_price;
      TextView fissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (fissionPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_group_group_buy;
      // Each stub is found by its own id while it is still in the tree. If the stub has already
      // been inflated before bind runs, the lookup may return null and the whole bind fails here.
      ViewStub groupGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (groupGroupBuy == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_group_group_view;
      ViewStub groupGroupView = ViewBindings.findChildViewById(rootView, id);
      if (groupGroupView == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_group_single_buy;
      ViewStub groupSingleBuy = ViewBindings.findChildViewById(rootView, id);
      if (groupSingleBuy == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_group_single_buy_new;
      ViewStub groupSingleBuyNew = ViewBindings.findChildViewById(rootView, id);
      if (groupSingleBuyNew == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_limit_buy_container;
      RelativeLayout limitBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitBuyContainer == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_limit_buy_desc;
      TextView limitBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (limitBuyDesc == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_limit_buy_limit_price;
      TextView limitBuyLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (limitBuyLimitPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_limit_buy_origin_price;
      TextView limitBuyOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (limitBuyOriginPrice == null) {
        break missingId;
      }

      id = R.id.content_course_detail_bottom_view_new_user;
      // The same pattern as the member price tags: check the raw view for null, then wrap it in
      // ContentAtmosphereNewUserBinding. A failure inside that wrapping bind propagates unchanged.
      View newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }
      ContentAtmosphereNewUserBinding newUserBinding = ContentAtmosphereNewUserBinding.bind(newUser);

      id = R.id.content_course_detail_bottom_view_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast happens only after every lookup and nested bind has succeeded. If rootView is not
      // a KnowledgeFrameworkBottomView, the cast throws a ClassCastException here rather than the
      // missing-view error. The arguments follow the constructor's parameter order exactly,
      // passing the two member tag bindings and newUserBinding in place of their raw views.
      return new ContentCourseDetailBottomViewBinding((KnowledgeFrameworkBottomView) rootView,
          activityBuyAmountPrice, activityBuyContainer, activityBuyContainerParent,
          activityBuyHuabeiDesc, activityBuyMemberPriceTagBinding, activityBuyMemberPriceTagOld,
          activityBuyNewUserTag, activityBuyOriginPrice, activityBuyOriginPrice1,
          activityBuyOriginPriceNewContainer, activityBuyPriceDesc, activityBuyPriceDesc1,
          auditionContainer, auditionImg, auditionText, buyAmountPrice, buyContainer,
          buyContainerParent, buyHuabeiDesc, buyMemberPriceTagBinding, buyMemberPriceTagOld,
          buyNewUserTag, buyOriginPrice, buyOriginPrice1, buyOriginPriceNewContainer, buyPriceDesc,
          buyPriceDesc1, collegeContainer, collegeDivider, customerServiceContainer,
          customerServiceDivider, fission, fissionDesc, fissionPrice, groupContainer,
          groupGroupBuy, groupGroupView, groupSingleBuy, groupSingleBuyNew, limitBuyContainer,
          limitBuyDesc, limitBuyLimitPrice, limitBuyOriginPrice, newUserBinding, status);
    }
    // Reached only by a break, with id holding the first id not found. For example, if every
    // lookup up to buy_huabei_desc succeeds and buy_member_price_tag returns null, id is that
    // tag's id. getResourceName then returns its full name in the package:type/entry form, ending
    // in id/content_course_detail_bottom_view_buy_member_price_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the readable resource name rather than a raw integer, so
    // the failing id can be read straight from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

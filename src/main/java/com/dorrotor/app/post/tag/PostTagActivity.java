/*
 * Hosts a pager with one tagging page per post image and hands the edited image list back to the
 * release flow. onCreate looks up the views, then loads the image list from PostReleaseManager's
 * current params. It builds one PostTagFragment per image and opens the page given by the release
 * type. The fragments report back through PostTagCallback: setPostImages replaces the list held
 * here, and showTagHint switches the hint texts. Tapping next writes the list into the current
 * params and finishes with result code 400, while back finishes without writing anything.
 */
package com.dorrotor.app.post.tag;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import posttag.PostTagCallback;

@Route(path = "/post/PostTagActivity")
public class PostTagActivity extends BaseActivity
    implements View.OnClickListener, PostTagCallback {

  public ImageView backView;
  public RelativeLayout containerLayout;
  public TextView titleView;
  public TextView nextView;
  public ViewPager viewPager;
  public ArrayList<PostTagFragment> fragments;

  public List<PostImage> postImages;

  public TextView addTagTextFirst;
  public TextView addTagTextSecond;
  public TextView addTagTextThird;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.post_tag_activity);
    // initView must run first, because initData and initListener both use the views it looks up.
    initView();
    initData();
    initListener();
  }

  @Override
  public boolean useImmersionBar() {
    return true;
  }

  public final void initData() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // The container is made square at the display width, e.g. 1080 x 1080 on a 1080-wide screen.
    // The image each fragment sizes is never wider or taller than the display width, so it fits
    // inside.
    params.width = params.height = DensityUtils.getDisplayWidth(this);
    params.gravity = Gravity.CENTER;
    containerLayout.setLayoutParams(params);

    postImages = PostReleaseManager.getCurrentParams().getPostImageList();
    int position = PostReleaseManager.getInstance().getReleaseType();
    // With no images, no fragments or adapter are created, the title is never set and fragments
    // stays null.
    if (postImages != null && postImages.size() > 0) {
      createFragments();
      // The release type doubles as the starting page, and any value outside the page range falls
      // back to 0, e.g. 5 with 3 images opens page 0.
      position = (0 <= position && position < fragments.size()) ? position : 0;
      // The integers are added before the string is joined, so page 0 of 3 gives 0 + 1 = 1 and the
      // title "1/3".
      String headTitle = position + 1 + "/" + fragments.size();
      titleView.setText(headTitle);
      viewPager.setCurrentItem(position, false);
    }
  }

  public final void createFragments() {
    fragments = new ArrayList<>();
    for (int i = 0; i < postImages.size(); i++) {
      // Every fragment gets the same list instance plus its own index, so tag edits from any page
      // land in one shared list.
      PostTagFragment fragment = PostTagFragment.newInstance(postImages, i);
      fragments.add(fragment);
    }
    PostTagFragmentAdapter adapter = new PostTagFragmentAdapter(fragments, getSupportFragmentManager());
    viewPager.setAdapter(adapter);
  }

  @Override
  public void setPostImages(ArrayList<PostImage> imageTagList) {
    // Only the reference is replaced, and submitPostImages later stores whatever list this field
    // holds.
    this.postImages = imageTagList;
  }

  public final void initListener() {
    backView.setOnClickListener(this);
    nextView.setOnClickListener(this);
    viewPager.setOnClickListener(this);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the same 1-based "n/total" title as initData in step with swipes, e.g. selecting
        // page 2 of 3 shows "3/3".
        String title = position + 1 + "/" + fragments.size();
        titleView.setText(title);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public final void initView() {
    backView = findViewById(R.id.iv_post_tag_back);
    nextView = findViewById(R.id.tv_post_tag_next);
    titleView = findViewById(R.id.tv_post_tag_title);
    viewPager = findViewById(R.id.vp_post_tag_viewpager);
    containerLayout = findViewById(R.id.rl_post_tag_container);
    addTagTextFirst = findViewById(R.id.tv_post_tag_addtag_text1);
    addTagTextSecond = findViewById(R.id.tv_post_tag_addtag_text2);
    addTagTextThird = findViewById(R.id.tv_post_tag_addtag_text3);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.iv_post_tag_back) {
      finish();
    } else if (i == R.id.tv_post_tag_next) {
      // Clicks on the view pager match neither id and are only tracked.
      submitPostImages(postImages);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void showTagHint(Boolean isShow) {
    // isShow is true when the current image already has tags, which shows the drag and delete
    // instructions in the second and third texts. False shows the add-tag prompts in the first and
    // second texts.
    if (isShow) {
      addTagTextFirst.setVisibility(View.GONE);
      addTagTextSecond.setVisibility(View.VISIBLE);
      addTagTextThird.setVisibility(View.VISIBLE);
      addTagTextSecond.setText("手指按住标签可拖动");
      addTagTextThird.setText(Html.fromHtml("单击 <font color='#999999'>“X”</font> 删除标签"));
    } else {
      addTagTextFirst.setVisibility(View.VISIBLE);
      addTagTextSecond.setVisibility(View.VISIBLE);
      addTagTextThird.setVisibility(View.GONE);
      addTagTextFirst.setText("单击图片添加标签或商品");
      addTagTextSecond.setText("可以让更多人看到你的文章");
    }
  }

  public final void submitPostImages(List<PostImage> postImages) {
    // An empty or missing list returns without storing or finishing, so the screen stays open.
    if (CollectionUtils.isCollectionEmpty(postImages)) {
      return;
    }
    // The list is stored before finishing, so it is already in the current params when the caller
    // receives result code 400.
    PostReleaseManager.getCurrentParams().setPostImageList(postImages);
    this.setResult(400);
    this.finish();
  }
}

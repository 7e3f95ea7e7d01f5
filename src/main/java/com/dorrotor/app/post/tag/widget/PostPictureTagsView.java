/*
 * Lets the user drag the image tags of a post being edited and reports where each tag was dropped.
 * On a touch down, findTagAt picks the tag under the finger, brings it to the front and copies its
 * stored position. On each move, the finger's offset from the drag start is clamped by clampOffset
 * and applied by moveTag as layout margins. On touch up, the clamped offset is turned into a new
 * position made of fractions of width and height, which is stored on the tag and sent to the
 * listener. The touch fields are shared state across these calls and only make sense in down,
 * move, up order.
 */
package com.dorrotor.app.post.tag.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.tag.HomeTagViewLeft;
import com.dorrotor.base_lib.tag.PictureTagsView;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖编辑图片的 Tag View
 *
 */
public class PostPictureTagsView extends PictureTagsView {

  public static final String TAG = PostPictureTagsView.class.getSimpleName();

  public HomeTagViewLeft selectedTag;          // 当前触摸的标签对象
  public float touchDownX = 0;
  public float touchDownY = 0;
  public float dragStartX = 0;
  public float dragStartY = 0;
  public float firstTouchX = 0;
  public float firstTouchY = 0;
  public float offsetX = 0;
  public float offsetY = 0;
  public boolean dragging = false;             // 标记是否正在拖动
  public int tagWidth;                         // 标签宽度
  public List<Double> tagPosition;             // 标签原始位置
  public long touchDownTime = 0;

  public PostPictureTagsView(Context context) {
    super(context);
  }

  public PostPictureTagsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostPictureTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public List<Double> getTouchDownPosition() {
    List<Double> touchDownPosition=new ArrayList<>();
    // Gives the last touch-down point as fractions of the view size. If width or height is zero,
    // the floating-point division yields infinity or NaN rather than throwing.
    touchDownPosition.add((double) (touchDownX/width));
    touchDownPosition.add((double) (touchDownY/height));
    return touchDownPosition;
  }

  @Override
  public boolean shouldShowDelete() {
    return true;
  }

  @Override
  public boolean isReadOnly() {
    return true;
  }

  // 限制标签偏移量在合法范围内
  public final void clampOffset() {
    if (offsetX < -(tagPosition.get(0) * width)) {
      offsetX = (int) (-(tagPosition.get(0) * width));
    } else if (offsetX > (1 - tagPosition.get(0)) * width) {
      offsetX = (int) ((1 - tagPosition.get(0)) * width);
    }

    if (offsetY < -(tagPosition.get(1) * height)) {
      offsetY = (int) (-(tagPosition.get(1) * height));
    } else if (offsetY > (1 - tagPosition.get(1)) * height - DensityUtils.intDpToPxWithContext(getContext(), 30)) {

      offsetY = (int) ((1 - tagPosition.get(1)) * height - DensityUtils.intDpToPxWithContext(getContext(), 30));
    }
  }

  // 尝试按下给定坐标位置，查找对应 tag
  public final boolean findTagAt(float pressedX, float pressedY) {
    // 遍历所有标签，查找被点击的标签
    for (int i = 0; i < tagViews.size(); i++) {
      HomeTagViewLeft tagView = tagViews.get(i);

      int tagLeft = (int) tagView.getX();
      int tagTop = (int) tagView.getY();
      int tagRight = tagView.getRight();
      int tagBottom = tagView.getBottom();


      // 判断坐标位置是否在当前标签区域内
      if (pressedX <= tagRight && pressedX >= tagLeft && pressedY >= tagTop && pressedY <= tagBottom) {
        // The hit test uses the inclusive box from the tag's x and y to its right and bottom, and
        // the first tag that matches wins.
        selectedTag = tagView;
        // Listens for the next layout to record the tag's measured width once, then removes
        // itself.
        selectedTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (selectedTag != null) {

              tagWidth = selectedTag.getMeasuredWidth();

              // 移除监听器
              selectedTag.getViewTreeObserver().removeOnGlobalLayoutListener(this);

              new StringBuilder().append("width: ").append(tagWidth);
            }
          }
        });
        // bringToFront raises the tag above its siblings so it is drawn on top while being
        // dragged.
        selectedTag.bringToFront();
        if (tags != null && tags.size() > 0) {
          // Assumes tags and tagViews share indexes. If tags is null or empty, tagPosition keeps
          // its value from an earlier press.
          tagPosition = tags.get(i).getPosition();
        }
        return true;
      }

    }
    selectedTag = null;
    return false;
  }

  public final void moveTag(HomeTagViewLeft tag, List<Double> tagPosition, float moveX, float moveY) {
    YouhaohuoImageTag imageTag = tag.getImageTag();
    if (imageTag == null) {
      return;
    }
    // Only a two-element position of x and y fractions is applied; otherwise the tag stays where
    // it is.
    if (!ListUtils.isCollectionEmpty(tagPosition) && ListUtils.sizeOf(tagPosition) == 2) {
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tag.getLayoutParams();
      // Turns the stored fraction into pixels and adds the drag offset. For example, 0.2 × 1000 +
      // 50 gives a left margin of 250.
      int left = (int) (tagPosition.get(0) * width + moveX);
      int top = (int) (tagPosition.get(1) * height + moveY);
      new StringBuilder().append("moveView: ").append(left).append(" : ").append(top);
      params.leftMargin = left;
      params.topMargin = top;
      // The tag gets the container width and its new left margin before the new layout params are
      // applied.
      tag.adjustWidth(width, left);
      tag.setLayoutParams(params);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownTime =  System.currentTimeMillis();
        // Coordinates are cut to whole pixels here and in the later steps, so offsets are whole
        // numbers stored as floats.
        touchDownX = (int) event.getX();
        touchDownY = (int) event.getY();
        // firstTouch is set only while both values are still zero, which is the first press on
        // this view.
        if (firstTouchX == 0 && firstTouchY == 0) {
          firstTouchX = touchDownX;
          firstTouchY = touchDownY;
        }
        // 处理按下事件
        if (findTagAt(touchDownX, touchDownY)) {
          dragStartX = (int) event.getX();
          dragStartY = (int) event.getY();
          dragging = true;
          return true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // 处理移动事件
        if (dragging) {
          // The offset is measured from the point of the touch down, not from the last move event,
          // so each move redraws from the tag's original position.
          offsetX = (int) event.getX() - dragStartX;
          offsetY = (int) event.getY() - dragStartY;
          if (selectedTag != null) {
            clampOffset();
            moveTag(selectedTag, tagPosition, offsetX, offsetY);
            return true;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        long touchUpTime =  System.currentTimeMillis();
        //判断如果正在拖动中，则直接保存移动的值，否则就是非拖动的点击事件
        if (dragging) {
          firstTouchX = (int) event.getX();
          firstTouchY = (int) event.getY();
          // The offset is recomputed from the lift point, so the saved position matches where the
          // finger was released even if the last move event came earlier.
          offsetX = (int) firstTouchX - dragStartX;
          offsetY = (int) firstTouchY - dragStartY;
          if (selectedTag != null) {
            clampOffset();

            List<Double> finalPosition = new ArrayList<>();

            double x = tagPosition.get(0) * width + offsetX;

            // Pulls x back so a tag of minimum width still fits. For example, with width 1000,
            // minWidth 200 and x 900, the stored x fraction is 800/1000 = 0.8.
            finalPosition.add((x + selectedTag.getMinWidth() > width ? (width - selectedTag.getMinWidth()) : x) / width);

            double y = tagPosition.get(1) * height + offsetY;
            finalPosition.add(y / height);
            YouhaohuoImageTag tag = selectedTag.getImageTag();

            if (tag != null) {
              tag.setPosition(finalPosition);
              if (listener != null) {
                listener.onTagPositionsChanged(tag, finalPosition);
              }
              // A press shorter than 200 ms also counts as a click on the tag. Its position is
              // still saved and reported first.
              if(touchUpTime - touchDownTime < 200){
                if (listener != null) {
                  listener.onTagClick(tag,selectedTag);
                }
              }
            }
            // Clears the drag state so the next touch down starts fresh, whether or not the tag
            // had image data.
            selectedTag = null;
            dragging = false;
            return true;
          }

        }
        break;

    }
    // 处理其他触摸事件
    return super.onTouchEvent(event);
  }

}

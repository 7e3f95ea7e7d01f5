/*
 * Flattens a classroom list response into one list of CourseItem rows, copying each section's
 * classify name and description onto every course in that section. A null response, empty data,
 * empty sections and null items are all skipped, so the result is never null but may be empty.
 */
package app.course.classroom;

import com.dorrotor.base_lib.net.res.parentchild.classrommlist.DataBean;
import com.dorrotor.base_lib.net.res.parentchild.classrommlist.ItemListBean;
import com.dorrotor.base_lib.net.res.parentchild.classrommlist.ParentChildClassRoomListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseListBuilder {
  public static List<CourseItem> buildCourseItems(
      ParentChildClassRoomListRes parentChildClassRoomListRes) {
    List<CourseItem> courseItems = new ArrayList<>();
    if (parentChildClassRoomListRes == null) {
      return courseItems;
    }
    if (CollectionUtils.sizeOf(parentChildClassRoomListRes.getData()) == 0) {
      return courseItems;
    }

    List<DataBean> dataBeans = parentChildClassRoomListRes.getData();
    for (DataBean dataBean : dataBeans) {
      List<ItemListBean> itemListBeans = dataBean.getItemList();
      int size = CollectionUtils.sizeOf(itemListBeans);
      if (size == 0) {
        continue;
      }
      for (int i = 0; i < size; i++) {
        ItemListBean itemListBean = itemListBeans.get(i);
        if (itemListBean == null) {
          continue;
        }
        CourseItem courseItem = new CourseItem();
        courseItem.setClassifyName(dataBean.getClassifyName());
        courseItem.setClassifyDesc(dataBean.getClassifyDesc());
        // The section's first row is marked by index, so if the item at index 0 is null, no row of
        // that section gets first set; for items [null, A, B], A and B both have first false.
        courseItem.setFirst(i == 0);
        courseItem.setCourseId(itemListBean.getCourseId());
        courseItem.setCourseCover(itemListBean.getCourseFrontCover());
        courseItem.setCourseTitle(itemListBean.getCourseTitle());
        courseItem.setCourseSubTitle(itemListBean.getCourseSubTitle());
        courseItem.setSubscribersStr(itemListBean.getSubscribersStr());
        courseItem.setAmount(itemListBean.getAmount());
        courseItem.setOriginalPrice(itemListBean.getOriginalPrice());
        courseItem.setCourseType(itemListBean.getCourseType());
        courseItem.setSourceType(itemListBean.getSourceType());
        // Only an isFree value of exactly 1 counts as free; 0 or any other number gives false.
        courseItem.setFree(itemListBean.getIsFree() == 1);
        courseItems.add(courseItem);
      }
    }
    return courseItems;
  }
}

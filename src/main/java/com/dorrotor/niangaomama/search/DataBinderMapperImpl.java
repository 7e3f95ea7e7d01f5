/*
 * Maps layout resource ids and view tag strings to binding classes for the twelve layouts of the
 * search package, and maps variable ids to names. getDataBinder works in two steps. It first turns
 * the resource id into a local constant from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP, then
 * switches on that constant and checks the root view's tag string before building the matching
 * binding. getLayoutId goes the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup. All lookup tables are static and filled once, so the constants, the tables
 * and the switch cases have to be changed together when a layout is added.
 */
package com.dorrotor.niangaomama.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterBaikeBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterCourseBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterGoodLoadmoreBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterGoodsBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterLoadmoreBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterMoreBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterPostBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterDalverixBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterSpecialCourseBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterTitleBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterWeekRadioBindingImpl;
import com.dorrotor.niangaomama.search.databinding.SearchFragmentAllSearchResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key; getDataBinder treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_SEARCHALLADAPTERBAIKE = 1;

  private static final int LAYOUT_SEARCHALLADAPTERCOURSE = 2;

  private static final int LAYOUT_SEARCHALLADAPTERGOODLOADMORE = 3;

  private static final int LAYOUT_SEARCHALLADAPTERGOODS = 4;

  private static final int LAYOUT_SEARCHALLADAPTERLOADMORE = 5;

  private static final int LAYOUT_SEARCHALLADAPTERMORE = 6;

  private static final int LAYOUT_SEARCHALLADAPTERPOST = 7;

  /**
   * This constant is the one paired with the dalverix layout and binding below; it is only used as
   * a switch key, so its name has no effect on behaviour.
   */
  private static final int LAYOUT_SEARCHALLADAPTERSOLIDFOOD = 8;

  private static final int LAYOUT_SEARCHALLADAPTERSPECIALCOURSE = 9;

  private static final int LAYOUT_SEARCHALLADAPTERTITLE = 10;

  private static final int LAYOUT_SEARCHALLADAPTERWEEKRADIO = 11;

  private static final int LAYOUT_SEARCHFRAGMENTALLSEARCHRESULT = 12;

  /**
   * Keyed by R.layout resource id, with the local constants above as values; the capacity of 12
   * matches the twelve entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each put links one R.layout id to its local constant. A layout added here without a switch
    // case in getDataBinder makes that method return null, and without a tag entry in
    // InnerLayoutIdLookup, getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_baike, LAYOUT_SEARCHALLADAPTERBAIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_course, LAYOUT_SEARCHALLADAPTERCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_good_loadmore, LAYOUT_SEARCHALLADAPTERGOODLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_goods, LAYOUT_SEARCHALLADAPTERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_loadmore, LAYOUT_SEARCHALLADAPTERLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_more, LAYOUT_SEARCHALLADAPTERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_post, LAYOUT_SEARCHALLADAPTERPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_dalverix, LAYOUT_SEARCHALLADAPTERSOLIDFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_special_course, LAYOUT_SEARCHALLADAPTERSPECIALCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_title, LAYOUT_SEARCHALLADAPTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_adapter_week_radio, LAYOUT_SEARCHALLADAPTERWEEKRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment_all_search_result, LAYOUT_SEARCHFRAGMENTALLSEARCHRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table gives SparseIntArray's default of 0, so the method skips
    // straight to returning null for layouts it does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case compares this tag with one fixed string ending in _0. With no tag none of them
      // could match, so a missing tag throws before the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag. A known layout whose root carries any other tag throws
      // IllegalArgumentException rather than returning null. For example, a view from
      // search_all_adapter_post maps to local 7 and is bound only if its tag equals
      // layout/search_all_adapter_post_0.
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHALLADAPTERBAIKE: {
          if ("layout/search_all_adapter_baike_0".equals(tag)) {
            return new SearchAllAdapterBaikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_baike is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERCOURSE: {
          if ("layout/search_all_adapter_course_0".equals(tag)) {
            return new SearchAllAdapterCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERGOODLOADMORE: {
          if ("layout/search_all_adapter_good_loadmore_0".equals(tag)) {
            return new SearchAllAdapterGoodLoadmoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_good_loadmore is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERGOODS: {
          if ("layout/search_all_adapter_goods_0".equals(tag)) {
            return new SearchAllAdapterGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERLOADMORE: {
          if ("layout/search_all_adapter_loadmore_0".equals(tag)) {
            return new SearchAllAdapterLoadmoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_loadmore is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERMORE: {
          if ("layout/search_all_adapter_more_0".equals(tag)) {
            return new SearchAllAdapterMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_more is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERPOST: {
          if ("layout/search_all_adapter_post_0".equals(tag)) {
            return new SearchAllAdapterPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_post is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERSOLIDFOOD: {
          if ("layout/search_all_adapter_dalverix_0".equals(tag)) {
            return new SearchAllAdapterDalverixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_dalverix is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERSPECIALCOURSE: {
          if ("layout/search_all_adapter_special_course_0".equals(tag)) {
            return new SearchAllAdapterSpecialCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_special_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERTITLE: {
          if ("layout/search_all_adapter_title_0".equals(tag)) {
            return new SearchAllAdapterTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHALLADAPTERWEEKRADIO: {
          if ("layout/search_all_adapter_week_radio_0".equals(tag)) {
            return new SearchAllAdapterWeekRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_adapter_week_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENTALLSEARCHRESULT: {
          if ("layout/search_fragment_all_search_result_0".equals(tag)) {
            return new SearchFragmentAllSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment_all_search_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, a known layout whose first view has no tag throws. In every
    // other case, including a tagged first view, this method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and an unknown tag also gives 0, the same "no
    // layout" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/search_all_adapter_title_0 gives R.layout.search_all_adapter_title,
    // which getDataBinder then turns into local constant 10.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id that is not registered in InnerBrLookup comes back as null, SparseArray's default for
    // a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one further mapper, the library's base-adapters mapper, and is sized for
    // exactly that one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds nineteen entries, ids 0 through 18, each paired with its variable name; the capacity of
   * 20 leaves room for all of them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is _all. The remaining ids are not in alphabetical order, so look each one up here
      // rather than working it out from the name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "dataStatus");
      sKeys.put(3, "courseData");
      sKeys.put(4, "courseHandler");
      sKeys.put(5, "title");
      sKeys.put(6, "goodLoadMoreHandler");
      sKeys.put(7, "weekbookData");
      sKeys.put(8, "showDivider");
      sKeys.put(9, "loadMoreHandler");
      sKeys.put(10, "baikeData");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "postHandler");
      sKeys.put(13, "baikeHandler");
      sKeys.put(14, "position");
      sKeys.put(15, "loadMoreDesc");
      sKeys.put(16, "recipeData");
      sKeys.put(17, "postData");
      sKeys.put(18, "goodData");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag checks in getDataBinder. Each key is the exact tag string one switch case
     * tests, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/search_all_adapter_baike_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_baike);
      sKeys.put("layout/search_all_adapter_course_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_course);
      sKeys.put("layout/search_all_adapter_good_loadmore_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_good_loadmore);
      sKeys.put("layout/search_all_adapter_goods_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_goods);
      sKeys.put("layout/search_all_adapter_loadmore_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_loadmore);
      sKeys.put("layout/search_all_adapter_more_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_more);
      sKeys.put("layout/search_all_adapter_post_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_post);
      sKeys.put("layout/search_all_adapter_dalverix_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_dalverix);
      sKeys.put("layout/search_all_adapter_special_course_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_special_course);
      sKeys.put("layout/search_all_adapter_title_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_title);
      sKeys.put("layout/search_all_adapter_week_radio_0", com.dorrotor.niangaomama.search.R.layout.search_all_adapter_week_radio);
      sKeys.put("layout/search_fragment_all_search_result_0", com.dorrotor.niangaomama.search.R.layout.search_fragment_all_search_result);
    }
  }
}

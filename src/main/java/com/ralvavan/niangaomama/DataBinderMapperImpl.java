/*
 * Maps layout tags and binding resource ids for the data binding library. It has an empty layout
 * table, a fixed table of 19 binding property names, and two dependency mappers returned for the
 * library to consult. Lookups that miss return 0 or null rather than throwing.
 */
package com.ralvavan.niangaomama;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table is empty, and SparseIntArray.get yields 0 for a missing key. So the tag checks
   * below are skipped, and both getDataBinder overloads return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // A null tag returns 0 before the HashMap lookup. Any other tag also gives 0, since the map
    // has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for ids 0 through 18, for example 11 gives viewModel. Any other id
    // gives null, because SparseArray.get returns null when a key is absent.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorrotor.niangaomama.search.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}

/*
 * Maps a numeric search tab type to a new result fragment and attaches the search key, source and
 * related data to it. Unknown types yield null.
 */
package search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.niangaomama.search.result.AllSearchResultFragment;
import com.dorrotor.niangaomama.search.result.viewmodel.AllSearchResultViewModel;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.coursefragment.CourseFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment.FoodFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.GoodsFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.knowfragment.KnowFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.notefragment.NoteFragment;

public class SearchFragmentFactory {

    public static Fragment createSearchFragment(int pageType, String searchName, String relatedSource, RelatedBean relatedBean, AllSearchResultViewModel searchResultViewModel) {
        BaseSearchFragment fragment = null;
        // Types map as 0 all results, 1 KnowFragment, 2 GoodsFragment, 3 CourseFragment, 4
        // FoodFragment and 5 NoteFragment. Any other value, e.g. 6 or -1, leaves fragment null.
        switch (pageType) {
            case 0:
                // Only the all-results tab receives the view model. Because it is assigned to a
                // BaseSearchFragment, it must be a subclass of it.
                fragment = AllSearchResultFragment.newInstance(searchName, searchResultViewModel);
                break;
            case 1:
                fragment = new KnowFragment();
                break;
            case 3:
                fragment = new CourseFragment();
                break;
            case 2:
                fragment = new GoodsFragment();
                break;
            case 4:
                fragment = new FoodFragment();
                break;

            case 5:
                fragment = new NoteFragment();
                break;
            default:
                break;
        }
        // This block is skipped for unknown types, so callers get null with no arguments. For type
        // 2, the GoodsFragment gets search_key set to searchName and search_source set to
        // relatedSource.
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", searchName);
            bundle.putString("search_source", relatedSource);
            fragment.setArguments(bundle);
            fragment.setRelated(relatedBean);
        }
        return fragment;
    }
}

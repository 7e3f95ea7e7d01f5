/*
 * Shows a course-only search result. setupViewPager hides the tab indicator and fills the pager
 * with a single CourseFragment, built with the search key under search_key and with the related
 * data; all data loading is left to the base class.
 */
package com.dorrotor.niangaomama.search.searchresult;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.niangaomama.search.searchresult.fragments.coursefragment.CourseFragment;

@Route(path = "/search/resultNicoBox")
public class SearchResultNicoBoxActivity extends SearchResultBaseActivity {

    @Override
    public void setupViewPager() {
        CourseFragment courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_key", searchKey);
        courseFragment.setArguments(bundle);
        courseFragment.setRelated(relatedData);
        indicator.setVisibility(View.GONE);
        pagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(ViewGroup container, int position) {
                // Returns the same fragment for every position, and getCount keeps the only
                // position at 0.
                return courseFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }
}

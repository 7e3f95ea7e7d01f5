/*
 * Maps a search tab index to its result fragment: 0 builds the all-results fragment from the key
 * and the shared view model, and 1 to 5 build the knowledge, goods, course, food and note
 * fragments. Each fragment built then gets the key under search_key and the related bean.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.niangaomama.search.result.AllSearchResultFragment;
import com.dorrotor.niangaomama.search.result.viewmodel.AllSearchResultViewModel;
import com.dorrotor.niangaomama.search.searchresult.fragments.coursefragment.CourseFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment.FoodFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.GoodsFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.knowfragment.KnowFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.notefragment.NoteFragment;

public class SearchResultFactory {

    public static Fragment create(int tabType, String searchKey, RelatedBean searchBean, AllSearchResultViewModel allSearchResultViewModel){
        // Any tabType outside 0 to 5 leaves this null, and create returns null.
        BaseSearchFragment fragment = null;
        switch (tabType){
            case 0:
                fragment = AllSearchResultFragment.newInstance(searchKey,allSearchResultViewModel);
                break;
            case 1:
                fragment = new KnowFragment();
                break;
            case 2:
                fragment = new GoodsFragment();
                break;
            case 3:
                fragment = new CourseFragment();
                break;
            case 4:
                fragment = new FoodFragment();
                break;
            case 5:
                fragment = new NoteFragment();
                break;
        }

        if(fragment != null){
            Bundle arguments  = new Bundle();
            arguments.putString("search_key", searchKey);
            // Replaces any arguments newInstance may have set for tab 0 with a bundle holding only
            // search_key.
            fragment.setArguments(arguments);
            // searchBean goes through setRelated rather than the bundle, so it is not kept in the
            // arguments.
            fragment.setRelated(searchBean);
        }
        return fragment;
    }
}

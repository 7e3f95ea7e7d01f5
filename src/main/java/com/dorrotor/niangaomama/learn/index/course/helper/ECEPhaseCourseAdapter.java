/*
 * A FragmentPagerAdapter over CourseRefreshListener objects that are cast to Fragment, so every
 * element must also be a Fragment. When a page leaves the pager's window, destroyItem only hides
 * its fragment instead of letting the base class detach it. instantiateItem shows whatever
 * fragment the base returns. A null list counts as zero pages.
 */
package com.dorrotor.niangaomama.learn.index.course.helper;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrotor.niangaomama.learn.index.course.CourseRefreshListener;

import java.util.List;

public class ECEPhaseCourseAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public List<CourseRefreshListener> fragments;

    public ECEPhaseCourseAdapter(FragmentManager fm, List<CourseRefreshListener> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;

    }

    /**
     * Hides the fragment instead of destroying it when its position goes out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) fragments.get(position);
        // commitAllowingStateLoss lets the hide or show go through even after the host has saved
        // its state; such a change is simply not kept in that saved state.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}

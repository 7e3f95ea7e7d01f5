/*
 * Feeds a ViewPager from a list of fragments that the caller fills in, and shows or hides pages
 * instead of removing them. instantiateItem shows the fragment the superclass supplies, and
 * destroyItem hides it without calling the superclass. If the list is null the pager has zero
 * pages.
 */
package com.dorrotor.niangaomama.learn.index;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ECEHomeAdapter extends FragmentStatePagerAdapter {

    /**
     * Pages in display order, assigned from outside; getItem reads it without a null check, so it
     * must be set before pages load.
     */
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    protected ECEHomeAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        if (fragments == null || fragments.size() == 0) {
            return;
        }

        // Objects that are no longer in the list are left untouched.
        if (fragments.indexOf(object) == -1) {
            return;
        }

        Fragment fragment = (Fragment) object;
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();

    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass supplies the fragment for this position; it is shown again because
        // destroyItem may have hidden it.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 重写这个方法，防止更新Fragment时，只移除，不刷新
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every page count as changed, so notifyDataSetChanged
        // rebuilds all pages.
        return POSITION_NONE;
    }
}

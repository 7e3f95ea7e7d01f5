/*
 * Supplies a fixed, caller-owned list of fragments to a ViewPager, indexed by page position. Pages
 * that leave the pager's window are hidden in the FragmentManager instead of being removed, and
 * each page that is instantiated again is explicitly shown, so created fragments keep their state
 * while the adapter lives.
 */
package com.dorrotor.app.person.personal;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class PersonalAdapter extends FragmentPagerAdapter {

    public FragmentManager mFragmentManager;
    public ArrayList<Fragment> mFragments;

    public PersonalAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(mFragments);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class finds or adds the fragment; an extra transaction then shows it again in
        // case destroyItem hid it earlier.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        // commitAllowingStateLoss lets the show run even after the activity state has been saved,
        // at the cost of the change being lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 只隐藏而不销毁页面
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // The base destroyItem is not called, so the fragment stays added with its view.
        fragmentTransaction.hide(mFragments.get(position));
        fragmentTransaction.commitAllowingStateLoss();
    }
}

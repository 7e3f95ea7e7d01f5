/*
 * Pages a fixed list of fragments in a ViewPager, hiding pages that leave the pager's range
 * instead of detaching them. Before each page is instantiated, any fragment already registered
 * under the pager's tag for that slot is removed synchronously. The superclass then finds nothing
 * and adds the list's fragment via getItem. The tag is produced by calling FragmentPagerAdapter's
 * private name builder through reflection.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * The list is held as given and indexed directly by getItem, getCount and destroyItem.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;
    public FragmentManager fragmentManager;

    public BaseFragmentPageAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        // A null list becomes empty, so getCount returns 0 and no page is built.
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
        this.titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!CollectionUtils.isCollectionEmpty(fragments)) {
            // Hiding keeps the fragment added to the manager. The state-loss commit avoids an
            // exception if the host has already saved its state.
            fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Removal must come first; otherwise the superclass would find the old fragment by tag and
        // reattach it instead of adding the list's one.
        removeExistingFragment(container, position);
        return super.instantiateItem(container, position);
    }

    public final void removeExistingFragment(ViewGroup container, int position) {
        int viewId = container.getId();
        String fragmentTag = getFragmentTag(viewId, position);

        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            // Nothing is registered for this slot, so the superclass will add getItem's fragment
            // normally.
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        // The removal is executed immediately so the superclass's tag lookup in the same call no
        // longer sees it.
        fragmentManager.executePendingTransactions();
    }

    /**
     * The position stands in for the item id, matching the superclass because getItemId is not
     * overridden and defaults to the position.
     */
    public final String getFragmentTag(int viewId, int position) {
        String fragmentTag = "";
        try {
            Method declaredMethod = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            declaredMethod.setAccessible(true);
            // The target method is static, so the receiver is ignored. Reflection widens the int
            // position to the long parameter.
            fragmentTag = (String) declaredMethod.invoke(this, viewId, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentTag;
    }
}

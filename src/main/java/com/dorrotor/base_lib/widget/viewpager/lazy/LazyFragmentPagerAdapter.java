/*
 * Pages are fragments that instantiateItem only creates or reattaches, while createItem adds a
 * cached fragment to the container's FragmentManager under a tag built from the container id,
 * adapterId and position. Every add, attach and detach goes into one shared transaction, which
 * transaction() opens when first needed and finishUpdate commits. Because ViewPager calls
 * instantiate, destroy and setPrimaryItem before finishUpdate, each page change is applied as one
 * batch. setPrimaryItem turns menu visibility and the user-visible hint on for the current
 * fragment and off for the previous one, and clearItems removes every created fragment and resets
 * the cached state.
 */
package com.dorrotor.base_lib.widget.viewpager.lazy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 懒加载的 Fragment PagerAdapter：instantiateItem 只创建 Fragment，成为当前页（setPrimaryItem）时才添加到
 * FragmentManager。子类实现 getItem / c / createFragment 之一提供页面。
 */
public abstract class LazyFragmentPagerAdapter extends LazyPagerAdapter<Fragment> {

    private final FragmentManager fragmentManager;
    /**
     * Part of every fragment tag, so adapters on the same container with different ids do not pick
     * up each other's fragments.
     */
    private final int adapterId;
    /**
     * Pending batch shared by instantiateItem, createItem and destroyItem; null when nothing is
     * pending, and cleared again after each commit in finishUpdate.
     */
    private FragmentTransaction curTransaction;
    /**
     * Fragment whose menu and hint are currently on, compared by reference to detect a page
     * change.
     */
    private Fragment currentPrimaryItem;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        this(fm, 0, 0);
    }

    /**
     * @param adapterId 区分同一容器中不同 adapter 的 Fragment tag
     */
    public LazyFragmentPagerAdapter(FragmentManager fm, int adapterId, int mode) {
        this.fragmentManager = fm;
        this.adapterId = adapterId;
    }

    /**
     * Default chain is getItem, then c, then createFragment; a subclass overrides any one of them,
     * and if none is overridden createFragment throws.
     */
    protected Fragment getItem(ViewGroup container, int position) {
        return c(container, position);
    }

    public Fragment c(ViewGroup container, int position) {
        return createFragment(container, position);
    }

    public Fragment createFragment(ViewGroup container, int position) {
        throw new IllegalStateException("LazyFragmentPagerAdapter needs getItem, c or createFragment");
    }

    private String tag(ViewGroup container, int position) {
        // For container id 2131, adapterId 0 and position 3 the tag is android:switcher:2131:0:3.
        return "android:switcher:" + container.getId() + ":" + adapterId + ":" + position;
    }

    private FragmentTransaction transaction() {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        return curTransaction;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fragment the manager still holds under this tag, such as one detached by destroyItem,
        // is reattached rather than recreated; otherwise the cached or newly created fragment is
        // returned without being added.
        Fragment fragment = fragmentManager.findFragmentByTag(tag(container, position));
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = items.get(position);
            if (fragment == null) {
                fragment = createLazyItem(container, position);
            }
        }
        items.put(position, fragment);
        // Non-primary pages start with menu and hint off, so only setPrimaryItem switches them on.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public Fragment createLazyItem(ViewGroup container, int position) {
        return getItem(container, position);
    }

    /** 当前页：尚未添加时添加到容器 */
    @Override
    public Fragment createItem(ViewGroup container, int position) {
        Fragment fragment = items.get(position);
        if (fragment == null) {
            // Returns null when nothing has been created for this position yet.
            return null;
        }
        String name = tag(container, position);
        // Both checks keep a fragment the manager already knows from being added a second time.
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(name) == null) {
            transaction().add(container.getId(), fragment, name);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // Visibility flags change only when the primary page really changes, not on every repeated
        // call for the same page.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Detaching keeps the fragment in the manager under its tag, which is what lets
        // instantiateItem find and reattach it later.
        if (fragment.isAdded()) {
            transaction().detach(fragment);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            // Applies the batch synchronously without throwing if state is already saved; clearing
            // the field makes the next call open a fresh transaction.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Before the fragment has created its view getView is null, which matches no page view.
        return ((Fragment) object).getView() == view;
    }

    /** 移除已创建的全部 Fragment */
    public void clearItems() {
        // A separate transaction committed at once, independent of any pending curTransaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < items.size(); i++) {
            Fragment fragment = items.valueAt(i);
            // Detached fragments are still in the manager and must be removed too; fragments that
            // were only created were never added, so they are simply dropped from items.
            if (fragment != null && (fragment.isAdded() || fragment.isDetached())) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        items.clear();
        currentPrimaryItem = null;
        currentItem = null;
        notifyDataSetChanged();
    }
}

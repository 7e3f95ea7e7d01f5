/*
 * Serves a fixed list of fragment pages to a ViewPager in list order. Position i shows
 * fragments.get(i), and the page count is the list's size.
 */
package mall.dorrotor.com.home.tag;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tag's post list: the latest and the hottest posts.
 */
public class TabListAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public TabListAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour, only the current page's fragment is resumed. The other pages are
        // held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is used as given, so its order decides the tab order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

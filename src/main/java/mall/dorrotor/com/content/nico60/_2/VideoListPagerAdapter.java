/*
 * Serves a list of page fragments to a ViewPager. setFragments replaces that list and tells the
 * pager to rebuild its pages.
 */
package mall.dorrotor.com.content.nico60._2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the 60-second video list: the video feed and, in index mode, the author's page.
 */
public class VideoListPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public VideoListPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the pages off screen are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        // Clearing first makes the new list replace the old one instead of being appended to it.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Pager adapter that serves fragments from the list given to its constructor. The count and item
 * lookups both go through CollectionUtils helpers on that list.
 */
package mall.dorrotor.com.content.detail.common.framework;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * 选项卡Adapter。
 */
public class KnowledgeVPAdapter extends FragmentPagerAdapter {

    /**
     * fragment
     */
    public List<BaseFragment> fragments;


    public KnowledgeVPAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept as given, not copied, so the caller's later changes to it change what
        // the adapter reports.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return CollectionUtils.getOrNull(fragments, position);
    }
}

/*
 * Pager adapter over the fragment list the activity builds. When the pager instantiates a page it
 * shows that page's fragment, and when the page is destroyed it hides the fragment instead of
 * removing it.
 */
package com.dorrotor.app.post.tag;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class PostTagFragmentAdapter extends FragmentPagerAdapter {

  public ArrayList<PostTagFragment> fragments;
  public ArrayList<String> tagTexts;
  public FragmentManager fragmentManager;

  public PostTagFragmentAdapter(ArrayList<PostTagFragment> fragments, FragmentManager fm) {
    super(fm);
    this.fragmentManager = fm;
    if (fragments != null){
      this.fragments = fragments;
    }else {
      this.fragments = new ArrayList<>();
    }
    this.tagTexts = new ArrayList<>();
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
  public Object instantiateItem(ViewGroup container, int position) {
    // super.instantiateItem adds or reuses the fragment, and its manager tag is appended to
    // tagTexts on each call.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    String tag = fragment.getTag();
    if (!TextUtils.isEmpty(tag)) {
      tagTexts.add(tag);
    }
    // commitAllowingStateLoss lets the show be committed even after the activity's state has been
    // saved.
    fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (!CollectionUtils.isCollectionEmpty(fragments)) {
      // super.destroyItem is not called, so the fragment stays added to the manager and is only
      // hidden.
      fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
    }
  }


}

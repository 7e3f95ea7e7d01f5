/*
 * Holds the banner row's UltraViewPager and its single PersonalBannerPagerAdapter, which shares
 * the row's ShareCallback. The constructor sets the pager up once for horizontal, infinitely
 * looping scrolling with no indicator. initViews must run before initViewPager, because the latter
 * configures the pager that initViews looks up. bindData stores the new list in the adapter and
 * attaches the adapter again, so the pager builds its pages from that list.
 */
package com.dorrotor.app.person.me.component.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import app.share.ShareCallback;

public class PersonalBannerVH extends RecyclerView.ViewHolder{

    public UltraViewPager viewPager;
    public PersonalBannerPagerAdapter pagerAdapter;
    public ShareCallback callback;

    public PersonalBannerVH(View itemView, ShareCallback callback) {
        super(itemView);
        this.callback = callback;
        initViews();
        initViewPager();
    }

    public final void initViews() {
        viewPager = itemView.findViewById(R.id.ultraviewpager);
    }

    public final void initViewPager() {
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.setInfiniteLoop(true);
        viewPager.disableIndicator();
        pagerAdapter = new PersonalBannerPagerAdapter(callback);
    }

    public void bindData(List<PersonalBannerBean> beans) {
        pagerAdapter.setBeans(beans);
        viewPager.setAdapter(pagerAdapter);
    }

}

/*
 * Holds the carousel pager of an inflated row, looked up once by id in the constructor so binds
 * can set its adapter directly.
 */
package mall.dorrotor.com.home.find.carousel.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.find.widget.FindCarouselViewPager;

public class FindViewPagerViewHolder extends RecyclerView.ViewHolder {

    public FindCarouselViewPager viewPager;

    public FindViewPagerViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    public final void findViews() {
        viewPager = itemView.findViewById(R.id.vp_find_fragment_viewpager);
    }

}

/*
 * Builds the banner pages for a ViewPager, one page per bean, each an inflated layout holding a
 * single image loaded through ImageLoader. instantiateItem adds each page to the container and
 * destroyItem removes it. The inflated view itself is the page key, which isViewFromObject
 * compares by identity. Tapping a page builds a mini-program URL from its bean and forwards it
 * with the bean's other links to the ShareCallback; with a null callback the tap does nothing.
 * setBeans must run before the pager asks for the count.
 */
package com.dorrotor.app.person.me.component.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvavan.niangaomama.R;

import java.util.List;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import app.miniprogram.MiniProgramLinks;
import app.share.ShareCallback;

public class PersonalBannerPagerAdapter extends PagerAdapter{

    public List<PersonalBannerBean> beans;
    public final ShareCallback callback;

    public PersonalBannerPagerAdapter(ShareCallback callback) {
        this.callback = callback;
    }

    public void setBeans(List<PersonalBannerBean> beans) {
        this.beans = beans;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.person_fragment_me_component_banner_item, container, false);
        ImageView imageView = view.findViewById(R.id.iv_person_fragment_me_component_banner_item);
        PersonalBannerBean bean = beans.get(position);
        String coverUrl = bean.getCoverUrl();
        // The alternate image replaces the cover only when all three fields are present; a bean
        // with wxAppId and liteUrl but no popWxImage still shows coverUrl.
        if(!TextUtils.isEmpty(bean.getWxAppId()) && !TextUtils.isEmpty(bean.getLiteUrl()) && !TextUtils.isEmpty(bean.getPopWxImage())){
            coverUrl = bean.getPopWxImage();
        }
        ImageLoader.withContext(container.getContext())
                .load(coverUrl)
                .into(imageView);
        imageView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(callback != null){
                    String path = MiniProgramLinks.buildMiniProgramUrl(bean.getLiteUrl(), bean.getWxAppId());
                    callback.onShare(bean.getH5Url(), path, bean.getLiteUrl(), bean.getAdId());
                }
            }
        });

        // The page has to be attached here, because the pager only detaches it again in
        // destroyItem.
        container.addView(view);
        return view;
    }
}

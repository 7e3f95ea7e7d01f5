/*
 * Hosts a swipeable pager for the short-video list. Page 0 is always a video list fragment built
 * from the routed launch arguments, and a second user page is added only in index mode. Routed
 * fields are injected before the pages are created because they feed the fragment factories.
 * Selecting any page other than the first pauses the shared player and hides the back button.
 * Pausing the activity also pauses the player, and destroying it stops the player. Playback-flag
 * events from the event bus are forwarded to every page that listens for playback state.
 */
package mall.dorrotor.com.content.nico60._2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.ralvavan.niangaomama.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import app.eventbus.EventBusHelper;
import click.ThrottledClickListener;
import org.greenrobot.eventbus.Subscribe;
import mall.dorrotor.com.content.nico60._2.list.VideoListVideoFragment;
import mall.dorrotor.com.content.nico60._2.user.UserVideoListFragment;
import org.greenrobot.eventbus.ThreadMode;
import video.player2.PlaybackFlag;
import video.player2.PlaybackStateListener;
import video.player2.VideoPlayerManager;

@Route(path = "/content/nico60/list")
public class VideoListActivity extends BaseActivity {
    @Autowired
    public String title;

    @Autowired
    public boolean isIndexMode;

    @Autowired
    public boolean isFilterMode;

    @Autowired
    public int index;

    @Autowired
    public NgmmLoreListRes extraData;
    @Autowired
    public int extraDataIndex;

    @Autowired
    public int extraNextPage;

    @Autowired
    public String assignA_contentId;

    @Autowired
    public HomeLoreRes.LoreVOListItem singleLoreVO;

    @Autowired
    public String videoType;

    public UltraViewPager viewPager;
    public VideoListPagerAdapter pagerAdapter;
    public ImageView backButton;

    public ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_nico60_video_list);

        EventBusHelper.registerIfAbsent(this);

        // Must run before the fragments below are created, since their arguments come from these
        // injected fields.
        ARouter.getInstance().inject(this);

        ImmersionBar.with(this).init();

        viewPager = (UltraViewPager) findViewById(R.id.ultra_viewpager);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });

        pagerAdapter = new VideoListPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();

        VideoListVideoFragment videoFragment = VideoListVideoFragment.newInstance(isFilterMode, extraData, extraNextPage, assignA_contentId, singleLoreVO, title, videoType);
        fragments.add(videoFragment);

        // Without index mode only one page exists, so switchToUserPage and an initial index of 1
        // have no effect.
        if (isIndexMode) {
            Fragment userFragment = UserVideoListFragment.newInstance(videoType, title);
            fragments.add(userFragment);
        }

        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 restores the back button and its white icon but does not
                // resume playback.
                if (position != 0) {
                    backButton.setVisibility(View.GONE);
                    VideoPlayerManager.getInstance().pausePlayer();
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.base_back_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        int pageCount = pagerAdapter.getCount();

        // Index 0 is already shown, and an out-of-range index is ignored. For example, index 1
        // with two pages opens the user page without animation, while index 1 with one page stays
        // on the video list.
        if (index > 0 && index < pageCount) {
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregisterIfPresent(this);

        VideoPlayerManager.getInstance().stopPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNico60SubscribeEvent(PlaybackFlag event) {
        // Passes the flag's enabled value to each page that implements the playback listener;
        // other pages are skipped.
        for (Fragment f : fragments) {
            if (f instanceof PlaybackStateListener) {
                ((PlaybackStateListener) f).onPlaybackStateChanged(event.getEnabled());
            }
        }
    }

    public void switchToUserPage() {
        // Animates to the user page only when the pager exists and holds more than one page.
        if (viewPager == null || pagerAdapter.getCount() <= 1) {
            return;
        }
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pausePlayer();
    }
}

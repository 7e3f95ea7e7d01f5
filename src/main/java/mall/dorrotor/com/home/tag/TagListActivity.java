/*
 * Screen showing posts for one tag in two tabs, latest and hot, each a TagListFragment in a
 * ViewPager with a MagicIndicator tab strip above it. ARouter fills tagId and tagName from the
 * route. onCreate then finds the views, wires the back button, and builds the pager, the navigator
 * and their binding, in that order. Tab taps come back through onTitleClick, and swipes move the
 * indicator through ViewPagerHelper.
 */
package mall.dorrotor.com.home.tag;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.LineNavigatorAdapter;
import ui.indicator.OnTabClickListener;

@Route(path = "/home/tag/list")
public class TagListActivity extends BaseActivity implements OnTabClickListener {
    /**
     * Filled by ARouter injection; stays 0 when the route carries no tagId.
     */
    @Autowired
    public long tagId;
    @Autowired
    public String tagName;

    public TitleBar titleBar;

    public MagicIndicator magicIndicator;

    public ViewPager viewPager;

    /**
     * Needs initView to have run first, because every step here uses the views it finds.
     */
    public final void initPage() {
        titleBar.setBottomDividerShown(false);

        initPager();
        initNavigator();
        bindIndicator();
    }

    public final void initNavigator() {
        // Title order must match the fragment order in initPager: index 0 is the latest list
        // (orderType 1) and index 1 is the hot list (orderType 2).
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("最新");
        titleList.add("热门");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The activity is passed in as the tab click listener, so title clicks are expected to
        // arrive in onTitleClick.
        LineNavigatorAdapter adapter = new LineNavigatorAdapter(titleList, this);

        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, not at the ends, so with two tabs there is a single
        // gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The drawable is used only for its width: overriding getIntrinsicWidth sets a 65dp gap
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(getApplicationContext(), 65);
            }
        });
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    public final void initPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        Fragment fragmentLatest = TagListFragment.newInstance(tagId, 1);
        Fragment fragmentHot = TagListFragment.newInstance(tagId, 2);

        fragmentList.add(fragmentLatest);
        fragmentList.add(fragmentHot);

        TabListAdapter adapter = new TabListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    /**
     * Links page scrolling and selection to the indicator; runs after both the pager adapter and
     * the navigator are set.
     */
    public final void bindIndicator() {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public final void initListener() {
        titleBar.setLeftOneImg(R.drawable.base_back);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {

            @Override
            public void onBackClick() {
                super.onBackClick();
                finishFromTitle(TagListActivity.this);
            }
        });
    }

    public final void initView() {
        titleBar = findViewById(R.id.titleBar);
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);

        // isEmpty covers both null and an empty string, so a route without a name falls back to
        // the generic tag-list title.
        if (TextUtils.isEmpty(tagName)) {
            titleBar.setCenterStr("标签列表");
        } else {
            titleBar.setCenterStr(tagName);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The layout must be set before initView looks up views by id.
        setContentView(R.layout.home_tag_activity_tag_list);

        injectRoute();
        initView();
        initListener();

        initPage();
    }

    public final void injectRoute() {
        ARouter.getInstance().inject(this);
    }

    public final void finishPage() {
        TagListActivity.this.finish();
    }

    /**
     * Static helper the anonymous back-click listener uses to close this activity.
     */
    public static void finishFromTitle(TagListActivity activity) {
        activity.finishPage();
    }

    @Override
    public void onTitleClick(int index) {
        // Switching the pager also updates the indicator through the binding made in
        // bindIndicator.
        viewPager.setCurrentItem(index);
    }
}

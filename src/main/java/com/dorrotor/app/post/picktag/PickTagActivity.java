/*
 * Runs the tag-picking screen. It reads the pick category and, in edit mode, the tag being edited
 * from the launching intent. It then builds one search bar whose input goes out to every page
 * fragment of a ViewPager. The category decides which fragments exist and whether a tab indicator
 * is shown. Each fragment gets this activity as its PickResultListener, so it can write text back
 * into the search bar or hand back a picked result, which ends the screen with RESULT_OK.
 */
package com.dorrotor.app.post.picktag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.app.post.picktag.base.PickBaseFragment;
import com.dorrotor.app.post.picktag.customtag.PickCustomTagFragment;
import com.dorrotor.app.post.picktag.goods.PickGoodsFragment;
import com.dorrotor.app.post.picktag.topic.PickTopicFragment;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.widget.SearchTitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.ScaleNavigatorAdapter;

@Route(path = "/post/PickTagActivity")
@SensorsDataIgnoreTrackAppViewScreen
public class PickTagActivity extends BaseActivity implements SearchTitleBar.SearchListener, PickBaseFragment.PickResultListener {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public SearchTitleBar searchTitleBar;
    /**
     * Filled once in setupViewPager. The pager adapter and the search fan-out both read this list,
     * so its order is the page order.
     */
    public final List<PickBaseFragment> fragments = new ArrayList<>();

    public int pickCategory;
    public boolean editMode;
    public YouhaohuoImageTag originalImageTag = null;
    /**
     * Stays empty unless edit mode supplies the original tag's name. Each fragment copies it when
     * created, so it must be set before setupViewPager runs.
     */
    public String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity_pick_tag);
        // Category 1 is the default when the extra is absent. If the cast below throws, the
        // earlier assignments stay, so editMode can be true while originalImageTag is null;
        // setupSearchBar checks for that case.
        try {
            pickCategory = getIntent().getIntExtra("pickCategory", 1);
            editMode = getIntent().getBooleanExtra("extra_is_edit_mode", false);
            if (editMode) {
                //编辑标签时候，传入原始标签数据YouhaohuoImageTag
                originalImageTag = (YouhaohuoImageTag) getIntent().getSerializableExtra("extra_originalImageTag");
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        searchTitleBar.setImmUp();
    }

    public final void initViews() {
        searchTitleBar = findViewById(R.id.v_search_title);
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewpager);

        // Order matters: setupSearchBar fills keyword before setupViewPager creates the fragments
        // that copy it. The indicator is bound only after the pager has its adapter and the
        // navigator exists.
        setupSearchBar();
        setupViewPager();
        setupNavigator();

        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    public final void setupSearchBar() {
        searchTitleBar.setSearchListener(this);
        searchTitleBar.setSearchDebounceTime(300L);
        String hint = getSearchHint();
        searchTitleBar.setHintText(hint);
        if (editMode) {
            if (null!=originalImageTag){
                keyword = originalImageTag.getName();
                searchTitleBar.setText(keyword);
            }
        }
    }

    public final String getSearchHint() {
        switch (pickCategory) {
            case 2:
                return "输入标签";
            case 1:
                return "输入标签或已购商品";
            case 4:
                return "选择或输入想要搜索的话题";
            case 3:
                return "选择或输入想要搜索的商品";
            default:
                return "";
        }
    }

    public void setupViewPager() {
        // 1: tags and purchased goods, 2: tags, 3: goods, 4: topics
        switch (pickCategory) {
            case 1:
                fragments.add(createFragment(PickCustomTagFragment.class));
                fragments.add(createFragment(PickGoodsFragment.class));
                break;
            case 2:
                fragments.add(createFragment(PickCustomTagFragment.class));
                break;
            case 3:
                fragments.add(createFragment(PickGoodsFragment.class));
                break;
            case 4:
                fragments.add(createFragment(PickTopicFragment.class));
                break;
            // Any other category leaves the list empty, so the pager has no page and
            // setupNavigator hides the indicator.
            default:
                break;
        }

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Instantiates through the no-argument constructor and wires in the listener and the current
     * keyword before the fragment's view exists, so its first presenter.init searches that
     * keyword. On failure it prints the stack trace and returns null.
     */
    public final <T extends PickBaseFragment> T createFragment(Class<T> clazz) {
        try {
            T fragment = clazz.newInstance();
            fragment.setListener(this);
            fragment.setKeyword(keyword);
            return fragment;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return null;
    }

    public void setupNavigator() {
        ArrayList<String> navigatorTitles = new ArrayList<>();
        // Only category 1 has two pages. Its two titles match the custom-tag and goods fragments
        // by index, and a tab click passes that index to selectPage.
        if (pickCategory == 1) {
            navigatorTitles.add("标签");
            navigatorTitles.add("已购商品");
            CommonNavigator navigator = new CommonNavigator(this);
            ScaleNavigatorAdapter adapter = new ScaleNavigatorAdapter(this, navigatorTitles);
            adapter.setItemClickListener(this::selectPage);
            navigator.setAdapter(adapter);
            magicIndicator.setNavigator(navigator);
            magicIndicator.setVisibility(View.VISIBLE);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged2(String keyword) {
        // Every fragment in the list gets the text, not just the visible page, so both pages of
        // category 1 track the search bar.
        for (PickBaseFragment fragment : fragments) {
            fragment.onTextChanged2(keyword);
        }
    }

    @Override
    public void onSearch(String keyword) {
        for (PickBaseFragment fragment : fragments) {
            fragment.onSearch(keyword);
        }
    }

    @Override
    public void setSearchText(String text) {
        searchTitleBar.setText(text);
    }

    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPickResult(Serializable result) {
        // The fragment's Serializable result is returned unchanged under extra_pick_result.
        Intent intent = new Intent();
        intent.putExtra("extra_pick_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBack() {
        finish();
    }
}

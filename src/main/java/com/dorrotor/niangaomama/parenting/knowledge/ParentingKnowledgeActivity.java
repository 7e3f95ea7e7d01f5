/*
 * Shows baby-age-specific parenting knowledge as one tab per tag. The activity first loads the
 * list of ages and picks the age marked current, or the first one. It then loads that age's tags
 * and builds the pager and indicator from them. Choosing another age in the dialog repeats the tag
 * load and rebuilds both. Failed loads show the network-error status over the pager, and retry
 * starts again from the age list.
 */
package com.dorrotor.niangaomama.parenting.knowledge;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.KnowTagFragment;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.adapter.BaseFragmentPageAdapter;
import com.dorrotor.niangaomama.parenting.knowledge.component.title.KnowTopTitleHolder;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import ui.indicator.LineNavigatorAdapter;
import ui.indicator.OnTabClickListener;

/**
 * The parenting knowledge list (/parenting/knowledgeListHome): the baby's age at the top (tap it
 * to pick another age), and for that age one tab of articles per knowledge tag. The tab of the
 * tag given as "fromTagId" is opened first.
 */
@Route(path = "/parenting/knowledgeListHome")
public class ParentingKnowledgeActivity extends BaseStatusActivity implements OnTabClickListener {

    private final ParentingKnowledgeModel model = new ParentingKnowledgeModel();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read once from the intent with a default of 0. Each tag list, for whichever age is shown,
     * opens on the tab whose id matches it.
     */
    private long fromTagId;
    /**
     * Never null: it starts empty and each age load replaces it. The picker reads it and rewrites
     * its isCurrent flags.
     */
    private ArrayList<KnowTagBean> ages = new ArrayList<>();
    private KnowTopTitleHolder ageTitleHolder;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parenting_activity_knowledge);
        fromTagId = getIntent().getLongExtra("fromTagId", 0L);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View ageTitle = findViewById(R.id.parenting_knowledge_age_title);
        ageTitleHolder = new KnowTopTitleHolder(ageTitle);
        ageTitle.setOnClickListener(v -> showAgePicker());
        indicator = findViewById(R.id.parenting_knowledge_indicator);
        viewPager = findViewById(R.id.parenting_knowledge_view_pager);

        createStatusController(true);
        loadAges();
    }

    @Override
    public void onDestroy() {
        // Disposing pending loads keeps their callbacks from touching views after the activity is
        // gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public Runnable getRetryAction() {
        // Retry restarts from the age list, not just the tag list, since either load can fail.
        return this::loadAges;
    }

    @Override
    public View getStatusView() {
        return viewPager;
    }

    private void loadAges() {
        disposables.add(model.getKnowTitleBean()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // A null response is treated as an empty list, which then ends in the
                    // network-error state below.
                    ages = list == null ? new ArrayList<>() : list;
                    KnowTagBean current = null;
                    // There is no break, so if several ages are marked current, the last one wins.
                    for (KnowTagBean age : ages) {
                        if (age.isCurrent) {
                            current = age;
                        }
                    }
                    if (current == null && !ages.isEmpty()) {
                        current = ages.get(0);
                    }
                    // Only reached when the list is empty.
                    if (current == null) {
                        showNetError();
                        return;
                    }
                    selectAge(current);
                }, throwable -> showNetError()));
    }

    private void showAgePicker() {
        // Before the ages have loaded, or if the list is empty, tapping the title does nothing.
        if (ages.isEmpty()) {
            return;
        }
        String[] names = new String[ages.size()];
        for (int i = 0; i < ages.size(); i++) {
            names[i] = ages.get(i).desc;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    // Clears every flag so only the chosen age stays marked current in the
                    // in-memory list.
                    for (KnowTagBean age : ages) {
                        age.isCurrent = false;
                    }
                    KnowTagBean chosen = ages.get(which);
                    chosen.isCurrent = true;
                    selectAge(chosen);
                })
                .show();
    }

    private void selectAge(KnowTagBean age) {
        ageTitleHolder.bindItem(age);
        // A null id is sent as age 0.
        final int ageCode = age.id == null ? 0 : age.id;
        disposables.add(model.getKnowTagBean(ageCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    showContent();
                    showTags(ageCode, tags == null ? new ArrayList<>() : tags);
                }, throwable -> showNetError()));
    }

    private void showTags(int ageCode, ArrayList<KnowTagBean> tags) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < tags.size(); i++) {
            KnowTagBean tag = tags.get(i);
            // Prefers tagId, then id, then 0. For example, tagId null and id 7 gives 7.
            int tagId = tag.tagId != null ? tag.tagId : (tag.id == null ? 0 : tag.id);
            // An int is compared to a long. If several tags match, the last one is selected; if
            // none match, the first tab is.
            if (tagId == fromTagId) {
                selected = i;
            }
            Bundle args = new Bundle();
            args.putInt("tagid", tagId);
            args.putInt("ageid", ageCode);
            KnowTagFragment fragment = new KnowTagFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(tag.tagName);
        }
        // A fresh adapter replaces the fragments of any previously shown age.
        viewPager.setAdapter(new BaseFragmentPageAdapter(fragments, getSupportFragmentManager()));

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new LineNavigatorAdapter(titles, this));
        indicator.setNavigator(navigator);
        // Clearing first keeps page listeners bound for an earlier age from piling up when the
        // indicator is bound again.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(indicator, viewPager);
        // Jumps without animation to the initial tab.
        viewPager.setCurrentItem(selected, false);
    }

    @Override
    public void onTitleClick(int index) {
        // Called from LineNavigatorAdapter, which receives this activity as its click listener;
        // the tapped title index is the pager position.
        viewPager.setCurrentItem(index);
    }
}

/*
 * Hosts micro page fragments in one activity and switches between them from a bottom tab. onCreate
 * injects the launch extras through ARouter, builds the first page fragment from them and adds it
 * to frame_micro_page. showTabItem later moves between pages. currentPageId links these two paths:
 * it names the visible page and, prefixed by getPageTag(), forms the tag used to find that page's
 * fragment again.
 */
package com.ralvavan.niangaomama.synetro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.minelin.MicroBottomTabContract;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.service.IMallService;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabItemBean;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabView;

/**
 * Keeps one NormalSyneTroFragment per page id, tagged getPageTag() + pageId. A bottom tab switch
 * hides the current fragment and then shows or creates the target one.
 */
@Route(path = "/library/normalmicropage")
public class NormalSyneTroActivity extends BaseActivity implements MicroBottomTabContract {

    @Autowired
    public String pageId;
    @Autowired
    public String title;
    @Autowired
    public String linkDesc;
    @Autowired
    public String channelCodeMall;
    @Autowired
    public String wholeUrl;

    /**
     * Uses the runtime class's simple name, so a subclass gets its own tag prefix. For example,
     * page id 42 gives the tag "NormalSyneTroActivity42", and a null pageId gives a tag ending in
     * "null".
     */
    public String getPageTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Factory used by both onCreate and showTabItem, so a subclass can supply its own fragment
     * type for every page.
     */
    public NormalSyneTroFragment createPageFragment() {
        return new NormalSyneTroFragment();
    }

    /**
     * Id of the page shown now. It is compared against tapped tabs and used to look up the
     * fragment to hide.
     */
    public String currentPageId;
    /**
     * Stays null until getTabView first inflates the stub.
     */
    public MicroBottomTabView bottomTab = null;
    public View emptyView;

    /**
     * ARouter returns null when no IMallService provider is registered, and then nothing is
     * refreshed.
     */
    public void refreshShopCart(){
        IMallService iMallService = ARouter.getInstance().navigation(IMallService.class);
        if(iMallService != null){
            iMallService.updateShopCartNumber();
        }
    }
    /**
     * Relies on emptyView, which onCreate assigns. The view is only touched when the requested
     * state differs from tabVisible.
     */
    @Override
    public void setTabVisible(boolean visible) {
        if (tabVisible != visible) {
            tabVisible = visible;
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts false, so a first call to setTabVisible(false) leaves emptyView as the layout defines
     * it.
     */
    public boolean tabVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity_normal_micro_page);
        emptyView = findViewById(R.id.mbt_empty);
        // Injection has to run before the fields are handed to the fragment below. Otherwise the
        // fragment would get each field's default value.
        ARouter.getInstance().inject(this);
        FragmentManager fm = getSupportFragmentManager();
        NormalSyneTroFragment fragment = createPageFragment();
        fragment.setPageId(pageId);
        fragment.setPageTitle2(title);
        fragment.setShareDescription(linkDesc);
        fragment.setDeepLinkUrl(channelCodeMall);
        fragment.setShareLink(wholeUrl);
        fragment.setBottomTabHost(this);
        currentPageId = pageId;
        FragmentTransaction transaction = fm.beginTransaction();
        // Page fragments that the fragment manager restores hold none of their page data, so they
        // are removed and the intent page is built again under its tag.
        for (Fragment restored : fm.getFragments()) {
            if (restored instanceof NormalSyneTroFragment) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.frame_micro_page, fragment, getPageTag()+pageId);
        // Uses a plain commit, unlike the tab switch, because it runs inside onCreate.
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the cart count is refreshed each time the
        // page becomes visible again.
        refreshShopCart();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void showTabItem(MicroBottomTabItemBean tabItem) {
        // Tapping the tab of the page already shown returns here and changes nothing.
        String pageId = String.valueOf(tabItem.getDataPageId());
        if(pageId.equals(currentPageId)){
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // May be null when no fragment carries the current tag. In that case nothing is hidden.
        Fragment last = fm.findFragmentByTag(getPageTag()+currentPageId);
        NormalSyneTroFragment fragment = null;
        Fragment tmp = fm.findFragmentByTag(getPageTag()+pageId);
        if(tmp instanceof NormalSyneTroFragment){
            fragment = (NormalSyneTroFragment) tmp;
        }
        // Updated before the transaction, so the next tap already compares against the new page.
        currentPageId = pageId;
        FragmentTransaction transaction = fm.beginTransaction();
        if(last != null){
            transaction.hide(last);
        }
        if(fragment == null){
            fragment = createPageFragment();
            fragment.setPageId(pageId);
            // Fragments created from a tab get an empty title and no share link; only the tab's
            // description and channel code are passed on.
            fragment.setPageTitle2("");
            fragment.setShareDescription(tabItem.getLinkDesc());
            fragment.setDeepLinkUrl(tabItem.getDataChannelCodeMall());
            fragment.setBottomTabHost(this);
            transaction.add(R.id.frame_micro_page, fragment,getPageTag()+pageId);
        }else {
            // A fragment that already exists keeps its page data and only refreshes its bottom tab
            // before it is shown again.
            fragment.updateBottomTab();
            transaction.show(fragment);
        }
        // Lets a tab switch that comes after the state has been saved still go through, at the
        // risk of it being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public MicroBottomTabView getTabView() {
        // A ViewStub can only be inflated once, so the stub is inflated on the first call only.
        // Later calls just make the tab visible again.
        if(bottomTab == null){
            ViewStub vsMbt = findViewById(R.id.vs_mbt);
            vsMbt.inflate();
            bottomTab = findViewById(R.id.mbt);
        }
        bottomTab.setVisibility(View.VISIBLE);
        return bottomTab;
    }
}

/*
 * Shows an order checkout page: a title bar with a back button, a guide banner, and a vlayout
 * RecyclerView whose sections come from a CheckoutAdapterHolder presenter. onCreate binds the
 * views before initContent runs. initContent builds the title listener, the layout manager and all
 * section adapters, then asks the presenter to refresh them. A retry from the status view runs
 * reloadData, which replaces the presenter and rebuilds the whole content, so the attached
 * adapters always come from the current presenter.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.CheckoutView;
import checkout.CheckoutAdapterHolder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.widget.title.TitleBar;

@Route(path = "/base/knowledgecheckout")
public class KnowledgeCheckoutActivity extends BaseStatusActivity implements CheckoutView {
    /**
     * Bound in initView. initContent dereferences these three views, so initView must run before
     * it.
     */
    public TitleBar                titleBar;
    public RecyclerView            recyclerView;
    public BlackCardGuideView      blackCardGuideView;
    // presenter 框架
    public CheckoutAdapterHolder   presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralvavan.niangaomama.R.layout.knowledge_activity_checkout);
        // The presenter must exist before initContent, which asks it for every section adapter.
        presenter = new CheckoutAdapterHolder(this);
        initStatusView();
        initView();
        initContent();
        onViewsReady();
    }

    public static void backFromTitle(KnowledgeCheckoutActivity activity) {
        activity.finishPage();
    }

    private void reloadData() {
        showLoading();
        // The old presenter is released and a new one created. initContent below then builds a new
        // DelegateAdapter and layout manager from it and replaces the ones on the RecyclerView.
        presenter.release();
        presenter = new CheckoutAdapterHolder(this);
        initContent();
    }

    @Override
    public View getStatusView() {
        return findViewById(com.ralvavan.niangaomama.R.id.rl_container);
    }

    @Override
    public Runnable getRetryAction() {
        // A retry from the status view rebuilds the page through reloadData.
        return () -> reloadData();
    }

    public final void onViewsReady() {
    }

    public final void finishPage() {
        finish();
    }

    public final void onCouponClick() {
    }

    public final void onServiceClick() {
    }

    public final void onAddressClick() {
    }

    public final void initContent() {
        // ======== titleBar =========
        titleBar.setCenterStr("订单结算");
        titleBar.setLeftOneImg(com.ralvavan.niangaomama.R.drawable.base_back);
        // Each run of initContent installs a new listener, replacing the previous one. Back clicks
        // close the page through backFromTitle.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                backFromTitle(KnowledgeCheckoutActivity.this);
            }
        });
        // ======= rv =======
        VirtualLayoutManager    layoutManager;

        layoutManager = new VirtualLayoutManager(this, OrientationHelper.VERTICAL);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Sections appear in insertion order: the desc adapter first, then normal adapters 1 to 5.
        // Only the desc adapter and adapters 4 and 5 get click callbacks; adapters 1 to 3 pass
        // null.
        adapter.addAdapter(presenter.createDescAdapter(this, () -> {
            onAddressClick();
        }));
        adapter.addAdapter(presenter.createNormalAdapter(1, this, null));
        adapter.addAdapter(presenter.createNormalAdapter(2, this, null));
        adapter.addAdapter(presenter.createNormalAdapter(3, this, null));
        adapter.addAdapter(presenter.createNormalAdapter(4, this, () -> {
            onCouponClick();
        }));
        adapter.addAdapter(presenter.createNormalAdapter(5, this, () -> {
            onServiceClick();
        }));

        // Content is shown after the adapters are attached, and both refresh calls then push data
        // into the adapters added above.
        showContent();
        showBlackCardGuide();
        loadPayInfo();
        loadOrderInfo();
    }

    public void showBlackCardGuide() {
        blackCardGuideView.setVisibility(View.VISIBLE);
        blackCardGuideView.setBlackcardDiscountPrice(15L);
    }

    public final void loadOrderInfo() {
        presenter.notifyNormalAdapters();
    }

    public final void loadPayInfo() {
        presenter.notifyDescAdapter();
    }

    public final void initView() {
        titleBar = findViewById(com.ralvavan.niangaomama.R.id.titleBar);
        recyclerView = findViewById(com.ralvavan.niangaomama.R.id.rv_recyclerview);
        blackCardGuideView = findViewById(com.ralvavan.niangaomama.R.id.blackCardGuideView);
    }
}

/*
 * Full-screen pager preview of a folder's images, where the user toggles selection of the page in
 * view. onCreate reads the start position and mode from the intent and picks a
 * LimitedSelectPresenter in folder mode or a SelectedImagePresenter otherwise. It then builds the
 * views, and the pager adapter takes the presenter's folder. Paging passes the new index to the
 * presenter, and the SelectView callbacks refresh the page indicator, the selected count and the
 * select icon. Leaving through the click zone or the back image finishes with result code 311 and
 * an Intent without extras.
 */
package com.dorrotor.app.post.gallery.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.constant.GalleryStyleParams;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.post.select.LimitedSelectPresenter;
import app.post.select.SelectPresenter;
import app.post.select.SelectView;
import app.post.select.SelectedImagePresenter;

@Route(path = "/post/preview")
public class GalleryPreviewActivity extends BaseActivity implements View.OnClickListener, SelectView {

    public ViewPager viewPager;

    public TextView descText;
    public TextView selectDescText;
    public ImageView selectImage;
    public ImageView backImage;
    public View clickZone;

    public SelectPresenter presenter;
    public GalleryStyleParams styleParams;

    /**
     * Comes from the isFolderOrSelect extra and chooses the presenter type.
     */
    public boolean folderMode = false;
    /**
     * Page to open on, from the originPosition extra; 0 when absent.
     */
    public int originPosition = 0;

    public static SelectPresenter getPresenter(GalleryPreviewActivity activity) {
        return activity.presenter;
    }

    public final void finishWithResult() {
        Intent data = new Intent();
        setResult(311, data);
        finish();
    }

    public GalleryStyleParams getStyleParams(Intent intent) {
        GalleryStyleParams styleParams = null;

        // An extra that is missing or of the wrong type leaves styleParams null; an exception is
        // printed and swallowed, so both cases fall back to a default from the Builder.
        try {
            styleParams = (GalleryStyleParams) intent.getSerializableExtra("galleryStyleParams");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (null == styleParams) {
            return (new GalleryStyleParams.Builder()).build();
        }

        return styleParams;
    }

    public void refreshAll() {
        updatePageIndicator();
        updateSelectedCount();
    }

    public void updateSelectedCount() {
        // Example: 2 selected out of a maximum of 9 formats the count text with 2 and 9; with none
        // selected the plain confirm text is shown instead.
        int count = presenter.getSelectedImages().size();
        int maxCount = presenter.getMaxCount();

        if (count == 0) {
            selectDescText.setText(getString(R.string.base_confirm_two));
        } else {
            String text = String.format(getString(R.string.post_select_num_btn_text), count, maxCount);
            selectDescText.setText(text);
        }
    }

    public void updatePageIndicator() {
        int size = presenter.getFolder().getImages().size();
        String text = String.format(getString(R.string.base_num_divider),
                presenter.getCurrentPosition() + 1, size);
        descText.setText(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_select_picture_activity_post_preview);

        Intent intent = getIntent();
        if (intent != null) {
            originPosition = intent.getIntExtra("originPosition", 0);
            folderMode = intent.getBooleanExtra("isFolderOrSelect", false);
        }
        // The presenter must exist before initView and refreshAll, which read its folder and
        // selection.
        if (folderMode) {
            presenter = new LimitedSelectPresenter(this, this);
        } else {
            presenter = new SelectedImagePresenter(this, this);
        }

        // Read before initView, which picks backgrounds from it.
        styleParams = getStyleParams(getIntent());

        initView();
        refreshAll();
        presenter.setCurrentPosition(originPosition);
    }

    public final void initView() {
        viewPager = findViewById(R.id.vp_preview);
        descText = findViewById(R.id.tv_pic_desc);
        selectDescText = findViewById(R.id.tv_select_desc);
        selectImage = findViewById(R.id.iv_isSelect);
        backImage = findViewById(R.id.iv_back);
        clickZone = findViewById(R.id.posting_activity_post_preview_click_zone);

        // The double-column style switches the click zone and select icon to the yellow drawables.
        boolean isDoubleColumn = null != styleParams && styleParams.isDoubleColumn();

        int backgroundResource = isDoubleColumn
                ? R.drawable.select_picture_picture_select_backgroud_yellow
                : R.drawable.select_picture_select_post_img_bg;
        clickZone.setBackgroundResource(backgroundResource);

        backgroundResource = isDoubleColumn
                ? R.drawable.select_picture_selector_gallery_pic_yellow
                : R.drawable.select_picture_selector_preview_select;
        selectImage.setBackgroundResource(backgroundResource);

        clickZone.setOnClickListener(this);
        backImage.setOnClickListener(this);
        selectImage.setOnClickListener(this);

        // The pager shows the presenter's folder, so pager indexes and presenter positions refer
        // to the same image list.
        GalleryPreviewAdapter adapter = new GalleryPreviewAdapter(presenter.getFolder());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NLog.info("GalleryPreviewActivity", "onPageSelected( " + i + " )");
                // Each page change updates the presenter's current position; the indicator is
                // redrawn through the SelectView callbacks, not here.
                getPresenter(GalleryPreviewActivity.this).setCurrentPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Moves to the start page after the listener is attached.
        viewPager.setCurrentItem(originPosition);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.posting_activity_post_preview_click_zone) {
            finishWithResult();
        } else if (viewId == R.id.iv_back) {
            finishWithResult();
        } else if (viewId == R.id.iv_isSelect) {
            // The selection change is left to the presenter; this screen only reflects it in the
            // SelectView callbacks below.
            presenter.toggleSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateSelected(boolean isSelected) {
        selectImage.setSelected(isSelected);
    }

    @Override
    public void refreshList() {
        updateSelectedCount();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showDefaultToast(msg);
    }

    /**
     * Refreshes both the indicator and the count, the same work as refreshAll.
     */
    @Override
    public void onPageChanging() {
        updatePageIndicator();
        updateSelectedCount();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }
}

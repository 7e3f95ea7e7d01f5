/*
 * Lets the user pick images from device albums for a post, within a count limit and a file size
 * limit, and passes the picks on. onCreate reads style params from the intent, configures the
 * presenter with those limits and with the images already held in PostReleaseManager's current
 * params, then builds the grid and the album popup, both of which read the presenter's state. Grid
 * taps come back through callback and album picks through selectAlbum. The presenter calls back
 * into refreshImageList, notifyDataChanged and onImageAdded. Preview, camera and the follow-up tag
 * page are started for results under codes 301, 302 and 2000, which onActivityResult handles.
 */
package com.dorrotor.app.post.gallery.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dorrotor.app.post.gallery.albums.adapter.AlbumsAdapter;
import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.index.adapter.GridGalleryAdapter;
import com.dorrotor.app.post.gallery.index.view.ConsumeEventLinearLayout;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.constant.GalleryStyleParams;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.ui.action.ActionListener;
import app.gallery.GalleryPresenter;
import app.gallery.GalleryPresenterImpl;
import app.gallery.GalleryView;
import com.dorrotor.app.post.gallery.albums.view.MoreGalleryPopupWindow;
import imagestore.ImageStore;

@Route(path = "/post/gallery")
public class GalleryActivity extends BaseActivity implements View.OnClickListener, GalleryView {
    /**
     * Never null after onCreate, because parseStyleParams falls back to default params.
     */
    public GalleryStyleParams styleParams;
    //选择器
    public ConsumeEventLinearLayout titleBar;
    public TextView selectDescView;
    public TextView galleryNameView;
    public ImageView arrowView;
    public GridGalleryAdapter gridAdapter;
    public AlbumsAdapter albumsAdapter;
    public MoreGalleryPopupWindow galleryPopup;

    /**
     * Tracks whether the album popup is open; toggleAlbums branches on it, and showAlbums and
     * closeAlbums keep it in step with the arrow's selected state.
     */
    public boolean albumsShown = false;
    public GalleryPresenter presenter;
    /**
     * Receives grid events: onAction opens the camera, onItemSelected adds or removes a selection,
     * and onItemChanged opens the preview at the tapped index.
     */
    public ActionListener callback = new ActionListener() {
        @Override
        public void onAction() {
            openCamera();
        }

        @Override
        public void onItemSelected(int index) {
            // Any exception, such as an index outside the current folder, is logged instead of
            // crashing the screen.
            try {
                final ImageItem item = presenter.getCurrentFolder().getImages().get(index);
                final List<PostImage> postImages = presenter.getSelectedImages();
                boolean status = false;
                if (!CollectionUtils.isCollectionEmpty(postImages)) {
                    status = postImages.contains(item);
                }
                if (status) {
                    postImages.remove(item);
                    presenter.notifyDataChanged();
                } else {
                    // An item is added only when canSelectMore passes (it shows its own toast when
                    // the selection is full), the count is below getDisplayMode, and, when
                    // getTimestamp is positive, item.size does not exceed it. getTimestamp holds
                    // the max file size set in onCreate, so a zero limit turns off the size check.
                    // For example, with a limit of 9 and 9 already chosen, nothing is added.
                    if (canSelectMore()) {
                        if (presenter.getDisplayMode() <= postImages.size()) {
                            ToastUtils2.showDefaultToast(String.format(getResources().getString(R.string.post_select_max_toast), presenter.getDisplayMode()));
                        } else if (presenter.getTimestamp() > 0L && item.size > presenter.getTimestamp()) {
                            ToastUtils2.showDefaultToast("图片不能大于10MB");
                        } else {
                            // The new PostImage carries the item's width and height as well as the
                            // item itself.
                            PostImage postImage = new PostImage();
                            PostImage.ImageInfo imageInfo = new PostImage.ImageInfo();
                            imageInfo.setHeight(item.height);
                            imageInfo.setWidth(item.width);
                            postImage.setImageInfo(imageInfo);
                            postImage.setImageItem(item);
                            postImages.add(postImage);
                            presenter.notifyDataChanged();
                        }
                    }
                }
                // Hands the list back to the grid and redraws every cell so the selection marks
                // update.
                gridAdapter.setPostImages(postImages);
                refreshImageList();
            } catch (Exception e) {
                NLog.e(e);
            }
        }

        @Override
        public void onItemChanged(int index) {
            if (isCameraEnabled()) {
                // Request code 301 makes onActivityResult refresh the grid and count when the
                // preview returns.
                PostRouter.preview(styleParams, true, index).navigation(GalleryActivity.this, 301);
            }
        }
    };

    /**
     * Both hooks return true here; initView and onItemChanged branch on them.
     */
    public boolean isPreviewVisible() {
        return true;
    }

    public boolean isCameraEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_select_picture_activity_gallery);
        // Order matters: styleParams must exist before the presenter is configured, and the
        // presenter must be configured before initView reads its current folder, folders and
        // selected images.
        styleParams = parseStyleParams(getIntent());
        presenter = new GalleryPresenterImpl(this, this);
        presenter.setDisplayMode(styleParams.getMaxSelectCount());
        presenter.setTimestamp(styleParams.getMaxFileSize());
        // Seeds the selection with copyPostImages() of the current post params.
        presenter.setSelectedImages(PostReleaseManager.getCurrentParams().copyPostImages());
        initView();
    }

    public final void initView() {
        titleBar = this.findViewById(R.id.ll_titleBar);
        ImageView closeBtn = findViewById(R.id.iv_close_page);
        LinearLayout navInfoView = findViewById(R.id.ll_more_gallery);
        galleryNameView = findViewById(R.id.tv_gallery_name);
        arrowView = findViewById(R.id.iv_gallery_arrow);
        RecyclerView galleryRecycler = findViewById(R.id.rv_gallery_area);
        LinearLayout postLayout = findViewById(R.id.select_picture_activity_gallery_ensure_zone);
        // The double-column style gets the yellow background for the confirm zone.
        postLayout.setBackgroundResource(styleParams != null && styleParams.isDoubleColumn() ? R.drawable.select_picture_picture_select_backgroud_yellow : R.drawable.select_picture_select_post_img_bg);
        selectDescView = findViewById(R.id.tv_select_desc);
        FrameLayout mNextStepLayout = findViewById(R.id.select_picture_activity_gallery_preview_container);
        if (isPreviewVisible()) {
            mNextStepLayout.setVisibility(View.VISIBLE);
        } else {
            mNextStepLayout.setVisibility(View.GONE);
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        galleryRecycler.setItemViewCacheSize(20);
        galleryRecycler.setLayoutManager(flexboxLayoutManager);
        gridAdapter = new GridGalleryAdapter(
                this, presenter.getCurrentFolder(), presenter.getSelectedImages(), styleParams.isShowCamera());
        gridAdapter.setListener(callback);
        gridAdapter.setStyleParams(styleParams);
        // Stable ids let RecyclerView match cells across the full notifyDataSetChanged refreshes
        // used here.
        gridAdapter.setHasStableIds(true);
        galleryRecycler.setAdapter(gridAdapter);
        closeBtn.setOnClickListener(this);
        navInfoView.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        mNextStepLayout.setOnClickListener(this);
        galleryPopup = new MoreGalleryPopupWindow(this);
        // The album adapter receives the current folder only once, so its highlight reflects the
        // folder at this moment; album picks are routed to selectAlbum.
        albumsAdapter = new AlbumsAdapter(this, presenter.getCurrentFolder(), presenter.getFolders(), index -> selectAlbum(index));
        // Sets the confirm label for the initial selection count.
        notifyDataChanged();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.ll_more_gallery) {
            toggleAlbums();
        } else if (view.getId() == R.id.iv_close_page) {
            closePage();
        } else if (view.getId() == R.id.select_picture_activity_gallery_ensure_zone) {
            onConfirm();
        } else if (view.getId() == R.id.select_picture_activity_gallery_preview_container) {
            onPreview();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * If no folders were found, a toast is shown instead of an empty popup.
     */
    public final void toggleAlbums() {
        if (albumsShown) {
            closeAlbums();
        } else if (!presenter.getFolders().isEmpty()) {
            showAlbums();
        } else {
            ToastUtils2.showDefaultToast("未能正确搜索到相册");
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void refreshImageList() {
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged() {
        // With nothing selected, the plain confirm label is shown; otherwise the format gets the
        // count and getDisplayMode, for example 3 and 9.
        int size = presenter.getSelectedImages().size();
        if (size == 0) {
            selectDescView.setText(getString(R.string.base_confirm_two));
        } else {
            selectDescView.setText(String.format(getString(R.string.post_select_num_btn_text), size, presenter.getDisplayMode()));
        }
    }

    public void showAlbums() {
        albumsShown = true;
        arrowView.setSelected(true);
        if (galleryPopup != null) {
            galleryPopup.showAsDropDown(titleBar, albumsAdapter);
        }
    }

    public void closeAlbums() {
        albumsShown = false;
        arrowView.setSelected(false);
        if (galleryPopup != null) {
            galleryPopup.dismiss();
        }
    }

    /**
     * Closes the popup first, so it is dismissed even when the index is out of range and nothing
     * else changes.
     */
    public void selectAlbum(int index) {
        closeAlbums();
        List<ImageFolder> folders = presenter.getFolders();
        if (index >= CollectionUtils.sizeOf(folders))
            return;
        ImageFolder folder = folders.get(index);
        // Switches the presenter's folder, then relabels the title and redraws the grid from that
        // folder.
        presenter.selectFolder(folder);
        galleryNameView.setText(folder.getName());
        refreshImageList();
    }

    public void onPreview() {
        List<PostImage> selectedImages = presenter.getSelectedImages();
        if (selectedImages.isEmpty()) {
            ToastUtils2.showDefaultToast(this.getString(R.string.post_select_no_select_toast));
            return;
        }
        // Counts selections that have a non-empty local path; if none has one, the preview is
        // refused with the same toast.
        int noNetImageSize = 0;
        for (PostImage image : selectedImages) {
            if (!TextUtils.isEmpty(image.getImagePath())) {
                noNetImageSize = noNetImageSize + 1;
            }
        }
        if (noNetImageSize <= 0) {
            ToastUtils2.showDefaultToast(this.getString(R.string.post_select_no_select_toast));
            return;
        }
        int index = 0;
        // The preview always starts at the first image, with the flag set to false and request
        // code 301.
        PostRouter.preview(styleParams, false, index).navigation(GalleryActivity.this, 301);
    }

    public void onConfirm() {
        int maxSize = presenter.getDisplayMode();
        // The count here comes from ImageStore's selection, not from the presenter's list.
        List images = ImageStore.getInstance().getSelectedImages();
        int count = images.size();
        // Examples with a limit of 9: a count of 0 shows the at-least-one toast, 10 shows the
        // maximum toast, and 1 to 9 goes ahead.
        if (count > 0 && count <= maxSize) {
            ArrayList list = new ArrayList<>(images);
            PostReleaseManager.getCurrentParams().setPostImageList(list);
            // When the camera is shown, the tag page opens under code 2000, and its return
            // finishes this screen. Otherwise the confirm flag is set and the screen finishes at
            // once with result 400.
            if (styleParams != null && styleParams.isShowCamera()) {
                PostRouter.postTag().navigation(this, 2000);
            } else {
                PostReleaseManager.getCurrentParams().setConfirmBtnClick(true);
                setResult(400);
                presenter.onDestroy();
                finish();
            }

        } else if (count > maxSize) {
            ToastUtils2.showDefaultToast("最多选择" + maxSize + "张图片");
        } else {
            ToastUtils2.showDefaultToast("至少选择一张照片");
        }
    }

    public void closePage() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Shows a toast and returns false when the selection already holds getDisplayMode images.
     */
    public boolean canSelectMore() {
        int maxSize = presenter.getDisplayMode();
        if (presenter.getSelectedImages().size() >= maxSize) {
            ToastUtils2.showDefaultToast("最多选择" + maxSize + "张图片");
            return false;
        }
        return true;
    }

    /**
     * If the extra is missing or of another type, styleParams stays null, so a default built
     * params object is returned instead.
     */
    public final GalleryStyleParams parseStyleParams(Intent intent) {
        GalleryStyleParams styleParams = null;
        try {
            styleParams = (GalleryStyleParams) intent.getSerializableExtra("galleryStyleParams");
        } catch (Exception e) {
            NLog.e(e);
        }
        if (styleParams == null) {
            styleParams = new GalleryStyleParams.Builder().build();
        }
        return styleParams;
    }

    @Override
    public void onImageAdded() {
        refreshImageList();
        notifyDataChanged();
    }

    private void reloadAlbums() {
        // Forces loader 0 to reload, if one is registered, so that a newly captured photo can show
        // up.
        Loader<Object> loader = LoaderManager.getInstance(this).getLoader(0);
        if (loader != null) {
            loader.forceLoad();
        }
    }

    public final void openCamera() {
        try {
            // The current folder's cover path is passed to the camera page; with no folder or no
            // cover, it stays empty.
            ImageFolder currentFolder = presenter.getCurrentFolder();
            String coverPath = "";
            if (currentFolder != null) {
                ImageItem cover = currentFolder.getCover();
                if (cover != null) {
                    coverPath = cover.getPath();
                }
            }
            openCameraWithPermission(coverPath);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private void navigateToCamera(String coverPath) {
        ARouter.getInstance().build("/post/camera")
                .withString("coverImg", coverPath)
                .navigation(GalleryActivity.this, 302);
    }

    public static void showCameraPermissionToast() {
        ToastUtils2.showDefaultToast("拍照需要打开相机权限，请到系统设置打开后再试~");
    }

    /**
     * Code 301 (preview) always redraws the grid and the count. Code 302 (camera) with result 400
     * adds the returned imgPath and reloads the albums after 100 ms. Code 2000 (tag page) passes
     * result 400 up and finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301) {
            refreshImageList();
            presenter.notifyDataChanged();
        }
        if (requestCode == 302 && resultCode == 400) {
            // A missing intent or an empty path leaves the selection unchanged.
            if (null == data) return;
            //相机
            String imagePath = (String) data.getSerializableExtra("imgPath");
            if (TextUtils.isEmpty(imagePath))
                return;
            presenter.addImagePath(imagePath);
            // reloadAlbums is posted with a 100 ms delay instead of running at once.
            MainThreadUtils.postDelayed2(this::reloadAlbums, 100L);
        }
        if (requestCode == 2000) {
            setResult(400);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity's own reference to the grid listener.
        callback = null;
    }

    public final void openCameraWithPermission(String coverPath) {
        // The first callback navigates to the camera and the second shows the permission toast.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_camera", () -> {
            //拍摄
            navigateToCamera(coverPath);
        }, () -> {
            GalleryActivity.showCameraPermissionToast();
        });
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }
}

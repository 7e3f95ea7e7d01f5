/*
 * Presents a bottom sheet with camera, album and close buttons and turns the user's choice into
 * one image Uri, delivered to the builder's UriCallback. PickPhotoDialogBuilder holds the layout
 * id and the callback and creates the dialog. onCreateDialog puts that layout into a Dialog;
 * onCreateView then wires the buttons and creates a PhotoPickHelper whose crop result comes back
 * through handleCropResult. Camera and album taps first go through PermissionPrivacyInformDialog.
 * The album path either launches the system picker through galleryLauncher, caching the chosen Uri
 * to a file before cropping, or hands off to the helper after a delay.
 */
package com.dorrotor.base_lib.widget.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.media.callback.UriCallback;

import com.dorrotor.base_lib.utils.ActivityResultHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.PhotoPickHelper;
import com.dorrotor.base_lib.utils.SystemPhotoPickerHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

public class PickPhotoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Created in onCreateView by initHelper, so it is null before the view is built; the delayed
     * and asynchronous callbacks check it before use.
     */
    public PhotoPickHelper helper;

    /**
     * The three buttons are looked up from pickerDialog in findViews and stay null if the Dialog
     * has no content or the layout lacks an id.
     */
    public Button albumButton;

    public Button cameraButton;

    public Button closeButton;

    /**
     * Built in onCreateDialog and used by findViews and configureWindow, which therefore rely on
     * onCreateDialog running first.
     */
    public Dialog pickerDialog;
    /**
     * Set through setBuilder by PickPhotoDialogBuilder.build; it supplies both the layout id and
     * the result callback.
     */
    public PickPhotoDialogBuilder builder;

    /**
     * This class never launches these two itself; their results are handled by onCameraResult and
     * onAlbumResult.
     */
    public ActivityResultLauncher<Intent> cameraLauncher =
            ActivityResultHelper.Companion.registerForFragment(this, this::onCameraResult);
    public ActivityResultLauncher<Intent> albumLauncher =
            ActivityResultHelper.Companion.registerForFragment(this, this::onAlbumResult);
    /**
     * Present only when GalleryNavigator.isPickerEnabled() returns true at construction.
     * registerForActivityResult must run before the fragment is created, which a field initializer
     * guarantees. When this is null, openAlbum falls back to the helper.
     */
    @Nullable public final ActivityResultLauncher<Intent> galleryLauncher = GalleryNavigator.isPickerEnabled()
            ? registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGalleryResult)
            : null;

    private void onCameraResult(ActivityResult result) {
        // Any other result code, including a cancel, is ignored and the sheet stays open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            helper.cropFromCamera();
        }
    }

    private void onAlbumResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The returned intent is passed on even when it carries no data, whereas
            // onGalleryResult also requires non-null data.
            helper.onCropResult(result.getData());
        }
    }

    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            handlePickerResult(result.getData());
        }
    }

    /**
     * Builder taking a {@link PickPhotoListener}; the picked Uri is handed to doInSuccess.
     */
    public static class Builder extends PickPhotoDialogBuilder {

        /**
         * Wraps the listener in a UriCallback that forwards both outcomes, and returns this typed
         * as Builder for chaining. The listener is only dereferenced once a result arrives.
         */
        public Builder setListener(final PickPhotoListener listener) {
            setCallback(new UriCallback() {
                @Override
                public void onUriReady(android.net.Uri uri) {
                    listener.doInSuccess(uri);
                }

                @Override
                public void doInFail(String errMsg) {
                    listener.doInFail(errMsg);
                }
            });
            return this;
        }
    }

    public static class PickPhotoDialogBuilder {

        public UriCallback callback;

        /**
         * This is the default layout; onCreateDialog reads whatever value the field holds when the
         * dialog is created.
         */
        public int layoutId = R.layout.base_dialog_get_local_picture;

        public PickPhotoDialogBuilder() {

        }

        public static int getLayoutId(PickPhotoDialogBuilder builder) {
            return builder.layoutId;
        }

        /**
         * Each call makes a new dialog that shares this builder, so a later setCallback reaches
         * every dialog built from it.
         */
        public PickPhotoDialog build() {
            PickPhotoDialog dialog = new PickPhotoDialog();
            dialog.setBuilder(this);
            return dialog;
        }

        public UriCallback getCallback() {
            return callback;
        }

        public PickPhotoDialogBuilder setCallback(UriCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Camera and album go through the permission notice first, while close dismisses at once.
        if (id == R.id.btn_camera) {
            requestCameraPermission();
        } else if (id == R.id.btn_album) {
            requestAlbumPermission();
        } else if (id == R.id.btn_close) {
            dismissDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // If builder is null, getLayoutId throws after the Dialog already exists. The catch
            // logs it and the Dialog is returned without content, so findViews then finds no
            // buttons.
            pickerDialog = new Dialog(requireActivity(), R.style.BaseShareDialog);
            pickerDialog.setContentView(PickPhotoDialogBuilder.getLayoutId(builder));
        } catch (Throwable tr) {
            NLog.e(tr);
        }

        return pickerDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: the window and buttons come from the pickerDialog that
        // onCreateDialog already built. The helper is created here, before any tap can reach
        // openCamera or openAlbumNow.
        configureWindow();
        findViews();
        setClickListeners();
        initHelper();
        // The Fragment default returns null here, because no layout was given to the constructor.
        // The fragment therefore has no view of its own, and the visible content is the layout set
        // on the Dialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (helper != null) {
            // Gives the helper a call on every resume, such as when the camera or gallery activity
            // closes.
            helper.handlePostImageResult();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public final void requestCameraPermission() {
        // The string is a key passed to showIfNeeded, together with the action for proceeding and
        // the action for denial; showIfNeeded decides which one runs.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_camera",
                this::openCamera, this::showCameraPermissionDenied);
    }

    private void openCamera() {
        this.helper.launchCamera();
    }

    private void showCameraPermissionDenied() {
        // The sheet is closed before the toast tells the user to enable camera permission in
        // system settings and retry.
        dismissIfShowing();
        ToastUtils.showDefaultToast("拍照需要打开相机权限，请到系统设置打开后再试~");
    }

    public final void requestAlbumPermission() {
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::openAlbum, this::showAlbumPermissionDenied);
    }

    private void openAlbum() {
        if (galleryLauncher != null) {
            // Launches the system picker; its result goes to onGalleryResult and then to
            // handlePickerResult.
            galleryLauncher.launch(SystemPhotoPickerHelper.createPickIntent(1, 1));
        } else {
            Runnable runnable = this::openAlbumNow;
            // The helper's gallery pick is posted to run 500 ms later, so openAlbumNow rechecks
            // the fragment's state before acting.
            MainThreadUtils.postDelayed2(runnable, 500);
        }
    }

    private void showAlbumPermissionDenied() {
        dismissIfShowing();
        ToastUtils.showDefaultToast("打开相册需要打开存储权限，请到系统设置打开后再试~");
    }

    private void openAlbumNow() {
        // isAdded guards against the fragment having been removed during the delay.
        if (isAdded() && helper != null) {
            helper.pickFromGallery();
        }
    }

    public final void handlePickerResult(Intent data) {
        List<Uri> uris = SystemPhotoPickerHelper.extractUris(data);
        // No Uris means nothing happens, and the sheet stays open.
        if (uris.isEmpty()) return;
        // Caching runs asynchronously and finishes by calling handlePickedImages, which is why
        // that method revalidates the fragment.
        SystemPhotoPickerHelper.cacheUrisToFileAsync(requireContext(), uris, this::handlePickedImages);
    }

    private void handlePickedImages(List<String> paths) {
        // Checked first because the cache step completes later. requireActivity would throw if the
        // fragment were no longer added, so isAdded must be tested before it.
        if (!isAdded() || ActivityStackUtils.isActivityDestroyed(requireActivity())) {
            return;
        }

        if (helper == null) {
            return;
        }

        // Only the first path is cropped even if several come back. A null or empty list gives
        // neither a crop nor a callback.
        String imagePath = paths == null || paths.isEmpty() ? null : paths.get(0);
        if (imagePath != null) {
            helper.cropImage(imagePath);
        }
    }

    private void handleCropResult(@Nullable File file, @Nullable Uri uri){
        try {
            // A null Uri is reported through doInFail with a Chinese message saying the image
            // could not be obtained, and in either case the sheet is dismissed afterwards.
            if (uri != null) {
                builder.getCallback().onUriReady(uri);
            } else {
                builder.getCallback().doInFail("图片获取失败");
            }
            dismissDialog();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void setClickListeners() {
        try {
            // If findViews found no buttons, the resulting exception is caught and logged, so the
            // sheet opens without click handling instead of crashing.
            cameraButton.setOnClickListener(this);
            albumButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void initHelper() {
        // A new helper is made on each view creation, and its result lambda is the only path into
        // handleCropResult.
        helper = new PhotoPickHelper(this, (file, uri) -> this.handleCropResult(file, uri));
    }

    public final void findViews() {
        albumButton = pickerDialog.findViewById(R.id.btn_album);
        cameraButton = pickerDialog.findViewById(R.id.btn_camera);
        closeButton = pickerDialog.findViewById(R.id.btn_close);
    }

    public final void configureWindow() {
        Window window = pickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is anchored to the bottom at full width, and its height is left as the
            // window already has it.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    public void dismissIfShowing() {
        // Does nothing when the host activity is destroyed, and dismisses only while the Dialog is
        // actually showing; in any other state the call has no effect.
        if (ActivityStackUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    public void setBuilder(PickPhotoDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * Each remaining override calls super and then forwards the same event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

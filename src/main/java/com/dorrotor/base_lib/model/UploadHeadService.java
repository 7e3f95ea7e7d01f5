/*
 * Converts a file URI into a path, uploads it through ImageUploader and reports either the
 * uploaded URL or an error message to the listener. A null listener is allowed: errors are still
 * logged through NLog, and a success result is dropped.
 */
package com.dorrotor.base_lib.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.utils.ImageUploader;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.File;
import java.net.URI;

/**
 * 上传头像图片，成功时回调图片地址。
 */
public class UploadHeadService {

    public interface UploadHeadIconListener {
        void doInSuccess(String url);

        void doInFail(String msg);
    }

    /**
     * The Disposable returned by subscribe is not kept, which is why CheckResult is suppressed;
     * nothing here can cancel the upload once it starts.
     */
    @SuppressLint("CheckResult")
    public static void uploadHeadIcon(Context context, URI uri, UploadHeadIconListener listener) {
        String path;
        try {
            // new File(URI) throws NullPointerException for a null URI and
            // IllegalArgumentException for one that is not an absolute, hierarchical file: URI;
            // both end in the failure callback, and no upload starts.
            path = new File(uri).getAbsolutePath();
        } catch (Exception e) {
            NLog.e(e);
            if (listener != null) {
                listener.doInFail("图片路径无效");
            }
            return;
        }
        // No observeOn is applied, so both callbacks run on whatever thread ImageUploader emits
        // on.
        ImageUploader.uploadImage(path).subscribe(result -> {
            if (listener != null) {
                listener.doInSuccess(result.getUrl());
            }
        }, throwable -> {
            NLog.e(throwable);
            if (listener != null) {
                listener.doInFail(throwable.getMessage());
            }
        });
    }
}

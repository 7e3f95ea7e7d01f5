/*
 * Sends one existing local file to the system share chooser. The file is exposed as a FileProvider
 * content URI with a read grant, and typed by its extension.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用系统分享面板发出一个本地文件（经 FileProvider 授权读取）。
 */
public class ShareFileOpener {

    public static void openFile(Activity activity, File file) {
        // A null activity, a null file or a missing file returns silently, without showing a
        // chooser.
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException unless a provider with that authority has a path covering the
        // file.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType == null ? "*/*" : mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}

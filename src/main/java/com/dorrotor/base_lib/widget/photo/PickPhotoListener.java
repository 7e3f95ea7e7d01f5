/*
 * Outcome interface with one callback per result: the success path receives the picked image Uri,
 * and the failure path receives a message string.
 */
package com.dorrotor.base_lib.widget.photo;

import android.net.Uri;

/**
 * 选图结果：成功时给出图片 Uri，失败时给出原因。
 */
public interface PickPhotoListener {

    void doInSuccess(Uri uri);

    void doInFail(String errorMessage);
}

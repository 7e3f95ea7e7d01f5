/*
 * Turns each picked image file into the upload stream that ImageUploader returns for the file's
 * absolute path, so it can serve as an Rx mapping function.
 */
package com.dorrotor.app.person.birthstatus.edit

import com.dorrotor.base_lib.net.myBean.UploadResult
import com.dorrotor.base_lib.utils.ImageUploader

import io.reactivex.ObservableSource

import java.io.File

/**
 * 将选中的图片文件映射为上传请求。
 */
internal object PickPhotoUploadMapper : Function1<File, ObservableSource<out UploadResult>> {
    override fun invoke(file2: File): ObservableSource<out UploadResult> {
        return ImageUploader.uploadImage(file2.absolutePath)
    }
}

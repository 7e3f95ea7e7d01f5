/*
 * Handles an avatar upload result for BirthStatusEditActivity. On failure it shows a toast and
 * closes the loading dialog. On success it writes the returned URL into the presenter's draftBaby,
 * shows the new avatar and closes the photo picker.
 */
package com.dorrotor.app.person.birthstatus.edit

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.myBean.UploadResult
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog

import app.dialog.LoadingDialog

/**
 * 头像上传结果回调：成功时更新编辑中的宝宝头像并关闭选图弹窗。
 */
class PickPhotoUploadObserver(
        activity: BirthStatusEditActivity,
        requestTag: String
) : HttpRxObserver<UploadResult>(activity, requestTag) {
    private val activity: BirthStatusEditActivity = activity

    override fun onFail(msg: Throwable) {
        ToastUtils2.showDefaultToast("头像上传失败")
        LoadingDialog.dismissLoading()
    }

    override fun onValue(result: UploadResult) {
        activity.mPresenter.draftBaby.setBabyDp(result.getUrl())
        ToastUtils2.showDefaultToast("头像上传成功")
        LoadingDialog.dismissLoading()
        activity.loadBabyAvatar(result.getUrl())
        // photoDialog may be null, in which case only the draft and the avatar view are updated.
        activity.photoDialog?.dismissIfShowing()
    }
}

/*
 * Defines the contract for saving a follow-read video. The presenter requests upload authority for
 * an audio path and saves a follow-read record, and each request reports success or failure
 * through its own pair of view callbacks.
 */
package mall.dorrotor.com.gendu.save

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes

interface GenDuSaveContract {
    interface View: BaseContextView {
        // 获取视频上传
        fun getUploadAuthoritySuccess(getUploadVideoRes: GetUploadVideoRes)
        /**
         * Unlike saveMyFollowReadFail, the message here may be null.
         */
        fun getUploadAuthorityFail(msg: String?)

        // 保存跟读视频
        fun saveMyFollowReadSuccess(audioId: Int)
        fun saveMyFollowReadFail(message: String)
    }

    interface Presenter {
        fun getUploadAuthority(finalAudioPath: String)

        fun saveMyFollowRead(saveMyFollowRead: SaveMyFollowRead)
    }
}

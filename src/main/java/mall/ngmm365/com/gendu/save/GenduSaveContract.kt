/*
 * Declares the view and presenter contract for saving a follow-read recording and getting upload
 * authority: the presenter takes each request, and each outcome comes back through a matching
 * success or failure callback on the view.
 */
package mall.ngmm365.com.gendu.save

import com.dorrotor.base_lib.base.BasePresenter
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes

interface GenduSaveContract {


    interface View {
        fun saveMyFollowReadSuccess(audioId: Int)

        fun saveMyFollowReadFail(message: String?)


        fun getUploadAuthoritySuccess(getUploadVideoRes: GetUploadVideoRes?)


        fun getUploadAuthorityFail(msg: String?)

    }


    abstract class Presenter : BasePresenter<View>() {
        abstract fun saveMyFollowRead(saveMyFollowRead: SaveMyFollowRead?)

        abstract fun getUploadAuthority(finalAudioPath: String?)
    }
}

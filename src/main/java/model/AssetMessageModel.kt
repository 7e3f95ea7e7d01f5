package model

import com.dorrotor.base_lib.net.req.message.AssetMessageListReq
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes
import io.reactivex.Observable
import messages.MessageRepository

/**
 * The "wealth" (asset) messages: the list and marking them read, as MessageRepository serves them.
 */
object AssetMessageModel {

    @JvmStatic
    fun getAssetMessageList(req: AssetMessageListReq): Observable<AssetMessageListRes> =
        MessageRepository.getAssetMessageList(req)

    /** Sent under the stored user, whatever user id the request holds. */
    @JvmStatic
    fun markAssetMessageRead(req: AssetMessageUpdateReadReq): Observable<Boolean> =
        MessageRepository.markAssetMessageRead(req)
}

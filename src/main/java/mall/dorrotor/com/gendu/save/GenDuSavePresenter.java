/*
 * Sends the two network requests of the save screen and reports each outcome to a SaveView.
 * requestUploadVideo fetches upload credentials and passes them to onUploadInfoReceived;
 * submitFollowRead saves the record and passes the returned id to onSaveSucceeded. Failures go to
 * showUploadError or showSaveError.
 */
package mall.dorrotor.com.gendu.save;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq;
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.FollowReadApi2;

public class GenDuSavePresenter {

    public final SaveView view;

    public final Context context;

    public GenDuSavePresenter(SaveView view) {
        this.view = view;
        // The context is read once from the view and used by both request observers.
        this.context = view.getContext2();
    }

    /**
     * 获取待上传的信息
     * @param videoPath 待上传文件路径
     */
    public void requestUploadVideo(@NonNull String videoPath) {
        String videoName = FileUtils.getFileNameWithoutExtension(videoPath);
        GetUploadVideoReq getUploadVideoReq = new GetUploadVideoReq();
        // The requested name always ends in .mp3 whatever the source extension; if FileUtils
        // returns rec, the file name is rec.mp3 and the title is rec.
        getUploadVideoReq.setFileName(FileUtils.getFileNameWithoutExtension(videoPath)+".mp3");
        getUploadVideoReq.setTitle(videoName);

        FollowReadApi2.INSTANCE.getUploadVideo(getUploadVideoReq)
                .subscribe(new HttpRxObserver<GetUploadVideoRes>(context, this + "getUploadVideo") {
                    @Override
                    public void onFail(Throwable e) {
                        // A null error is neither shown nor logged.
                        if (e != null) {
                            view.showUploadError(e.getMessage());
                            NLog.e(e);
                        }
                    }

                    @Override
                    public void onValue(GetUploadVideoRes getUploadVideoRes) {
                        view.onUploadInfoReceived(getUploadVideoRes);
                    }
                });
    }

    public void submitFollowRead(@NonNull SaveMyFollowRead saveMyFollowRead) {
        FollowReadApi2.INSTANCE.saveMyFollowRead(saveMyFollowRead)
                .subscribe(new HttpRxObserver<Integer>(context, this + "saveMyFollowRead") {
                    @Override
                    public void onFail(Throwable e) {
                        if (e != null) {
                            view.showSaveError(e.getMessage());
                            NLog.e(e);
                        }
                    }

                    @Override
                    public void onValue(Integer knowledgeFollowRelaId) {
                        // A null id is reported as a failed save instead of being passed on.
                        if (knowledgeFollowRelaId != null) {
                            view.onSaveSucceeded(knowledgeFollowRelaId);
                        } else {
                            view.showSaveError("保存失败");
                        }
                    }
                });
    }
}

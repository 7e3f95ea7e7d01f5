/*
 * Presenter for the save page: it asks GenduModel for VOD upload credentials and later saves the
 * record, passing each result or error message back to the attached view. Both requests are bound
 * to the ON_DESTROY lifecycle event, so their results stop being delivered once the page is
 * destroyed.
 */
package mall.ngmm365.com.gendu.save;

import android.util.Log;

import com.dorrotor.base_lib.base.lifecycle.LifecycleEvent;
import com.dorrotor.base_lib.model.GenduModel;
import com.dorrotor.base_lib.net.download.FileUtil;
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq;
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;

import io.reactivex.functions.Consumer;

public class GenduSavePresenter extends GenduSaveContract.Presenter{
    public static final String TAG = "GenduSavePresenter";

    /**
     * The view is attached at construction, so getView() is usable in every callback below.
     */
    public GenduSavePresenter(GenduSaveContract.View view) {
        attachView(view);
    }

    @Override
    public void getUploadAuthority(String filePath) {
        Log.i(TAG,"要上传的文件为 = " + filePath);
        String videoTitle = FileUtil.getFileNameNoSuffix(filePath);
        GetUploadVideoReq req = new GetUploadVideoReq();
        // The file name always gets a .mp3 suffix, whatever the real one is; /x/take1.wav requests
        // take1.mp3 with the title take1.
        req.setFileName(FileUtil.getFileNameNoSuffix(filePath)+".mp3");
        req.setTitle(videoTitle);
        GenduModel.INSTANCE.getUploadVideo(req)
                .compose(bindUntilEvent(LifecycleEvent.ON_DESTROY))
                .subscribe(new Consumer<GetUploadVideoRes>() {
                    @Override
                    public void accept(GetUploadVideoRes o) throws Exception {
                        ((GenduSaveContract.View) getView()).getUploadAuthoritySuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((GenduSaveContract.View) getView()).getUploadAuthorityFail(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void saveMyFollowRead(SaveMyFollowRead saveMyFollowRead) {
        GenduModel.INSTANCE.saveMyFollowRead(saveMyFollowRead)
                .compose(bindUntilEvent(LifecycleEvent.ON_DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer myFollowReadId) throws Exception {
                        ((GenduSaveContract.View) getView()).saveMyFollowReadSuccess(myFollowReadId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((GenduSaveContract.View) getView()).saveMyFollowReadFail(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }
}

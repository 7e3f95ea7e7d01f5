/*
 * Runs the network work behind the setup screen and reports to it only through PersonInfoInitView.
 * Saving a baby posts the params, then on success fires a separate set-current-baby request and
 * tells the view the save is done. Avatar changes run as one chain: compress the picked file,
 * upload it, take the returned URL and save it as the user's avatar. The candidate URL is kept in
 * pendingAvatarUrl while the chain runs and copied to savedAvatarUrl only once the update
 * succeeds. Renames and the current-baby request are sent with their outcomes ignored.
 */
package com.ralvavan.niangaomama.person;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.net.req.SetCurrentBabyReqParams;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.utils.ImageUploader;
import com.dorrotor.base_lib.utils.ImageUtils;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PersonInfoInitPresenter {

    public final PersonInfoInitView view;
    /**
     * Last avatar URL the server accepted; null until an upload chain succeeds.
     */
    public String savedAvatarUrl;
    public String pendingAvatarUrl;

    public PersonInfoInitPresenter(PersonInfoInitView view) {
        this.view = view;
    }

    private Observable<Boolean> updateUserAvatar(String url) throws Exception {
        EditUserInfoReqParams params = new EditUserInfoReqParams();
        params.setUserAvatar(url);
        // Recorded before the request is sent, so a failed update leaves this set but
        // savedAvatarUrl unchanged.
        pendingAvatarUrl = url;
        return updateUserInfoRequest(params);
    }

    public void addBabyInfo(final AddBabyInfoReqParams params) {

        // Any phase other than 0 counts as born, so the activity's phase 1 gives true.
        final boolean isBorn = params.getPhase() != 0;
        final String babyBirthday = params.getBabyBirthday();

        // On this path only onError hides the loader; success goes to onBabyInfoSaved, where the
        // activity finishes.
        view.showLoading(true, "");

        createBabyRequest(params)
                .compose(RxHelper.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long babyId) {
                        if (params.getPhase() == 0) {
                            view.showMessage("添加怀孕信息成功");

                        } else {
                            view.showMessage("添加宝宝信息成功");
                        }
                        // Sent without waiting, so the view is told the save finished before the
                        // current-baby request returns.
                        setCurrentBaby(babyId);

                        view.onBabyInfoSaved(isBorn, babyBirthday);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false, "");
                        // Server errors show their own text; any other failure, such as no
                        // network, gets one generic retry message.
                        if (e instanceof ServerException) {
                            view.showMessage(e.getMessage());
                        } else {
                            view.showMessage("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void compressAndUpload(File file) {
        view.showLoading(true, "");
        // Each step feeds the next: the compressed file is uploaded, the returned URL becomes the
        // avatar update, and observeOn moves that request onto the io scheduler before
        // applySchedulers sets the final threads.
        ImageUtils.compressImage(CacheDirUtils.getCompressDir(), file)
                .flatMap(tempFile -> uploadCompressedFile(tempFile))
                .observeOn(Schedulers.io())
                .flatMap(url -> updateUserAvatar(url))
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<Boolean>(view.getContext2(), PersonInfoInitPresenter.this + "compressAndUpload") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showLoading(false, "");
                        if (e instanceof ServerException) {
                            view.showMessage(e.getMessage());
                        } else {
                            view.showMessage("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onValue(Boolean o) {
                        // Promoted only here, after the edit request has succeeded, so
                        // savedAvatarUrl never holds a rejected URL.
                        savedAvatarUrl = pendingAvatarUrl;
                        view.showMessage("头像上传成功");
                        view.showLoading(false, "");
                        view.onAvatarUploaded(savedAvatarUrl);
                    }
                });
    }

    /**
     * Static so it can serve directly as the flatMap step; it passes the file's absolute path to
     * the uploader.
     */
    public static ObservableSource<String> uploadCompressedFile(File file) throws Exception {
        return ImageUploader.uploadImage(file.getAbsolutePath())
                .flatMap(PersonInfoInitPresenter::extractUploadUrl);
    }

    public static ObservableSource<String> extractUploadUrl(UploadResult uploadResult) throws Exception {
        String url = uploadResult.getUrl();
        // A null URL becomes a ServerException, so the chain reaches onFail with this message
        // instead of updating the avatar.
        return url != null ? Observable.just(url) : Observable.error(new ServerException("上传结果URL为空"));
    }

    public final Observable<Long> createBabyRequest(AddBabyInfoReqParams params) {
        // handleResult is applied to every request here, unwrapping the response into its payload:
        // the new baby id for this one.
        return ServiceManager.getInstance().getCommunityService().addBabyInfo(params)
                .compose(RxHelper.handleResult());
    }

    public final Observable<Boolean> updateUserInfoRequest(EditUserInfoReqParams editUserInfoReqParams) {
        return ServiceManager.getInstance().getUserService()
                .editUserInfo(editUserInfoReqParams)
                .compose(RxHelper.handleResult());
    }

    public final Observable<Boolean> setCurrentBabyRequest(Long babyId) {
        return ServiceManager.getInstance().getCommunityService().setCurrentBaby(new SetCurrentBabyReqParams(babyId))
                .compose(RxHelper.handleResult());
    }

    public void updateUserName(String text) {
        EditUserInfoReqParams editUserInfoReqParams = new EditUserInfoReqParams();
        editUserInfoReqParams.setUserName(text);
        // singleOrError requires exactly one emitted value; an empty or longer stream becomes an
        // error, which is ignored like every other outcome of this call.
        updateUserInfoRequest(editUserInfoReqParams)
                .compose(RxHelper.applySchedulers())
                .singleOrError()
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //do nothing
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }
                });
    }

    public final void setCurrentBaby(Long babyId) {
        // Every outcome is ignored, so a failure here is never shown and does not affect the
        // finished save.
        setCurrentBabyRequest(babyId)
                .compose(RxHelper.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //do nothing
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

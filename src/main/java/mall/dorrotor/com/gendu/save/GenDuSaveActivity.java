/*
 * Uploads the recorded follow-read audio to the VOD upload service and then saves the follow-read
 * record, while a progress bar animates toward a random target. onCreate queues the file and zips
 * two emitters, one fed when the animation finishes and one fed with the upload result, so the
 * outcome is handled only after both have emitted. The upload path runs through the presenter's
 * request for upload credentials, onUploadInfoReceived starting the client, and UploadListener
 * applying those credentials and posting results to the main thread. A successful upload fills the
 * bar to 100 and submits the record, and a successful save opens the share page and closes the
 * screen.
 */
package mall.dorrotor.com.gendu.save;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;

import app.game.audio.AudioConfig;
import app.eventbus.EventBusHelper;
import app.config.KnowledgeFollowUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.score.GenDuScoreStub;

@Route(path = "/content/gendu/save")
public class GenDuSaveActivity extends GenDuWorkBenchActivity implements SaveView {

    /**
     * Main-looper handler that the upload callbacks post through, so emitter calls and the
     * animation start run on the main thread; onDestroy clears its queue.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by ARouter.inject in onCreate from the genduBO intent extra; the audio path, scores
     * and ids used below all come from it.
     */
    @Autowired
    public GenduBO genduBO;

    /**
     * Static, so a change only affects clients built afterwards by initUploadClient.
     */
    public static String uploadRegion = "cn-shanghai";
    public static boolean recordUploadProgress = true;

    public VODUploadClient uploadClient;
    public GenDuSavePresenter presenter;

    /**
     * Holds the upload auth and address from the presenter; onUploadStarted reads it, so it must
     * be set before startUpload runs.
     */
    public GetUploadVideoRes uploadVideoRes;

    /**
     * Set when the zip subscribes to the upload observable; UploadListener pushes true or false
     * into it.
     */
    public ObservableEmitter<Boolean> uploadEmitter;

    public ObservableEmitter<Boolean> animationEmitter;

    public ValueAnimator progressAnimator;

    /**
     * Value the animation stops at, so the bar stays below 100 until the upload result arrives.
     */
    public int targetProgress;

    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before genduBO is read on the next lines.
        ARouter.getInstance().inject(this);

        // 如果文件不存在直接返回
        String path = genduBO.getFinalAudioPath();
        // With the file missing, onCreate returns before the presenter, upload client or
        // subscription are created.
        if (!new File(path).exists()) {
            ToastUtils2.showDefaultToast("上传文件不存在");
            return;
        }

        presenter = new GenDuSavePresenter(this);
        initUploadClient();
        addUploadFile(genduBO.getFinalAudioPath());

        // nextInt(19) yields 0..18, so targetProgress is 80..98; for example, 7 gives 87.
        targetProgress = new Random().nextInt(19) + 80;

        disposables = new CompositeDisposable();

        // 进度动画结束且上传完成后，以上传结果决定是否保存
        Observable<Boolean> animationObservable = Observable.create(this::bindAnimationEmitter);
        // Subscribing to this observable calls bindUploadEmitter, which sends the upload-info
        // request, so the network work starts inside the subscribe call below.
        Observable<Boolean> uploadObservable = Observable.create(this::bindUploadEmitter);
        // zipWith pairs the first animation emission with the first upload emission;
        // combineResults keeps only the upload flag.
        disposables.add(animationObservable.zipWith(uploadObservable, GenDuSaveActivity::combineResults)
                .subscribe(this::onUploadResult, Throwable::printStackTrace));
    }

    private void bindAnimationEmitter(ObservableEmitter<Boolean> emitter) throws Exception {
        this.animationEmitter = emitter;
    }

    private void bindUploadEmitter(ObservableEmitter<Boolean> emitter) throws Exception {
        this.uploadEmitter = emitter;
        presenter.requestUploadVideo(genduBO.getFinalAudioPath());
    }

    /**
     * Runs once both sides have emitted; true jumps the bar to 100 and submits the record, false
     * only shows a toast.
     */
    private void onUploadResult(Boolean result) throws Exception {
        if (result) {
            setProgress(100.0F);
            submitFollowRead();
        } else {
            ToastUtils2.showDefaultToast("上传失败");
        }
    }

    @Override
    public void onUploadInfoReceived(GetUploadVideoRes uploadInfo) {
        this.uploadVideoRes = uploadInfo;
        genduBO.setFinalAudioContentId(uploadInfo.getVideoId());
        startUpload();
    }

    @Override
    public void onSaveSucceeded(int id) {
        // The int id widens to long for the share link URL.
        openResultPage(id);
        finish();
    }

    @Override
    public void showUploadError(String content) {
        ToastUtils2.showDefaultToast(content);
    }

    @Override
    public void showSaveError(String content) {
        ToastUtils2.showDefaultToast(content);
    }

    @Override
    public void onBackPressed() {
        // Also stops the upload client when the screen is left with the back key.
        super.onBackPressed();
        if (uploadClient!=null){
            uploadClient.stop();
        }
    }

    /**
     * Copies scores and ids from genduBO into the save request; the content id is the video id set
     * in onUploadInfoReceived.
     */
    public final void submitFollowRead() {
        SaveMyFollowRead myFollowRead = new SaveMyFollowRead();
        myFollowRead.setBaseScore(genduBO.getBaseScore());
        myFollowRead.setCategoryId(genduBO.getCategoryId());
        myFollowRead.setContentId(genduBO.getFinalAudioContentId());
        myFollowRead.setIsAllow(genduBO.isAllowShare());
        myFollowRead.setLinkScore(genduBO.getLinkScore());
        myFollowRead.setReadType(genduBO.getReadType());
        myFollowRead.setRelaId(genduBO.getRelaId());
        myFollowRead.setScore(genduBO.getScore());
        myFollowRead.setTotalScore(genduBO.getTotalScore());
        myFollowRead.setCourseId(genduBO.getCourseId());
        presenter.submitFollowRead(myFollowRead);
    }

    public final void openResultPage(long knowledgeId) {
        String url = KnowledgeFollowUrls.Companion.knowledgeFollowShareLinkUrl(knowledgeId);
        // Posts a GenDuScoreStub event to subscribers before routing to the encoded web page.
        EventBusHelper.post(new GenDuScoreStub());
        PostcardRouter.buildEncodedWebRoute(url).navigation(GenDuSaveActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The animator is cancelled before the disposables are released, and its cancel listener
        // emits into animationEmitter at that point.
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }

        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
            disposables = null;
        }

        if (uploadClient != null) {
            uploadClient.stop();
        }

        // Drops upload callbacks still queued so none run after destruction.
        pageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * Called by the base class onCreate to fill the description text.
     */
    @Override
    public String getLoadingText() {
        return "作品保存中...";
    }

    public final void startUpload() {
        uploadClient.start();
    }

    /**
     * 添加指定文件到上传文件列表中
     *
     * @param filePath 文件路径
     */
    public final void addUploadFile(String filePath) {
        // The title is the file name without its extension; description, category, tags and
        // processing flag are fixed values.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(FileUtils.getFileNameWithoutExtension(filePath));
        vodInfo.setDesc("描述");
        vodInfo.setCateId(0);
        ArrayList<String> tags = new ArrayList<>();
        tags.add("sports");
        vodInfo.setTags(tags);
        vodInfo.setIsProcess(true);
        uploadClient.addFile(filePath, vodInfo);
    }

    /**
     * 初始化上传客户端
     */
    public final void initUploadClient() {
        // init registers UploadListener; region, progress recording and transcode mode are applied
        // before it, part size and storage settings after it.
        uploadClient = new VODUploadClientImpl(getApplicationContext());

        // 设置所在区域
        uploadClient.setRegion(uploadRegion);

        // 设置是否记录上传进度（断点续传）
        uploadClient.setRecordUploadProgressEnabled(recordUploadProgress);

        // 设置转码模式
        uploadClient.setTranscodeMode(false);

        UploadListener uploadListener = new UploadListener();
        uploadClient.init(uploadListener);

        // 设置上传分片大小
        uploadClient.setPartSize(1024 * 1024L);

        uploadClient.setTemplateGroupId("xxx");
        uploadClient.setStorageLocation("xxx");
    }

    /**
     * 上传回调
     */
    class UploadListener extends VODUploadCallback {
        @Override
        public void onUploadSucceed(UploadFileInfo uploadFileInfo, VodUploadResult vodUploadResult) {
            // Success and failure are reposted to pageHandler, so the emitters are only touched on
            // the main thread.
            pageHandler.post(this::handleUploadSuccess);
        }

        @Override
        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
            // The message is shown through showUploadError, then false is emitted so the zip can
            // complete.
            pageHandler.post(() -> handleUploadFailure(message));
        }

        @Override
        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadSize, long totalSize) {

        }

        @Override
        public void onUploadTokenExpired() {

        }

        @Override
        public void onUploadRetry(String code, String message) {

        }

        @Override
        public void onUploadRetryResume() {

        }

        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            // Applies the auth and address from uploadVideoRes when the file starts;
            // onUploadInfoReceived sets that field before calling startUpload.
            uploadClient.setUploadAuthAndAddress(uploadFileInfo, uploadVideoRes.getUploadAuth(), uploadVideoRes.getUploadAddress());
            // The progress animation only begins once the upload has actually started.
            pageHandler.post(this::handleAnimationStart);
        }

        private void handleUploadSuccess() {
            uploadEmitter.onNext(true);
        }

        private void handleUploadFailure(String message) {
            showUploadError(message);
            uploadEmitter.onNext(false);
        }

        private void handleAnimationStart() {
            startProgressAnimation();
        }
    }

    /**
     * The animation value only gates timing; the upload flag alone decides whether the record is
     * saved.
     */
    public static Boolean combineResults(Boolean animationFinished, Boolean uploadSucceeded) throws Exception {
        return uploadSucceeded;
    }

    public final void startProgressAnimation() {
        String extension = FileUtils.getExtensionFromPath(genduBO.getFinalAudioPath());
        long duration = 1500;
        // wav files animate for AudioConfig.timeoutMs; every other extension uses 1500 ms.
        if ("wav".equals(extension)) {
            duration = AudioConfig.timeoutMs;
        }
        // Linear from 0 to targetProgress, for example 0 to 87 over 1500 ms.
        progressAnimator = ValueAnimator.ofFloat(0, targetProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(this::onProgressAnimationUpdate);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancellation counts as finishing, so the zip still receives an animation value.
                animationEmitter.onNext(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationEmitter.onNext(true);
                progressAnimator.cancel();
            }
        });
        progressAnimator.start();
    }

    private void onProgressAnimationUpdate(ValueAnimator animator) {
        // ofFloat makes the animated value a Float; setProgress truncates it for the loading view.
        float progress = (float) animator.getAnimatedValue();
        setProgress(progress);
    }
}

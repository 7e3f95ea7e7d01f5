/*
 * Prepares a follow-along reading session. It fetches two audio URLs through the presenter,
 * downloads those files into the audio cache, copies five bundled audio assets to the external
 * cache, and then opens the playback screen. Progress is polled every 200 ms by summing each
 * entry's share, while a 1.3 s bar animation runs alongside. The path result and the
 * animation-finished signal are zipped, so navigation waits for both. The files are checked before
 * moving on, with one full retry. Back press, errors and navigation all go through onBackPressed,
 * which releases the downloader and cancels network tasks.
 */
package mall.dorrotor.com.gendu.prepare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.AppPreferences;

import app.game.audio.AudioFileCache;
import app.game.audio.GlobalExecutor;

import app.download.DownloadDispatcher;
import app.download.DownloadListener2;
import app.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.save.GenDuWorkBenchActivity;

@Route(path = "/content/gendu/prepare")
public class GenDuPrepareActivity extends GenDuWorkBenchActivity implements GenDuPrepareView {

    public GenDuPreparePresenter presenter;

    @Autowired
    public String accompanyAudioContentId;
    @Autowired
    public String originalAudioContentId;
    @Autowired
    public GenduBO genduBO;

    public CompositeDisposable disposables;
    /**
     * Bound when the zip in onCreate subscribes; checkDownloadProgress pushes the finished path
     * result through it.
     */
    public ObservableEmitter<PathResult> pathEmitter;
    /**
     * Bound at the same time; the progress animation pushes true through it when it ends or is
     * cancelled.
     */
    public ObservableEmitter<Boolean> animationEmitter;
    public ValueAnimator progressAnimator;
    public Disposable progressTimer;
    //每个文件的总占比
    public int progressStep;
    public GlobalExecutor downloader;
    public List<GenduAudioDownloadVO> downloads;
    /**
     * Bundled assets copied next to the two downloads; their count also sets progressStep.
     */
    public static final String[] AUDIO_FILE_NAMES = {"score.mp3", "jiang_hu_xiao_xia.mp3", "jue_shi_qi_cai.mp3", "ming_ri_zhi_xing.mp3", "zero_score.mp3"};
    /**
     * Set after the first failed file check, so a second failure leaves the screen instead of
     * retrying again.
     */
    public boolean retried;

    @Override
    public String getLoadingText() {
        // Only read type 2 gets a hint text; every other type gets an empty string.
        return genduBO.getReadType() == 2 ? "歌词绿色部分为老师领读哦" : "";
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showDefaultToast(msg);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        releaseDownloads();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the autowired content ids and genduBO are set
        // before anything reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // The cache timestamp is written only when the stored value is 0, meaning none has been
        // saved yet.
        if (AppPreferences.getGenduCacheTime() == 0) {
            //上一次缓存的时间
            AppPreferences.setGenduCacheTime(System.currentTimeMillis());
        }
        disposables = new CompositeDisposable();
        presenter = new GenDuPreparePresenter(this);
        downloader = GlobalExecutor.getInstance();

        // Observable.create runs its callback on subscription, so subscribing binds both emitters,
        // and binding the path emitter also starts the data request. zip pairs the first animation
        // signal with the first path result, so onPathsReady runs only once both have arrived.
        Observable<PathResult> paths = Observable.zip(
                Observable.create(this::bindAnimationEmitter),
                Observable.create(this::bindPathEmitter),
                GenDuPrepareActivity::combinePaths);
        disposables.add(paths.subscribe(this::onPathsReady, GenDuPrepareActivity::logError));
    }

    /**
     * 绑定动画结束的发射器
     */
    private void bindAnimationEmitter(ObservableEmitter<Boolean> enumerator) throws Exception {
        animationEmitter = enumerator;
    }

    /**
     * 绑定下载文件枚举器
     */
    private void bindPathEmitter(ObservableEmitter<PathResult> enumerator) throws Exception {
        pathEmitter = enumerator;
        //发起准备数据请求
        requestPrepareData();
    }

    /**
     * 合并音频文件地址
     * 动画执行完成和音频文件准备好 才去导航，防止过快戛然而止
     */
    private static PathResult combinePaths(Boolean aBoolean, PathResult pathResult) throws Exception {
        // Passes the paths on only when the animation flag is true; the animation only ever emits
        // true.
        if (pathResult == null) {
            return null;
        }
        return aBoolean ? pathResult : null;
    }

    /**
     * 合并数据
     */
    public static class PathResult {
        public String accompanyPath;
        public String originalPath;
    }

    /**
     * 合并结果订阅回调
     */
    private void onPathsReady(PathResult pathResult) throws Exception {
        // The animation stops at 99, so the bar is forced to 100 here before the files are
        // validated.
        if (pathResult == null) {
            finish();
        } else {
            setProgress(100f);
            checkAudioFiles(pathResult.accompanyPath, pathResult.originalPath);
        }
    }

    /**
     * 错误日志打印方法
     */
    private static void logError(Throwable throwable) throws Exception {
        NLog.e(throwable);
    }

    @Override
    public void onDestroy() {
        // Clearing the composite disposes the zip subscription and the polling timer. A running
        // animator is cancelled and dropped.
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }

        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
    }

    public final void releaseDownloads() {
        // Shuts down the executor that runs the asset copies and flags every network task as
        // cancelled. Exceptions are only logged, so callers always go on to finish.
        try {
            downloader.shutdown();
            downloader = null;
            if (downloads != null) {
                for (GenduAudioDownloadVO one : downloads) {
                    DownloadTask appDownLoadHelper = one.getAppDownLoadHelper();
                    if (appDownLoadHelper != null) {
                        appDownLoadHelper.setCancelled(true);
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 初始化下载任务
     */
    @Override
    public void onPrepareDataLoaded(GenDuPrepareBO data) {
        prepareDownloads(data);
    }

    /**
     * Resets the entry list, then adds the five asset entries followed by the two network entries.
     * progressStep is 100 / (5 + 2) = 14 by integer division, so the seven shares total 98. This
     * is why completion is judged by comparing sums rather than by reaching 100.
     */
    public final void prepareDownloads(GenDuPrepareBO data) {
        if (downloads == null) {
            downloads = new ArrayList<>();
        }
        downloads.clear();
        downloads = Collections.synchronizedList(downloads);
        progressStep = 100 / (AUDIO_FILE_NAMES.length + 2);
        //assets中的音频
        createAssetDownloads();
        //网络请求
        startDownloads(data);
    }

    /**
     * 取消所有下载
     */
    public final void cancelDownloads() {
        // Each entry is cancelled through the dispatcher by its download tag, then the list is
        // emptied.
        for (GenduAudioDownloadVO one : downloads) {
            DownloadDispatcher.getInstance().cancel(one.getDownloadTag());
        }
        downloads.clear();
    }

    /**
     * Called on every 200 ms tick. It sums current progress and shares over all entries and picks
     * the two file paths by type. With seven shares of 14, total is 98; when current also reaches
     * 98, it stops the timer, emits the paths and makes sure the animation is running. A sum still
     * below total only ensures the animation runs. A sum above total cancels all downloads and
     * shows an error toast.
     */
    public final void checkDownloadProgress() {
        PathResult pathResult = new PathResult();
        long current = 0;
        long total = 0;

        //总结当前下载进度
        for (GenduAudioDownloadVO one : downloads) {
            current += one.getCurrentProcess();
            total += one.getTotalProcess();

            if(one.getType() == 1){
                //伴奏音频
                pathResult.accompanyPath = one.getFilePath();
            }else if(one.getType() == 2){
                //原文音频
                pathResult.originalPath = one.getFilePath();
            }
        }

        if(current == total){
            //下载成功
            if (progressTimer != null && !progressTimer.isDisposed()) {
                progressTimer.dispose();
            }
            // zip holds this result until the animation signals; if the animation has already
            // ended, the pair is emitted at once.
            if (pathEmitter != null) pathEmitter.onNext(pathResult);
            //下载在首次检查前已完成时，动画也要走完才导航
            startProgressAnimation();
        }else if(current < total){
            //执行中
            startProgressAnimation();
        }else{
            //下载异常
            cancelDownloads();
            ToastUtils.showDefaultToast("下载异常");
        }
    }

    private void onDownloadTick(Long aLong) throws Exception {
        checkDownloadProgress();
    }

    /**
     * Runs at most one animator. The field stays set after the animation ends, so later calls
     * return at once until checkAudioFiles clears it for a retry. The animator sweeps the bar from
     * 0 to 99 over 1300 ms and signals the animation emitter on end or cancel.
     */
    public final void startProgressAnimation() {
        if(progressAnimator != null){
            //动图执行中
            return;
        }
        progressAnimator = ValueAnimator.ofFloat(0f, 99);
        progressAnimator.setDuration(1300L);
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animationEmitter.onNext(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressAnimator.cancel();
                animationEmitter.onNext(true);
            }
        });
        progressAnimator.start();
    }

    private void onProgressUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        setProgress(value);
    }

    /**
     * Stops the polling timer, then accepts each file only if it exists, is non-empty and has a
     * non-empty extension. On the first failure it clears the animator so a new one can start, and
     * requests the URLs again. On a second failure it leaves the screen. On success it stores both
     * paths in genduBO before navigating.
     */
    public final void checkAudioFiles(String accompanyAudioPath, String originAudioPath) {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
        }
        File accompanyAudio = new File(accompanyAudioPath);
        File originAudio = new File(originAudioPath);

        String accompanyExtension = FileUtils.getExtensionFromFile(accompanyAudio);
        String originAudioExtension = FileUtils.getExtensionFromFile(originAudio);

        boolean validAccompanyFile = accompanyAudio.exists() && accompanyAudio.length() > 0
                && isValidAudio(accompanyExtension);

        boolean originAccompanyFile = originAudio.exists() && originAudio.length() > 0
                && isValidAudio(originAudioExtension);

        if (!validAccompanyFile || !originAccompanyFile) {
            if (!retried) {
                retried = true;
                progressAnimator = null;
                requestPrepareData();
            } else {
                onBackPressed();
            }
            return;
        }

        genduBO.setAccompanyAudioPath(accompanyAudioPath);
        genduBO.setOriginalAudioPath(originAudioPath);
        navigateToNext();
    }

    public final void navigateToNext() {
        // genduBO is passed under the key "genduBO". The onBackPressed call afterwards releases
        // the downloader and closes this screen.
        RouterPostcards.navigateGenduPlay().withSerializable("genduBO", genduBO).navigation(this);
        onBackPressed();
    }

    /**
     * Names each cache file after its content id plus the extension taken from its URL; for
     * example, id 42 and a URL ending in .mp3 give 42.mp3. If the cache directory is null, it
     * returns before adding the network entries or starting anything. Otherwise it starts every
     * entry: network tasks directly and asset copies on the shared executor. It then starts the
     * 200 ms polling timer, registered in disposables so onDestroy stops it.
     */
    public final void startDownloads(GenDuPrepareBO data) {
        String accompanyAudioUrl = data.getAccompanyAudioUrl();
        String originalAudioUrl = data.getOriginalAudioUrl();
        String accompanyExtension = FileUtils.getExtensionFromPath(accompanyAudioUrl);
        String originExtension = FileUtils.getExtensionFromPath(originalAudioUrl);
        File cacheRoot = AudioFileCache.getCacheDir(this);
        if (cacheRoot == null) {
            return;
        }
        File accompanyFile = new File(cacheRoot, accompanyAudioContentId + "." + accompanyExtension);
        File originFile = new File(cacheRoot, originalAudioContentId + "." + originExtension);

        GenduAudioDownloadVO accompanyDownload = createDownloadVO(accompanyFile.getAbsolutePath(), accompanyFile.getName(), data.getAccompanyAudioUrl(), 1);
        downloads.add(accompanyDownload);

        GenduAudioDownloadVO originDownload = createDownloadVO(originFile.getAbsolutePath(), originFile.getName(), data.getOriginalAudioUrl(), 2);
        downloads.add(originDownload);

        //启动当前队列所有任务
        for (GenduAudioDownloadVO one : downloads) {
            DownloadTask appDownLoadHelper = one.getAppDownLoadHelper();
            if (appDownLoadHelper != null) {
                appDownLoadHelper.start();
            }
            Runnable iorRunnable = one.getIoRunnable();
            if (iorRunnable != null) {
                downloader.execute(iorRunnable);
            }
        }

        progressTimer = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadTick, Throwable::printStackTrace);
        disposables.add(progressTimer);
    }

    /**
     * 根据领读和原文分别建立下载对象
     */
    public final GenduAudioDownloadVO createDownloadVO(String absPath, String downloadTag, String url, int type) {
        // The entry's share is progressStep, so prepareDownloads must compute that value first. On
        // completion the entry jumps to its full share. On error the partial file is deleted and
        // the screen closes.
        GenduAudioDownloadVO data = new GenduAudioDownloadVO();
        DownloadTask appDownLoadHelper = new DownloadTask.Builder().filePath(absPath).tag(downloadTag).url(url).listener(new DownloadListener2() {
            @Override
            public void onComplete() {
                data.setCurrentProcess(data.getTotalProcess());
            }

            @Override
            public void onError(String msg) {
                //删除
                try {
                    File audio = new File(absPath);
                    if (audio.exists()) {
                        audio.delete();
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
                onBackPressed();
            }

            @Override
            public void onProgress(long current, long total, boolean isChunked) {
                long mCurrent = (long) ((float) (int) (current / total) * data.getTotalProcess());
                data.setCurrentProcess(mCurrent);
            }

            @Override
            public void onStart() {
            }
        }).build();

        data.setFilePath(absPath);
        data.setDownloadTag(downloadTag);
        data.setType(type);
        data.setAppDownLoadHelper(appDownLoadHelper);
        data.setTotalProcess(progressStep);
        return data;
    }

    /**
     * 模拟下载
     * 评分等音频从assets复制到缓存目录
     */
    public final void createAssetDownloads() {
        // Each asset becomes an entry holding a Runnable instead of a DownloadTask. The copy only
        // runs once startDownloads submits it to the executor.
        for (String asset : AUDIO_FILE_NAMES) {
            GenduAudioDownloadVO data = new GenduAudioDownloadVO();
            bindDownloadTask(data, asset);
            data.setTotalProcess(progressStep);
            downloads.add(data);
        }
    }

    public final void bindDownloadTask(GenduAudioDownloadVO data, String asset) {
        try {
            data.setIoRunnable(() -> downloadAsset(asset, data));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 下载asset中的音频
     * */
    private void downloadAsset(String assetName, GenduAudioDownloadVO data) {
        // Runs on an executor thread. It copies the asset in 1 KB chunks into a file of the same
        // name in the external cache, then marks its share complete. Any exception is logged and
        // leaves the entry below its share, so polling never sees the sums match. Each stream is
        // closed in finally inside its own try.
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = getAssets().open(assetName);
            File audio = new File(getExternalCacheDir(), assetName);
            fileOutputStream = new FileOutputStream(audio);
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                fileOutputStream.flush();
            }
            data.setCurrentProcess(data.getTotalProcess());
        } catch (Exception e) {
            NLog.e(e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception ex) {
                NLog.e(ex);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {
                NLog.e(ex);
            }
        }
    }

    // 判端格式
    public final boolean isValidAudio(String extension) {
        // Only an empty or null extension is rejected. mp3, mp4 and every other extension are
        // accepted.
        if (TextUtils.isEmpty(extension)) {
            return false;
        } else if ("mp3".equals(extension)) {
            return true;
        } else if ("mp4".equals(extension)) {
            return true;
        } else {
            return true;
        }
    }

    public final void requestPrepareData() {
        // Used for the first load and for the single retry; the result arrives in
        // onPrepareDataLoaded or showError.
        presenter.loadPrepareData(accompanyAudioContentId, originalAudioContentId, genduBO.getRelaId());
    }

    @Override
    public Context getContext2() {
        return this;
    }
}

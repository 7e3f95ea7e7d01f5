/*
 * Select screen where the user picks follow reading or self reading of one poem before recording.
 * onCreate injects the route ids, builds the GenduBO that travels to the next page, and starts
 * GenDuSelectPresenter, whose callbacks fill in the title, the cover and the follow-read source.
 * Either button goes through the record-permission dialog step and then uses that source. It opens
 * the play page when the audio is already cached and the prepare page otherwise, then finishes. A
 * background step deletes the audio cache directory once it grows past 10 MiB.
 */
package mall.dorrotor.com.gendu.select;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.game.audio.AudioFileCache;
import app.game.audio.GameTracker;
import app.exposure2.Tracker;
import app.trace.PageTracker;
import storage.FileSizes;
import click.ThrottledClickListener;
import media.glide.ImageLoader;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import mall.dorrotor.com.content.databinding.ContentGenduModeSelectBinding;
import mall.dorrotor.com.gendu.GenduBO;

/**
 * 跟读选择页（录制自读/录制跟读）
 */
@Route(path = "/content/gendu/select")
public class GenduSelectActivity extends AppCompatActivity implements GenDuSelectView{
    /**
     * ARouter.inject in onCreate fills these from the route extras; they hold 0 until that call.
     */
    @Autowired
    public long categoryId;
    @Autowired
    public long relaId;

    @Autowired
    public long courseId;

    /**
     * Stays null until showFollowReadSource runs, and both navigate methods refuse to leave the
     * page while it is null.
     */
    public GetFollowReadSourceRes sourceRes;
    public ContentGenduModeSelectBinding binding;

    //进入到下一页的数据，整体结构。
    public GenduBO genduData;

    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContentGenduModeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must come before initGenduData and fetchFollowReadData, which read the three
        // ids; if those ran earlier they would copy and request zeros.
        ARouter.getInstance().inject(this);
        disposables = new CompositeDisposable();

        initImmersionBar();
        initBackListener();
        initListener();
        initGenduData();
        // genduData has to exist before this request, because the presenter callbacks write the
        // title and the source info into it.
        fetchFollowReadData();
        PageTracker.INSTANCE.trackPageEntry(genduData.getTitle(), "");
        checkCacheOverflow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    public final void initBackListener() {
        binding.toolBar.setBackListener(v -> onBackClicked(v));
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initListener() {
        binding.btnDuidu.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Navigation is not called directly. It is passed as the action to
                // requestRecordPermission, which hands it to
                // PermissionPrivacyInformDialog.showIfNeeded together with showPermissionTip as
                // the second callback.
                runWithRecordPermission(GenduSelectActivity.this, () -> handleFollowReadClick());
            }

            private void handleFollowReadClick() {
                onFollowReadClicked(GenduSelectActivity.this);
            }
        });

        binding.btnZijidu.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                runWithRecordPermission(GenduSelectActivity.this, () -> handleSelfReadClick());
            }

            private void handleSelfReadClick() {
                onSelfReadClicked(GenduSelectActivity.this);
            }
        });
    }

    public static void onFollowReadClicked(GenduSelectActivity activity) {
        activity.navigateToFollowRead();
    }

    public static void onSelfReadClicked(GenduSelectActivity activity) {
        activity.navigateToSelfRead();
    }

    public static void runWithRecordPermission(GenduSelectActivity activity, Runnable action) {
        activity.requestRecordPermission(action);
    }

    public final void requestRecordPermission(Runnable action) {
        PermissionPrivacyInformDialog.Companion.showIfNeeded(
                "permission_privacy_inform_for_record_audio",
                action,
                () -> showPermissionTip()
        );
    }

    /**
     * Read type 2 marks follow reading. If the assets and both audio files are cached,
     * hasCachedAudio fills in the audio paths and the play page opens directly. Otherwise the
     * prepare page receives the two content ids and relaId. In both cases the GenduBO is attached
     * under the key genduBO and the activity finishes.
     */
    public final void navigateToFollowRead() {
        if (sourceRes == null) {
            ToastUtils.showDefaultToast("正在获取数据中...");
            return;
        }
        genduData.setReadType(2);
        String selfReadid = sourceRes.getFollowReadAudioInfo().getContentId();
        String originRaedid = sourceRes.getFollowReadAudioInfoOriginal().getContentId();
        if (hasCachedAudio(selfReadid, originRaedid)) {
            RouterPostcards.navigateGenduPlay()
                    .withSerializable("genduBO", genduData)
                    .navigation(this);
            finish();
        } else {
            RouterPostcards.navigateGenduPrepare(selfReadid, originRaedid, relaId)
                    .withSerializable("genduBO", genduData)
                    .navigation(this);
            GameTracker.trackElementClick("",
                    genduData.getTitle(),  "");
            finish();
        }
    }

    /**
     * Works the same way as navigateToFollowRead, but with the self-read content ids and read type
     * 1.
     */
    public final void navigateToSelfRead() {
        if (sourceRes == null) {
            ToastUtils.showDefaultToast("正在获取数据中...");
            return;
        }
        String selfReadid = sourceRes.getSelfReadAudioInfo().getContentId();
        String originRaedid = sourceRes.getSelfReadAudioInfoOriginal().getContentId();
        genduData.setReadType(1);
        if (hasCachedAudio(selfReadid, originRaedid)){
            RouterPostcards.navigateGenduPlay()
                    .withSerializable("genduBO", genduData)
                    .navigation(this);
            finish();
        }else {
            RouterPostcards.navigateGenduPrepare(selfReadid, originRaedid, relaId)
                    .withSerializable("genduBO", genduData)
                    .navigation(this);
            GameTracker.trackElementClick("",
                    genduData.getTitle(),  "");
            finish();
        }
    }

    /**
     * Both checks must pass: the shared assets and both audio files. Only then is the first id's
     * file path stored as the accompany audio and the second id's as the original audio, so
     * genduData changes only when the result is true.
     */
    public final boolean hasCachedAudio(String selfReadid, String originRaedid) {
        boolean hasCached1 = AudioFileCache.areAssetsCached(this);
        boolean hasCached2 = AudioFileCache.areBothCached(this, selfReadid, originRaedid);
        if (hasCached1 && hasCached2) {
            genduData.setAccompanyAudioPath(AudioFileCache.getAudioFile(this, selfReadid).getAbsolutePath());
            genduData.setOriginalAudioPath(AudioFileCache.getAudioFile(this, originRaedid).getAbsolutePath());
            return true;
        }
        return false;
    }

    /**
     * Observable.empty emits only completion, and observeOn(io) moves that completion onto an IO
     * thread, so doOnComplete runs clearOverflowCache off the main thread. onValue is never
     * called, and an exception thrown by the cleanup becomes an error for the observer.
     */
    private void checkCacheOverflow() {
        Observable.empty()
            .observeOn(Schedulers.io())
            .doOnComplete(() -> clearOverflowCache())
            .subscribe(new RxObserver<Object>(this, this + "checkCacheOverflow") {
            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(Object value) {

            }
        });
    }

    /**
     * Does nothing when the stored cache time is 0 or the directory is missing. The limit is 10 *
     * 1024 * 1024 = 10,485,760 bytes, so a 12 MiB directory is deleted whole and an 8 MiB one is
     * kept.
     */
    public final void clearOverflowCache() {
        boolean hasCache = AppPreferences.getGenduCacheTime() != 0L;
        if (!hasCache) return;
        File cacheDir = AudioFileCache.getCacheDir(this);
        if (!cacheDir.exists()) return;
        long cacheSize = FileSizes.sizeOf(cacheDir);
        boolean overflowed = cacheSize > 10 * 1024 * 1024;
        if (!overflowed) return;
        FileUtils.deleteDirectory(cacheDir);
    }

    public final void initGenduData() {
        genduData = new GenduBO();
        genduData.setCategoryId(categoryId);
        genduData.setCourseId(courseId);
        genduData.setRelaId(relaId);
    }

    /**
     * A new presenter is created on each call and not stored. It keeps this activity as its view
     * and delivers results to the callbacks below.
     */
    public final void fetchFollowReadData() {
        new GenDuSelectPresenter(this).loadFollowReadPoetry(categoryId, relaId, courseId);
    }

    /**
     * Copies the lyric and rhythm data into genduData for the next page; the rhythm info is stored
     * as tempo info.
     */
    public final void saveSourceInfo(GetFollowReadSourceRes sourceRes) {
        genduData.setLyricInfo(sourceRes.getLyricInfo());
        genduData.setTempoInfo(sourceRes.getRhythmInfo());
    }

    private void showPermissionTip() {
        ToastUtils.showDefaultToast(getString(R.string.content_gendu_select_permisson));
    }

    @Override
    public void showFollowReadSource(GetFollowReadSourceRes getFollowReadSourceRes) {
        // Storing the response here is what lets both buttons navigate.
        this.sourceRes = getFollowReadSourceRes;
        saveSourceInfo(sourceRes);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * Runs before the source arrives. The title is also saved into genduData, so the next page and
     * the click tracking carry it. A null title or subtitle shows as empty text, and the cover
     * loads through ImageLoader with a cross-fade.
     */
    @Override
    public void showPoetryDetail(GetFollowReadPoetryDetailRes getFollowReadPoetryDetailRes) {
        String cover = getFollowReadPoetryDetailRes.getFrontCover();
        String desc = getFollowReadPoetryDetailRes.getSubTitle();
        String title = getFollowReadPoetryDetailRes.getTitle();

        genduData.setTitle(title);
        binding.tvTitle.setText(TextViewUtils.nullToEmpty(title));
        binding.tvAuthor.setText(TextViewUtils.nullToEmpty(desc));
        ImageLoader.with(this)
                .load(cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivCover);
    }

    /**
     * Shows the failure message and closes the screen, so the buttons are not left waiting for
     * source data.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showDefaultToast(msg);
        finish();
    }

}

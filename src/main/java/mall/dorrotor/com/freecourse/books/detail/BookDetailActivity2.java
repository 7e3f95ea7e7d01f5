/*
 * Shows one weekly book's detail page, with the course id, category id and autoPlay flag taken
 * from the launch intent. createPresenter builds the presenter, which copies those ids at that
 * moment; loadData then asks it to fetch, and it calls back onBookLoaded. That callback fills the
 * app bar, builds up to two tabs and may start playback. Scroll callbacks from the audio list
 * fragment toggle the audio player and the banner. Sharing loads the cover as a bitmap, caches it
 * in shareBitmap and shows a dialog that is built once and then reused.
 */
package mall.dorrotor.com.freecourse.books.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.base.rx.SimpleRxObserverAdapter;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;

import scroll.ScrollUtils;

import app.config.ApiUrls;
import app.coursemap.AudioConverter;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import media.glide.ImageLoader;
import share.ShareContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.freecourse.base.BaseFreeCourseActivityV2;
import mall.dorrotor.com.freecourse.books.detail.fragment.BookDetailFragment;

@Route(path = "/content/bookDetail")
public class BookDetailActivity2 extends BaseFreeCourseActivityV2 implements
        BookDetailView,
        BookDetailFragment.ScrollListener,
        CourseDescListener {

    /**
     * Filled from the intent extra of the same name by the injector; the presenter skips its
     * request when this is -1.
     */
    @Autowired
    public long categoryId;

    @Autowired
    public long courseId;

    @Autowired
    public boolean autoPlay;

    /**
     * Last book received in onBookLoaded and null until then; the page title, share title, share
     * text and share button fall back or do nothing while it is null.
     */
    public WeekBookNodeListBean bookInfo;

    /**
     * Created in createPresenter; loadData does nothing while it is null.
     */
    public BookDetailPresenter presenter6;

    public ShareDialog shareDialog;

    /**
     * First cover bitmap loaded for sharing; once set, loadShareBitmap emits it without loading
     * again.
     */
    public Bitmap shareBitmap;

    /**
     * Limits the page-view event to one per activity instance, even if onBookLoaded runs more than
     * once.
     */
    public boolean pageTracked = false;

    @Override
    public void loadData() {
        super.loadData();
        if(presenter6 != null){
            presenter6.loadBookDetail();
        }
    }

    @Override
    public void createPresenter() {
        super.createPresenter();
        // The presenter copies courseId and categoryId here, so later changes to these fields are
        // not seen by it.
        presenter6 = new BookDetailPresenter(this, courseId, categoryId);
    }

    @Override
    public void onBookLoaded(WeekBookNodeListBean data) {
        // If the app bar is not available, nothing is stored or shown and bookInfo keeps its
        // earlier value.
        if (data == null || appBar == null) {
            return;
        }
        this.bookInfo = data;
        if (!pageTracked) {
            pageTracked = true;
            Tracker.CommonTracker.trackPageView(getPageTitle(), getPageName());
        }

        // autoPlayBook clears autoPlay, so a book that arrives again does not restart playback.
        if (autoPlay) {
            autoPlayBook(data);
        }
        appBar.setSubscribe(data.isSubscribe());
        if(!TextUtils.isEmpty(data.getCategoryName())) {
            appBar.setTitle(data.getCategoryName());
        }
        if(!TextUtils.isEmpty(data.getCategorySubName())){
            appBar.setSubtitle(data.getCategorySubName());
        }
        String cover = data.getCategoryFrontCover();
        // A book without a cover shows a fixed placeholder image URL instead.
        if(TextUtils.isEmpty(cover)){
            cover = "https://staticimg.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        appBar.setHeadImage(cover);

        // Stays empty unless the book has a rich-text id, and that decides below whether the
        // description tab is added.
        String richTextUrl = "";
        if(!TextUtils.isEmpty(data.getCategoryRichTextId())){
            richTextUrl = ApiUrls.baseUrl() + "knowledge/app/detail?detailId="+ data.getCategoryRichTextId();
        }

        List<String> tabs = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        if(!TextUtils.isEmpty(richTextUrl)){
            tabs.add("书籍详情");
            CourseDescFragment fragment = CourseDescFragment.newInstanceWithUrl(richTextUrl);
            fragment.setListener(this);
            fragments.add(fragment);
        }
        // The audio list tab needs a preStatus other than 1 and at least one node.
        if(data.getPreStatus() != 1
            && CollectionUtils.sizeOf(data.getDataList()) > 0){
            tabs.add("音频目录");
            BookDetailFragment fragment = BookDetailFragment.newInstance(data);
            fragment.setOnFragmentListener(this);
            fragments.add(fragment);
        }
        // Both lists may be empty when neither tab condition held.
        tabContentView.updateTabs(getSupportFragmentManager(), tabs, fragments);
        // With both tabs present, index 1 (the audio list) is selected; with one tab or none, no
        // item is set here.
        if(CollectionUtils.sizeOf(tabs) > 1){
            tabContentView.setCurrentItem(tabs.size() - 1);
        }
    }

    public final void autoPlayBook(WeekBookNodeListBean data) {
        // Cleared first, so the play request is made at most once per launch.
        autoPlay = false;
        if (data != null && !CollectionUtils.isCollectionEmpty(data.getDataList())) {
            // The whole book is set as the play list, then playback starts from the first node.
            WeekBookNodeListBean.NodeBean item = data.getDataList().get(0);
            AudioPlayerClient.getInstance().setPlayList(AudioConverter.weekBookListToAudioList(data));
            AudioPlayerClient.getInstance().play(AudioConverter.weekBookNodeToAudio(data, item));

            // The audio-control event is recorded only when the player reports not playing right
            // after play was called.
            if (!AudioPlayerClient.getInstance().isPlaying()) {
                Tracker.CourseTracker.trackAudioControlsEvent(new CommonAudioControlsBean
                        .Builder()
                        .entryPageName("每周听本书书籍列表二级页")
                        .lessonTitle(item.getTitle())
                        .lessonId(item.getRelaId() + "")
                        .columnName(data.getCategoryName())
                        .build());
            }
        }
    }

    @Override
    public void onScrolled3(int dy) {
        // A zero delta is ignored, so visibility is not touched without movement; for dy = -20 the
        // player is set visible, for dy = 20 hidden.
        if (dy == 0) return;
        boolean visibility = (dy < 0);
        setAudioPlayerVisible(visibility);
        handleAudioState(dy);
    }

    @Override
    public void onScrolled4(int dy) {
        // Handles the delta the same way as onScrolled3.
        if (dy == 0) return;
        boolean visibility = (dy < 0);
        setAudioPlayerVisible(visibility);
        handleAudioState(dy);
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onShowCustomView(View customView) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onReleaseCustomView() {

    }

    /**
     * The two checks are independent rather than either-or; which deltas pause or resume the
     * banner is decided by ScrollUtils.
     */
    public final void handleAudioState(int dy) {
        if (ScrollUtils.shouldPause(dy)) {
            pauseBanner();
        }
        if (ScrollUtils.shouldResume(dy)) {
            resumeBanner();
        }
    }

    @Override
    public String getFreeCourseId() {
        return "weekBook";
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public String getPageName() {
        return "每周听本书详情页";
    }

    @Override
    public String getPageTitle() {
        // Before the book loads, a fixed placeholder title is returned; onBookLoaded sets bookInfo
        // before tracking, so the page view uses the category name.
        return this.bookInfo == null? "书籍目录主标题" : bookInfo.getCategoryName();
    }

    @Override
    public void onShareClick() {
        // Nothing happens before the book loads. An empty cover URL or a failed image load ends in
        // onFail, which still opens the dialog, using the bundled share icon.
        if(bookInfo != null) {
            loadShareBitmap(bookInfo.getCategoryFrontCover()).subscribe(
                new SimpleRxObserverAdapter<Bitmap>(this, this + "onAppBarShare") {
                    @Override
                    public void onValue(Bitmap value) {
                        showShareDialog(value);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        NLog.e(t);
                        showShareDialog(BitmapFactory.decodeResource(
                            getResources(),
                            com.ralvavan.niangaomama.R.drawable.base_week_book_share_icon));
                    }
                });
        }
    }

    public final void showShareDialog(Bitmap bitmap) {
        // The dialog is built once and then reused, so its title, text, link and bitmap stay those
        // of the first call.
        if(this.shareDialog == null) {
            // The three channel keys are copied into an array, in list order, for setShareItems.
            List<String> shareList = new ArrayList<>();
            shareList.add("wxSession");
            shareList.add("wxTimeline");
            shareList.add("copyLink");
            String[] strings = new String[shareList.size()];
            for (int i = 0; i < shareList.size(); i++) {
                strings[i] = shareList.get(i);
            }
            // For example, categoryId 7 and courseId 42 give the base URL plus
            // weekBook/list?categoryId=7&courseId=42, which is then replaced by what
            // getChannelCodeFromUrl returns.
            String shareLink = ApiUrls.baseUrl() + "weekBook/list?categoryId=" + categoryId + "&courseId=" + courseId;
            shareLink = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareLink);
            ShareContent shareContent = new ShareContent(getShareTitle(), getShareContent(), shareLink, bitmap, false);
            shareDialog = new ShareDialog.Builder(this)
                    .setShareItems(strings)
                    .setShareContent(shareContent)
                    .setShareCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onShare(String channel, String path) {
                            // A share is recorded only while a book is loaded, using the book's
                            // category id and name.
                            if (bookInfo != null) {
                                Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                                        .lessonTitle(bookInfo.getCategoryName())
                                        .lessonId("" + (bookInfo.getCategoryId()))
                                        .columnName(bookInfo.getCategoryName())
                                        .shareMethod(channel)
                                        .position("每周听本书书籍列表二级页")
                                        .shareUrl(path)
                                        .build());
                            }
                        }
                    })
                    .build();
        }
        // Avoids calling show again while the dialog is already open.
        if(!this.shareDialog.isShowing()){
            this.shareDialog.show();
        }
    }

    public String getShareTitle(){
        // Returns an empty string when no book is loaded; otherwise course title X and category
        // name Y give 【X】Y, with each part passed through nullToEmpty.
        StringBuilder title = new StringBuilder();
        if(bookInfo != null){
            title.append("\u3010");
            title.append(TextViewUtils.nullToEmpty(bookInfo.getCourseTitle()));
            title.append("\u3011");
            title.append(TextViewUtils.nullToEmpty(bookInfo.getCategoryName()));
        }
        return title.toString();
    }

    public String getShareContent(){
        // The resource text is used unless the book has a non-empty sub name.
        String result = getResources().getString(com.ralvavan.niangaomama.R.string.content_week_book_detail_share_content_default);
        if(bookInfo != null) {
            String content = bookInfo.getCategorySubName();
            if(!TextUtils.isEmpty(content)){
                result = content;
            }
        }
        return result;
    }

    /**
     * The work runs only on subscribe, on the IO scheduler, and results are delivered on the main
     * thread, where the dialog is shown.
     */
    public Observable<Bitmap> loadShareBitmap(final String url) {
        return Observable
            .create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(final ObservableEmitter<Bitmap> emitter) {
                    // Three cases: an empty URL emits an error, a cached bitmap is emitted at
                    // once, otherwise Glide loads the image into a 150 by 150 target.
                    if(TextUtils.isEmpty(url)){
                        emitter.onError(new Throwable("Url地址为空"));
                    }else if(shareBitmap != null){
                        emitter.onNext(shareBitmap);
                    }else {
                        ImageLoader.with(getContext2()).asBitmap()
                            .load(url)
                            .into(new CustomTarget<Bitmap>(150, 150) {
                                  @Override
                                  public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                      // Only the first loaded bitmap is kept, so a later load
                                      // emits the cached one rather than replacing it.
                                      if(shareBitmap == null){
                                          shareBitmap = resource;
                                      }
                                      emitter.onNext(shareBitmap);
                                  }
                                  @Override
                                  public void onLoadCleared(@Nullable Drawable placeholder) {
                                  }
                                  @Override
                                  public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                      super.onLoadFailed(errorDrawable);
                                      // Turns a failed image load into onError, which onShareClick
                                      // handles with the fallback icon.
                                      emitter.onError(new Throwable("获取失败"));
                                  }
                            });
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Runs a page that holds a single bookshelf fragment in the base activity's tab container, with
 * the activity as the fragment's listener. When the fragment delivers loaded data, the activity
 * stores it and sets the app bar's subscribe state, title and subtitle. It later uses the stored
 * title for the share dialog and share tracking. Scroll deltas from the list pause or resume the
 * banner, and opening the page records a page view.
 */
package mall.dorrotor.com.freecourse.books.shelf;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.freecourse.base.BaseFreeCourseActivityV2;
import mall.dorrotor.com.freecourse.books.shelf.fragment.BookshelfFragment;

import scroll.ScrollUtils;

import share.ShareContent;

import app.exposure2.Tracker;

/**
 * 每周听本书主页面
 */
public class BookshelfActivity extends BaseFreeCourseActivityV2 implements BookshelfFragment.OnBookshelfListener {
    public ShareDialog shareDialog;
    public BookshelfFragment bookshelfFragment;
    /**
     * Null until onDataLoaded receives data. The share title and share tracking check it.
     */
    public WeekBookListRes weekBookList;


    @Override
    public void initView() {
        super.initView();

        // The titles list stays empty with its one fragment, so no tab labels are supplied.
        List<String> mTitles = new ArrayList<>();
        List<BaseFragment> mFragments = new ArrayList<>();
        bookshelfFragment = BookshelfFragment.newInstance();
        // Registered before the fragment is handed to the tab container, so its callbacks reach
        // this activity.
        bookshelfFragment.setOnFragmentListener(this);

        mFragments.add(bookshelfFragment);
        tabContentView.updateTabs(getSupportFragmentManager(), mTitles, mFragments);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses this class's fixed title and page name strings.
        Tracker.CommonTracker.trackPageView(getPageTitle(), getPageName());
    }


    @Override
    public void onListScrolled(int dy) {
        NLog.info("BaseFreeCourseActivityV2", "dy = " + dy);
        // The two checks are independent: ScrollUtils decides from dy whether to pause, resume, or
        // do neither.
        if (ScrollUtils.shouldPause(dy)) {
            pauseBanner();
        }
        if (ScrollUtils.shouldResume(dy)) {
            resumeBanner();
        }
    }
    @Override
    public String getPageName() {
        return "每周听本书主页";
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public String getFreeCourseId() {
        return "weekBook";
    }
    @Override
    public void onDataLoaded(WeekBookListRes weekBookListRes) {
        // Null data, or data that arrives before the app bar exists, is dropped, and weekBookList
        // keeps its earlier value.
        if (weekBookListRes == null || appBar == null) {
            return;
        }
        this.weekBookList = weekBookListRes;
        appBar.setSubscribe(weekBookListRes.isSubscribe());
        // An empty title or subtitle leaves the app bar's current text in place.
        if (!TextUtils.isEmpty(weekBookListRes.getTitle())) {
            appBar.setTitle(weekBookListRes.getTitle());
        }
        if (!TextUtils.isEmpty(weekBookListRes.getSubTitle())) {
            appBar.setSubtitle(weekBookListRes.getSubTitle());
        }
    }

    @Override
    public String getPageTitle() {
        return "每周听本书";
    }

    public String getShareTitle() {
        // A loaded title "X" gives "【X】" followed by the resource text. A null title gives empty
        // brackets, and with no data only the resource text is used.
        StringBuilder shareTitleStr = new StringBuilder();
        if (weekBookList != null) {
            shareTitleStr.append("【");
            shareTitleStr.append(TextViewUtils.nullToEmpty(weekBookList.getTitle()));
            shareTitleStr.append("】");
        }

        shareTitleStr.append(getResources().getString(R.string.content_week_book_shelf_share_title));
        return shareTitleStr.toString();
    }


    @Override
    public void onShareClick() {
        // The dialog, with its title, text, link and icon, is built on the first tap only and
        // reused afterwards.
        if (shareDialog == null) {
            List<String> list = new ArrayList<>();
            list.add("wxSession");
            list.add("wxTimeline");
            list.add("copyLink");
            // The channel keys are copied, in list order, into the array the builder takes.
            String[] itemNames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                itemNames[i] = list.get(i);
            }
            String title = getShareTitle();
            String content = getResources().getString(R.string.content_week_book_shelf_share_content);
            // The share link is the base URL plus the weekBook index path, passed through the
            // channel-code helper. The tracked share URL below uses the unprocessed form.
            String url = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(ApiUrls.baseUrl() + "weekBook/index");
            ShareContent shareContent = new ShareContent(title, content, url, BitmapFactory.decodeResource(getResources(), R.drawable.base_week_book_share_icon), false);

            shareDialog = new ShareDialog.Builder(this)
                    .withItemNames(itemNames)
                    .withContent(shareContent)
                    .withCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onShare(String channel, String content) {
                            // A share is tracked only after book data has loaded, since the column
                            // name comes from it.
                            if (weekBookList != null) {
                                Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                                        .columnName(weekBookList.getTitle())
                                        .shareMethod(channel)
                                        .position("每周听本书书籍列表页")
                                        .shareUrl(ApiUrls.baseUrl() + "weekBook/index")
                                        .build());
                            }
                        }
                    })
                    .build();

        }

        // Taps while the dialog is already open do not show it again.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

}

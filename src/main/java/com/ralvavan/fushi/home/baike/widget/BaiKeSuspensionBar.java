/*
 * Suspended header bar that shows the current age category's name and cover image, plus a
 * collection entry and a search entry, and forwards taps to a host Listener through throttled
 * click handlers. The host passes the category list and selected index through showCategoryAt,
 * which must run before a tap on the age area can open the selection dialog. Picking a name in
 * that dialog looks the category up by name, updates the label and cover, and reports it through
 * onCategorySelected. The dialog is created once, on first use, then reused, and is given fresh
 * names and the current selection each time it opens.
 */
package com.ralvavan.fushi.home.baike.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes.FirstCategoryItem;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.baby.BabyAgeSelectDialog;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import app.exposure2.Tracker;
import media.glide.ImageLoader;
import click.ThrottledClickListener;

public class BaiKeSuspensionBar extends LinearLayout {
    public final TextView ageText;
    /**
     * Null until the first age tap that has data.
     */
    public BabyAgeSelectDialog ageDialog;
    /**
     * May be null; every callback checks it before use.
     */
    public Listener listener;
    public final ImageView coverImage;
    public final RequestOptions requestOptions;
    /**
     * Null until showCategoryAt gets a non-empty list; while null or empty, an age tap opens no
     * dialog.
     */
    public List<FirstCategoryItem> categories;
    public FirstCategoryItem selectedCategory;

    public BaiKeSuspensionBar(Context context) {
        this(context, null);
    }

    public BaiKeSuspensionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiKeSuspensionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this bar as the parent puts the layout's views inside it, so the
        // findViewById lookups below resolve.
        inflate(context, R.layout.fushi_widget_parent_channel_index_suspension, this);
        LinearLayout ageLayout = findViewById(R.id.ll_baby_age_parent_channel_index_suspension);
        ageText = findViewById(R.id.tv_age);
        TextView collection = findViewById(R.id.tv_user_collection_parent_channel_index_suspension);
        LinearLayout search = findViewById(R.id.ll_search_parent_channel_index_suspension);
        TextView searchText = findViewById(R.id.searchTip);
        coverImage = findViewById(R.id.iv_age);
        AppPreferences.setSearchTipsHint(searchText, 1);

        ageLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // onAgeClick is reported even when there is no data and the dialog will not open.
                if (listener != null) {
                    listener.onAgeClick();
                }

                if (CollectionUtils.isCollectionEmpty(categories) || selectedCategory == null) {
                    return;
                }

                if (ageDialog == null) {
                    ageDialog = new BabyAgeSelectDialog(context);
                }

                // Names are rebuilt on each opening, so the dialog shows the list from the latest
                // showCategoryAt call.
                ageDialog.setData(getCategoryNames(categories), selectedCategory.getName());
                ageDialog.setListener(new BabyAgeSelectDialog.AgeSelectListener() {
                    @Override
                    public void onAgeSelected(String age) {
                        FirstCategoryItem categoryItem = findCategoryByName(categories, age);

                        // An empty or unknown name leaves the selection unchanged, but the dialog
                        // is still dismissed below.
                        if (categoryItem != null) {
                            if (listener != null) {
                                listener.onCategorySelected(categoryItem);
                            }

                            ageText.setText(categoryItem.getName());
                            ImageLoader.with(getContext())
                                    .load(categoryItem.getFrontCover())
                                    .apply(requestOptions)
                                    .into(coverImage);

                            // The field is updated after onCategorySelected runs, so the listener
                            // still sees the old value here.
                            selectedCategory = categoryItem;
                        }

                        if (ageDialog.isShowing()) {
                            ageDialog.dismiss();
                        }
                    }

                    @Override
                    public void onChangeAgeClick() {
                        BabyInfo currentBabyInfo = UserPrefs.getBabyInfo(getContext());
                        // The channel route opens only when both the stored baby info and its
                        // phase are present; the dialog is dismissed either way.
                        if (null != currentBabyInfo
                                && currentBabyInfo.getPhase() != null) {
                            ParentingRouter.babyChannelRoute(currentBabyInfo)
                                    .navigation();
                        }

                        if (ageDialog.isShowing()) {
                            ageDialog.dismiss();
                        }
                    }
                });
                ageDialog.show();
            }
        });

        collection.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    // The click is tracked only when a listener is set.
                    Tracker.PageTracker.trackElementClickWithTitle("育儿锦囊", "百科知识主页", "百科知识主页");
                    listener.onCollectionClick();
                }
            }
        });

        search.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onSearchClick();
                }
            }
        });

        // Assigned last, but it is only read by showCategoryAt and the dialog callback, which run
        // after construction. One solid color is used both while an image loads and when it fails.
        requestOptions = new RequestOptions()
                .error(new ColorDrawable(Color.parseColor("#E0E8F5")))
                .placeholder(new ColorDrawable(Color.parseColor("#E0E8F5")));
    }

    /**
     * Keeps list order and any duplicates, so name i matches category i.
     */
    public ArrayList<String> getCategoryNames(List<FirstCategoryItem> categories) {
        ArrayList<String> names = new ArrayList<>();
        for (FirstCategoryItem item : categories) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Case-sensitive linear search that returns the first match. For names ["A","B"], "B" returns
     * the second item, while "" or null returns null at once.
     */
    public FirstCategoryItem findCategoryByName(List<FirstCategoryItem> categories, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (FirstCategoryItem item : categories) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * pagerNo must be a valid index: with three categories, 3 makes get throw
     * IndexOutOfBoundsException. A null or empty list returns early and keeps the earlier list and
     * selection.
     */
    public void showCategoryAt(int pagerNo, List<FirstCategoryItem> categories) {
        if (CollectionUtils.isCollectionEmpty(categories)) {
            return;
        }

        this.categories = categories;
        selectedCategory = categories.get(pagerNo);
        ageText.setText(selectedCategory.getName());
        ImageLoader.with(getContext())
                .load(selectedCategory.getFrontCover())
                .apply(requestOptions)
                .into(coverImage);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAgeClick();

        void onCollectionClick();

        void onCategorySelected(FirstCategoryItem category);

        void onSearchClick();
    }
}

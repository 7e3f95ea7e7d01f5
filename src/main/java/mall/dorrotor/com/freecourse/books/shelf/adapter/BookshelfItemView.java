/*
 * Row view for one bookshelf category, inflated from XML. onFinishInflate looks up the child views
 * and routes clicks on the content area and the listen button to this view's onClick. onClick
 * tells the two areas apart by view id and forwards to the ItemClickListener, which
 * BookshelfViewHolder sets when it is created. The setters are called by BookshelfAdapter on every
 * bind, and they rely on onFinishInflate having run, since the child fields stay null until then.
 */
package mall.dorrotor.com.freecourse.books.shelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

public class BookshelfItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept from the constructor and used by setIconUrl to start image loads.
     */
    public final Context context;

    public ImageView iconView;
    public TextView nameView, descView, updateTimeView;
    public TextView tagView;
    public RelativeLayout listenView;

    public ItemClickListener clickListener;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the listen button; taps anywhere else on the row land on the content area,
        // which is handled in the next branch.
        if (id == R.id.content_book_shelf_item_listener) {
            if (clickListener != null) {
                clickListener.onListenClick();
            }
        } else if (id == R.id.content_book_shelf_item_content) {
            if (clickListener != null) {
                clickListener.onClick();
            }
        }
        // Every click is reported to Sensors Data auto-tracking, even when no listener is set or
        // the id matches neither area.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public BookshelfItemView(Context context) {
        this(context, null);
    }

    public BookshelfItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. Child views do not exist yet at this point, so the
     * lookups are deferred to onFinishInflate.
     */
    public BookshelfItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only after inflation, so this is the earliest point at which they can be
        // found. A layout missing the content, listen or name id makes the calls below throw.
        View contentLayout = findViewById(R.id.content_book_shelf_item_content);
        iconView = findViewById(R.id.content_book_shelf_item_img);
        nameView = findViewById(R.id.content_book_shelf_item_name);
        tagView = findViewById(R.id.content_book_shelf_item_tag);
        descView = findViewById(R.id.content_book_shelf_item_desc);
        updateTimeView = findViewById(R.id.content_book_shelf_item_update_time);
        listenView = findViewById(R.id.content_book_shelf_item_listener);

        contentLayout.setOnClickListener(this);
        listenView.setOnClickListener(this);
        // Fake bold makes the paint draw the name in bold without needing a bold typeface.
        nameView.getPaint().setFakeBoldText(true);
    }

    public void setIconUrl(String iconUrl) {
        // The adapter always passes a non-empty URL here, substituting its fallback cover when the
        // category has none.
        ImageLoader.with(context).load(iconUrl).into(iconView);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setDesc(String desc) {
        // An empty or null description uses GONE, so the view also gives up its space in the row.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setText(desc);
            descView.setVisibility(VISIBLE);
        }
    }

    public void setUpdateTime(String updateTime) {
        updateTimeView.setText(updateTime);
    }

    /**
     * A hidden tag uses GONE rather than INVISIBLE, so it frees its space in the row.
     */
    public void setTagVisible(boolean visible) {
        if (visible) {
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    public void setListenVisible(boolean visible) {
        if (visible) {
            listenView.setVisibility(VISIBLE);
        } else {
            listenView.setVisibility(GONE);
        }
    }

    public void setClickListener(ItemClickListener l) {
        this.clickListener = l;
    }

    /**
     * onClick is for the content area and onListenClick is for the listen button.
     */
    public interface ItemClickListener {
        void onClick();

        void onListenClick();
    }
}

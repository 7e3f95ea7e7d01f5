/*
 * Tab title for a MagicIndicator navigator that inflates a layout with one text view and marks the
 * current tab by toggling the selected state and a fake-bold paint flag, as the navigator calls
 * onSelected and onDeselected on page changes.
 */
package mall.dorrotor.com.home.recommend.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeTabTitleView extends CommonPagerTitleView {

    public TextView titleView;

    public HomeTabTitleView(Context context) {

        super(context);

        // Passing false leaves attaching to setContentView, which places the layout inside this
        // title view.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.home_item_tag_tab_item, this, false);
        this.setContentView(contentView);
        titleView = contentView.findViewById(R.id.tv_title);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.setSelected(false);
        titleView.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // setSelected also reaches child views, so selector colors or drawables in the layout
        // follow the tab.
        this.setSelected(true);
        titleView.getPaint().setFakeBoldText(true);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}

/*
 * Extends vlayout's ScrollFixLayoutHelper with a rule that decides when the fixed view is drawn,
 * based on scroll position and an optional sticky offset.
 */
package app.membership.rights;

import android.view.View;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;

public final class ScrollShowLayoutHelper extends ScrollFixLayoutHelper {

    /**
     * Pixel position compared with the bottom of the item just before the range; a value of 0 or
     * less turns that check off.
     */
    public int stickyOffset = 0;
    public final void setStickyOffset(int offset) {
        this.stickyOffset = offset;
    }

    public ScrollShowLayoutHelper(int start, int count) {
        super(start, count);
    }

    public ScrollShowLayoutHelper(int start, int count, int i) {
        super(start, count, i);
    }

    @Override
    public boolean shouldBeDraw(LayoutManagerHelper helper, int currentPosition, int findFirstVisibleItemPosition, int findLastVisibleItemPosition) {
        switch (getShowType()) {
            // Example: with a range lower bound of 5, the view is drawn once the first visible
            // position is 4 or more.
            case 1: return findFirstVisibleItemPosition >= getRange().getLower().intValue() -1;
            case 2:
                // With a sticky offset, show once the item before this range has scrolled above the offset
                if (stickyOffset > 0 && getRange().getLower().intValue()-1 >= 0){
                    View preChild = helper != null?helper.findViewByPosition(getRange().getLower().intValue()-1):null;
                    // When the preceding item is not laid out, this falls back to the position
                    // test; a lower bound of 5 then needs currentPosition of at least 6.
                    return preChild == null ? currentPosition >= getRange().getLower()+1 : preChild.getBottom() <= stickyOffset;
                }else{
                    return currentPosition >= getRange().getLower()+1;
                }
            // Any other show type always draws.
            default:return true;
        }
    }

}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a small working replacement
// (only the position helper the callers use).
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /**
     * Position data of the title at index; an index past either end gets an imitated title of the
     * same size beside the nearest real one, so indicators can move smoothly off the edges.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData referenceData;
        int offset;
        if (index < 0) {
            offset = index;
            referenceData = positionDataList.get(0);
        } else {
            offset = index - positionDataList.size() + 1;
            referenceData = positionDataList.get(positionDataList.size() - 1);
        }
        result.mLeft = referenceData.mLeft + offset * referenceData.width();
        result.mTop = referenceData.mTop;
        result.mRight = referenceData.mRight + offset * referenceData.width();
        result.mBottom = referenceData.mBottom;
        result.mContentLeft = referenceData.mContentLeft + offset * referenceData.width();
        result.mContentTop = referenceData.mContentTop;
        result.mContentRight = referenceData.mContentRight + offset * referenceData.width();
        result.mContentBottom = referenceData.mContentBottom;
        return result;
    }
}

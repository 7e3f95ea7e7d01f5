/*
 * Holds the sale sessions and colour settings of a limited-time-sale component, together with
 * helpers that pick which session to show. The colour getters parse hex strings and fall back to
 * fixed colours. getSession returns null when the index is out of range.
 * getIndexOfLastStartSession returns -1 when nothing is running, while getIndexOfDefaultSession
 * falls back to 0.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroWholeExposureBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

@Keep
public class MicroLTBBean extends MicroWholeExposureBean {

    private List<MicroLTBSessionBean> list;
    private String countdownColor;
    private String normalFontColor;
    private String selectionColor;
    private int eventNum;

    public String getCountdownColor() {
        return countdownColor;
    }

    public int getCountdownColorInt() {
        try {
            // A null or malformed string makes parseColor throw, and the light fallback colour is
            // returned instead.
            return Color.parseColor(countdownColor);
        } catch (Exception e) {
            e.printStackTrace();
            return 0xFFF3F6FA;
        }
    }

    public List<MicroLTBSessionBean> getList() {
        return list;
    }

    public void setCountdownColor(String countdownColor) {
        this.countdownColor = countdownColor;
    }

    public void setList(List<MicroLTBSessionBean> list) {
        this.list = list;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    /**
     * 获取默认会话Index
     */
    public int getIndexOfDefaultSession() {
        // The order of preference is: the latest running session, then the first session not
        // ended, then 0. For example, [ended, upcoming, upcoming] has nothing running, so the
        // result is 1. A null or empty list gives 0.
        int indexOfDefaultSession = getIndexOfLastStartSession();
        if (indexOfDefaultSession < 0) {
            int count = CollectionUtils.sizeOf(list);
            for (int i = 0; i < count; i++) {
                if (!list.get(i).isEnd()) {
                    return i;
                }
            }
            indexOfDefaultSession = 0;
        }
        return indexOfDefaultSession;
    }

    /**
     * 获取最新开抢会话Index
     */
    public int getIndexOfLastStartSession() {
        int indexOfDefaultSession = -1;
        try {
            int count = CollectionUtils.sizeOf(list);
            // The scan runs from the end, so the highest matching index wins: if sessions 0 and 1
            // are both running, the result is 1. If a null entry is reached before any match, the
            // scan ends with -1.
            for (int i = count - 1; i >= 0; i--) {
                MicroLTBSessionBean sessionBean = list.get(i);
                if (sessionBean.isStart() && !sessionBean.isEnd()) {
                    indexOfDefaultSession = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indexOfDefaultSession;
    }

    /**
     * 是否全部会话均已结束
     */
    public boolean isAllEnd() {
        // A null or empty list counts as all ended, so the adapter shows no row.
        if (CollectionUtils.isCollectionEmpty(list)) {
            return true;
        }
        for (MicroLTBSessionBean sessionBean : list) {
            if (!sessionBean.isEnd()) {
                return false;
            }
        }
        return true;
    }

    public String getNormalFontColor() {
        return normalFontColor;
    }

    public void setNormalFontColor(String normalFontColor) {
        this.normalFontColor = normalFontColor;
    }

    public int getNormalFontColorInt() {
        try {
            return Color.parseColor(normalFontColor);
        } catch (Exception e) {
            return 0xFF6B3A3A;
        }
    }

    public String getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(String selectionColor) {
        this.selectionColor = selectionColor;
    }

    public int getSelectionColorInt() {
        try {
            return Color.parseColor(selectionColor);
        } catch (Exception e) {
            return 0xFFFF1F64;
        }
    }

    public MicroLTBSessionBean getSession(int index){
        // The bounds check makes a negative or too-large index return null instead of throwing.
        if ( !CollectionUtils.isCollectionEmpty(list) && index >= 0 && index < list.size() ){
            return list.get(index);
        }
        return null;
    }

}

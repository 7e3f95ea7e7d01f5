/*
 * Holds a tag item's age text view and fills it from a KnowTagBean.
 */
package app.know.tag;

import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.bean.KnowTagBean;
import com.ralvavan.niangaomama.R;

public class KnowTagHolder {

    public KnowTagBean tag = null;

    public TextView ageText;


    public KnowTagHolder(View view) {
        ageText = view.findViewById(R.id.tv_age);
    }


    /**
     * Sets desc as the text; the current tag gets light grey, others white, so a rebind never
     * keeps an earlier background.
     */
    public void bind(KnowTagBean tag) {
        this.tag = tag;
        ageText.setText(tag.desc);
        if (this.tag.isCurrent){
            this.ageText.setBackgroundColor(0xFFF7F7F7);
        }else {
            this.ageText.setBackgroundColor(0xFFFFFFFF);
        }
    }
}

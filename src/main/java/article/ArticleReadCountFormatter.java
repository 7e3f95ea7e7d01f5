/*
 * Turns a read count into localized text in three bands: the raw number below 10000, tens of
 * thousands below 100000000, and the larger unit above that.
 */
package article;

import android.content.Context;

import com.ralvavan.niangaomama.R;

import java.text.DecimalFormat;

public class ArticleReadCountFormatter {

    /**
     * 格式化阅读量
     */
    public static String formatReadCount(Context context, long readNum) {
        String readNumStr;
        // 万
        if (readNum < 10000) {
            // Values below 10000, including zero and negatives, are formatted as the whole number,
            // for example 9999.
            readNumStr = String.format(context.getString(R.string.parenting_article_read_num), readNum);
        } else if (readNum < 100000000) {
            float temp = readNum;
            // Example: 12345 / 10000 = 1.2345, which "0.0" formats as "1.2" followed by the
            // ten-thousand unit string. 99999999 comes out as "10000.0" with that unit.
            float result = temp / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            String resultStr = df.format(result) +
                    context.getString(R.string.parenting_parenting_need_num_ten_thousand);
            readNumStr = String.format(context.getString(R.string.parenting_article_read_num_string), resultStr);
        } else {
            float temp = readNum;
            // Example: 150000000 / 100000000 = 1.5, giving "1.5" followed by the
            // parenting_parenting_need_num_ten_million unit string.
            float result = temp / 100000000;
            DecimalFormat df = new DecimalFormat("0.0");
            String resultStr = df.format(result) +
                    context.getString(R.string.parenting_parenting_need_num_ten_million);
            readNumStr = String.format(context.getString(R.string.parenting_article_read_num_string), resultStr);
        }
        return readNumStr;
    }

}

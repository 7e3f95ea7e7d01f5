/*
 * Turns an article read count into display text. Counts below 10000 are shown whole; larger counts
 * are scaled down, shown with one decimal and followed by a unit string from resources.
 */
package com.dorrotor.niangaomama.parenting.need.util;

import android.content.Context;

import com.ralvavan.niangaomama.R;

import java.text.DecimalFormat;

public class ReadNumConvertUtil{
    /**
     * 阅读量转换
     */
    public static String convertReadNum(Context context, long readNum) {
        String convertRead;
        if (readNum < 10000){
            convertRead = String.format(context.getString(R.string.parenting_article_read_num),readNum);
        }else if (readNum < 100000000){
            // The float cast keeps the fraction that long division would drop. For example, 123456
            // becomes 12.3456 here, and the "0.0" pattern formats it as "12.3" before the unit
            // resource is appended.
            float read = (float)  readNum/10000;
            DecimalFormat df = new DecimalFormat("0.0");
            String readStr = df.format(read)+context.getString(R.string.parenting_parenting_need_num_ten_thousand);
            convertRead = String.format(context.getString(R.string.parenting_article_read_num_string),readStr);
        }else {
            float read =  (float)  readNum/100000000;
            DecimalFormat df = new DecimalFormat("0.0");
            String readStr = df.format(read)+context.getString(R.string.parenting_parenting_need_num_ten_million);
            convertRead = String.format(context.getString(R.string.parenting_article_read_num_string),readStr);
        }
        return convertRead;
    }
}

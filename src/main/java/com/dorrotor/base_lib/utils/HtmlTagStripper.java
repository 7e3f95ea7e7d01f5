package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTagStripper {
    /**
     * 移除指定的html开始与结束标签
     * @param str
     * @param tag
     * @return
     */
    public static String removeHtmlTag(String str, String tag) {
        try {
            // A null or empty input, or an empty tag, returns str unchanged.
            if(TextUtils.isEmpty(str) || TextUtils.isEmpty(tag)) {
                return str;
            }

            // The tag is read as a regex, and the name must end at whitespace, '/' or '>',
            // so "b" does not strip "<br>". ".*?" stops at the first '>'.
            Matcher m_html = Pattern.compile("<" + tag + "(?=[\\s/>]).*?>").matcher(str);
            if(m_html.find()) {
                String t = m_html.replaceAll("");
                str = t;
            }
            m_html = Pattern.compile("</" + tag + ">").matcher(str);
            if(m_html.find()) {
                String t = m_html.replaceAll("");
                str = t;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}

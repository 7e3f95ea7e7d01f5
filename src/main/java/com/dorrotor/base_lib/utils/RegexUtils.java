/*
 * Removes every opening tag of the given name (with any attributes, up to the first ">") and every
 * matching closing tag, keeping the text between them.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    public static String clearHtmlLabel(String content, String label){
        try {
            if(TextUtils.isEmpty(content) || TextUtils.isEmpty(label)){
                return content;
            }

            // The label goes into the regex without escaping. Example: label "p" turns "<p
            // class=a>Hi</p>" into "Hi". An invalid pattern is caught and the content is returned
            // as processed so far.
            Pattern headPattern = Pattern.compile("<" + label + ".*?>");
            Matcher headMatcher = headPattern.matcher(content);
            if (headMatcher.find()) {
                content = headMatcher.replaceAll("");
            }

            Pattern tailPattern = Pattern.compile("</"+ label +">");
            Matcher tailMatcher = tailPattern.matcher(content);
            if(tailMatcher.find()){
                content = tailMatcher.replaceAll("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

}

/*
 * Returns the digit runs of a text, in order. A null text gives an empty list.
 */
package com.dorrotor.niangaomama.parenting.need.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a date text into its numbers: "2024-05-12" (or "2024/05/12", "2024年05月12日") gives
 * ["2024", "05", "12"].
 */
public class DateParseUtil {

    public static List<String> parseDate(String date) {
        List<String> parts = new ArrayList<>();
        if (date == null) {
            return parts;
        }
        // Splits on runs of non-digits. A text starting with a separator, such as "/5/6", yields
        // an empty first piece, which is dropped below.
        for (String part : date.split("\\D+")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }
}

/*
 * Rewrites image URLs by setting the x-oss-process query parameter to a resize and quality
 * instruction, plus a webp format step for anything that is not a GIF. It also repairs version-2
 * upload results by inserting characters into their URL and then adding the STATIC_IMAGE_BASE_URL
 * prefix. setQueryParam does the URL rebuilding for every resize helper: it keeps the other query
 * parameters and replaces or appends the process parameter.
 */
package com.dorrotor.base_lib.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 图片URL工具类。
 */
public class ImageUrlUtils {

    private static final String RESIZE_PARAM = "w_1000/quality,Q_100";
    private static final String STATIC_IMAGE_BASE_URL = "https://staticimg.example/";
    private static final String IMAGE_RESIZE_KEY = "x-oss-process";

    /**
     * 仅处理 http/https 链接，按 1000 宽度、100 质量处理图片 URL。
     */
    public static String toResizedImageUrl(String originalUrl) {
        // Local paths, content URIs and empty strings are returned unchanged. Only http(s) URLs
        // get the fixed width-1000, Q_100 parameter.
        if (TextUtils.isEmpty(originalUrl)
                || !(originalUrl.startsWith("http://") || originalUrl.startsWith("https://"))) {
            return originalUrl;
        }
        return applyResizeProcess(originalUrl, RESIZE_PARAM);
    }

    /**
     * 按宽或高拼接缩放参数，格式：w_{size}/quality,Q_80 或 h_{size}/quality,Q_80。
     */
    public static String buildResizeParam(boolean useWidth, int size) {
        StringBuilder builder = new StringBuilder();
        // For example, useWidth true and size 300 give w_300/quality,Q_80. Quality is always 80
        // here, unlike the 100 used by toResizedImageUrl.
        builder.append(useWidth ? "w_" : "h_")
                .append(size)
                .append("/quality,")
                .append("Q_")
                .append(80);
        return builder.toString();
    }

    public static UploadResult fixUploadResultUrl(UploadResult uploadResult) {
        try {
            if (uploadResult != null && "2".equals(uploadResult.getVersion())
                    && !TextUtils.isEmpty(uploadResult.getUrl())
                    && !TextUtils.isEmpty(uploadResult.getEncodeStr())
                    && !TextUtils.isEmpty(uploadResult.getRandomCode())) {
                String encodeStr = uploadResult.getEncodeStr();
                String randomCode = uploadResult.getRandomCode();
                // Each randomCode character pairs with the encodeStr character at the same
                // position, so strings of unequal length leave the result untouched.
                if (encodeStr.length() != randomCode.length()) {
                    return uploadResult;
                }

                List<Pair<Integer, Character>> fixIndexList = new ArrayList<>(randomCode.length());
                for (int i = 0; i < randomCode.length(); i++) {
                    // Each randomCode character must be a single digit 0-9. Anything else throws
                    // NumberFormatException, which is caught below before the URL has been
                    // changed.
                    int index = Integer.parseInt(String.valueOf(randomCode.charAt(i)));
                    char aChar = encodeStr.charAt(i);
                    fixIndexList.add(new Pair<>(index, aChar));
                }
                // Sorting by index makes the inserts run left to right, so each index is a
                // position in the final string. For example, randomCode 31, encodeStr ab and URL
                // xyz sort to (1,b),(3,a), giving xbyz and then xbyaz. The sort is stable, so
                // equal indices keep their input order.
                Collections.sort(fixIndexList, Comparator.comparingInt(ImageUrlUtils::getPairKey));

                StringBuilder urlBuilder = new StringBuilder(uploadResult.getUrl());
                for (int i = 0; i < fixIndexList.size(); i++) {
                    Pair<Integer, Character> pair = fixIndexList.get(i);
                    // An index past the current length throws; the catch logs it and leaves the
                    // URL as it was.
                    urlBuilder.insert(pair.first.intValue(), pair.second);
                }
                // The prefix goes on after all inserts so it cannot shift the insert positions.
                urlBuilder.insert(0, STATIC_IMAGE_BASE_URL);
                uploadResult.setUrl(urlBuilder.toString());
            }
        } catch (Exception exception) {
            NLog.e(exception);
        }
        return uploadResult;
    }

    public static int getPairKey(Pair<Integer, Character> pair) {
        return pair.first;
    }

    public static String resizeImageHeight(String url, int height) {
        return applyResizeProcess(url, buildResizeParam(false, height));
    }

    public static String applyResizeProcess( String url,String resizeParam) {
        String resizeProcess = "image/resize," + resizeParam;
        // The .gif check ignores case and matches anywhere in the URL. For example, width 300 on a
        // non-GIF yields image/resize,w_300/quality,Q_80/format,webp.
        boolean isGif = !TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif");
        String process = isGif ? resizeProcess : resizeProcess + "/format,webp";
        return setQueryParam(url, IMAGE_RESIZE_KEY, process);
    }

    public static String resizeImageWidth(String url, int width) {
        return applyResizeProcess(url, buildResizeParam(true, width));
    }

    public static String setQueryParam(String url, String queryName, String paramValue) {
        String finalUrl = url;
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(queryName) || TextUtils.isEmpty(paramValue)) {
                return finalUrl;
            }
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon().clearQuery();
            boolean hasSetParam = false;
            // Rebuilding from a cleared query keeps the original parameter order and replaces the
            // target in place. A name repeated in the query collapses to its first value.
            for (String name : uri.getQueryParameterNames()) {
                if (name.equals(queryName)) {
                    hasSetParam = true;
                    builder.appendQueryParameter(queryName, paramValue);
                } else {
                    builder.appendQueryParameter(name, uri.getQueryParameter(name));
                }
            }
            // The parameter is appended at the end when the URL did not already have it.
            if (!hasSetParam) {
                builder.appendQueryParameter(queryName, paramValue);
            }
            finalUrl = builder.build().toString();
        } catch (Exception exception) {
            NLog.e(exception);
        }
        return finalUrl;
    }
}

/*
 * Adds OSS image-processing parameters to image URLs and rebuilds uploaded image URLs from an
 * upload result. The public resize methods build a resize value and hand it to
 * limitImageSizeInner, which either appends a new x-oss-process=image parameter or extends an
 * existing one through replace. getRealImageUrl separately inserts characters back into a returned
 * path and prefixes the image host.
 */
package com.dorrotor.base_lib.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.dorrotor.base_lib.net.myBean.UploadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AliOssPhotoUtils {
    private static final String OSS_PATTERN = "x-oss-process";
    private static final String IMAGE_PATTERN = "=image";
    private static final String RESIZE_PATTERN = "/resize,";
    private static final String QUALITY_PATTERN = "/quality,Q_70";

    public static String limitWidthSize(String imageUrl, int width) {
        return limitImageSizeInner(imageUrl, generateResizeParam(true, width));
    }

    public static String limitHeightSize(String imageUrl, int height) {
        return limitImageSizeInner(imageUrl, generateResizeParam(false, height));
    }

    /**
     * 仅供手动调用，调过来会自动判断 原链中是否已有参数
     *
     * @param limitX 宽高限制值
     */
    private static String limitImageSizeInner(String imageUrl, String limitX) {
        // Leaves the URL unchanged when it is empty or already has a resize step, and returns it
        // as given if anything throws. Example: width 300 on a.jpg gives
        // a.jpg?x-oss-process=image/resize,w_300/quality,Q_70, using & instead of ? when a query
        // exists; an existing x-oss-process=image/crop,x_10 becomes
        // x-oss-process=image/crop,x_10/resize,w_300/quality,Q_70.
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                if (imageUrl.contains(OSS_PATTERN)) {
                    if (!imageUrl.contains(RESIZE_PATTERN)) {
                        String positionParams = Uri.parse(imageUrl).getQueryParameter(OSS_PATTERN);
                        positionParams += RESIZE_PATTERN + limitX;

                        imageUrl = replace(imageUrl, OSS_PATTERN, positionParams);
                    }
                } else {
                    StringBuilder builder = new StringBuilder()
                            .append(imageUrl)
                            .append(imageUrl.contains("?") ? "&" : "?")
                            .append(OSS_PATTERN)
                            .append(IMAGE_PATTERN)
                            .append(RESIZE_PATTERN)
                            .append(limitX);

                    imageUrl = builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUrl;
    }

    /**
     * key is used inside a regular expression, so every key= run up to the next & is rewritten; an
     * empty url or key returns url as given.
     */
    public static String replace(String url, String key, String newvalue) {
        String nurl = "";
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            nurl = url.replaceAll("(" + key + "=[^&]*)", key + "=" + newvalue);
        } else {
            nurl = url;
        }

        return nurl;
    }

    /**
     * Example: true and 200 give w_200/quality,Q_70.
     */
    private static String generateResizeParam(boolean width, int value) {
        StringBuilder builder = new StringBuilder()
                .append(width ? "w_" : "h_")
                .append(value)
                .append(QUALITY_PATTERN);
        return builder.toString();
    }

    /**
     * Used in place of a built resize value, so upload images get width 1000 at quality 100 and no
     * Q_70 step.
     */
    private final static String POST_IMAGE_RESIZE_PARAMS = "w_1000/quality,Q_100";

    //上图专用方法
    public static String formatPostImageResize(String notFormatUrl) {
        return limitImageSizeInner(notFormatUrl, POST_IMAGE_RESIZE_PARAMS);
    }

    private static final String IMAGE_PREFIX = "https://images.shop.example/";

    // 按randomCode给出的位置把encodeStr中的字符插回url，再补上图片域名前缀
    public static UploadResult getRealImageUrl(UploadResult uploadResult) {
        try {
            // Only version 2 results with non-empty url, encodeStr and randomCode of equal length
            // are rewritten; anything else is returned untouched.
            if (null != uploadResult && "2".equals(uploadResult.getVersion())
                    && !TextUtils.isEmpty(uploadResult.getUrl())
                    && !TextUtils.isEmpty(uploadResult.getEncodeStr())
                    && !TextUtils.isEmpty(uploadResult.getRandomCode())
                    && uploadResult.getEncodeStr().length() == uploadResult.getRandomCode().length()) {
                String randomCode = uploadResult.getRandomCode();
                String encodeStr = uploadResult.getEncodeStr();
                // Each randomCode character must be one digit, the insert position for the
                // encodeStr character at the same index; a non-digit or an out-of-range position
                // throws, is caught, and leaves the url unchanged.
                List<Pair<Integer, Character>> pairList = new ArrayList<>(randomCode.length());
                for (int i = 0; i < randomCode.length(); i++) {
                    pairList.add(new Pair<>(Integer.parseInt(String.valueOf(randomCode.charAt(i))), encodeStr.charAt(i)));
                }
                // Inserting in rising position order makes each index refer to the final string,
                // and the stable sort keeps equal digits in input order. Example: url xyz,
                // randomCode 31, encodeStr ab: sorted pairs (1,b) then (3,a) give xbyz, then
                // xbyaz.
                Collections.sort(pairList, Comparator.comparingInt(value -> value.first));
                StringBuilder realImageUrlBuilder = new StringBuilder(uploadResult.getUrl());
                for (int i = 0; i < pairList.size(); i++) {
                    Pair<Integer, Character> pair = pairList.get(i);
                    realImageUrlBuilder.insert((int) pair.first, (char) pair.second);
                }
                realImageUrlBuilder.insert(0, IMAGE_PREFIX);
                uploadResult.setUrl(realImageUrlBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadResult;
    }
}

/*
 * Reads a width and height encoded in an image URL as "-w<digits>_h<digits>", optionally scales
 * them so the longer side fits a display limit, and converts between Bitmap and Base64 strings.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.dorrotor.base_lib.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureUtils {

    /**
     * 处理图片 根据给定的图片URL 解析出图片的宽高
     * @param imageUrl
     * @return 第一个元素是宽度W 第二个元素是高度H
     */
    public static int[] handlerImageInfo(String imageUrl){
        if(!TextUtils.isEmpty(imageUrl)){
            Pattern wightPattern = Pattern.compile("-w[0-9]+_h");
            // This matches the "_h<digits>" that directly follows the width match.
            Pattern heightPattern = Pattern.compile("(_h)[0-9]+");

            Matcher wightMatcher = wightPattern.matcher(imageUrl);
            Matcher heightMatcher = heightPattern.matcher(imageUrl);

            // The height search starts two characters before the end of the width match, so it
            // begins at that match's "_h". For "img-w800_h600.jpg", the width match is "-w800_h"
            // and the height match is "_h600".
            if(wightMatcher.find() && heightMatcher.find(wightMatcher.end() - 2)){
                String wightMatcherGroup = wightMatcher.group();
                String heightMatcherGroup = heightMatcher.group();

                int w=0, h =0;  //默认
                try {
                    // "-w800_h" is cut from index 2 to its "_", giving 800. "_h600" is cut from
                    // index 2, giving 600. Digits too long for an int throw and fall back to 0.
                    w = Integer.parseInt(wightMatcherGroup.substring(2, wightMatcherGroup.indexOf("_")));
                    h = Integer.parseInt(heightMatcherGroup.substring(2));
                } catch (Exception e) {
                    e.printStackTrace();

                    w= 0; //发生异常就默认值 回归
                    h= 0;
                }

                // A zero or negative side, or any failed match, makes the method return null.
                if(w >0 && h > 0){
                    return new int[]{w, h};
                }
            }
        }
        return null;
    }

    /**
     * 处理图片 根据给定的图片URL 解析出图片的宽高, 并根据允许展示的最大宽度 给出等比的缩放宽高
     * @param imageUrl 图片URL
     * @param maxShowWidth 图片的最大宽度
     * @return 第一个元素是宽度W 第二个元素是高度H
     */
    public static int[] handlerImageInfo(String imageUrl, int maxShowWidth){
        int[] imageWH = handlerImageInfo(imageUrl);
        if(imageWH == null){
            return null;
        }

        int defaultMaxShowWidth = 200;
        if(maxShowWidth <= 0){
            // A non-positive limit is replaced by 200dp converted to pixels.
            maxShowWidth = ScreenUtils.dp2px(BaseApplication.get().getApplicationContext(), defaultMaxShowWidth);
        }

        if(maxShowWidth > 0 && imageWH[0] > 0 && imageWH[1] > 0){
            int[] newWHByScale = transformerWHByScale(imageWH[0], imageWH[1], maxShowWidth * 1.0f);
            return newWHByScale;
        }

        return imageWH;
    }


    /**
     * 将Bitmap转化成Base64的String，方便传递
     *
     * @param bitmap
     * @return
     */
    public static String imageToBase64(Bitmap bitmap) {
        String string = null;
        ByteArrayOutputStream bos = null;
        try {
            if(bitmap != null){
                bos = new ByteArrayOutputStream();
                // JPEG at quality 100. Base64.DEFAULT puts line breaks into the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();

                // Closing a ByteArrayOutputStream does nothing, so its bytes can still be read
                // after close.
                byte[] bytes = bos.toByteArray();
                string = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return string;
    }

    /**
     * 将string转化成Bitmap
     *
     * @param string
     * @return
     */
    public static Bitmap stringToBitmap(String string) {
        //base64 data:image/jpg;base64,data

        if(TextUtils.isEmpty(string)){
            return null;
        }
        Bitmap bitmap = null;
        try {
            int index = string.indexOf(",");
            // Strips a data-URI header up to the first comma, but only when the text starts with
            // "data:image/". Other text is decoded as plain Base64.
            if(index !=-1 && string.startsWith("data:image/")){
                string = string.substring(index + 1);
            }
            // Invalid Base64 throws and is caught, giving null. Bytes that are not an image make
            // decodeByteArray return null.
            byte[] bitmapArray = Base64.decode(string, android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**************************************** 私有方法 **********************************/

    /**
     * 将给定的宽高进行等比转换
     * @param w 原始宽度
     * @param h 原始高度
     * @param maxShowWidth 允许显示的最大宽度
     * @return 新的宽高 第一个元素是宽度W 第二个元素是高度H
     */
    private static int[] transformerWHByScale(int w, int h, float maxShowWidth){
        float newW ;
        float newH ;

        // The longer side becomes the limit and the other side keeps the ratio: 800x600 with a
        // limit of 400 gives 400x300, and 600x800 gives 300x400. Square images take the else
        // branch. Smaller images are enlarged the same way, and the results are truncated to int.
        if(w > h){
            newW = maxShowWidth;
            newH = h / (w*1.0f/maxShowWidth);
        }else {
            newH = maxShowWidth;
            newW = w / (h*1.0f/maxShowWidth);
        }

        return new int[]{(int) newW, (int)newH};
    }



}

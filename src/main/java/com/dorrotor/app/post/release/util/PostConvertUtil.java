/*
 * Static converters that turn the post editor's item lists into the shapes sent over the network.
 * Goods become PostNetGoodsItem objects that carry only the goods id, users become ids, and topics
 * become sorted distinct ids. Images become YouhaohuoImage lists or plain URL lists built from
 * each image's OSS URL. Each method builds and returns a new list, which is empty when the input
 * has no items.
 */
package com.dorrotor.app.post.release.util;

import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.net.bean.PostNetGoodsItem;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PostConvertUtil {

    /**
     * Only the goods id is copied, and every other field of the editor item is dropped. Order
     * follows the input.
     */
    public static List<PostNetGoodsItem> convertGoods(List<PostGoodsItem> contentGoodsList) {
        List<PostNetGoodsItem> goodsList = new ArrayList<>();
        if (CollectionUtils.size(contentGoodsList) > 0) {
            for (PostGoodsItem item : contentGoodsList) {
                PostNetGoodsItem postNetGoodsItem = new PostNetGoodsItem();
                postNetGoodsItem.setGoodsId(item.getGoodsId());
                goodsList.add(postNetGoodsItem);
            }
        }
        return goodsList;
    }

    /**
     * One id per user in input order, with duplicates kept, unlike convertTopicIds.
     */
    public static List<Long> convertUserIds(List<PostUserItem> contentUserList) {
        List<Long> userList = new ArrayList<>();
        if (CollectionUtils.size(contentUserList) > 0) {
            for (PostUserItem item : contentUserList) {
                userList.add(item.getUserId());
            }
        }
        return userList;
    }

    public static ArrayList<Long> convertTopicIds(List<PostTopicItem> topics) {
        try {
            // TreeSet drops duplicate ids and sorts them ascending, so ids 7, 3, 7 become [3, 7].
            // If anything throws, for example a null id added to the TreeSet, the catch below
            // prints it and an empty list is returned.
            Set<Long> set = new TreeSet();
            if (CollectionUtils.size(topics) > 0) {
                for (PostTopicItem topic : topics) {
                    set.add(topic.getTopicId());
                }
                return new ArrayList<>(set);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Copies each image's OSS URL and image tag, keeping input order. No other field is carried
     * over.
     */
    public static ArrayList<YouhaohuoImage> convertYouhaohuoImages(List<PostImage> mImageList) {
        ArrayList<YouhaohuoImage> youhaohuoImageList = new ArrayList<>();
        if (CollectionUtils.size(mImageList) > 0) {
            for (PostImage image : mImageList) {
                YouhaohuoImage youhaohuoImage = new YouhaohuoImage();
                youhaohuoImage.setImage(image.getOssUrl());
                youhaohuoImage.setImageTag(image.getImageTag());
                youhaohuoImageList.add(youhaohuoImage);
            }
        }
        return youhaohuoImageList;
    }

    /**
     * Performs the same mapping as convertYouhaohuoImages, field for field.
     */
    public static ArrayList<YouhaohuoImage> convertYouhaohuoImages2(List<PostImage> mImageList) {
        ArrayList<YouhaohuoImage> youhaohuoImageList = new ArrayList<>();
        if (CollectionUtils.size(mImageList) > 0) {
            for (PostImage assessImage : mImageList) {
                YouhaohuoImage youhaohuoImage = new YouhaohuoImage();
                youhaohuoImage.setImage(assessImage.getOssUrl());
                youhaohuoImage.setImageTag(assessImage.getImageTag());
                youhaohuoImageList.add(youhaohuoImage);
            }
        }
        return youhaohuoImageList;
    }

    /**
     * 上传成功之后获取图片地址
     */
    public static List<String> createPostImageUrls(List<PostImage> mImageList) {
        List<String> imageUrlList = new ArrayList<>();
        for (PostImage image : mImageList) {
            imageUrlList.add(image.getOssUrl());
        }
        return imageUrlList;
    }
}

/*
 * Static converters turn post draft beans into request or display forms. Goods become network
 * items that carry only their ID. Topics become a sorted list of unique IDs, and users become a
 * list of IDs. Images become display beans or bare OSS URL strings. All but the last method return
 * a new empty list when ListUtils.sizeOf reports no items; the last iterates its input directly.
 */
package app.post2;

import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.net.bean.PostNetGoodsItem;
import com.dorrotor.base_lib.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PostConverter {
    /**
     * Only the goods ID is copied into each network item, and the output keeps input order.
     */
    public static List<PostNetGoodsItem> toNetGoodsList(List<PostGoodsItem> list) {
        List<PostNetGoodsItem> netGoods = new ArrayList<>();

        if (ListUtils.sizeOf(list) > 0) {
            for (PostGoodsItem item : list) {
                PostNetGoodsItem netGoodsItem = new PostNetGoodsItem();
                netGoodsItem.setGoodsId(item.getGoodsId());

                netGoods.add(netGoodsItem);
            }
        }

        return netGoods;
    }

    public static ArrayList<Long> toTopicIds(List<PostTopicItem> topicItemList) {
        try {
            // The TreeSet drops duplicate IDs and sorts them in ascending order, so topics 7, 3, 7
            // become [3, 7]. Any exception in the loop is logged and an empty list is returned
            // instead, for example a null ID, which TreeSet rejects.
            Set<Long> topicIdSet = new TreeSet<>();
            if (ListUtils.sizeOf(topicItemList) > 0) {
                for (PostTopicItem topicItem : topicItemList) {
                    topicIdSet.add(topicItem.getTopicId());
                }

                return new ArrayList<>(topicIdSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Unlike topic IDs, user IDs keep input order and duplicates. Both branches return the same
     * list, which is empty when there are no users.
     */
    public static List<Long> toUserIds(List<PostUserItem> usertList) {
        List<Long> userIds = new ArrayList<>();

        if (ListUtils.sizeOf(usertList) > 0) {
            for (PostUserItem userItem : usertList) {
                userIds.add(userItem.getUserId());
            }
            return userIds;
        } else {
            return userIds;
        }
    }

    /**
     * Copies each image's OSS URL and tag onto a new display bean in input order. This is the same
     * mapping toImageItemList performs.
     */
    public static ArrayList<YouhaohuoImage> toImageItems(List<PostImage> list) {
        ArrayList<YouhaohuoImage> ohImages = new ArrayList<>();

        if (ListUtils.sizeOf(list) > 0) {
            for (PostImage item : list) {
                YouhaohuoImage ohImage = new YouhaohuoImage();
                ohImage.setImage(item.getOssUrl());
                ohImage.setImageTag(item.getImageTag());

                ohImages.add(ohImage);
            }
        }

        return ohImages;
    }

    public static ArrayList<YouhaohuoImage> toImageItemList(List<PostImage> imageList) {
        ArrayList<YouhaohuoImage> images = new ArrayList<>();

        if (ListUtils.sizeOf(imageList) > 0) {
            for (PostImage postImage : imageList) {
                YouhaohuoImage item = new YouhaohuoImage();
                item.setImage(postImage.getOssUrl());
                item.setImageTag(postImage.getImageTag());

                images.add(item);
            }
        }

        return images;
    }

    /**
     * There is no size guard here, so the input must be non-null. Each image contributes whatever
     * OSS URL value it currently holds.
     */
    public static List<String> toOssUrls(List<PostImage> imageList) {
        List<String> urls = new ArrayList<>();

        for (PostImage item : imageList) {
            urls.add(item.getOssUrl());
        }

        return urls;
    }

}

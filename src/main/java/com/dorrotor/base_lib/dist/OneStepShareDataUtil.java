/*
 * Turns a distribution share response into display groups for one-step sharing, and fills copy
 * templates. Both builders walk the same post list. Posts without a video become type-1 image
 * groups and posts with a video become type-2 video groups. Each group carries the item id, the
 * item name, the caller's sell price and the post's copy text. A post's image field is split on
 * '|' into one item per image, and a post with no images gives no group; fillTemplate later puts
 * the name, price and link into that copy text.
 */
package com.dorrotor.base_lib.dist;

import android.text.TextUtils;

import com.dorrotor.base_lib.dist.bean.OneStepGroupBean;
import com.dorrotor.base_lib.dist.bean.OneStepItemBean;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.List;

public class OneStepShareDataUtil {

    /**
     * Returns a new list, which is empty when the response, its data or its posts are null or
     * empty. shareParams is read for every kept post, so it must be non-null whenever a post
     * qualifies.
     */
    public static List<OneStepGroupBean> buildImageGroups(DistributionShareRes distributionShareRes, OneStepShareParams shareParams) {
        List<OneStepGroupBean> groupBeans = new ArrayList<>();
        if (distributionShareRes != null && distributionShareRes.getData() != null &&
                distributionShareRes.getData().getPosts() != null && !distributionShareRes.getData().getPosts().isEmpty()) {
            for (DistributionShareRes.DataBean.PostsBean postListBean : distributionShareRes.getData().getPosts()) {
                // Only posts whose video field is null or empty are treated as image posts here;
                // the others are picked up by buildVideoGroups.
                if (TextUtils.isEmpty(postListBean.getPostVideos())) {
                    OneStepGroupBean groupBean  = new OneStepGroupBean(1);
                    groupBean.setId(distributionShareRes.getData().getItemId());
                    groupBean.setName(distributionShareRes.getData().getItemName());
                    groupBean.setSellPrice(shareParams.getSellPrice());
                    groupBean.setTempleString(postListBean.getPostCopywriting());
                    // The group is added only inside this check, so an image post without pictures
                    // is dropped even though its group was already built.
                    if (!TextUtils.isEmpty(postListBean.getPostImages())){
                        if (postListBean.getPostImages().contains("|")){
                            //有竖线的表示多张图片的list
                            String[] imgArr = postListBean.getPostImages().split("\\|");
                            for (String s : imgArr) {
                                OneStepItemBean itemBean = new OneStepItemBean();
                                itemBean.setRelativeUrl(s);
                                NLog.info("OneStepShare_"+ OneStepShareDataUtil.class.getSimpleName(), "RelativeUrl = " + s);
                                groupBean.addItemBean(itemBean);
                            }
                        }
                        else {
                            OneStepItemBean itemBean = new OneStepItemBean();
                            itemBean.setRelativeUrl(postListBean.getPostImages());
                            groupBean.addItemBean(itemBean);
                        }
                        groupBeans.add(groupBean);
                    }
                }
            }
        }
        return groupBeans;
    }

    /**
     * Mirrors buildImageGroups for posts that do have a video, producing type-2 groups with the
     * same id, name, price and copy text.
     */
    public static List<OneStepGroupBean> buildVideoGroups(DistributionShareRes distributionShareRes, OneStepShareParams shareParams) {
        List<OneStepGroupBean> groupBeans = new ArrayList<>();
        if (distributionShareRes != null && distributionShareRes.getData() != null &&
                distributionShareRes.getData().getPosts() != null && !distributionShareRes.getData().getPosts().isEmpty()) {
            for (DistributionShareRes.DataBean.PostsBean postListBean : distributionShareRes.getData().getPosts()) {
                if (!TextUtils.isEmpty(postListBean.getPostVideos())) {
                    OneStepGroupBean groupBean = new OneStepGroupBean(2);
                    groupBean.setId(distributionShareRes.getData().getItemId());
                    groupBean.setName(distributionShareRes.getData().getItemName());
                    groupBean.setSellPrice(shareParams.getSellPrice());
                    groupBean.setTempleString(postListBean.getPostCopywriting());
                    if (!TextUtils.isEmpty(postListBean.getPostImages())) {
                        if (postListBean.getPostImages().contains("|")){
                            String[] imgArr = postListBean.getPostImages().split("\\|");
                            // Every image item of a post gets the same video URL, e.g.
                            // "c1.jpg|c2.jpg" with video v.mp4 gives two items that both point to
                            // v.mp4.
                            for (String s : imgArr) {
                                OneStepItemBean itemBean = new OneStepItemBean();
                                itemBean.setRelativeUrl(s);
                                itemBean.setVideoUrl(postListBean.getPostVideos());
                                groupBean.addItemBean(itemBean);
                            }
                        }else {
                            OneStepItemBean itemBean = new OneStepItemBean();
                            itemBean.setRelativeUrl(postListBean.getPostImages());
                            itemBean.setVideoUrl(postListBean.getPostVideos());
                            groupBean.addItemBean(itemBean);
                        }

                        groupBeans.add(groupBean);
                    }
                }
            }
        }
        return groupBeans;
    }

    /**
     * Replaces every occurrence of ${name}, ${price} and ${link}, and a missing placeholder leaves
     * the text as it is; "${name} only ${price}" with "Tea" and "9.9" becomes "Tea only 9.9". An
     * exception, such as from a null template or a null replacement, is logged and the text
     * replaced so far is returned, which is null for a null template.
     */
    public static String fillTemplate(String temple, String name, String sellPrice, String link) {
        String result = temple;
        try {
            NLog.info("ZHANGSAN", "generateString( " + temple +" , " + name +" , " + sellPrice +" , " + link +" )");
            if (temple.contains("${name}")) {
                result = temple.replace("${name}", name);
            }
            if (result.contains("${price}")) {
                result = result.replace("${price}", sellPrice);
            }
            if (temple.contains("${link}")) {
                result = result.replace("${link}", link);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return result;
    }
}

/*
 * Holds a distribution share response: an envelope of code, desc, sequence and success wraps one
 * DataBean describing an item, and that DataBean holds a list of PostsBean entries. There is no
 * logic; every member is a field with its accessor pair, and @Keep stops code shrinking from
 * removing or renaming the three classes. success and code are stored separately, so neither is
 * derived from the other.
 */
package com.dorrotor.base_lib.net.res.distribution;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DistributionShareRes {

    /**
     * Unset primitives read as 0 or false, so an absent code or success cannot be told apart from
     * a 0 or false that was actually sent.
     */
    private int code;
    private DataBean data;
    private String desc;
    private int sequence;
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * dateCreate is a long and sellerPrice an int, and the class defines no unit or scale for
     * either.
     */
    @Keep
    public static class DataBean {

        private int bizType;
        private long dateCreate;
        /**
         * itemId is a long while PostsBean.postId is an int, so the two cannot share one id
         * variable without a cast.
         */
        private long itemId;
        private String itemName;
        /**
         * posts is null until set, and getPosts returns this same list object rather than a copy.
         */
        private List<PostsBean> posts;
        private int sellerPrice;

        public int getBizType() {
            return bizType;
        }

        public long getDateCreate() {
            return dateCreate;
        }

        public long getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public List<PostsBean> getPosts() {
            return posts;
        }

        public int getSellerPrice() {
            return sellerPrice;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setDateCreate(long dateCreate) {
            this.dateCreate = dateCreate;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setPosts(List<PostsBean> posts) {
            this.posts = posts;
        }

        public void setSellerPrice(int sellerPrice) {
            this.sellerPrice = sellerPrice;
        }

        /**
         * postImages and postVideos are each a single String rather than a list, so any splitting
         * into several items is left to callers.
         */
        @Keep
        public static class PostsBean {

            /**
             * order is stored as given; nothing here sorts posts by it.
             */
            private int order;
            private String postCopywriting;
            private int postId;
            private String postImages;
            private String postVideos;

            public int getOrder() {
                return order;
            }

            public String getPostCopywriting() {
                return postCopywriting;
            }

            public int getPostId() {
                return postId;
            }

            public String getPostImages() {
                return postImages;
            }

            public String getPostVideos() {
                return postVideos;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setPostCopywriting(String postCopywriting) {
                this.postCopywriting = postCopywriting;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public void setPostImages(String postImages) {
                this.postImages = postImages;
            }

            public void setPostVideos(String postVideos) {
                this.postVideos = postVideos;
            }
        }
    }
}

/*
 * Holds the data for an add-to-cart request: the goods and SKU ids, snapshots of name, options,
 * two prices and picture, a quantity, activity type and id, source, jump link, channel code, mixed
 * page id, and cd1/cd2. A request can only be created through Builder.build(). Chained setXxx2
 * calls fill the builder. build() passes the builder to the private constructor, which copies
 * fourteen values into the request through the static getXxx2 readers and the public setters. cd1
 * and cd2 have no builder counterpart, so they stay null until setCd1 and setCd2 are called on the
 * built object.
 */
package com.dorrotor.base_lib.net.cart;

import androidx.annotation.Keep;

@Keep
public class AddCartReq {

	private long goodsId;
	private long skuId;
	private String goodsNameSnapshot;
	private String optionsSnapshot;
	/**
	 * The two price snapshots are stored as given. No conversion, rounding or comparison between
	 * them happens anywhere in this class.
	 */
	private long itemPriceSnapshot;
	private long appPriceSnapshot;
	private String pictureUrlSnapshot;
	/**
	 * The quantity is copied as passed, with no check for zero or negative values.
	 */
	private int itemNum;
	private int activityType;//活动类型
	private long activityId;//活动的ID
	private int source;//来源

	private String jumpUrl;//跳转的链接
	private String channelCode;
	private String mixedPageId;
	/**
	 * cd1 and cd2 have setters but no getters in this class, and the constructor never touches
	 * them, so after build() they are null.
	 */
	private String cd1;
	private String cd2;

	public void setCd1(String cd1) {
		this.cd1 = cd1;
	}

	public void setCd2(String cd2) {
		this.cd2 = cd2;
	}

	public long getActivityId() {
		return activityId;
	}

	public int getActivityType() {
		return activityType;
	}

	public long getAppPriceSnapshot() {
		return appPriceSnapshot;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public String getGoodsNameSnapshot() {
		return goodsNameSnapshot;
	}

	public int getItemNum() {
		return itemNum;
	}

	public long getItemPriceSnapshot() {
		return itemPriceSnapshot;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getMixedPageId() {
		return mixedPageId;
	}

	public String getOptionsSnapshot() {
		return optionsSnapshot;
	}

	public String getPictureUrlSnapshot() {
		return pictureUrlSnapshot;
	}

	public long getSkuId() {
		return skuId;
	}

	public int getSource() {
		return source;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void setAppPriceSnapshot(long appPriceSnapshot) {
		this.appPriceSnapshot = appPriceSnapshot;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsNameSnapshot(String goodsNameSnapshot) {
		this.goodsNameSnapshot = goodsNameSnapshot;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	public void setItemPriceSnapshot(long itemPriceSnapshot) {
		this.itemPriceSnapshot = itemPriceSnapshot;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setMixedPageId(String mixedPageId) {
		this.mixedPageId = mixedPageId;
	}

	public void setOptionsSnapshot(String optionsSnapshot) {
		this.optionsSnapshot = optionsSnapshot;
	}

	public void setPictureUrlSnapshot(String pictureUrlSnapshot) {
		this.pictureUrlSnapshot = pictureUrlSnapshot;
	}

	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * This is the only declared constructor, and it is private, so Java code creates instances
	 * through Builder.build(). Each setter call here is independent, so their order does not
	 * matter. Builder fields that were never set arrive as 0 or null.
	 */
	private AddCartReq(Builder builder) {
		setGoodsId(Builder.getGoodsId2(builder));
		setSkuId(Builder.getSkuId2(builder));
		setGoodsNameSnapshot(Builder.getGoodsNameSnapshot2(builder));
		setOptionsSnapshot(Builder.getOptionsSnapshot2(builder));
		setItemPriceSnapshot(Builder.getItemPriceSnapshot2(builder));
		setAppPriceSnapshot(Builder.getAppPriceSnapshot2(builder));
		setPictureUrlSnapshot(Builder.getPictureUrlSnapshot2(builder));
		setItemNum(Builder.getItemNum2(builder));
		setActivityType(Builder.getActivityType2(builder));
		setActivityId(Builder.getActivityId2(builder));
		setSource(Builder.getSource2(builder));
		setJumpUrl(Builder.getJumpUrl2(builder));
		setChannelCode(Builder.getChannelCode2(builder));
		setMixedPageId(Builder.getMixedPageId2(builder));
	}

	/**
	 * Being a static nested class, the builder needs no enclosing request. It keeps its own copy
	 * of every field except cd1 and cd2, and it is not reset by build().
	 */
	public static final class Builder {

		private long activityId;
		private int activityType;
		private long appPriceSnapshot;
		private String channelCode;
		private long goodsId;
		private String goodsNameSnapshot;
		private int itemNum;
		private long itemPriceSnapshot;
		private String jumpUrl;
		private String mixedPageId;
		private String optionsSnapshot;
		private String pictureUrlSnapshot;
		private long skuId;
		private int source;

		/**
		 * These private static readers work because a top-level class may access private members
		 * of its nested classes. They let the outer constructor pull each value out of the
		 * builder.
		 */
		private static long getActivityId2(Builder builder) {
			return builder.activityId;
		}

		private static int getActivityType2(Builder builder) {
			return builder.activityType;
		}

		private static long getAppPriceSnapshot2(Builder builder) {
			return builder.appPriceSnapshot;
		}

		private static String getChannelCode2(Builder builder) {
			return builder.channelCode;
		}

		private static long getGoodsId2(Builder builder) {
			return builder.goodsId;
		}

		private static String getGoodsNameSnapshot2(Builder builder) {
			return builder.goodsNameSnapshot;
		}

		private static int getItemNum2(Builder builder) {
			return builder.itemNum;
		}

		private static long getItemPriceSnapshot2(Builder builder) {
			return builder.itemPriceSnapshot;
		}

		private static String getJumpUrl2(Builder builder) {
			return builder.jumpUrl;
		}

		private static String getMixedPageId2(Builder builder) {
			return builder.mixedPageId;
		}

		private static String getOptionsSnapshot2(Builder builder) {
			return builder.optionsSnapshot;
		}

		private static String getPictureUrlSnapshot2(Builder builder) {
			return builder.pictureUrlSnapshot;
		}

		private static long getSkuId2(Builder builder) {
			return builder.skuId;
		}

		private static int getSource2(Builder builder) {
			return builder.source;
		}

		/**
		 * Each setter returns this so calls can be chained, for example new
		 * Builder().setGoodsId2(1).setItemNum2(2).build() gives goodsId 1 and itemNum 2, with
		 * every other field at 0 or null.
		 */
		public Builder setActivityId2(long activityId) {
			this.activityId = activityId;
			return this;
		}

		public Builder setActivityType2(int activityType) {
			this.activityType = activityType;
			return this;
		}

		public Builder setAppPriceSnapshot2(long appPriceSnapshot) {
			this.appPriceSnapshot = appPriceSnapshot;
			return this;
		}

		/**
		 * Each call makes a new request from the builder's current values, so one builder can
		 * produce several independent requests. A later setter call on the builder does not change
		 * requests already built.
		 */
		public AddCartReq build() {
			return new AddCartReq(this);
		}

		public Builder setChannelCode2(String channelCode) {
			this.channelCode = channelCode;
			return this;
		}

		public Builder setGoodsId2(long goodsId) {
			this.goodsId = goodsId;
			return this;
		}

		public Builder setGoodsNameSnapshot2(String goodsNameSnapshot) {
			this.goodsNameSnapshot = goodsNameSnapshot;
			return this;
		}

		public Builder setItemNum2(int itemNum) {
			this.itemNum = itemNum;
			return this;
		}

		public Builder setItemPriceSnapshot2(long itemPriceSnapshot) {
			this.itemPriceSnapshot = itemPriceSnapshot;
			return this;
		}

		public Builder setJumpUrl2(String jumpUrl) {
			this.jumpUrl = jumpUrl;
			return this;
		}

		public Builder setMixedPageId2(String mixedPageId) {
			this.mixedPageId = mixedPageId;
			return this;
		}

		public Builder setOptionsSnapshot2(String optionsSnapshot) {
			this.optionsSnapshot = optionsSnapshot;
			return this;
		}

		public Builder setPictureUrlSnapshot2(String pictureUrlSnapshot) {
			this.pictureUrlSnapshot = pictureUrlSnapshot;
			return this;
		}

		/**
		 * This int overload widens to long. A call with an int argument such as setSkuId2(42)
		 * picks this overload, a long argument picks the next one, and both store 42L.
		 */
		public Builder setSkuId2(int skuId) {
			this.skuId = skuId;
			return this;
		}

		public Builder setSkuId2(long skuId) {
			this.skuId = skuId;
			return this;
		}

		public Builder setSource2(int source) {
			this.source = source;
			return this;
		}
	}
}

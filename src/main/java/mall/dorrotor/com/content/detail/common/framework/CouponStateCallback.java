package mall.dorrotor.com.content.detail.common.framework;

/**
 * Description: 优惠券状态回调
 * */
public interface CouponStateCallback {

    /**
     * 选中状态改变
     * */
    void onCouponStateChanged(long couponId,boolean isSelect,boolean isCrossDomainUse);

}

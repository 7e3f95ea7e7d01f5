/*
 * Keeps one payment bean that callers set, and when it is the multi-bean variant lets them check
 * for and read-and-remove the first of its settlement URLs.
 */
package com.dorrotor.base_lib.jsbridge;

import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import webbridge.JsBridgeHandler;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.utils.ListUtils;

import java.util.List;

public class PingPayHolder {
    public PingPayBean payBean;

    public PingPayHolder(JsBridgeHandler jsBridgeHandler) {
    }

    public PingPayBean getPayBean() {
        return payBean;
    }

    /**
     * True only for a PingPayMultiBean with a non-empty list; any other bean, null, or an
     * exception gives false.
     */
    public boolean hasSettlementUrls() {
        try {
            if (payBean != null && payBean instanceof PingPayMultiBean) {
                return !ListUtils.isCollectionEmpty(((PingPayMultiBean) payBean).getSettlementUrls());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取出并移除第一个结算地址，没有时返回空字符串
     */
    public String popSettlementUrl() {
        try {
            if (payBean != null && payBean instanceof PingPayMultiBean) {
                List<String> settlementUrls = ((PingPayMultiBean) payBean).getSettlementUrls();
                if (!ListUtils.isCollectionEmpty(settlementUrls)) {
                    String url = settlementUrls.get(0);
                    // remove(url) drops the first entry equal to url, which is index 0 here; an
                    // exception, such as from a list that cannot change, is caught and gives an
                    // empty string.
                    settlementUrls.remove(url);
                    return url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setPayBean(PingPayBean payBean) {
        this.payBean = payBean;
    }
}

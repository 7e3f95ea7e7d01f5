/*
 * Presenter that holds the current payment bean and, when the bean is a PingPayMultiBean, serves
 * its settlement URLs as a queue. hasNextSettlementUrl reports whether any URLs remain, and
 * popNexSettlementUrl takes the first one. Any other bean type, or no bean, gives false and an
 * empty string respectively.
 */
package com.dorrotor.base_lib.jsbridge;

import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

public class BaseWebViewPresenter implements BaseWebViewContract.Presenter {
    /**
     * Set by the caller through setPingPayBean. The presenter never creates it.
     */
    private PingPayBean pingPayBean;

    public BaseWebViewPresenter(BaseWebViewContract.View mView) {

    }

    public void setPingPayBean(PingPayBean pingPayBean) {
        this.pingPayBean = pingPayBean;
    }

    public PingPayBean getPingPayBean() {
        return pingPayBean;
    }

    /**
     * False when the bean is absent, is not the multi type, or has an empty or null URL list.
     * Exceptions are also reported as false.
     */
    public boolean hasNextSettlementUrl() {
        try {
            if (pingPayBean != null && pingPayBean instanceof PingPayMultiBean) {
                PingPayMultiBean multiBean = (PingPayMultiBean) pingPayBean;
                return !CollectionUtils.isEmpty(multiBean.getSettlementUrls());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes and returns the head of the bean's URL list. For example, with [a, b], the first
     * call returns a and leaves [b]. Once the list is empty, or on any exception, it returns ""
     * instead of null.
     */
    public String popNexSettlementUrl() {
        try {
            if (pingPayBean != null && pingPayBean instanceof PingPayMultiBean) {
                PingPayMultiBean multiBean = (PingPayMultiBean) pingPayBean;
                List<String> urls = multiBean.getSettlementUrls();
                if (!CollectionUtils.isEmpty(urls)) {
                    String nextUrl = urls.get(0);
                    // remove(Object) drops the first equal element, which is the one just read at
                    // index 0.
                    urls.remove(nextUrl);
                    return nextUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Stands in for privacy-sensitive device queries and adds a listener to Glide requests. Each
 * reject method compares the requested field name, or the class and method name joined by a dot,
 * with constants in PrivacyConfigInApp and returns a replacement value. Most matches return a
 * fixed placeholder. The android_id lookup returns an id from DeviceUtils, and other keys of the
 * matched getString calls run the real method through PrivacyRefInvoke. Names that match nothing
 * give null, and every exception is caught and printed, so callers get null rather than a throw.
 */
package com.dorrotor.privacychecker;

import com.bumptech.glide.request.SingleRequest;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.privacychecker.glide_request_listener.GlideRequestListener;

import java.util.ArrayList;
import java.util.List;

public class PrivacyProxy {

    /**
     * 代理 使之拦截处理Glide请求
     */
    public static void glideRequestListenerProxy(Object object){
        try {
            List requestListeners = null;
            // The listener list is read only from a SingleRequest; the list read is the one the
            // request holds, so each call on the same request adds one more listener.
            if (object instanceof SingleRequest){
                //通过反射读取已有的requestListeners字段
                requestListeners = (List) com.dorrotor.base_lib.utils.ReflectUtils.reflect(object).field("requestListeners").get();
            }
            // A SingleRequest whose field is null gets a new list, which the write-back below
            // stores; for other objects the new list is built but never stored.
            if (requestListeners == null){
                requestListeners = new ArrayList<>();
            }
            requestListeners.add(new GlideRequestListener());
            if (object instanceof SingleRequest){
                com.dorrotor.base_lib.utils.ReflectUtils.reflect(object).setField("requestListeners", requestListeners);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 代理拒绝访问 Field 对象
     */
    public static Object privacyRejectField(String fieldName){
        String result = null;
        try {
            // A null fieldName throws inside the try and gives null, as does any name other than
            // the serial constant.
            if(fieldName.equals(PrivacyConfigInApp.Field_Serial)){//获取 SERIAL
                result = "unknown";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 代理拒绝访问 Method 对象
     */
    public static Object privacyRejectMethod(String className, String methodName, Object methodInstance, Class[] parameterTypes, Object[] args) {
        // The lookup key is the two names joined by a dot: className "A" and methodName "b" give
        // "A.b".
        String privacyStr = className + "." + methodName;
        Object result = null;
        try {
            // The checks are exclusive and run in order, so the first matching constant decides
            // the result; methodInstance is never read.
            if(privacyStr.equals(PrivacyConfigInApp.getSubscriberId) || privacyStr.equals(PrivacyConfigInApp.getSubscriberIdGemini)) {
                //获取Imsi
                result = "invalid_SubscriberId";
            }else if(privacyStr.equals(PrivacyConfigInApp.getDeviceId)){
                //获取Imei作为设备ID
                result = "invalid_deviceId";
            }else if(privacyStr.equals(PrivacyConfigInApp.getImei)){
                //获取Imei
                result = "invalid_imei";
            }else if(privacyStr.equals(PrivacyConfigInApp.getNai)){
                //获取Nai
                result = "invalid_nai";
            }else if(privacyStr.equals(PrivacyConfigInApp.getMeid)){
                //获取Meid
                result = "invalid_meid";
            }else if(privacyStr.equals(PrivacyConfigInApp.Secure_getString)
                    || privacyStr.equals(PrivacyConfigInApp.System_getString)){
                // Only the android_id lookup is replaced, and other keys call the real method. A
                // null args[1] throws inside the try and gives null.
                if(args != null && args.length == 2 && args[1].equals("android_id")) {//获取 AndroidId
                    // The application instance must already exist here; if getInstance() returns
                    // null, the exception is caught and the call gives null.
                    result = DeviceUtils.getOrCreateFakeId(BaseApplication.getInstance().getApplicationContext());
                }else{
                    //采取默认行为（反射执行这个方法）
                    result = PrivacyRefInvoke.invokeStaticMethod(className, methodName, parameterTypes, args);
                }
            }else if(privacyStr.equals(PrivacyConfigInApp.getMacAddress)){
                //返回wifi不能获取的mac地址
                result = "02:00:00:00:00:00";
            }else if(privacyStr.equals(PrivacyConfigInApp.getHardwareAddress)){
                //不返回硬件地址，结果为null
            }else if(privacyStr.equals(PrivacyConfigInApp.getSerial)){
                //获取SN号
                result = "unknown";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 代理打印log（当前不输出）
     */
    public static void privacyLog(boolean isEnter, String log) {
    }

    private static final boolean isLog = false;

}

/*
 * Each call reads the current value from app.config.ApiUrls. Nothing is cached here, so results
 * follow any change made there.
 */
package com.dorrotor.base_lib.utils;

/**
 * H5 页面的域名，取自 app.config.ApiUrls（随服务器环境变化）。
 */
public class UrlConfig {

    public static class ApiUrls {

        public static String baseUrl() {
            return app.config.ApiUrls.baseUrl();
        }

        public static String mathboxUrl() {
            return app.config.ApiUrls.mathboxUrl();
        }
    }
}

package app.jsbridge2;

/**
 * 下载监听器
 */
public interface DownloadListener2 {

    /**
     * 开始下载
     *
     * @param url                下载地址
     * @param userAgent          用户标识
     * @param contentDisposition 内容描述
     * @param mimetype           文件类型
     * @param contentLength      文件长度
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}

/*
 * Tracks one file the prepare screen needs before it continues. The file comes either from a
 * network DownloadTask or from an assets-copying Runnable. The entry also records its share of the
 * overall progress bar and how much of that share it has reached.
 */
package mall.dorrotor.com.gendu.prepare;

import androidx.annotation.Keep;

import app.download.DownloadTask;

@Keep
public class GenduAudioDownloadVO {

    private DownloadTask appDownLoadHelper;
    private Runnable ioRunnable;
    /**
     * This entry's share of the progress bar; the entry counts as finished once currentProcess
     * equals it.
     */
    private long totalProcess;
    private boolean isComplete;
    /**
     * 1 marks the accompaniment file and 2 the original audio. Asset entries keep the default 0
     * and supply no path to the result.
     */
    private int type;
    private String downloadTag;
    //当前的进度，实际的进度
    private long currentProcess;
    private String filePath;

    public DownloadTask getAppDownLoadHelper() {
        return appDownLoadHelper;
    }

    public long getCurrentProcess() {
        return currentProcess;
    }

    public String getDownloadTag() {
        return downloadTag;
    }

    public String getFilePath() {
        return filePath;
    }

    public Runnable getIoRunnable() {
        return ioRunnable;
    }

    public long getTotalProcess() {
        return totalProcess;
    }

    public int getType() {
        return type;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setAppDownLoadHelper(DownloadTask appDownLoadHelper) {
        this.appDownLoadHelper = appDownLoadHelper;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCurrentProcess(long currentProcess) {
        this.currentProcess = currentProcess;
    }

    public void setDownloadTag(String downloadTag) {
        this.downloadTag = downloadTag;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIoRunnable(Runnable ioRunnable) {
        this.ioRunnable = ioRunnable;
    }

    public void setTotalProcess(long totalProcess) {
        this.totalProcess = totalProcess;
    }

    public void setType(int type) {
        this.type = type;
    }
}

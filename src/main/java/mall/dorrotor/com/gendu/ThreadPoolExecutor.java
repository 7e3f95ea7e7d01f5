/*
 * Shares one fixed pool of two worker threads, created through ShadowExecutors, behind a lazily
 * created singleton. The pool field is static, so every instance uses the same pool. Constructing
 * an instance replaces that pool.
 */
package mall.dorrotor.com.gendu;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

/**
 * 类描述：线程池启动器
 */
public class ThreadPoolExecutor {


    private static ThreadPoolExecutor threadPoolExecutor;


    private static ExecutorService executorService;

    public ThreadPoolExecutor() {
        initExecutorService();
    }

    public static ThreadPoolExecutor newInstance() {
        if (threadPoolExecutor == null) {
            synchronized (ThreadPoolExecutor.class) {
                if (threadPoolExecutor == null) {
                    threadPoolExecutor = new ThreadPoolExecutor();
                }
            }
        }
        return threadPoolExecutor;
    }

    /**
     * A pool that has been shut down cannot accept tasks, so a new one replaces it before the task
     * is submitted.
     */
    public void execute(Runnable runnable) {
        if (executorService.isShutdown()) {
            initExecutorService();
        }
        executorService.execute(runnable);
    }



    private void initExecutorService() {

        executorService = ShadowExecutors.newOptimizedFixedThreadPool(2,"\u200bmall.dorrotor.com.gendu.ThreadPoolExecutor");
    }


    public void shutdown() {
        executorService.shutdown();
    }
}

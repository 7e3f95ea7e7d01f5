/*
 * Loads a native library via System.loadLibrary, one caller at a time; concurrent callers return
 * at once without loading anything.
 */
package app.nativeloader;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLoader {
  
  public static AtomicBoolean loadingFlag = new AtomicBoolean(false);

  public static void loadLibrary(String libName) {
    if (loadingFlag.compareAndSet(false, true)) {
      // 同一时间只有一个线程加载库，其余并发调用直接跳过
      try {
        System.loadLibrary(libName);
      } finally {
        loadingFlag.set(false); // 加载完成后重置标志
      }
    }
  }

}

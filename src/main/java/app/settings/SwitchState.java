/*
 * Holds one mutable enabled flag, false by default, shared through a holder-class singleton. The
 * public constructor still allows separate instances, each with its own flag.
 */
package app.settings;

public class SwitchState {
    public boolean enabled = false;

    public SwitchState() {
    }

    public static SwitchState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // 静态内部类，用于实现延时加载与线程安全的单例
    public static final class InstanceHolder {
        public static final SwitchState INSTANCE = new SwitchState();
    }
}

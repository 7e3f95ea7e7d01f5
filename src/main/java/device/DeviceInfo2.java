package device;

/**
 * The device description sent with audio tracking events.
 */
public final class DeviceInfo2 {

    /**
     * Maker, model and Android version, e.g. "Xiaomi MI 9 Android 11".
     */
    public static String current() {
        return util.DeviceInfo2.getInfo();
    }
}

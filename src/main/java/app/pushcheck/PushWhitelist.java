/*
 * Holds a fixed array of allowed package names plus a per-instance package list, exposed through a
 * singleton created when the holder class is first used. The list starts empty when that instance
 * is built, so hasPackages reports false until code adds entries to packages.
 */
package app.pushcheck;

import java.util.ArrayList;

/**
 * 约定好的包名白名单
 */
public final class PushWhitelist {
    public static String[] packageNames = {
            "com.vivo.pushservice",
            "com.vivo.pushdemo.test",
            "com.vivo.sdk.test"
    };

    private PushWhitelist(){}

    public static final class SingletonHolder {
        public static PushWhitelist INSTANCE = new PushWhitelist();

        public static PushWhitelist getInstance() {
            return INSTANCE;
        }
    }


    public static PushWhitelist getInstance() {
        return SingletonHolder.getInstance();
    }

    public ArrayList<String> packages = null;

    {
        packages = new ArrayList<>();
    }

    public final boolean hasPackages() {
        boolean hasPackages;
        // A null list and an empty list both count as having no packages.
        if (packages == null || packages.size() == 0) {
            hasPackages = false;
        } else {
            hasPackages = true;
        }
        return hasPackages;
    }

}

package bootstrap;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Package names registered at start (BaseApplication registers the Booster instrument packages).
 * register takes one name or several separated by commas; blanks are skipped.
 */
public final class PackageRegistry {
    private static final Set<String> PACKAGES = Collections.synchronizedSet(new LinkedHashSet<String>());

    private PackageRegistry() {
    }

    public static void register(String packages) {
        if (packages == null) {
            return;
        }
        for (String name : packages.split(",")) {
            String trimmed = name.trim();
            if (!trimmed.isEmpty()) {
                PACKAGES.add(trimmed);
            }
        }
    }

    /** Whether the class or package name lies in a registered package. */
    public static boolean isRegistered(String name) {
        if (name == null) {
            return false;
        }
        synchronized (PACKAGES) {
            for (String p : PACKAGES) {
                if (name.equals(p) || name.startsWith(p + ".")) {
                    return true;
                }
            }
        }
        return false;
    }
}

package androidx.lifecycle;

/**
 * The desugared companion of DefaultLifecycleObserver that the shrinker writes into an app: its
 * static form of an interface default method. DefaultLifecycleObserver's default methods do
 * nothing, and neither does this.
 */
public final class c {

    private c() {
    }

    public static void b(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}

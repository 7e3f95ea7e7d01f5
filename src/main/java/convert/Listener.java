package convert;

/**
 * What a Caller notifies around the call it wraps; registered with Caller.register and removed
 * with Caller.unregister.
 */
public interface Listener {
}

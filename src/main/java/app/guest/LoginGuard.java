package app.guest;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks waiting for a guest step to end. There are two guards: the add-baby guard
 * (forAddBaby, getBabyGuard, guestFlow) and the add-user / login guard (forAddUser, getUserGuard,
 * loginFlow, getInstance).
 * <p>
 * Each guard holds one pass and one fail runnable (set again for each route; null clears) and
 * lists of success and cancel tasks. The step's page reports complete / onFinish or
 * cancel / onCancel: the pass runnable and success tasks, or the fail runnable and cancel tasks,
 * run once; everything is cleared before they run, so a runnable may set new callbacks.
 */
public class LoginGuard {

    private static final LoginGuard BABY_GUARD = new LoginGuard();
    private static final LoginGuard USER_GUARD = new LoginGuard();

    private Runnable passRunnable;
    private Runnable failRunnable;
    private final List<Runnable> successTasks = new ArrayList<>();
    private final List<Runnable> cancelTasks = new ArrayList<>();

    public static LoginGuard forAddBaby() {
        return BABY_GUARD;
    }

    public static LoginGuard getBabyGuard() {
        return BABY_GUARD;
    }

    public static LoginGuard guestFlow() {
        return BABY_GUARD;
    }

    public static LoginGuard forAddUser() {
        return USER_GUARD;
    }

    public static LoginGuard getUserGuard() {
        return USER_GUARD;
    }

    public static LoginGuard loginFlow() {
        return USER_GUARD;
    }

    public static LoginGuard getInstance() {
        return USER_GUARD;
    }

    public synchronized void setPassRunnable(Runnable runnable) {
        passRunnable = runnable;
    }

    public synchronized void setFailRunnable(Runnable runnable) {
        failRunnable = runnable;
    }

    public void setOnSuccess(Runnable runnable) {
        setPassRunnable(runnable);
    }

    public void setOnFailure(Runnable runnable) {
        setFailRunnable(runnable);
    }

    public synchronized void addSuccessTask(Runnable runnable) {
        if (runnable != null) {
            successTasks.add(runnable);
        }
    }

    public synchronized void addCancelTask(Runnable runnable) {
        if (runnable != null) {
            cancelTasks.add(runnable);
        }
    }

    public void addSuccessAction(Runnable runnable) {
        addSuccessTask(runnable);
    }

    public void addCancelAction(Runnable runnable) {
        addCancelTask(runnable);
    }

    /** The step succeeded: runs the pass runnable and the success tasks. */
    public void complete() {
        List<Runnable> toRun = new ArrayList<>();
        synchronized (this) {
            if (passRunnable != null) {
                toRun.add(passRunnable);
            }
            toRun.addAll(successTasks);
            clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    /** The step was left or declined: runs the fail runnable and the cancel tasks. */
    public void cancel() {
        List<Runnable> toRun = new ArrayList<>();
        synchronized (this) {
            if (failRunnable != null) {
                toRun.add(failRunnable);
            }
            toRun.addAll(cancelTasks);
            clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    public void onFinish() {
        complete();
    }

    public void onCancel() {
        cancel();
    }

    private void clear() {
        passRunnable = null;
        failRunnable = null;
        successTasks.clear();
        cancelTasks.clear();
    }
}

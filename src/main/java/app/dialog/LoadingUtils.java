package app.dialog;

/**
 * Older name of LoadingDialog: the same shared loading dialog and its static calls.
 */
public class LoadingUtils extends LoadingDialog {
}

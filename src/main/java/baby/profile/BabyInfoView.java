/*
 * View callbacks for dialog, error, loading, content and toast, plus a Context.
 */
package baby.profile;

public interface BabyInfoView extends ContextProvider {
    void dismissDialog();

    void showNetError();

    void hideLoading();

    void showContent();

    void showToast(String msg);

}

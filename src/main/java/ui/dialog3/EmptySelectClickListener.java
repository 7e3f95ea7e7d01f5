package ui.dialog3;

/**
 * No-op listener. Subclass it to override only one button.
 */
public class EmptySelectClickListener implements BaseSelectDialog.SelectClickListener {
    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }
}

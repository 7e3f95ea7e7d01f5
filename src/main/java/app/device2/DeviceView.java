package app.device2;

import baby.profile.BabyInfoView;

/**
 * Adds device name, status, progress and error display to BabyInfoView.
 */
public interface DeviceView extends BabyInfoView {
    void showDeviceName(String name);
    void showStatus(String status);
    void setProgress(int progress);
    void showError(String message);
}

package app.device2;

import baby.profile.BabyInfoView;

/**
 * Adds device name, status, scan count and error display to BabyInfoView.
 */
public interface DeviceView extends BabyInfoView {
    void showDeviceName(String name);
    void showStatus(String status);
    void showScanCount(int count);
    void showError(String message);
}

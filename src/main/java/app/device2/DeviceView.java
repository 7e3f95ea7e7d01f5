package app.device2;

import baby.profile.BabyInfoView;

/**
 * Adds the fission poster's background image, head portrait, QR code and scan count to
 * BabyInfoView.
 */
public interface DeviceView extends BabyInfoView {
    void setImageBg(String imageUrl);
    void setCode(String code);
    void setScan(int scan);
    void setHeadPortraits(String imageUrl);
}

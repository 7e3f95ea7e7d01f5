// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the chat UI style the server would send; here always the default style).
package com.qiyukf.unicorn.model;

public class UIConfig {
    private int styleType;
    private String themeColor = "#337EFF";
    private final ColorConfig colorConfig = new ColorConfig();

    public int getStyleType() {
        return styleType;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public ColorConfig getColorConfig() {
        return colorConfig;
    }

    public static class ColorConfig {
        private String accentColor = "#337EFF";
        private String normalBorderColor = "#999999";
        private String secondaryColor = "#999999";
        private String normalTextColor = "#222222";

        public String getAccentColor() {
            return accentColor;
        }

        public String getNormalBorderColor() {
            return normalBorderColor;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public String getNormalTextColor() {
            return normalTextColor;
        }
    }
}

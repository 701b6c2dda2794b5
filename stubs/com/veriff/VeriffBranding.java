// Stand-in for the Veriff identity-verification SDK (com.veriff): colours and icons of the verification screen.
package com.veriff;

public final class VeriffBranding {
    final int themeColor;
    final int backgroundColor;
    final int primaryTextColor;
    final int secondaryTextColor;
    final int statusBarColor;
    final int bulletPoint;
    final int notificationIcon;
    final int toolbarIcon;
    final float buttonCornerRadius;

    private VeriffBranding(Builder b) {
        themeColor = b.themeColor;
        backgroundColor = b.backgroundColor;
        primaryTextColor = b.primaryTextColor;
        secondaryTextColor = b.secondaryTextColor;
        statusBarColor = b.statusBarColor;
        bulletPoint = b.bulletPoint;
        notificationIcon = b.notificationIcon;
        toolbarIcon = b.toolbarIcon;
        buttonCornerRadius = b.buttonCornerRadius;
    }

    public static final class Builder {
        private int themeColor = 0xFF000000;
        private int backgroundColor = 0xFFFFFFFF;
        private int primaryTextColor = 0xFF000000;
        private int secondaryTextColor = 0xFF444444;
        private int statusBarColor = 0xFFFFFFFF;
        private int bulletPoint;
        private int notificationIcon;
        private int toolbarIcon;
        private float buttonCornerRadius;

        public Builder themeColor(int color) { themeColor = color; return this; }
        public Builder backgroundColor(int color) { backgroundColor = color; return this; }
        public Builder primaryTextColor(int color) { primaryTextColor = color; return this; }
        public Builder secondaryTextColor(int color) { secondaryTextColor = color; return this; }
        public Builder statusBarColor(int color) { statusBarColor = color; return this; }
        public Builder bulletPoint(int drawableRes) { bulletPoint = drawableRes; return this; }
        public Builder notificationIcon(int drawableRes) { notificationIcon = drawableRes; return this; }
        public Builder toolbarIcon(int drawableRes) { toolbarIcon = drawableRes; return this; }
        public Builder buttonCornerRadius(float radius) { buttonCornerRadius = radius; return this; }
        public VeriffBranding build() { return new VeriffBranding(this); }
    }
}

/*
 * Stand-in for MNProgressHUD (com.github.maning0303:MNProgressHUD), which is not served on Maven
 * Central (JitPack only).
 *
 * Settings of MToast: text size (sp).
 */
package com.maning.mndialoglibrary.config;

public final class MToastConfig {

    public final float textSize;

    private MToastConfig(Builder builder) {
        textSize = builder.textSize;
    }

    public static final class Builder {
        private float textSize = 14f;

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public MToastConfig build() {
            return new MToastConfig(this);
        }
    }
}

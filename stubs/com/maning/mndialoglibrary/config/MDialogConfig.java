/*
 * Stand-in for MNProgressHUD (com.github.maning0303:MNProgressHUD), which is not served on Maven
 * Central (JitPack only).
 *
 * Settings of MProgressDialog and MStatusDialog: text size (sp) and whether back cancels.
 */
package com.maning.mndialoglibrary.config;

public final class MDialogConfig {

    public final float textSize;
    public final boolean cancelable;

    private MDialogConfig(Builder builder) {
        textSize = builder.textSize;
        cancelable = builder.cancelable;
    }

    public static final class Builder {
        private float textSize = 14f;
        private boolean cancelable;

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder isCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MDialogConfig build() {
            return new MDialogConfig(this);
        }
    }
}

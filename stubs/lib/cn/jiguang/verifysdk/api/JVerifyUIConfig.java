package cn.jiguang.verifysdk.api;

import android.view.View;

/**
 * Stand-in for Jiguang JVerification: the look of the one-tap login page. The page is never shown
 * here (see {@link JVerificationInterface}), so the builder accepts each setting and keeps none.
 */
public class JVerifyUIConfig {

    public static class Builder {

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumberTextBold(boolean bold) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            return this;
        }

        public Builder setPrivacyText(String before, String between, String and, String after) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyTextWidth(int width) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        /**
         * The view is never placed on a page and the callback is never called here, whereas the
         * real SDK adds the view to the login page and calls back when it is clicked.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        /**
         * The config built carries no settings, so handing it to
         * JVerificationInterface.setCustomUIWithConfig changes nothing here, while the real SDK
         * styles its login page with them.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}

/*
 * Serializable description of a bottom sheet: title, subtitle, dismiss and confirm button labels,
 * and whether it can be cancelled. Instances come from the nested Builder, whose setters fill one
 * private instance that create returns directly.
 */
package com.welvera.ecat.bo;

import java.io.Serializable;

public final class BottomSheet implements Serializable {

    public String title;
    public String subTitle;
    public boolean isCancelable;
    public String dismissButtonText;
    public String confirmButtonText;

    /**
     * Private so that only the Builder can create an empty sheet to fill.
     */
    private BottomSheet(){}

    /**
     * Copies the fields of the builder's sheet into a new, separate instance, unlike create, which
     * returns the builder's own object.
     */
    public BottomSheet(Builder builder){
        title = builder.bottomSheet.title;
        subTitle = builder.bottomSheet.subTitle;
        dismissButtonText = builder.bottomSheet.dismissButtonText;
        confirmButtonText = builder.bottomSheet.confirmButtonText;
        isCancelable = builder.bottomSheet.isCancelable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean getCancelable() {
        return isCancelable;
    }

    public String getDismissButtonText() {
        return dismissButtonText;
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public static class Builder {

        /**
         * create returns this same object, so setters called after create still change the sheet
         * already handed out, and repeated create calls return one shared instance.
         */
        public BottomSheet bottomSheet = new BottomSheet();

        public Builder setTitle(String title){
            bottomSheet.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            bottomSheet.subTitle = subTitle;
            return this;
        }

        public Builder setDismissText(String toggleText) {
            bottomSheet.dismissButtonText = toggleText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            bottomSheet.confirmButtonText = confirmText;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            bottomSheet.isCancelable = isCancelable;
            return this;
        }

        public BottomSheet create(){
            return bottomSheet;
        }
    }

}

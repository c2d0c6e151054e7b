/*
 * Serializable, mutable holder for one tutorial page: title, description, button label and an int
 * image value, all set by the constructor and changeable through setters.
 */
package com.welvera.ecat.bo;

import java.io.Serializable;

public final class Tuto implements Serializable {
    public String tutoTitle;
    public String tutoDescription;
    public String tutoButtonTitle;
    public int tutoImage;

    /**
     * Arguments map in order to the four fields; nothing is checked, so null strings are stored as
     * given.
     */
    public Tuto(String title, String description, String buttonText, int image){
        tutoTitle = title;
        tutoDescription = description;
        tutoButtonTitle = buttonText;
        tutoImage = image;
    }

    public String getTutoTitle() {
        return tutoTitle;
    }

    public void setTutoTitle(String tutoTitle) {
        this.tutoTitle = tutoTitle;
    }

    public String getTutoDescription() {
        return tutoDescription;
    }

    public void setTutoDescription(String tutoDescription) {
        this.tutoDescription = tutoDescription;
    }

    public String getTutoButtonTitle() {
        return tutoButtonTitle;
    }

    public void setTutoButtonTitle(String tutoButtonTitle) {
        this.tutoButtonTitle = tutoButtonTitle;
    }

    public int getTutoImage() {
        return tutoImage;
    }

    public void setTutoImage(int tutoImage) {
        this.tutoImage = tutoImage;
    }
}

// Stand-in for the photo picker (com.awen.photo.photopick): only the members this app calls.
package com.awen.photo.photopick.bean;

import java.util.ArrayList;

/** The picked images as local file paths. */
public class PhotoResultBean {
    private final ArrayList<String> photoLists;

    public PhotoResultBean(ArrayList<String> photoLists) {
        this.photoLists = photoLists;
    }

    public ArrayList<String> getPhotoLists() {
        return photoLists;
    }
}

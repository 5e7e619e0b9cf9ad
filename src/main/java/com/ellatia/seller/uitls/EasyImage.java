/*
 * Declares where picked media can come from and the three outcomes a picker reports: an error, the
 * picked files or a cancel, each with its source and an int type.
 */
package com.ellatia.seller.uitls;

import java.io.File;
import java.util.List;

/**
 * The image picker's source kinds and its result callbacks.
 */
public class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }
}

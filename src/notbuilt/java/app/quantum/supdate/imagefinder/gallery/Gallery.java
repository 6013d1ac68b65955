/*
 * Holds the image list and starting index shared between whatever fills the gallery and
 * GalleryActivity, which reads both from the single lazily created instance returned by
 * getInstance.
 */
package app.quantum.supdate.imagefinder.gallery;

import app.quantum.supdate.imagefinder.DuplicateImageFindTask;

import java.util.List;

public class Gallery {

    public static Gallery instance;
    public List<DuplicateImageFindTask.ImageHolder> images;
    public int currentPosition;

    public static Gallery getInstance() {
        if (null == instance) instance = new Gallery();
        return instance;
    }

    public List<DuplicateImageFindTask.ImageHolder> getImages() {
        return images;
    }

    public void setImages(List<DuplicateImageFindTask.ImageHolder> images) {
        this.images = images;
    }
}

/*
 * Keeps one lazily created shared instance holding the image list and the start position that the
 * gallery screen reads when it opens.
 */
package imagefinder.gallery;

import java.util.List;

public class Gallery {

    public static Gallery instance;
    public int currentPosition;

    public List images;

    public static Gallery getInstance() {
        if (instance == null) {
            instance = new Gallery();
        }
        return instance;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }
}

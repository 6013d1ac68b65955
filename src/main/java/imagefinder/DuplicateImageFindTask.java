package imagefinder;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scans a folder (the path given to execute) and its subfolders for images, groups the images of
 * identical content (same size, same MD5 digest) into sections and marks one image of each
 * section as the one to keep. The callbacks run on the scan's background thread.
 */
public class DuplicateImageFindTask extends AsyncTask<String, Integer, Integer> {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"};

    private final Context context;
    private final DuplicateFindCallback callback;

    public DuplicateImageFindTask(Context context, DuplicateFindCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... paths) {
        String folder = paths[0];
        callback.onDuplicateFindStart(folder, 0);
        List<File> images = new ArrayList<>();
        collectImages(new File(folder), images);

        long folderSize = 0;
        Map<Long, List<File>> bySize = new LinkedHashMap<>();
        for (File image : images) {
            if (isCancelled()) return 0;
            long size = image.length();
            folderSize += size;
            callback.onDuplicateFindExecute(image.getAbsolutePath(), size);
            List<File> sameSize = bySize.get(size);
            if (sameSize == null) {
                sameSize = new ArrayList<>();
                bySize.put(size, sameSize);
            }
            sameSize.add(image);
        }

        int duplicateCount = 0;
        int scanned = 0;
        for (Map.Entry<Long, List<File>> entry : bySize.entrySet()) {
            if (isCancelled()) return duplicateCount;
            List<File> sameSize = entry.getValue();
            if (sameSize.size() > 1) {
                Map<String, SectionItem> byDigest = new LinkedHashMap<>();
                for (File image : sameSize) {
                    String digest = digest(image);
                    if (digest == null) {
                        continue;
                    }
                    SectionItem section = byDigest.get(digest);
                    if (section == null) {
                        section = new SectionItem(entry.getKey() + "-" + digest);
                        byDigest.put(digest, section);
                    }
                    section.images.add(new ImageHolder(image.getAbsolutePath(), entry.getKey()));
                }
                for (SectionItem section : byDigest.values()) {
                    if (section.images.size() > 1) {
                        // The copy kept is the one the adapter's best-picks rule keeps (the last of
                        // equal size in path order), so a section from a later scan agrees with it.
                        Collections.sort(section.images);
                        section.images.get(section.images.size() - 1).best = true;
                        duplicateCount += section.getDuplicateCount();
                        callback.onDuplicateSectionFind(section);
                    }
                }
            }
            scanned += sameSize.size();
            callback.onDuplicateFindProgressUpdate(scanned, images.size());
        }
        callback.onDuplicateFindFinished(duplicateCount, folderSize);
        return duplicateCount;
    }

    private static void collectImages(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file, images);
            } else if (isImage(file.getName())) {
                images.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * MD5 of the file's bytes in hex, or null when the file cannot be read.
     */
    private static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface DuplicateFindCallback {
        void onDuplicateFindStart(String currentDir, int duplicateCount);

        /**
         * Images checked so far, of all images found.
         */
        void onDuplicateFindProgressUpdate(int scanned, int total);

        /**
         * One image found: its path and size.
         */
        void onDuplicateFindExecute(String path, long size);

        /**
         * The number of copies beyond the first of each section, and the size of all images found.
         */
        void onDuplicateFindFinished(int duplicateCount, long folderSize);

        void onDuplicateSectionFind(SectionItem sectionItem);
    }

    /**
     * One image. best marks the copy kept in best-picks mode; selected is the user's choice
     * otherwise.
     */
    public static class ImageHolder implements Comparable<ImageHolder> {
        public String path;
        public long size;
        public boolean best;
        public boolean selected;

        public ImageHolder(String path, long size) {
            this.path = path;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        @Override
        public int compareTo(ImageHolder other) {
            return path.compareTo(other.path);
        }
    }

    /**
     * Images of identical content.
     */
    public static class SectionItem {
        private final String key;
        private final List<ImageHolder> images = new ArrayList<>();

        public SectionItem(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public List<ImageHolder> getItems() {
            return images;
        }

        public List<ImageHolder> getImages() {
            return images;
        }

        public int getDuplicateCount() {
            return images.size() - 1;
        }

        public long getDuplicateSize() {
            long size = 0;
            for (int i = 1; i < images.size(); i++) {
                size += images.get(i).getSize();
            }
            return size;
        }
    }
}

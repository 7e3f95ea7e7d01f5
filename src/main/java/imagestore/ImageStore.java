package imagestore;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's shared state while images are picked: the folders found on the device, the
 * folder shown, the images selected so far and the display mode, which is the largest number of
 * images that may be selected (9 unless the gallery sets another).
 */
public final class ImageStore {
    private static final int DEFAULT_MAX_COUNT = 9;
    private static volatile ImageStore instance;

    private ImageFolder currentFolder = new ImageFolder();
    private final List<ImageFolder> folders = new ArrayList<>();
    private List<PostImage> selectedImages = new ArrayList<>();
    private int displayMode = DEFAULT_MAX_COUNT;

    private ImageStore() {
    }

    public static ImageStore getInstance() {
        if (instance == null) {
            synchronized (ImageStore.class) {
                if (instance == null) {
                    instance = new ImageStore();
                }
            }
        }
        return instance;
    }

    public ImageFolder getCurrentFolder() {
        return currentFolder;
    }

    public List<ImageFolder> getFolders() {
        return folders;
    }

    public List<PostImage> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(List<PostImage> images) {
        this.selectedImages = images == null ? new ArrayList<PostImage>() : images;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /** The largest number of images that may be selected. */
    public int getMaxCount() {
        return displayMode;
    }

    /** Forgets the folder list before a new scan fills it; selection and current folder stay. */
    public void reset() {
        folders.clear();
    }

    /** Drops all state when the gallery closes, so the next gallery starts empty. */
    public void release() {
        synchronized (ImageStore.class) {
            instance = null;
        }
    }
}

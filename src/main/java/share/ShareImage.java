package share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrotor.base_lib.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An image to share, given either as a bitmap or as the path of an image file. Each form is
 * produced from the other when asked for: a bitmap is written once to the app's cache folder to
 * get its path, and a path is decoded to get the bitmap.
 */
public class ShareImage {
    public Bitmap bitmap;
    public String path;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareImage(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && path != null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    public String getPath() {
        if (path == null && bitmap != null) {
            File dir = new File(BaseApplication.getInstance().getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                path = file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
        return path;
    }
}

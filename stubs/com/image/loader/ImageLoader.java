package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for the image loader library (not available here): decodes the image at a file,
 * content or resource URI and hands the bitmap to its target before into returns. A target gets
 * nothing when the image can't be read.
 */
public class ImageLoader {
    /** Takes the loaded bitmap. */
    public interface Target {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final Context context;
    private String url;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(Target target) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                target.onBitmapLoaded(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            // Unreadable address: the target keeps no bitmap.
        }
    }
}

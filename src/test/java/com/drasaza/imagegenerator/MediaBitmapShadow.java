/*
 * Registered as a shadow, it replaces getBitmap with a real decode of the resolver's input stream,
 * so tests can compare the actual pixels of picked photos.
 */
package com.drasaza.imagegenerator;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The host's part of MediaStore.Images.Media.getBitmap: Robolectric's own shadow gives a blank
 * 100x100 picture; this one decodes the content stream as Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaBitmapShadow {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // The stream is closed even if decoding throws; undecodable data makes decodeStream return
        // null rather than throw.
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}

/*
 * Dialog button handler that deletes each media URI in the given list through the activity's
 * content resolver, and asks the activity to reload its media once the given file is gone. On API
 * 29 and later, a delete that the system refuses with RecoverableSecurityException becomes the
 * system's consent prompt, launched for a result on the activity, so the deletion can finish after
 * the user agrees.
 */
package com.drasaza.imagegenerator.activity;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.List;

public final class DeleteMediaClickListener implements DialogInterface.OnClickListener {
    public final EditRecentPhotoActivity activity;
    public final File mediaFile;
    public final List mediaUris;

    public DeleteMediaClickListener(EditRecentPhotoActivity editRecentPhotoActivity, List mediaUris, File mediaFile) {
        this.activity = editRecentPhotoActivity;
        this.mediaUris = mediaUris;
        this.mediaFile = mediaFile;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditRecentPhotoActivity editRecentPhotoActivity = this.activity;
        ContentResolver contentResolver = editRecentPhotoActivity.getContentResolver();
        // The list is raw-typed, so each element is cast to Uri as it is read; an element of any
        // other type throws ClassCastException.
        for (Uri uri : (List<Uri>) this.mediaUris) {
            // API 29 and later throw RecoverableSecurityException for media the app does not own;
            // earlier versions call delete directly.
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    contentResolver.delete(uri, null, null);
                    // The reload runs only when the file no longer exists as a regular file, so a
                    // delete that left it in place does not refresh the screen. With several URIs,
                    // reloadMedia can run once per URI.
                    if (!this.mediaFile.isFile()) {
                        editRecentPhotoActivity.reloadMedia();
                    }
                } catch (RecoverableSecurityException securityException) {
                    // Android 10 and later need the user's consent to delete media the app does not own
                    Intent intent = new Intent("android.intent.action.DELETE");
                    intent.setData(uri);
                    IntentSender intentSender = securityException.getUserAction().getActionIntent().getIntentSender();
                    try {
                        // Request code 444 lets the activity's result handler recognise the
                        // consent reply; the DELETE intent is the fill-in intent merged into the
                        // sender's intent.
                        this.activity.startIntentSenderForResult(intentSender, 444, intent, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendException) {
                        // If the prompt cannot be sent, this URI stays undeleted and the loop
                        // moves on to the next one.
                        sendException.printStackTrace();
                    }
                }
            } else {
                contentResolver.delete(uri, null, null);
                if (!this.mediaFile.isFile()) {
                    editRecentPhotoActivity.reloadMedia();
                }
            }
        }
    }
}

/*
 * Builds and launches a share chooser for a subject, body text, optional URL and optional image.
 * Every overload funnels into the Bitmap version. That version merges body and URL into one text,
 * writes the image to a PNG in a fixed folder on external storage, and then queries the package
 * manager for activities that accept plain-text sends. For each match it builds its own intent,
 * with the extras chosen by package name, wrapped in a LabeledIntent. The last intent becomes the
 * chooser's main intent and the rest are offered as initial intents.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;

import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    public static final int REQUEST_EXTERNAL_PERMISSION = 11;

    public static void showSharePopup(Context context, String title, String subject, String text) {
        showSharePopup(context, title, subject, text, null, (Bitmap) null);
    }

    public static void showSharePopup(Context context, String title, String subject, String text, String url) {
        showSharePopup(context, title, subject, text, url, (Bitmap) null);
    }

    /**
     * Unwraps the drawable's bitmap before delegating; a null drawable leads to a text-only share
     * rather than an exception from getBitmap.
     */
    public static void showSharePopup(Context context, String title, String subject, String text, BitmapDrawable img) {
        if (img == null) {
            showSharePopup(context, title, subject, text, null, (Bitmap) null);
            return;
        }

        Bitmap bm = img.getBitmap();
        showSharePopup(context, title, subject, text, null, bm);

    }

    /**
     * Same unwrapping as the overload above, but the url is passed through so it ends up in the
     * shared text.
     */
    public static void showSharePopup(Context context, String title, String subject, String text, String url, BitmapDrawable img) {
        if (img == null) {
            showSharePopup(context, title, subject, text, url, (Bitmap) null);
            return;
        }
        Bitmap bm = img.getBitmap();
        showSharePopup(context, title, subject, text, url, bm);
    }

    /**
     * With a null context it returns at once and nothing is written or shown. The base intent
     * built here is used only as a query and as a template for cloning; it is never started
     * itself.
     */
    public static void showSharePopup(Context context, String title, String subject, String body, String url, Bitmap bit) {
        if (context == null) {
            return;
        }

        // Preparation...
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The plain-text type is also what the activity query below matches on, so the list of
        // targets is apps that accept text sends, even when an image stream is later attached.
        shareIntent.setType("text/plain");

        // Setting text, URL with image...
        String sendingText;

        // The body goes first, then a newline, then the URL. For example, body "Hi" with url "u"
        // gives "Hi\nu". Body "Hi" with no url gives "Hi\n", url "u" alone gives "u", and neither
        // gives "".
        sendingText = (url != null && !url.isEmpty()) ? url : "";
        if (body != null && !body.isEmpty()) {
            sendingText = body + "\n" + sendingText;
        }

        // Creating image file
        Uri uriForFile = null;
        // The labeled block lets a failed mkdirs skip the whole image step. uriForFile then stays
        // null and no target gets an EXTRA_STREAM.
        saveImage:
        if (bit != null) {
            // Create folder for saving imagefile...
            File path = new File(Environment.getExternalStorageDirectory().getPath() + "/Rio2016/");
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    break saveImage;
                }
            } else {
                // first deletion of older image files...
                File f[] = path.listFiles();
                // Clears every file already in the folder before writing, so repeated shares do
                // not pile up images.
                for (File fileItem : f) {
                    fileItem.delete();
                }
            }

            // The file name is the md5 hash of the bitmap's hashCode, so sharing the same Bitmap
            // object again in the same run reuses the same name.
            String imgFileName = CacheManager.md5hash(String.valueOf(bit.hashCode())) + ".png";
            File imgFile = new File(path.getPath(), imgFileName);


            try {

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(imgFile);
                    bit.compress(Bitmap.CompressFormat.PNG, 70, out);
                    uriForFile = Uri.fromFile(imgFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        // close() sits inside the outer try, so an IOException from closing is
                        // caught and printed there and uriForFile keeps whatever value it already
                        // had.
                        out.close();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare the default category added above.
        // An empty result skips the chooser and the method ends silently.
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (!activityList.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (final ResolveInfo app : activityList) {

                String packageName = app.activityInfo.packageName;
                String className = app.activityInfo.name;

                // Each target gets its own clone so that extras differ per app. setClassName pins
                // the intent to that exact activity, not just to the package.
                final Intent targetedShareIntent = (Intent) shareIntent.clone();
                targetedShareIntent.setPackage(packageName);
                targetedShareIntent.setClassName(packageName, className);

                // Every branch adds a non-empty subject as both EXTRA_SUBJECT and EXTRA_TITLE. The
                // branches differ only in whether the image stream is attached.
                if ("com.twitter.android".equals(packageName)) {
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_TITLE, subject);
                    if (uriForFile != null) targetedShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                } else if ("com.facebook.katana".equals(packageName)) {
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_TITLE, subject);
                    if (uriForFile != null) targetedShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                } else if ("com.google.android.apps.plus".equals(packageName)) {
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_TITLE, subject);
                    if (uriForFile != null) targetedShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                } else if ("com.kakao.talk".equals(packageName)) {
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_TITLE, subject);
                } else {
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    if (subject != null && !subject.isEmpty()) targetedShareIntent.putExtra(Intent.EXTRA_TITLE, subject);
                    if (uriForFile != null) targetedShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                }

                // EXTRA_TEXT is put on every target, even as "" when there was no body or url.
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, sendingText);
                // The LabeledIntent carries the app's own label and icon, so each chooser entry
                // shows that app rather than a generic entry.
                targetedShareIntents.add(new LabeledIntent(targetedShareIntent, packageName, app.loadLabel(pm), app.icon));
            }
            try {
                // The activity list was checked to be non-empty, so there is at least one intent
                // to remove. The removed last one becomes the chooser's main intent, and the rest
                // become EXTRA_INITIAL_INTENTS, so each resolved activity shows up once.
                Intent chooser = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), title);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }

    }
}

/*
 * Copies a bundled asset file into a directory under the fixed name AppConstants.dbName, creating
 * the directory first, in 8 KB chunks.
 */
package com.app.germanidictionary.ads;

import android.content.Context;

import com.app.germanidictionary.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {

    /**
     * Copies the bundled asset into directoryPath as AppConstants.dbName, creating the folder.
     */
    public static void copyDatabase(Context context, String assetName, String directoryPath) {
        File directory = new File(directoryPath);
        // mkdirs returns false when the folder already exists, and its result is ignored. A folder
        // that cannot be made surfaces as an IOException when the output stream opens.
        directory.mkdirs();
        // Try-with-resources closes both streams even when a read or write throws.
        // FileOutputStream replaces any existing file of that name.
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(directory, AppConstants.dbName))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The caller gets no error back; a failure shows only in the stack trace printed here.
            e.printStackTrace();
        }
    }
}

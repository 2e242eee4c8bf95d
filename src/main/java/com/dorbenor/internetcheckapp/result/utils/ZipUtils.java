/*
 * Extracts a zip archive into a directory and packs a list of files into a new archive, streaming
 * data through buffers of BUFFER_SIZE. unzip never throws to its caller. A failure is logged
 * through SBDebugLog and stops extraction there, and files already written stay. zip stores each
 * file under its base name only. It prints failures inside its loop instead of throwing them, so
 * only opening or closing the target archive can throw to the caller.
 */
package com.dorbenor.internetcheckapp.result.utils;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    /**
     * 512 KiB. Each unzip allocates a read array plus buffered input and output streams of this
     * size, so one call holds about 1.5 MiB.
     */
    public static final int           BUFFER_SIZE = 512 * 1024;
    public static final String       TAG = ZipUtils.class.getSimpleName();

    private ZipUtils() {
    }

    public static void unzip(final String pZipFileName, final String pPath) {
        ZipInputStream inputStream = null;
        BufferedOutputStream outputStream;
        try {
            FileOutputStream fileOutputStream;
            final byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            String filename;
            String path = pPath;
            // The trailing slash lets entry names be appended directly to the path.
            if (!path.endsWith("/")) {
                path += "/";
            }

            File exDirectory = new File(path);
            if (!exDirectory.isDirectory()) {
                exDirectory.mkdirs();
            }
            // The canonical form resolves ".." and links. The trailing separator stops a sibling
            // such as "out2" from passing a prefix check against "out".
            String targetPath = exDirectory.getCanonicalPath() + File.separator;

            inputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(pZipFileName), BUFFER_SIZE));
            ZipEntry entry;
            while ((entry = inputStream.getNextEntry()) != null) {
                // The entry name is appended as stored, so "a/b.txt" is written to path +
                // "a/b.txt".
                filename = path + entry.getName();
                exDirectory = new File(filename);
                // skip entries that would be written outside the target directory
                if (!exDirectory.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    if (!exDirectory.isDirectory())
                        exDirectory.mkdirs();
                } else {
                    // Parent folders are created because an archive may list a file without an
                    // entry for its folder.
                    File parent = exDirectory.getParentFile();
                    if ((parent != null) && (!parent.isDirectory()))
                        parent.mkdirs();

                    // false overwrites an existing file instead of appending to it.
                    fileOutputStream = new FileOutputStream(exDirectory, false);
                    outputStream = new BufferedOutputStream(fileOutputStream, BUFFER_SIZE);
                    try {
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive.
                        while ((count = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            outputStream.write(buffer, 0, count);
                        }
                        inputStream.closeEntry();
                        outputStream.flush();
                    } finally {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            SBDebugLog.d(TAG, "Unzip exception" + e.getMessage());
                        }
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        SBDebugLog.d(TAG, "Unzip exception" + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // A missing or malformed archive, or any write error, ends extraction of the remaining
            // entries. It is only logged.
            SBDebugLog.d(TAG,"Unzip exception" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    SBDebugLog.d(TAG,"Unzip exception" + e.getMessage());
                }
            }
        }
    }

    public static void zip(final String[] pFileNames, final String pZipFileName) throws IOException {
        // The target archive is created or overwritten. If it cannot be opened, the IOException
        // reaches the caller.
        ZipOutputStream outputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(pZipFileName)));
        try {
            BufferedInputStream origin;
            byte data[] = new byte[BUFFER_SIZE];
            int count;

            for (final String fileName : pFileNames) {
                FileInputStream fileInputStream = new FileInputStream(fileName);
                origin = new BufferedInputStream(fileInputStream, BUFFER_SIZE);
                try {
                    // Only the part after the last "/" names the entry, so "a/x.txt" and "b/x.txt"
                    // collide. putNextEntry then throws a ZipException for the duplicate name,
                    // which ends the loop through the catch below.
                    ZipEntry entry = new ZipEntry(fileName.substring(fileName.lastIndexOf("/") + 1));
                    outputStream.putNextEntry(entry);
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        outputStream.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
        } catch (Exception e) {
            // A missing input file or a duplicate entry is printed and swallowed. The archive
            // keeps the entries written so far.
            e.printStackTrace();
        } finally {
            // Closing writes the archive's central directory. An IOException from this step
            // reaches the caller.
            outputStream.close();
        }
    }
}

/*
 * Static file-system helpers for recursive deletion, copying, moving, existence checks and size
 * totals. copyDirectory walks a tree, clearing each clashing target entry with deleteFile and
 * copying regular files through copyFile, and reports RET_SUCCESS, RET_FAIL or RET_FILE_NOT_EXIST.
 * deleteFile, copyFile, copyDirectory and moveFile catch exceptions after printing them, so
 * failures show only in the return value, or not at all for deleteFile.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.text.TextUtils;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtil {
    /**
     * Result codes of copyDirectory; RET_FILE_NOT_EXIST means the source directory listed no
     * entries.
     */
    public static final int RET_FAIL = -1;
    public static final int RET_FILE_NOT_EXIST = -2;
    public static final int RET_SUCCESS = 0;
    private static final String logTag = FileUtil.class.getSimpleName();

    private FileUtil() {

    }

    /**
     * Delete file and Display error.
     *
     * @param objFile - desired file
     */
    public static void deleteFile(File objFile, boolean deleteSelf) {
        if (objFile != null) {
            SBDebugLog.d(logTag, "deleteFile(). " + objFile);

            try {
                if (objFile.isDirectory()) {

                    File[] arrFiles = objFile.listFiles();

                    if (arrFiles != null) {
                        for (File file : arrFiles) {
                            if (file != null) {
                                if (file.isDirectory()) {
                                    deleteFile(file);
                                } else {
                                    file.delete();
                                }
                            }
                        }

                        // The directory is deleted last because File.delete removes only empty
                        // directories.
                        if (deleteSelf) {
                            // delete itself
                            objFile.delete();
                        }
                    }
                } else {
                    if (deleteSelf) {
                        objFile.delete();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delete file and Display error.
     *
     * @param objFile - desired file
     */
    public static void deleteFile(File objFile) {
        deleteFile(objFile, true);
    }

    /**
     * the number of files under the given file.
     *
     * @param file - the file
     * @return int - the number of files
     */
    public static int numOfFiles(File file) {
        // Returns -1 for a null file, a missing path, a plain file or a failed listing; otherwise
        // counts direct children, files and subdirectories alike, without recursion, so an empty
        // directory gives 0.
        int numOfFiles = -1;

        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        numOfFiles = files.length;
                    }
                }
            }
        }
        return numOfFiles;
    }

    /**
     * Copies one file's bytes with a channel transfer, creating or truncating target; returns
     * false for an empty path or any exception, such as a missing source. All four streams and
     * channels are closed in finally whatever happened.
     */
    public static boolean copyFile(String ori, String target) {
        boolean result = false;
        if (!TextUtils.isEmpty(ori) && !TextUtils.isEmpty(target)) {
            File oriFile = new File(ori);

            FileInputStream inputStream = null;
            FileOutputStream fs = null;
            FileChannel in = null;
            FileChannel out = null;
            try {
                inputStream = new FileInputStream(oriFile);
                fs = new FileOutputStream(target);
                in = inputStream.getChannel();// Get the FileChannel
                out = fs.getChannel();
                in.transferTo(0, in.size(), out);// Efficiently transfer the stream to the target channel
                result = true;
            } catch (Exception e) {
                SBDebugLog.e(logTag, "copyDirectory() : " + e.getMessage());
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (fs != null) {
                        fs.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    SBDebugLog.e(logTag, "copyDirectory() : " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Copy the directory(folder)
     *
     * @param ori    : Origin File path
     * @param target : Target File path
     * @return int : result code.
     */
    public static int copyDirectory(File ori, File target) {
        // ori and target must be non-null, since ori.isDirectory() runs outside the try. An empty
        // subdirectory returns RET_FILE_NOT_EXIST from the recursive call, which is not RET_FAIL,
        // so the loop carries on after resetting result. Example: copying a/ holding x.txt and
        // empty/ copies x.txt, creates target/empty as an empty directory and returns RET_SUCCESS.
        int result = RET_SUCCESS;

        if (ori.isDirectory()) {
            // get file list
            File[] files = ori.listFiles();

            if (files == null) {
                return RET_FAIL;
            }

            if (files.length <= 0) {
                return RET_FILE_NOT_EXIST;
            }

            // if directory does not exist, making new directory
            if (!target.exists()) {
                target.mkdirs();
            }

            try {
                for (File file : files) {
                    File temp = new File(target.getAbsolutePath() + File.separator + file.getName());

                    // An existing entry of the same name is removed first, file or directory, so
                    // copying merges into target but replaces clashing names.
                    if (temp.exists()) {
                        deleteFile(temp);
                    }

                    if (file.isDirectory()) {
                        temp.mkdir();
                        result = copyDirectory(file, temp);
                        if (result == RET_FAIL) {
                            return result;
                        }
                        result = RET_SUCCESS;
                    } else {
                        final boolean copyFileResult = copyFile(file.toString(), temp.toString());
                        if (!copyFileResult) {
                            return RET_FAIL;
                        }
                    }
                }
            } catch (Exception e) {
                SBDebugLog.e(logTag, "copyDirectory() : " + e.getMessage());
                e.printStackTrace();
                result = RET_FAIL;
            }
        } else {
            // if file path is not directory.
            result = RET_FAIL;
        }

        return result;
    }

    /**
     * Move the file or directory(folder)
     *
     * @param ori    : Origin File path
     * @param target : Target File path
     * @return boolean : Result.
     */
    public static boolean moveFile(File ori, File target) {
        // A missing target is first created as a directory, then deleted if it differs from ori,
        // which succeeds only for a file or an empty directory, so renameTo can take its path.
        // Returns renameTo's result, or false after an exception.
        boolean result = false;

        try {
            if (target.isFile()) { // if it's file, it will make directory for target path.
                File makeDir = new File(target.getParent());

                if (!makeDir.exists()) {
                    makeDir.mkdir();
                }
            }

            if (!target.exists()) {
                target.mkdirs();
            }

            if (ori.exists() && target.exists() && !ori.getAbsolutePath().equals(target.getAbsolutePath())) {
                target.delete();
            }

            result = ori.renameTo(target);
        } catch (Exception e) {
            SBDebugLog.e(logTag, "moveFile() : " + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Check if the file path exists.
     *
     * @param filePath : File path
     * @return boolean : result
     */
    public static boolean fileExists(String filePath) {
        // A null or empty path counts as not existing without touching the file system.
        return (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) ? true : false;
    }


    /**
     * Get the file size
     *
     * @param folder : target File path
     * @return long : file size.
     */
    public static long getFileSize(File folder) {
        // Sums File.length over every file beneath folder recursively; a plain file returns its
        // own length. folder must be non-null.
        long foldersize = 0;

        if (folder.isDirectory()) {
            for (final File file : folder.listFiles()) {
                foldersize += getFileSize(file);
            }
        } else {
            foldersize = folder.length();
        }

        return foldersize;
    }
}

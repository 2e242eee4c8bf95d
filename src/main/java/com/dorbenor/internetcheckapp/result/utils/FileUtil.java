/*
 * Static helpers for deleting, counting, copying and moving files on local storage. The recursive
 * delete and the directory copy both walk the tree depth first. copyDirectory calls deleteFile to
 * clear existing targets and copyFile for each plain file, then reports the outcome with the RET_
 * codes. Errors are logged or printed and turned into return values rather than thrown.
 */
package com.dorbenor.internetcheckapp.result.utils;

import android.text.TextUtils;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtil {
    private FileUtil() {}

    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * Result codes of copyDirectory. numOfFiles reuses RET_FAIL.
     */
    public static final int RET_SUCCESS = 0x0;
    public static final int RET_FAIL = -1;
    public static final int RET_FILE_NOT_EXIST = -2;

    /**
     * With isProcessItself false, a directory is emptied but kept and a plain file is left alone.
     * Nested directories go through the one-argument overload, so they are removed with their
     * contents. Exceptions are swallowed and delete results ignored, so the caller cannot tell
     * what was removed.
     */
    public static void deleteFile(File aFile, boolean isProcessItself) {
        if (null == aFile) {
            return;
        }

        SBDebugLog.d(TAG, "deleteFile(). " + aFile);

        try {
            // if file is directory, recursive call
            if (aFile.isDirectory()) {
                File[] childFileList = aFile.listFiles();

                // If the directory cannot be listed, it is not deleted either, even with
                // isProcessItself true.
                if (null != childFileList) {
                    for (File childFile : childFileList) {
                        if (null == childFile) {
                            continue;
                        }
                        if (childFile.isDirectory()) {
                            deleteFile(childFile);
                        } else {
                            childFile.delete();
                        }
                    }

                    // The directory is deleted after its children because a non-empty directory
                    // cannot be deleted.
                    if (isProcessItself) {
                        aFile.delete();
                    }
                }
            } else {
                if (isProcessItself) {
                    aFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(File aFile) {
        deleteFile(aFile, true);
    }

    /**
     * Counts direct entries, files and subdirectories alike, without recursion. Null, missing,
     * non-directory or unlistable input gives RET_FAIL (-1), so 0 means an existing empty folder.
     */
    public static int numOfFiles(File aFolder) {
        int ret = FileUtil.RET_FAIL;

        if (aFolder != null && aFolder.exists() && aFolder.isDirectory()) {
            File[] fileList = aFolder.listFiles();
            if (fileList != null) {
                ret = fileList.length;
            }
        }
        return (ret);
    }

    /**
     * Copies one file's bytes through NIO channels, overwriting toFile. Returns false on an empty
     * path or any exception, such as a missing source.
     */
    public static boolean copyFile(String fromFile, String toFile) {
        boolean ret = false;
        if (TextUtils.isEmpty(fromFile) || TextUtils.isEmpty(toFile)) {
            return ret;
        }
        File src = new File(fromFile);

        FileInputStream fis = null;
        FileOutputStream fos = null;

        FileChannel iChannel = null;
        FileChannel oChannel = null;

        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(toFile);

            iChannel = fis.getChannel();
            oChannel = fos.getChannel();

            iChannel.transferTo(0, iChannel.size(), oChannel);

            ret = true;
        } catch (Exception e) {
            SBDebugLog.e(TAG, "copyDirectory() : " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (oChannel != null)
                    oChannel.close();

                if (iChannel != null)
                    iChannel.close();

                if (fos != null)
                    fos.close();

                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                SBDebugLog.e(TAG, "copyDirectory() : " + e.getMessage());
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Example: a source holding an empty folder a and a file b.txt. First a is created in the
     * target, and its recursive call returns RET_FILE_NOT_EXIST (-2), which is not RET_FAIL, so
     * ret is reset to 0. Then b.txt is copied and the result is 0. An empty top-level source
     * returns -2 without creating the target.
     */
    public static int copyDirectory(File aFromFile, File aToFile) {
        int ret = FileUtil.RET_SUCCESS;

        if (!aFromFile.isDirectory()) {
            ret = FileUtil.RET_FAIL;
        } else {
            File[] files = aFromFile.listFiles();
            if (files == null) {
                ret = FileUtil.RET_FAIL;
            } else if (files.length <= 0) {
                ret = FileUtil.RET_FILE_NOT_EXIST;
            } else {
                // make directory
                if (!aToFile.exists()) {
                    aToFile.mkdirs();
                }
                try {
                    for (File file : files) {
                        // A same-named target entry is deleted first, so old contents are replaced
                        // rather than merged.
                        File toFile = new File(aToFile.getAbsolutePath() + File.separator + file.getName());
                        if (toFile.exists()) {
                            deleteFile(toFile);
                        }
                        if (file.isDirectory()) {
                            toFile.mkdir();
                            ret = copyDirectory(file, toFile);
                            // Only RET_FAIL stops the walk; any other code from a subtree counts
                            // as success.
                            if (ret == FileUtil.RET_FAIL) {
                                break;
                            }
                            ret = FileUtil.RET_SUCCESS;
                        } else {
                            boolean is = copyFile(file.toString(), toFile.toString());
                            if (!is) {
                                ret = FileUtil.RET_FAIL;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    SBDebugLog.e(TAG, "copyDirectory() : " + e.getMessage());
                    e.printStackTrace();
                    ret = RET_FAIL;
                }
            }
        }

        return ret;
    }

    /**
     * Moves by renaming. When the target is missing, mkdirs creates its whole path with the target
     * itself as an empty directory. That leaf, or an existing target, is then deleted unless it is
     * the source's own path, leaving the parents for renameTo. Returns the renameTo result, or
     * false on exception.
     */
    public static boolean moveFile(File aFromFile, File aToFile) {
        boolean ret = false;
        try {
            // if toFile path is filePath and this file doesn't have
            // parent directory then make this directory
            if (aToFile.isFile()) {
                File parentDir = new File(aToFile.getParent());
                if (!parentDir.exists())
                    parentDir.mkdir();
            }
            if (!aToFile.exists())
                aToFile.mkdirs();

            if (aFromFile.exists() && aToFile.exists()
                    && (!aFromFile.getAbsolutePath().equals(aToFile.getAbsolutePath()))) {
                aToFile.delete();
            }
            ret = aFromFile.renameTo(aToFile);
        } catch (Exception e) {
            SBDebugLog.e(TAG, "moveFile() : " + e.getMessage());
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Empty, null or missing paths give false. Any existing path, including a directory, gives
     * true.
     */
    public static boolean fileExists(String imgPath) {
        boolean ret = true;
        if (TextUtils.isEmpty(imgPath)) {
            ret = false;
        } else {
            File imgFile = new File(imgPath);
            if (!imgFile.exists()) {
                ret = false;
            }
        }
        return ret;
    }
}

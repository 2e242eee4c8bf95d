/*
 * Caches images at two levels: an in-memory LRU map from URL strings to bitmaps, and files in a
 * disk directory chosen once by init. init must run first, since it sets the directory, builds the
 * memory cache and totals the size of the files already on disk. Callers turn a URL into a file
 * with cachedFile or cachedTempFile, where http URLs become MD5 hex names. readFromCache checks
 * memory, then disk, and on a disk hit decodes the file and stores the bitmap in memory. After a
 * file is written, checkToCache adds its size to a running total and deletes the oldest files when
 * space runs short.
 */
package com.lanleno.simba.android.framework.module.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.BitmapUtils;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.BitmapLruCache2;

public final class CacheManager {
    /**
     * Directory that every cached file name is appended to; each branch in init ends it with a
     * separator, so names are concatenated without adding one.
     */
    private static String cacheDir =null;
    private static LruCache<String, Bitmap> memoryCache;
    /**
     * Running total in bytes of the cache directory's files, recounted by init and afterwards only
     * adjusted by isCacheSizeExceeded and trimCache.
     */
    private static long cacheSize = 0L;
    private static boolean cacheEnabled = true;

    public static void init(final Context context) {
        // The directory is chosen only on the first call; later calls keep it but still rebuild
        // the memory cache and recount the disk size.
        if (cacheDir == null) {
            String extPath = null;
            File extFile = null;
            SBDebugLog.d("CacheManager", "getCacheDir: " + context.getCacheDir());
            SBDebugLog.d("CacheManager", "getExternalCacheDir: " + context.getExternalCacheDir());
            SBDebugLog.d("CacheManager", "getExternalStorageDirectory: " + Environment.getExternalStorageDirectory());
            SBDebugLog.d("CacheManager", "getFilesDir: " + context.getFilesDir());
            SBDebugLog.d("CacheManager", "getExternalFilesDir: " + context.getExternalFilesDir(null));

            // Prefers the app's external cache dir; when that is null it falls back to the app's
            // folder under external storage, and only when that path is null to a cache folder
            // inside the internal files dir.
            extFile = context.getExternalCacheDir();
            if (extFile == null) {
            	extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            	if (extPath != null) {
            		String packageName = context.getPackageName();
            		cacheDir = extPath + File.separator + "Android/data/" + packageName + "/cache/";
            	} else {
            		cacheDir = context.getFilesDir().getAbsolutePath() + "/cache/"; 
            	}
            } else {
            	cacheDir = extFile.getAbsolutePath() + File.separator; 
            }
        }

        SBDebugLog.d("CacheManager", "CACHE_PATH: " + cacheDir);
        
        // memory cache init
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        final int memoryCacheSize = maxMemory / 8;
        // A new cache replaces any earlier one, so calling init again drops every bitmap held in
        // memory.
        memoryCache = new BitmapLruCache2(memoryCacheSize); 
        
        // disk cache init
        if (cacheEnabled) {
            File dirCache = new File(cacheDir);
            // listFiles is not recursive, and it returns null when the directory does not exist,
            // which leaves the total at zero.
            File[] aCachedFiles = dirCache.listFiles();
            cacheSize = 0L;
            if (aCachedFiles != null) {
                for (File file : aCachedFiles) {
                	cacheSize += file.length();
	            }
            }
        }
    }
    
    public static File cachedFile(String strURL, final ImageRequest info) {
        File cachedFile = null;
        if (strURL != null && strURL.length() != 0) {
            if (strURL.startsWith("http") || strURL.startsWith("HTTP")) {
                strURL = getCacheFileName(strURL, info);
            }
            cachedFile = new File(cacheDir + strURL);
        }
        return cachedFile;
    }
    
    /**
     * Same naming as cachedFile with ".tmp" appended, giving a separate file beside the final one
     * for the same URL.
     */
    public static File cachedTempFile(String strURL, final ImageRequest info) {
        File cachedFile = null;
        if (strURL != null && strURL.length() != 0) {
            if (strURL.startsWith("http") || strURL.startsWith("HTTP")) {
                strURL = getCacheFileName(strURL, info);
            }
            cachedFile = new File(cacheDir + strURL + ".tmp");
        }
        return cachedFile;
    }
    
    /**
     * The name depends on the URL alone, so every request for one URL maps to the same file.
     */
    private static String getCacheFileName(final String strURL, final ImageRequest info) {
        if (strURL != null && !strURL.isEmpty()) {
        	return md5hash(strURL);
        }
        return "";
    }

    /**
     * A null request is enough here because naming uses only the URL.
     */
    public static boolean isCacheFileExist(String strURL) {
        File file = cachedFile(strURL, null);
        return file == null ? false : file.exists();
    }

    /**
     * Called with the byte size of a file just cached; zero is ignored. Low free space takes
     * precedence and empties the whole directory. Otherwise the size is added to cacheSize, and
     * once past the limit up to 30 of the oldest files are deleted. On the low-space path the size
     * is never added to the running total.
     */
    public static void checkToCache(long cacheFileSize) {
        // Every lock in this class is the same string literal, which the language interns, so
        // cache checks, reads and memory-cache updates exclude one another.
        synchronized ("for cachedFileSize") {
            if (cacheFileSize != 0L) {
                if (isLowOnDiskSpace(cacheFileSize)) {
                    trimCache(true);
                } else {
                    if (isCacheSizeExceeded(cacheFileSize)) {
                        trimCache(false);
                    }
                }
            }
        }
    }

    /**
     * Returns the disk path for the request's URL when that file exists, else null. info must not
     * be null, because its URL is read before the try. An empty URL gives no File, and the
     * exception from exists() is caught, so the result is null.
     */
    public static String readFromFileCache(final ImageRequest info) {
        String strURL = info.strURL;
        String filePath = null;

        try {
            synchronized ("for cachedFileSize") {
                File file = cachedFile(strURL, info);
                if (file.exists()) {
                    filePath = file.getPath();
                } else {
                    filePath = null;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Memory first, then disk, and a recycled bitmap counts as a miss. On a disk hit the file is
     * decoded toward the request's display size and stored in memory under the raw URL, so the
     * next call for that URL skips the decode. Lookup and fill run under one lock, and any
     * throwable yields null.
     */
    public static Bitmap readFromCache(final ImageRequest info) {
        String strURL = info.strURL;
        Bitmap output = null;

        try {
            if (!TextUtils.isEmpty(strURL)) {
            	boolean isCrops = info.isCrops;
                synchronized ("for cachedFileSize") {
                    output = getMemoryCache(strURL);
                    boolean outputRecycled = output == null ? false : output.isRecycled();
                    if ((output == null) || outputRecycled) {
                        output = null;
                        File file = cachedFile(strURL, info);
                        if (file.exists()) {
                            output = BitmapUtils.decodeFile(file, info.dispWidth, info.dispHeight);
                            putMemoryCache(strURL, output);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            output = null;
        }
        return output;
    }

    /**
     * Disk only: decodes the file with no memory-cache lookup, no storing and no lock. A null info
     * throws before the try.
     */
    public static Bitmap readFromFlags(final ImageRequest info) {
        Bitmap output = null;
        String strURL = info.strURL;
        boolean isCrops = info.isCrops;

        try {
            File file = cachedFile(strURL, info);
            if (file.exists()) {
                output = BitmapUtils.decodeFile(file, info.dispWidth, info.dispHeight);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * A null key, a null bitmap, or a cache that init has not built yet is ignored.
     */
    public static void putMemoryCache(String key, Bitmap bitmap) {
        synchronized ("for cachedFileSize") {
            if (null != memoryCache && null != key && null != bitmap) {
                memoryCache.put(key, bitmap);
            }
        }
    }

    /**
     * Returns null for an empty key or before init.
     */
    public static Bitmap getMemoryCache(String key) {
        Bitmap ret = null;
        synchronized ("for cachedFileSize") {
            if (null != memoryCache && !TextUtils.isEmpty(key)) {
                ret = memoryCache.get(key);
            }
        }
        return ret;
    }

    /**
     * Empties only the memory cache; files on disk stay.
     */
    public static void clear() {
        synchronized ("for cachedFileSize") {
            if (memoryCache != null) {
                memoryCache.evictAll();
            }
        }
    }

    /**
     * Reports low space when the free bytes on the data partition are fewer than ten times the new
     * file's size, e.g. a 2,000,000-byte file needs at least 20,000,000 free bytes.
     */
    private static boolean isLowOnDiskSpace(long cacheFileSize) {
        boolean ret = false;
        if (cacheEnabled) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());

            long blockSize = stat.getBlockSize();
            @SuppressWarnings("deprecation")
            long availableBlocks = stat.getFreeBlocks();
            long freeSpace = blockSize * availableBlocks;
            if (freeSpace < cacheFileSize * 10L) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Adds the size to the running total as a side effect, then compares the total with the
     * 60,000,000-byte limit: 59,500,000 + 600,000 = 60,100,000 trips it.
     */
    private static boolean isCacheSizeExceeded(long cacheFileSize) {
        boolean ret = false;
        if (cacheEnabled) {
            cacheSize += cacheFileSize;
            if (cacheSize >= 60000000L) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Sorts the files oldest-modified first and deletes the first 30, or all of them if there are
     * fewer, or every file when deleteAll is set. If the directory is missing, listFiles returns
     * null, and the exception from sorting is caught with nothing deleted.
     */
    private static void trimCache(boolean deleteAll) {
        if (cacheEnabled) {
            try {
                File dirCache = new File(cacheDir);
                File[] aCachedFiles = dirCache.listFiles();
                Arrays.sort(aCachedFiles, new CachedFileComparator(CachedFileComparator.ASC));
                int MAX_DELETE_COUNT = 30;
                if (MAX_DELETE_COUNT > aCachedFiles.length) {
                    MAX_DELETE_COUNT = aCachedFiles.length;
                }
                if (deleteAll) {
                    MAX_DELETE_COUNT = aCachedFiles.length;
                }
                for (int i = 0; i < MAX_DELETE_COUNT; i++) {
                    cacheSize -= aCachedFiles[i].length();
                    aCachedFiles[i].delete();
                }
                // Just prevent over-minus!!
                if (cacheSize < 0) {
                    cacheSize = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String md5hash(String message) {
        return hashWithAlgorithm("MD5", message);
    }

    public static String sha1hash(String message) {
        return hashWithAlgorithm("SHA-1", message);
    }

    public static String sha1hash(byte[] body) {
        return hashWithAlgorithm("SHA-1", body);
    }

    private static String hashWithAlgorithm(String algo, String message) {
        // getBytes uses the platform default charset, so the hash is computed over those bytes.
        byte[] in = message.getBytes();
        return hashWithAlgorithm(algo, in);
    }

    /**
     * Returns null when the runtime does not offer the algorithm.
     */
    private static String hashWithAlgorithm(String algo, byte[] in) {
        String hash = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(algo);
        } catch (NoSuchAlgorithmException e) {
            return hash;
        }

        hash = digestToHex(digest, in);
        return hash;
    }

    /**
     * Each digest byte becomes two lowercase hex digits, high nibble first, so leading zeros are
     * kept: 0x0A gives "0a" and 0xFF (-1 as a byte) gives "ff". MD5 yields 32 characters, SHA-1
     * 40.
     */
    private static String digestToHex(MessageDigest digest, byte[] in) {
        digest.update(in);
        byte[] out = digest.digest();

        StringBuilder rslt = new StringBuilder();
        for (byte data : out) {
            rslt.append(Integer.toHexString((0xF0 & data) >> 4));
            rslt.append(Integer.toHexString((0x0F & data) >> 0));
        }

        return rslt.toString();
    }

    /**
     * Orders File objects by last-modified time. As a raw Comparator it casts both arguments, so
     * anything other than a File fails with ClassCastException. ASC puts the oldest first, which
     * is the order trimCache deletes in.
     */
    public static class CachedFileComparator implements Comparator {
        public static final int ASC = 0;
        public static final int DESC = 1;
        private int sortType = ASC;

        public CachedFileComparator() {

        }

        public CachedFileComparator(int sortType) {
            this.sortType = sortType;
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            File fl1 = (File)arg0;
            File fl2 = (File)arg1;

            // An unknown sortType makes every pair compare equal, and since Arrays.sort on objects
            // is stable, the listing order is kept.
            switch (sortType) {

                case ASC:
                    long lastModify = fl1.lastModified() - fl2.lastModified();

                    if (lastModify < 0) {
                        return -1;
                    } else if (lastModify == 0) {
                        return 0;
                    } else if (lastModify > 0) {
                        return 1;
                    }
                    break;
                case DESC:
                    // DESC inverts the sign so the newest file comes first.
                    lastModify = fl1.lastModified() - fl2.lastModified();

                    if (lastModify < 0) {
                        return 1;
                    } else if (lastModify == 0) {
                        return 0;
                    } else if (lastModify > 0) {
                        return -1;
                    }
                    break;
            }

            return 0;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public int getSortType() {
            return sortType;
        }
    }
}

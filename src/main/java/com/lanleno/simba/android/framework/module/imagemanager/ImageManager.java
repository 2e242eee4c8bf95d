/*
 * Loads images for views or callbacks through a single shared instance. download builds or takes
 * an ImageRequest and tags the view with that request, its position and its user data. Non-async
 * requests are served straight from CacheManager; the others are queued in a FIFO pool, and an
 * ImageThread is started, with at most ten tracked at once. Completion and failure callbacks are
 * posted to the handler created with the instance, unless the request asks for delivery on the
 * calling thread. displayBitmap then sets the image only if the view's tags still name this
 * request, and clears the request afterwards.
 */
package com.lanleno.simba.android.framework.module.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ClearRequestsTask;
import unnamed.DeliverRequestRunnable;
import unnamed.FadeInListener;
import unnamed.DownloadFailRunnable;

public class ImageManager implements OnImageListener {
    private final static String logTag = ImageManager.class.getCanonicalName();

    /**
     * Created lazily by getInstance.
     */
    private static ImageManager instance = null;

    /**
     * Requests waiting for a thread: enqueue adds at the tail and pollRequest takes from the head,
     * so requests are served in arrival order.
     */
    private final ArrayDeque<ImageRequest> requestPool = new ArrayDeque<ImageRequest>();
    /**
     * ImageThreads that were started and not yet removed; its size caps new starts at ten.
     */
    private final ArrayDeque<ImageThread> threadPool = new ArrayDeque<ImageThread>();
    /**
     * Maps a URL to the requests waiting on it. A present key, even with an empty list, marks that
     * URL as in progress.
     */
    public final HashMap<String, List<ImageRequest>> mDownloadRequestMap = new HashMap<String, List<ImageRequest>>();
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it, so
     * the first getInstance call must come from a looper thread, and callbacks are posted there.
     */
    private final Handler mainHandler = new Handler();
    private final Context context = RioBaseApplication.getContext();

    // Accessors used by the helper tasks outside this class
    public static ArrayDeque getRequestPool(ImageManager manager) {
        return manager.requestPool;
    }

    public static void displayBitmap(ImageManager manager, ImageRequest request) {
        manager.displayBitmap(request);
    }

    public static void cancelAllThreads(ImageManager manager) {
        manager.cancelAllThreads();
    }

    private ImageManager() {

    }

    /**
     * Creates the instance on the first call, without locking.
     */
    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Marks the URL in progress with a fresh empty list, replacing any list already held for it
     * together with its waiting requests.
     */
    public void setFirstImageRequest(final ImageRequest request) {
        synchronized (mDownloadRequestMap) {
            if (request != null) {
                List<ImageRequest> waitingRequests = new ArrayList<ImageRequest>();
                mDownloadRequestMap.put(request.strURL, waitingRequests);
            }
        }
    }

    /**
     * Appends only when setFirstImageRequest has already marked the URL; otherwise the request is
     * dropped.
     */
    public void addImageRequest(final ImageRequest request) {
        synchronized (mDownloadRequestMap) {
            if (request != null) {
                List<ImageRequest> waitingRequests = mDownloadRequestMap.get(request.strURL);
                if (waitingRequests != null) {
                    waitingRequests.add(request);
                }
            }
        }
    }

    /**
     * Clears and unmarks the URL, after which IsProcessing is false and addImageRequest ignores
     * it.
     */
    public void deleteImageRequest(final ImageRequest request) {
        synchronized (mDownloadRequestMap) {
            if (request != null) {
                List<ImageRequest> waitingRequests = mDownloadRequestMap.get(request.strURL);
                if (waitingRequests != null) {
                    waitingRequests.clear();
                }

                mDownloadRequestMap.remove(request.strURL);
            }
        }
    }

    public void deleteImageRequestInPool(final ImageRequest request) {
        synchronized (requestPool) {
            requestPool.remove(request);
        }
    }

    public void deleteImageRequest(final String strURL) {
        synchronized (mDownloadRequestMap) {
            if (strURL != null) {
                List<ImageRequest> waitingRequests = mDownloadRequestMap.get(strURL);
                if (waitingRequests != null) {
                    waitingRequests.clear();
                }

                mDownloadRequestMap.remove(strURL);
            }
        }
    }

    /**
     * True once the URL is marked, even while its list is empty.
     */
    public boolean IsProcessing(final ImageRequest request) {
        synchronized (mDownloadRequestMap) {
            boolean result = false;
            if (request != null) {
                List<?> waitingRequests = mDownloadRequestMap.get(request.strURL);
                if (waitingRequests != null) {
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Returns null both for an unmarked URL and for a marked URL with no waiting requests.
     */
    public List<ImageRequest> getImageRequestList(final String strURL) {
        synchronized (mDownloadRequestMap) {
            List<ImageRequest> waitingRequests = mDownloadRequestMap.get(strURL);
            if (waitingRequests != null && waitingRequests.size() <= 0) {
                waitingRequests = null;
            }
            return waitingRequests;
        }
    }

    /**
     * Resolves to the position overload with isAnimation false, so the request gets position -1,
     * cropping on and no fade-in.
     */
    public void download(String url, View imageView) {
        download(url, imageView, -1, false);
    }

    /**
     * Position -1, no fade-in.
     */
    public void download(String url, View imageView, boolean isCrops) {
        download(url, imageView, -1, isCrops, false);
    }

    public void download(String url, View imageView, boolean isCrops, boolean isAnimation) {
        download(url, imageView, -1, isCrops, isAnimation);
    }

    /**
     * Cropping and fade-in are both on.
     */
    public void download(String url, View imageView, int position) {
        download(url, imageView, position, true, true);
    }

    public void download(String url, View imageView, int position, boolean isAnimation) {
        download(url, imageView, position, true, isAnimation);
    }

    /**
     * Returns without effect for an empty URL or a null view. The display size is read from the
     * view now, so a view not yet laid out gives 0 by 0. The new request keeps isAsync true, so
     * download(request) always queues it instead of reading the cache here.
     */
    public void download(String url, View imageView, int position, boolean isCrops, boolean isAnimation) {
        if (TextUtils.isEmpty(url) || (imageView == null)) {
            return;
        }

        ImageRequest request = new ImageRequest();
        // The userData tag is null here because the fresh request has none; download(request) sets
        // all three tags again.
        imageView.setTag(R.id.image_manager_userdata_tag, request.userData);
        imageView.setTag(R.id.image_manager_tag, position);
        imageView.setTag(R.id.image_request_tag, request);

        request.position = position;
        request.dispWidth = imageView.getWidth();
        request.dispHeight = imageView.getHeight();
        request.strURL = url;
        request.imageView = imageView;
        request.isCrops = isCrops;
        request.isAnimation = isAnimation;
        request.listener = null;
        request.userData = null;
        request.isIgnoreCache = false;
        download(request);
    }

    public void download(final ImageRequest request) {
        // A request lacking a URL or a view is ignored silently.
        if (request != null && request.strURL != null && !request.strURL.isEmpty() && request.imageView != null) {
            // displayBitmap compares against these tags, so after a newer download into the same
            // view, results for the older requests are discarded.
            request.imageView.setTag(R.id.image_manager_userdata_tag, request.userData);
            request.imageView.setTag(R.id.image_manager_tag, request.position);
            request.imageView.setTag(R.id.image_request_tag, request);

            // Only non-async requests that do not ignore the cache are answered synchronously; a
            // memory or disk hit is delivered on the calling thread and is never queued.
            if (!request.isAsync && !request.isIgnoreCache) {
                Bitmap bitmap = CacheManager.readFromCache(request);
                if (bitmap != null) {
                    request.setBitmap(bitmap);
                    notifyDownloadComplete(request);
                    return;
                }
            }

            enqueue(request);
            startDownloadThread();
        }
    }

    /**
     * Listener-only form with no view, no tags and no cache check: every call queues a request
     * whose result goes to the listener.
     */
    public void download(String url, OnImageListener downloadListener) {
        if (TextUtils.isEmpty(url) || (downloadListener == null)) {
            return;
        }

        ImageRequest request = new ImageRequest();
        request.strURL = url;
        request.isOnlyImage = true;
        request.listener = downloadListener;
        enqueue(request);
        startDownloadThread();
    }

    public boolean isCacheFileExist(final String fileName) {
        return CacheManager.isCacheFileExist(fileName);
    }

    public void enqueue(ImageRequest request) {
        synchronized (requestPool) {
            requestPool.add(request);
        }
    }

    /**
     * Returns null when the pool is empty.
     */
    ImageRequest pollRequest() {
        ImageRequest requestInfo = null;
        if (requestPool != null) {
            synchronized (requestPool) {
                if (requestPool.size() != 0) {
                    requestInfo = requestPool.poll();
                }
            }
        }
        return requestInfo;
    }

    /**
     * The work is handed to a ClearRequestsTask built with this manager.
     */
    public void clearAllRequests() {
        if (requestPool != null) {
            new ClearRequestsTask(this).execute();
        }
    }

    public void clear() {
        clearAllRequests();
    }

    /**
     * Starts one new thread per call while fewer than ten are tracked; at ten nothing starts, and
     * the request simply stays in the pool.
     */
    private void startDownloadThread() {
        synchronized (threadPool) {
            SBDebugLog.d(logTag, "START THREAD count:" + threadPool.size());
            if (threadPool.size() < 10) {
                ImageThread newThread = new ImageThread(this);
                threadPool.add(newThread);
                newThread.start();
            }
        }
    }

    /**
     * Cancels every tracked thread and forgets them all, so later calls can again start up to ten.
     */
    private void cancelAllThreads() {
        if (threadPool != null && threadPool.size() > 0) {
            synchronized (threadPool) {
                Iterator<ImageThread> iterator = threadPool.iterator();
                while (iterator.hasNext()) {
                    ImageThread thread = iterator.next();
                    if (thread != null) {
                        thread.cancel();
                    }
                }
                threadPool.clear();
            }
        }
    }

    /**
     * Frees a slot for startDownloadThread.
     */
    public void removeThread(ImageThread object) {
        synchronized (threadPool) {
            threadPool.remove(object);
        }
    }

    /**
     * Runs on the calling thread; a listener takes precedence over showing the bitmap in the view.
     */
    private void notifyDownloadComplete(ImageRequest request) {
        if (request != null) {
            if (request.listener != null) {
                request.listener.onDownloadComplete(request);
            } else {
                displayBitmap(request);
            }
        }
    }

    /**
     * Requests without isThreadListener, and a null request, are posted as a
     * DeliverRequestRunnable to the handler's thread; otherwise delivery happens here, on the
     * calling thread.
     */
    @Override
    public void onDownloadComplete(final ImageRequest request) {
        if (mainHandler != null) {
            if (request == null || !request.isThreadListener) {
                mainHandler.post(new DeliverRequestRunnable(this, request));
            } else {
                if (request.listener != null) {
                    request.listener.onDownloadComplete(request);
                } else {
                    displayBitmap(request);
                }
            }
        }
    }

    /**
     * Shows the result only when four things hold: the view's position tag equals the request's
     * position, the user data tags agree (both null, or equal), a bitmap is present, and the
     * view's request tag is this very request. ImageRequest does not override equals, so that last
     * test is identity. Every path that reaches the end, matched or not, clears the request and so
     * drops its references to the view, bitmap and listener.
     */
    private void displayBitmap(ImageRequest request) {
        if (request != null) {
            View imageView = request.imageView;
            if (imageView != null) {
                Object tagObj = imageView.getTag(R.id.image_manager_tag);
                Object tagObjUserData = imageView.getTag(R.id.image_manager_userdata_tag);
                if (tagObj instanceof Integer) {
                    if (((((int)tagObj == request.position && tagObjUserData == null) && (request.userData == null)) ||
                            (((int)tagObj == request.position && tagObjUserData != null) && (tagObjUserData.equals(request.userData))))) {
                        Bitmap bitmap = request.getBitmap();
                        if (bitmap != null) {
                            ImageRequest imageRequestInfo = (ImageRequest)imageView.getTag(R.id.image_request_tag);
                            if (imageRequestInfo != null && imageRequestInfo.equals(request)) {
                                if (imageView instanceof ImageView) {
                                    // scaleType defaults to FIT_CENTER, so this branch runs only
                                    // when a caller set it to null: a view taller than its parent
                                    // gets CENTER_CROP, otherwise FIT_XY.
                                    if (request.scaleType == null) {
                                        if (imageView.getParent() != null &&
                                                imageView.getHeight() > ((View)imageView.getParent()).getHeight()) {
                                            ((ImageView)imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        } else {
                                            ((ImageView)imageView).setScaleType(ImageView.ScaleType.FIT_XY);
                                        }
                                    } else {
                                        ((ImageView)imageView).setScaleType(request.scaleType);
                                    }

                                    // Removes the background with the setter the API level offers:
                                    // setBackground from Jelly Bean on, setBackgroundDrawable
                                    // before that.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        imageView.setBackground(null);
                                    } else {
                                        imageView.setBackgroundDrawable(null);
                                    }

                                    // With cropping, resizeProfileBitmap scales the bitmap to
                                    // cover the view's current size and cuts out the center.
                                    if (imageRequestInfo.isCrops) {
                                        ((ImageView)imageView).setImageBitmap(resizeProfileBitmap(bitmap, imageView.getWidth(), imageView.getHeight()));
                                    } else {
                                        ((ImageView)imageView).setImageBitmap(bitmap);
                                    }
                                } else {
                                    // A view that is not an ImageView gets the bitmap as its
                                    // background drawable instead.
                                    if (imageRequestInfo.isCrops) {
                                        imageView.setBackgroundDrawable(new BitmapDrawable(resizeProfileBitmap(bitmap, imageView.getWidth(), imageView.getHeight())));
                                    } else {
                                        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                    }
                                }

                                // Plays the fadein animation with a FadeInListener attached, built
                                // with this manager and the view.
                                if (request.isAnimation) {
                                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.fadein);
                                    if (anim != null) {
                                        imageView.startAnimation(anim);
                                        anim.setAnimationListener(new FadeInListener(this, imageView));
                                    }
                                }
                            } else {
                                // The view now belongs to another request, so this result is
                                // dropped and cleared.
                                if (imageRequestInfo != null) {
                                    SBDebugLog.d("##########", " MUST NOT DISPLAY! " + imageRequestInfo.strURL);
                                }
                                request.clear();
                                return;
                            }
                        }
                    }
                }
            }

            request.clear();
        }
    }

    @Override
    public void onDownloadFail(final ImageRequest request) {
        SBDebugLog.d(logTag, "onDownloadFail");
        if (mainHandler != null) {
            if (request == null || !request.isThreadListener) {
                mainHandler.post(new DownloadFailRunnable(this, request));
            } else {
                if (request.listener != null) {
                    request.listener.onDownloadFail(request);
                }
                request.clear();
            }
        }
    }
    
    @Override
    public void onDownloadCancel(final ImageRequest request) {
    	SBDebugLog.d(logTag, "onDownloadCancel");
        if (request != null) {
        	request.clear();
        }
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, until it covers the required box, then cuts out
     * the centered box. Example: 400x200 into 100x100 is landscape, so scale 100/400 gives 100x50;
     * 50 is under 100, so scale 2 gives 200x100. Then startX = 100 - 50 = 50, startY = 0, and a
     * 100x100 crop from x 50 is returned. A null bitmap or a non-positive required width returns
     * the input.
     */
    protected Bitmap resizeProfileBitmap(Bitmap bitmap, int requiredWidth, int requiredHeight) {
        if (bitmap == null) {
            return bitmap;
        }

        Bitmap resultBitmap = Bitmap.createBitmap(bitmap);
        int actualWidth = 0;
        int actualHeight = 0;

        if (requiredWidth <= 0 || resultBitmap.getWidth() <= 0 || resultBitmap.getHeight() <= 0) {
            return bitmap;
        }

        if (resultBitmap.getWidth() > resultBitmap.getHeight()) {
            float scale = (float)requiredWidth / resultBitmap.getWidth();
            actualWidth = (int)(resultBitmap.getWidth() * scale);
            actualHeight = (int)(resultBitmap.getHeight() * scale);
            if (actualHeight < requiredHeight) {
                scale = (float)requiredHeight / actualHeight;
                actualWidth = (int)(actualWidth * scale);
                actualHeight = (int)(actualHeight * scale);
            }
        } else {
            // Portrait or square sources fit the height first; a required height of 0 makes the
            // size 0, and the check below then returns the input unchanged.
            float scale = (float)requiredHeight / resultBitmap.getHeight();
            actualWidth = (int)(resultBitmap.getWidth() * scale);
            actualHeight = (int)(resultBitmap.getHeight() * scale);
            if (actualWidth < requiredWidth) {
                scale = (float)requiredWidth / actualWidth;
                actualWidth = (int)(actualWidth * scale);
                actualHeight = (int)(actualHeight * scale);
            }
        }

        if (actualWidth <= 0 || actualHeight <= 0) {
            return bitmap;
        }

        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, actualWidth, actualHeight, false);
        int startX = Math.max(actualWidth / 2 - requiredWidth / 2, 0);
        int startY = Math.max(actualHeight / 2 - requiredHeight / 2, 0);
        int lastWidth = requiredWidth;
        int lastHeight = requiredHeight;

        // Truncating the float products can leave a side a pixel short of the requirement; the
        // crop then takes the full scaled side from 0 instead of running past the edge.
        if (startX + requiredWidth > actualWidth) {
            startX = 0;
            lastWidth = actualWidth;
        }

        if (startY + requiredHeight > actualHeight) {
            startY = 0;
            lastHeight = actualHeight;
        }

        resultBitmap = Bitmap.createBitmap(resultBitmap, startX, startY, lastWidth, lastHeight, null, true);
        return resultBitmap;
    }
}

package com.dorbenor.internetcheckapp.integration.utils.gtm;

import android.content.Context;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

/**
 * Pushes screen-open events (with the sport or event as extra dimensions) and uncaught exceptions
 * to the Tag Manager data layer. IntroActivity sets the TagManager; before that, events go to the
 * TagManager of the given context.
 */
public class GoogleTagManager {

    private static TagManager tagManager;

    public static void setTagManger(TagManager manager) {
        tagManager = manager;
    }

    public static TagManager getTagManager() {
        return tagManager;
    }

    private static DataLayer getDataLayer(Context context) {
        if (tagManager == null && context != null) {
            tagManager = TagManager.getInstance(context.getApplicationContext());
        }
        return tagManager == null ? null : tagManager.getDataLayer();
    }

    private static void push(Context context, Object... keysAndValues) {
        DataLayer dataLayer = getDataLayer(context);
        if (dataLayer != null) {
            dataLayer.push(DataLayer.mapOf(keysAndValues));
        }
    }

    public static void pushOpenScreenEvent(Context context, String pageName) {
        push(context, DataLayer.EVENT_KEY, GoogleTagConst.EVENT_OPEN_SCREEN, GoogleTagConst.KEY_SCREEN_NAME, pageName);
    }

    public static void pushOpenScreenEventHasSportDimension(Context context, String pageName, String sport) {
        push(context, DataLayer.EVENT_KEY, GoogleTagConst.EVENT_OPEN_SCREEN, GoogleTagConst.KEY_SCREEN_NAME, pageName,
                GoogleTagConst.KEY_SPORT, sport);
    }

    public static void pushOpenScreenEventHasEventDimension(Context context, String pageName, String sport, String event) {
        push(context, DataLayer.EVENT_KEY, GoogleTagConst.EVENT_OPEN_SCREEN, GoogleTagConst.KEY_SCREEN_NAME, pageName,
                GoogleTagConst.KEY_SPORT, sport, GoogleTagConst.KEY_EVENT, event);
    }

    /**
     * Reports an uncaught exception to the data layer, then hands it to the handler that was
     * installed before.
     */
    public static class ExceptionHandler implements Thread.UncaughtExceptionHandler {

        private final Context context;
        private final Thread.UncaughtExceptionHandler previousHandler;

        public ExceptionHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
            this.context = context;
            this.previousHandler = previousHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            try {
                push(context, DataLayer.EVENT_KEY, GoogleTagConst.EVENT_EXCEPTION,
                        GoogleTagConst.KEY_DESCRIPTION, thread.getName() + ": " + throwable);
            } catch (RuntimeException ignored) {
                // the report must not hide the original exception
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }
}

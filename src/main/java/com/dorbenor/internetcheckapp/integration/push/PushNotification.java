/*
 * Turns an incoming push message into a system notification and suppresses repeats.
 * sendNotification first checks the id against a bounded list of recent ids. It builds the
 * notification, adding the installed app's icon as the large icon when it decodes, and asks
 * getURLActivity for a tap target. Only when a target exists is the notification posted and the id
 * recorded by rememberId. The synchronized id list is the only shared state.
 */
package com.dorbenor.internetcheckapp.integration.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.pages.PageManager;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

public class PushNotification {
    
    /**
     * Ids of posted notifications, oldest first, capped at PushConst.CHECK_ID_MAX by rememberId.
     */
    private ArrayList<String> receivedIds = new ArrayList<String>();

    

    
    public PushNotification() {
    }
    

    
    /**
     * An id that is repeated or empty, or a URL with no tap target, produces no notification.
     */
    public void sendNotification(String id, String title, String message, String url) {
        
        if ( !isDuplicate(id) ) {
            
            Context context = RioBaseApplication.getContext();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(RioBaseApplication.getContext());
            
            Bitmap bitmapIcon = null;
            int icon = R.drawable.rio_photo_small_default;
            
    
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo;
                int res = 0;
        
                try {
                    packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    res = packageInfo.applicationInfo.icon;  // 설치된 앱의 icon 설정
    
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                
                // res stays 0 when the package lookup fails, so only the small default icon is
                // used.
                if (res != 0) {
                    bitmapIcon = BitmapFactory.decodeResource(context.getResources(), res);
                }
                
            }
            
            
             if (bitmapIcon == null) {
                 builder.setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setVibrate(new long[] { 1000, 1000, 0, 0, 0, 0 }) ;
            } else {
                builder.setSmallIcon(icon)
                    .setLargeIcon(bitmapIcon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setVibrate(new long[] { 1000, 1000, 0, 0, 0, 0 }) ;
            }
            
            Intent intent = getURLActivity(url);
            
            if (intent != null) {
                int numId = 0;
    
                // numId stays 0 unless SBString.checkParameter accepts the id as "num". It is both
                // the PendingIntent request code and the notification id, so pushes with the same
                // number, including every rejected id at 0, replace each other.
                if (SBString.checkParameter("num", id)) {
                    numId = Integer.valueOf(id);
                }
    
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with the
                // same request code, and FLAG_ONE_SHOT lets it fire only once.
                PendingIntent pIntent = PendingIntent.getActivity(context, numId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    
                SBDebugLog.d("PushNotification", "ID : " + id);
                SBDebugLog.d("PushNotification", "Title : " + title);
                SBDebugLog.d("PushNotification", "Message : " + message);
                SBDebugLog.d("PushNotification", "URL : " + url);
    
                builder.setContentIntent(pIntent);
    
                // Add as notification
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(numId, builder.build());
                
                
                // The id is recorded only after posting, so a message dropped for lack of a tap
                // target can arrive again and be shown.
                rememberId(id);
            }
        }
    }
    
    
    /**
     * For a URL that PageManager classifies as a browser URL, returns an ACTION_VIEW intent on the
     * URL that getBrowserUrl derives. Otherwise it returns an explicit intent for the start widget
     * class from ResultServiceFactory, carrying the raw URL under "extra.url". Returns null when
     * that class cannot be made.
     */
    public Intent getURLActivity(String url) {
        
        Intent linkActivity = null;
        Uri uri = Uri.parse(url);
        
        if (PageManager.isBrowserUrl(uri)) {
            
            Uri browserUri = Uri.parse(PageManager.getBrowserUrl(uri));
            linkActivity = new Intent(Intent.ACTION_VIEW);
            linkActivity.setData(browserUri);
            
            return linkActivity;

        } else {

            String widgetClassName = ResultServiceFactory.getInstance().getStartWidgetClassName();

            Class<?> widgetClass = ResultServiceFactory.getInstance().makeClass(widgetClassName);
            if ( widgetClass == null ) {
                return null;
            }

            Intent activity = new Intent(RioBaseApplication.getContext(), widgetClass);
            activity.putExtra("extra.url", url);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking another,
            // and NEW_TASK is needed because the intent is built on the application context rather
            // than an activity.
            activity.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK );

            return activity;

        }

    }
    
    
    /**
     * Linear scan over at most CHECK_ID_MAX ids. Empty ids count as duplicates, so they are never
     * shown.
     */
    private synchronized boolean isDuplicate(String id) {
        
        if ( SBString.isEmpty(id) ) {
            return true;
        }
        
        for ( String checkId : receivedIds ) {
            if ( id.equals(checkId) ) {
                return true;
            }
        }
        
        return false;
        
    }
    
    
    private synchronized void rememberId(String id) {
        
        receivedIds.add(id);
        
        // Evicts from the front: with a limit of 100, adding a 101st id removes the oldest and
        // keeps the latest 100.
        while ( receivedIds.size() > PushConst.CHECK_ID_MAX ) {
            receivedIds.remove(0);
        }
    }
    
    
}

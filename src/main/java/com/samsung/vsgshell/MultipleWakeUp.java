/*
 * Turns a numeric command index into an Intent for the caller to start, or performs the action
 * itself. getMultipleWakeUpIntent asks the PackageManager whether a target app is installed before
 * building a launch Intent. For indices 9 to 13 it reads the target (a number, an address, a
 * destination or "package|class") from one text file per command through readDataFromFile. The
 * five file paths are shared static state: SetDataPath rebases all of them at once. It must
 * therefore run before the lookups it should affect, and the change applies to every later caller.
 */
package com.samsung.vsgshell;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MultipleWakeUp
{
    private static final String TAG = MultipleWakeUp.class.getSimpleName();
    private static final String FM_PACKAGE = "com.sec.android.app.fm";
    private static final String FM_CLASS_NAME = "com.sec.android.app.fm.MainActivity";
    private static final String CAMERA_PACKAGE = "com.sec.android.app.camera";
    private static final String CAMERA_CLASS_NAME = "com.sec.android.app.camera.Camera";
    /**
     * Default locations of the per-command data files; SetDataPath replaces each of them.
     */
    private static String DirectDial_filePath = "/data/data/com.vlingo.midas/files/wakeupdata_DirectDial.txt";
    private static String DirectMessage_filePath = "/data/data/com.vlingo.midas/files/wakeupdata_DirectMessage.txt";
    private static String BookmarkShortcut_filePath = "/data/data/com.vlingo.midas/files/wakeupdata_BookmarkShortcut.txt";
    private static String NavigationShortcut_filePath = "/data/data/com.vlingo.midas/files/wakeupdata_NavigationShortcut.txt";
    private static String OpenApplication_filePath = "/data/data/com.vlingo.midas/files/wakeupdata_OpenApplication.txt";
    
    /**
     * Joins path and the fixed file names without adding a separator, so path must end in one: a
     * path "base/" gives "base/files/wakeupdata_DirectDial.txt".
     */
    public static void SetDataPath(String path)
    {
        Log.d(TAG, "secMM: SetDataPath, policy");
        DirectDial_filePath = path + "files/wakeupdata_DirectDial.txt";
        DirectMessage_filePath = path + "files/wakeupdata_DirectMessage.txt";
        BookmarkShortcut_filePath = path + "files/wakeupdata_BookmarkShortcut.txt";
        NavigationShortcut_filePath = path + "files/wakeupdata_NavigationShortcut.txt";
        OpenApplication_filePath = path + "files/wakeupdata_OpenApplication.txt";
    }
    
    /**
     * Maps a wake-up index to an Intent for the caller to launch. Returns null for a null context,
     * an unknown index, a missing target package or open-application data without "package|class",
     * and always for indices 7 and 8.
     */
    public static Intent getMultipleWakeUpIntent(int intent_index, Context ctx)
    {
        if (ctx == null)
        {
            Log.e(TAG, "WARNING: getMultipleWakeUpIntent, context is null");
            return null;
        }
        
        Log.d(TAG, "secMM: getMultipleWakeUpIntent, intentType : " + intent_index + ", context : " + ctx.toString());
        PackageManager packagemgr = ctx.getPackageManager();
        Intent intent = null;
        
        // Each index selects one fixed target. The result is left in intent and logged once after
        // the switch.
        switch (intent_index)
        {
            case 0: //RecentCallList
                try
                {
                    // The returned info is discarded. The call only tests whether the package is
                    // installed; NameNotFoundException sends control to the catch, which yields
                    // null.
                    packagemgr.getApplicationInfo("com.android.phone", 0);
                    intent = new Intent("com.android.phone.action.RECENT_CALLS");
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, e.toString());
                    intent = null;
                }
                
                break;
                
            case 1: //Inbox
                // There is no installed-package check here, so index 1 always returns an intent,
                // to be resolved by whatever app handles that MIME type.
                intent = new Intent("android.intent.action.MAIN");
                intent.setType("vnd.android-dir/mms-sms");
                break;
                
            case 2: //Camera
                try
                {
                    packagemgr.getApplicationInfo(CAMERA_PACKAGE, 0);
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setComponent(new ComponentName(CAMERA_PACKAGE, CAMERA_CLASS_NAME));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, e.toString());
                    intent = null;
                }
                
                break;
                
            case 3: //Calendar
                try
                {
                    packagemgr.getApplicationInfo("com.android.calendar", 0);
                    intent = new Intent("android.intent.action.MAIN");
                    intent.setClassName("com.android.calendar", "com.android.calendar.AllInOneActivity");
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, e.toString());
                    intent = null;
                }
                
                break;
                
            case 4: //Music
                try
                {
                    packagemgr.getApplicationInfo("com.sec.android.app.music", 0);
                    intent = new Intent("com.sec.android.music.intent.action.PLAY");
                    intent.putExtra("launchMusicPlayer", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, e.toString());
                    // Unlike the other cases, a missing music package does not give null. A second
                    // intent with a different action and extra is returned without a package check
                    // and without the new-task flag.
                    intent = new Intent("sec.musicplayer.PLAYBACK_VIEWER");
                    intent.putExtra("playMusic", true);
                }
            
                break;
                
            case 5: //Play FM Radio
                try
                {
                    packagemgr.getApplicationInfo(FM_PACKAGE, 0);
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setComponent(new ComponentName(FM_PACKAGE, FM_CLASS_NAME));
                    intent.putExtra("playback", true);
                    // setFlags replaces every flag, so it must come before the two addFlags calls;
                    // in the reverse order the new-task and reorder flags would be wiped.
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, e.toString());
                    intent = null;
                }
                
                break;
                
            case 6: //Voice recorder, falling back to VoiceNote
                // The base intent is built before either package is tested, so whichever recorder
                // app is found only sets the component. If neither is installed, the whole intent
                // becomes null.
                intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                
                try
                {
                    packagemgr.getApplicationInfo("com.sec.android.app.voicerecorder", 0);
                    intent.setComponent(new ComponentName("com.sec.android.app.voicerecorder", "com.sec.android.app.voicerecorder.VoiceRecorderMainActivity"));
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, "secMM: There is no Voicerecorder. Set intent to VoiceNote");
                    
                    try
                    {
                        packagemgr.getApplicationInfo("com.sec.android.app.voicenote", 0);
                        intent.setComponent(new ComponentName("com.sec.android.app.voicenote", "com.sec.android.app.voicenote.main.VNMainActivity"));
                    }
                    catch (PackageManager.NameNotFoundException ee)
                    {
                        Log.e(TAG, ee.toString());
                        intent = null;
                    }
                }
               
              break;
                
                
            case 7:
            {
                intent = null;
                break;
            }
            case 8: //Toggle driving mode
                // Reads the current setting, defaulting to 0 when it is absent, and writes its
                // inverse: 0 becomes 1, and any other value, such as 1 or 2, becomes 0. The
                // broadcast carries that same new value. This happens during the lookup itself, so
                // each call toggles the setting again.
                int value = Settings.System.getInt(ctx.getContentResolver(), "driving_mode_on", 0);
                Settings.System.putInt(ctx.getContentResolver(), "driving_mode_on", value == 0 ? 1 :  0);
                Intent broadcastIntent = new Intent("android.settings.DRIVING_MODE_CHANGED");
                broadcastIntent.putExtra("DrivingMode",value == 0 ? 1 :  0);
                ctx.sendBroadcast(broadcastIntent);
                intent = null;
                break;
            case 9: //Direct Dial
                Uri dialUri;
                // The file text becomes the scheme-specific part of a tel URI. ACTION_CALL places
                // the call rather than opening a dialer, and a missing file yields an empty
                // number.
                dialUri = Uri.fromParts("tel", readDataFromFile(DirectDial_filePath), null);
                intent = new Intent(Intent.ACTION_CALL, dialUri);
                break;
                
            case 10: //DirectMessage
                Uri msgUri;
                msgUri = Uri.fromParts("sms", readDataFromFile(DirectMessage_filePath), null);
                intent = new Intent(Intent.ACTION_SENDTO, msgUri);
                break;
                
            case 11: //Bookmark Shortcut
                Uri bookmarkUri;
                // The whole file text, with its line breaks removed by readDataFromFile, is parsed
                // as the URI to view.
                bookmarkUri = Uri.parse(readDataFromFile(BookmarkShortcut_filePath));
                intent = new Intent(Intent.ACTION_VIEW, bookmarkUri);
                break;
                
            case 12: //Navigation Shortcut
                Uri navigationShortcutUri;
                // The destination text is appended after "q=" without any encoding.
                navigationShortcutUri = Uri.parse("google.navigation:q=" + readDataFromFile(NavigationShortcut_filePath));
                intent = new Intent(Intent.ACTION_VIEW, navigationShortcutUri);
                break;
                
            case 13: //Open Application
                String applicationData = readDataFromFile(OpenApplication_filePath);
                // The file is expected to hold "package|class", and split takes a regex, which is
                // why the bar is escaped. A missing or empty file, or text without a bar, names no
                // class, so no intent is built.
                String[] separateData = applicationData.split("\\|");
                // Only the first two pieces are used: "a|b|c" launches class b of package a and
                // ignores c.
                if (separateData.length > 1)
                {
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName(separateData[0], separateData[1]));
                }
                break;
                
            default:
                Log.e(TAG, "secMM: getMultipleWakeUpIntent, intentType is none : " + intent_index);
                intent = null;
                break;
        }
        
        if (intent != null)
        {
            Log.d(TAG, "secMM: getMultipleWakeUpIntent, intent : " + intent.toString());
        }
        else
        {
            Log.e(TAG, "secMM: getMultipleWakeUpIntent, intent is null");
        }
        
        return intent;
    }
    
    /**
     * Returns the file's lines joined with no separator, so "a\nb" reads as "ab". A missing file
     * or a read error is printed and swallowed. The result is then "" or whatever was read before
     * the error, never null, so callers cannot tell an empty file from a missing one.
     */
    public static String readDataFromFile(String filePath)
    {
        BufferedReader bufferReader = null;
        String line = "";
        String returnstring = "";
        
        try
        {
            bufferReader = new BufferedReader(new FileReader(filePath));
            
            while ((line = bufferReader.readLine()) != null)
            {
                returnstring = returnstring + line;
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The null check covers the case where opening the file failed and there is no reader
            // to close.
            if (bufferReader != null)
            {
                try
                {
                    bufferReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        return returnstring;
    }
}

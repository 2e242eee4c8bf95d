/*
 * Downloads the master DB zip from the local test server with FileDownloader, unzips it into a
 * temporary directory and checks that the database inside begins with the SQLite header. The zip's
 * name is the db.fileName setting of config.properties with .db replaced by .zip.
 */
package com.dorbenor.internetcheckapp.result.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorbenor.internetcheckapp.result.utils.ZipUtils;

import server.LocalServer;

/** The full master DB update: download the zip that /intro/masterDB names, then unzip it. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void downloadsTheMasterDbZipIntoTheTargetFile() throws Exception {
        Properties config = new Properties();
        config.load(getClass().getClassLoader().getResourceAsStream("config.properties"));
        String db = config.getProperty("db.fileName");
        String url = LocalServer.start() + "/contents/masterdb/" + db.replace(".db", ".zip");
        File dir = Files.createTempDirectory("masterdb").toFile();
        // A one-element array lets the lambda store the file, since a lambda can only capture
        // effectively final locals.
        File[] downloaded = new File[1];

        FileDownloader downloader = new FileDownloader(RuntimeEnvironment.getApplication(), url, new File(dir, "master.zip"), file -> downloaded[0] = file);
        // run() is called on the test thread rather than started, so the assertion right after it
        // checks what the callback received.
        downloader.run();
        assertNotNull(downloaded[0]);
        ZipUtils.unzip(downloaded[0].getPath(), dir.getPath());

        // Every SQLite database file begins with the text "SQLite format 3" followed by a zero
        // byte. Only the 15 text bytes are compared, as ASCII.
        byte[] head = new byte[15];
        System.arraycopy(Files.readAllBytes(new File(dir, db).toPath()), 0, head, 0, 15);
        assertEquals("SQLite format 3", new String(head, "US-ASCII"));
    }
}

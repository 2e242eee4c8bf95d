/*
 * Robolectric test for ZipUtils.unzip: it writes a small archive in a temp folder with one
 * ordinary entry and one whose path climbs out of the target folder. It checks that the first is
 * written byte for byte and that the second is not written at all.
 */
package com.dorbenor.internetcheckapp.result.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The master DB update unzips the downloaded archive into the database folder. */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Test
    public void unzipWritesEntriesAndSkipsThoseOutsideTheTarget() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "master.zip");
        byte[] db = "SQLite format 3".getBytes("UTF-8");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("db/olympic_v2.db"));
            out.write(db);
            // Resolved against the target folder dir/out, this entry would land at
            // dir/outside.txt, the file checked below.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write(1);
        }
        File target = new File(dir, "out");

        ZipUtils.unzip(zip.getPath(), target.getPath());

        // The nested path inside the archive must be recreated under the target folder.
        assertArrayEquals(db, Files.readAllBytes(new File(target, "db/olympic_v2.db").toPath()));
        assertFalse(new File(dir, "outside.txt").exists());
    }
}

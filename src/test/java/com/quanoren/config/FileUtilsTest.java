/*
 * Checks FileUtils with and without the codec. Files written through the codec must differ on disk
 * and read back to the same content. A null codec stores content as given. The test also covers
 * copying, filtered listing, name extraction and deletion, including the cases where each returns
 * false.
 */
package com.quanoren.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fixed keys make the encoded file the same on every run.
     */
    private final DigestXorCodec codec = new DigestXorCodec("a", "b");

    @Test
    public void textAndBytesGoThroughTheCodec() throws Exception {
        String text = folder.getRoot() + File.separator + "text";
        assertTrue(FileUtils.writeText(text, "hello", codec));
        // Reading the raw bytes shows that the codec changed the stored content.
        assertNotEquals("hello", new String(Files.readAllBytes(new File(text).toPath())));
        assertEquals("hello", FileUtils.readString(text, codec));

        String bytes = folder.getRoot() + File.separator + "bytes";
        byte[] data = {1, 2, 3, 4};
        assertTrue(FileUtils.writeBytes(bytes, data, codec));
        assertFalse(Arrays.equals(data, Files.readAllBytes(new File(bytes).toPath())));
        assertArrayEquals(data, FileUtils.readBytes(bytes, codec));
    }

    @Test
    public void copyListAndDelete() throws Exception {
        String dir = folder.getRoot() + File.separator + "ads";
        FileUtils.ensureDirectory(dir);
        String source = dir + File.separator + "ad_1.png";
        // A null codec writes the byte as it is, which the later read of the copy relies on.
        FileUtils.writeBytes(source, new byte[]{7}, null);
        assertTrue(FileUtils.copyFile(source, dir + File.separator + "ad_2.png"));
        assertTrue(FileUtils.writeText(dir + File.separator + "log.txt", "x", null));

        // Only the two "ad_" files match, and log.txt is filtered out.
        List<?> ads = FileUtils.listFiltered(dir, name -> name.startsWith("ad_"));
        assertEquals(2, ads.size());
        assertArrayEquals(new byte[]{7}, FileUtils.readBytes(dir + File.separator + "ad_2.png", null));
        assertEquals("ad_2.png", FileUtils.getFileName(dir + File.separator + "ad_2.png"));

        assertTrue(FileUtils.deleteFile(source));
        assertFalse(FileUtils.fileExists(source));
        // The directory still holds ad_2.png and log.txt at this point, and the test expects
        // deleting it to return false.
        assertFalse(FileUtils.deleteFile(dir));
        // The source was deleted above, so the copy must report failure rather than throw.
        assertFalse(FileUtils.copyFile(source, dir + File.separator + "ad_3.png"));
    }
}

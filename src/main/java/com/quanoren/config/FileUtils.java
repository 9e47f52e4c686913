/*
 * Static file helpers that work on paths. They read and write whole files as bytes or text,
 * optionally passing the data through DigestXorCodec.xorKeyOrderBA. They also append to files,
 * copy files and directory trees, delete by name through a StringMatcher, and serialize single
 * objects. Many helpers catch Throwable and report failure as null, false or -1 instead of
 * throwing, so callers must check what comes back. The instance side only carries two booleans,
 * set by the private constructor and printed by toString.
 */
package com.quanoren.config;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Vector;

public class FileUtils {

    private boolean flagOne;
    private boolean flagTwo;

    private FileUtils(boolean flagOne, boolean flagTwo) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    public FileUtils() {
    }

    /**
     * Passes a null codec, so the file bytes become the string without any transformation.
     */
    private static String readString(String path) {
        return readString(path, null);
    }

    /**
     * Returns everything after the last separator; with "/" as separator, "a/b.txt" gives "b.txt".
     * With no separator, lastIndexOf gives -1, so the whole path comes back.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String readString(String path, DigestXorCodec codec) {
        byte[] bytes = readBytes(path, codec);
        // new String uses the platform default charset, matching the getBytes calls in the
        // writers.
        return bytes != null ? new String(bytes) : null;
    }

    /**
     * Does nothing for a missing path; otherwise hands the tree to deleteRecursive.
     */
    private static void deleteFiltered(String path, StringMatcher filter) {
        File file = new File(path);
        if (file.exists()) {
            deleteRecursive(file, filter);
        }

    }

    // Appends the text to the file, without a codec.
    private static void appendText(String path, String text) {
        appendText(path, text, null);
    }

    private static void appendText(String path, String text, DigestXorCodec codec) {
        try {
            // The open mode comes from ByteXorDecoder. Seeking to the current length puts the
            // write after the existing content.
            RandomAccessFile file = new RandomAccessFile(path, ByteXorDecoder.xorDecode(new byte[]{}, ""));
            file.seek(file.length());
            byte[] bytes = text.getBytes();
            if (codec != null) {
                // The codec is applied to this chunk alone, so a file built by several appends is
                // a concatenation of separately transformed pieces.
                bytes = codec.xorKeyOrderBA(bytes);
            }

            file.write(bytes);
            file.close();
        } catch (Throwable e) {
            ;
        }

    }

    private static boolean deleteIfFile(File file) {
        // True only when the path is a regular file that was removed; directories and missing
        // paths give false.
        return file.isFile() && file.exists() && file.delete();
    }

    /**
     * Returns the external storage root with a trailing separator when the storage state equals a
     * string from ByteXorDecoder. Otherwise it returns null, including when the query throws.
     */
    private static String getStoragePath() {
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(ByteXorDecoder.xorDecode(new byte[]{}, ""))) {
                return Environment.getExternalStorageDirectory().getPath() + File.separator;
            }
        } catch (Throwable e) {
            ;
        }

        return null;
    }

    private static void appendChars(String path, String text) {
        try {
            // Append mode with the default charset. Any failure, such as a missing parent
            // directory, is swallowed.
            FileWriter writer = new FileWriter(path, true);
            writer.write(text);
            writer.close();
        } catch (Throwable e) {
            ;
        }

    }

    public static boolean fileExists(String path) {
        // A null or empty path counts as absent before any File is built.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * An existing target is first removed through deleteFile, which removes only regular files;
     * the rename then decides the result.
     */
    private static boolean moveFile(String sourcePath, String targetPath) {
        File target = new File(targetPath);
        if (target.exists()) {
            deleteFile(targetPath);
        }

        File source = new File(sourcePath);
        return source.renameTo(target);
    }

    private static byte[] readFileBytes(String path) {
        File file = new File(path);
        return !file.exists() ? null : readBytes(file);
    }

    public static Vector listFiltered(String path, StringMatcher filter) {
        File dir = new File(path);
        // list() returns null when the path is not a readable directory. That case yields an empty
        // Vector rather than null.
        String[] names = dir.list();
        Vector result = new Vector();
        if (names == null) {
            return result;
        } else {
            for (int i = 0; i < names.length; ++i) {
                // Keeps bare names, not full paths, for the names that filter.isPrefixMatch
                // accepts.
                if (filter.isPrefixMatch(names[i])) {
                    result.addElement(names[i]);
                }
            }

            return result;
        }
    }

    /**
     * Post-order walk: children are handled before the node itself, so a directory's contents are
     * gone before its own delete is tried. A null filter deletes everything. With a filter, a
     * directory whose name is rejected stays, even after its accepted children are removed.
     */
    private static void deleteRecursive(File file, StringMatcher filter) {
        String name;
        if (file.isDirectory()) {
            String[] names = file.list();

            for (int i = 0; i < names.length; ++i) {
                name = names[i];
                File child = new File(file, name);
                deleteRecursive(child, filter);
            }
        }

        name = file.getName();
        if (filter == null || filter.isPrefixMatch(name)) {
            file.delete();
        }

    }

    private static void writeText(File file, String text) {
        writeText(file, text, null);
    }

    /**
     * A null object writes nothing and leaves any existing file untouched; any failure is
     * swallowed.
     */
    private static void writeObject(String path, Object object) {
        if (object != null) {
            File file = new File(path);
            FileOutputStream fileStream = null;
            ObjectOutputStream objectStream = null;

            try {
                fileStream = new FileOutputStream(file);
                objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeObject(object);
                objectStream.close();
                fileStream.close();
            } catch (Throwable e) {
                ;
            }

        }
    }

    /**
     * Returns false for a missing source or any error. FileOutputStream truncates an existing
     * target rather than appending to it.
     */
    private static boolean copyFile(File source, File target) {
        try {
            if (source.exists()) {
                FileInputStream input = null;
                FileOutputStream output = null;
                FileChannel inChannel = null;
                FileChannel outChannel = null;

                try {
                    input = new FileInputStream(source);
                    inChannel = input.getChannel();
                    output = new FileOutputStream(target);
                    outChannel = output.getChannel();
                    inChannel.transferTo(0L, inChannel.size(), outChannel);
                } finally {
                    // Each channel and its stream are closed only if that channel was opened, so a
                    // failure opening the target still closes the source.
                    if (inChannel != null) {
                        inChannel.close();
                        input.close();
                    }

                    if (outChannel != null) {
                        outChannel.close();
                        output.close();
                    }

                }

                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Passing false to FileOutputStream truncates the file, so earlier content is replaced by the
     * codec output.
     */
    private static boolean writeText(File file, String text, DigestXorCodec codec) {
        try {
            FileOutputStream stream = new FileOutputStream(file, false);
            byte[] bytes = text.getBytes();
            if (codec != null) {
                bytes = codec.xorKeyOrderBA(bytes);
            }

            stream.write(bytes);
            stream.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Logs the path with a prefix string from ByteXorDecoder before trying the delete.
        TraceLog.logMessage(ByteXorDecoder.xorDecode(new byte[]{}, "") + path);
        File file = new File(path);
        return deleteIfFile(file);
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        try {
            File source = new File(sourcePath);
            File target = new File(targetPath);
            return copyFile(source, target);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean writeText(String path, String text, DigestXorCodec codec) {
        File file = new File(path);
        return writeText(file, text, codec);
    }

    public static boolean writeBytes(String path, byte[] bytes, DigestXorCodec codec) {
        try {
            File file = new File(path);
            FileOutputStream stream = new FileOutputStream(file, false);
            // When a codec is present, it transforms the whole array before the single write.
            stream.write(codec != null ? codec.xorKeyOrderBA(bytes) : bytes);
            stream.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static byte[] readBytes(File file) {
        try {
            FileInputStream stream = new FileInputStream(file);
            // The buffer is sized by available(), which for a file stream is the remaining file
            // length, and one read call fills it. An empty file yields a zero-length array, not
            // null.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            return bytes;
        } catch (Throwable e) {
            // Unlike the codec variant below, a failure here prints a stack trace before returning
            // null.
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] readBytes(File file, DigestXorCodec codec) {
        try {
            FileInputStream stream = new FileInputStream(file);
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            // The codec runs on the raw bytes after the stream is closed.
            return codec != null ? codec.xorKeyOrderBA(bytes) : bytes;
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] readBytes(String path, DigestXorCodec codec) {
        File file = new File(path);
        // A missing file gives null without opening anything.
        return !file.exists() ? null : readBytes(file, codec);
    }

    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }

    }

    /**
     * Copies the contents of sourcePath into targetPath, which has to exist already. A
     * subdirectory is created with mkdir and copied into only when that call returns true, so a
     * target subdirectory that already exists is skipped along with its contents. A source that is
     * not a directory makes listFiles return null, and the resulting error gives false.
     */
    private static boolean copyDirectory(String sourcePath, String targetPath) {
        try {
            File file = new File(sourcePath);
            File[] children = file.listFiles();

            for (int i = 0; i < children.length; ++i) {
                if (children[i].isDirectory()) {
                    String childSource = sourcePath + File.separator + children[i].getName();
                    String childTarget = targetPath + File.separator + children[i].getName();
                    file = new File(childTarget);
                    boolean created = file.mkdir();
                    if (created) {
                        copyDirectory(childSource, childTarget);
                    }
                } else {
                    file = new File(targetPath, children[i].getName());
                    copyFile(children[i], file);
                }
            }

            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static String substringFromLastMarker(String text) {
        // Keeps the text from the last occurrence of a marker string from ByteXorDecoder, marker
        // included. If the marker is absent, lastIndexOf gives -1 and substring throws.
        return text.substring(text.lastIndexOf(ByteXorDecoder.xorDecode(new byte[]{}, "")));
    }

    private static Object readObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            FileInputStream fileStream = null;
            ObjectInputStream objectStream = null;
            Object object = null;

            try {
                fileStream = new FileInputStream(file);
                objectStream = new ObjectInputStream(fileStream);
                // object is assigned only on success, so a stream or class-resolution failure also
                // ends with null.
                object = objectStream.readObject();
                objectStream.close();
                fileStream.close();
            } catch (Throwable e) {
                ;
            }

            return object;
        }
    }

    private static long fileSize(String path) {
        File file = new File(path);
        // -1 separates a missing path or a directory from an existing empty file, which gives 0.
        return file.exists() && file.isFile() ? file.length() : -1L;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    @Override
    public String toString() {
        // Two label strings from ByteXorDecoder, each followed by a flag's true or false value.
        return ByteXorDecoder.xorDecode(new byte[]{}, "") + flagOne + ByteXorDecoder.xorDecode(new byte[]{}, "") + flagTwo + "";
    }


}

/*
 * Streams a response into a file under a given directory, creating that directory when needed and
 * replacing any existing file. HttpClient reaches it through StreamTarget's default parse, and
 * getResult and getPath give the path as directory, File.separator and file name.
 */
package com.quanoren.placement.transport;

import com.quanoren.config.DigestXorCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileTarget implements StreamTarget {
    private String directory;
    private String fileName;

    public FileTarget(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    public final String getPath() {
        return this.directory + File.separator + this.fileName;
    }

    @Override
    public final void save(InputStream input, DigestXorCodec codec) throws IOException {
        File file = new File(this.directory);
        if (!file.exists()) {
            // The mkdirs result is not checked; if the directory cannot be made, the
            // FileOutputStream constructor below throws FileNotFoundException.
            file.mkdirs();
        }

        file = new File(this.directory + TextDecoder.decode(new byte[0], "") + this.fileName);
        // An existing file is removed first, so the new content never mixes with the old.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];

        // Copies in 1024-byte chunks until end of stream; the codec is not applied, so the bytes
        // land on disk as received.
        while (true) {
            int read = input.read(buffer);
            if (read == -1) {
                break;
            }

            output.write(buffer, 0, read);
        }

        // Only the output is closed here; the input stream belongs to the caller, which closes it.
        output.flush();
        output.close();
    }

    @Override
    public final Object getResult() {
        return this.directory + File.separator + this.fileName;
    }
}

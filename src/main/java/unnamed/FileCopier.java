/*
 * Streams one file into another in 8 KB chunks, overwriting the target, and closes both streams
 * however the copy ends.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one file to another path, replacing what is there.
 */
public class FileCopier {

    public static void copy(File source, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // Opening the output truncates an existing target to zero bytes before anything is
            // written.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file, so a zero-length file ends the loop at once.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            StreamUtils.close(in, out);
        }
    }
}

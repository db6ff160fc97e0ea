package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a stream as UTF-8 text and closes streams quietly.
 */
public class StreamUtils {

    public static String readToString(InputStream in) throws IOException {
        StringBuilderWriter writer = new StringBuilderWriter();
        Reader reader = new InputStreamReader(in, "UTF-8");
        char[] buffer = new char[4096];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, read);
        }
        return writer.toString();
    }

    /**
     * Null entries are skipped and a failing close is ignored, so every stream gets its turn.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}

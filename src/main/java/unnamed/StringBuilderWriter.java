package unnamed;

import java.io.Serializable;
import java.io.Writer;

/**
 * Writer that appends to an in-memory StringBuilder; text stays in the builder and toString
 * returns everything written so far.
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /**
     * The builder.
     */
    private final StringBuilder builder;

    /**
     * Create a new StringBuilderWriter with default capacity
     */
    public StringBuilderWriter() {

        this.builder = new StringBuilder();
    }

    /**
     * Create a new StringBuilderWriter with the given capacity
     *
     * @param capacity the capacity
     */
    public StringBuilderWriter(int capacity) {

        this.builder = new StringBuilder(capacity);
    }


    @Override
    public Writer append(char value) {

        this.builder.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value) {

        this.builder.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value, int start, int end) {

        this.builder.append(value, start, end);
        return this;
    }

    /**
     * Does nothing, so the writer can still be written to after close.
     */
    @Override
    public void close() {

    }

    @Override
    public void flush() {

    }

    @Override
    public void write(String value) {

        // A null string is ignored; Writer.append(null) would add "null" instead.
        if (value != null) {

            builder.append(value);
        }
    }

    @Override
    public void write(char[] value, int offset, int length) {

        // A null array is ignored; a bad offset or length still throws from StringBuilder.
        if (value != null) {

            builder.append(value, offset, length);
        }
    }

    /**
     * Return the text written so far.
     *
     * @return String
     */
    @Override
    public String toString() {

        return builder.toString();
    }
}

package app.device;

import java.io.IOException;
import java.io.Reader;

/** The output of a ping or trace run, read one character at a time. */
public class ToolOutput
{
    private final Reader reader;

    public ToolOutput(Reader reader)
    {
        this.reader = reader;
    }

    /** The next character, or -1 at the end of the output. */
    public int read() throws IOException
    {
        return reader.read();
    }
}

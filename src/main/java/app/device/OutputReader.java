package app.device;

import java.io.BufferedReader;
import java.io.Reader;

/** Reads the text of a CLI reply line by line. */
public class OutputReader extends BufferedReader {
    public OutputReader(Reader in) {
        super(in);
    }
}

package app.device;

import java.util.StringTokenizer;

/** Records info about a line of text to split out into tokens.
 * Keeps track of the line and the cursor position, and has
 * functions to read the text from the line.
 */
class TokenReader {
    
    private final CliSource source;
    private int tokenCount = 0;
    private String line = null;
    StringTokenizer tokenizer = null;
    
    public TokenReader(CliSource source, String line, int tokenCount) {
        this.source = source;
        this.line = line;
        // tokenCount fixes how many tokens readTokens returns. The line is split on whitespace.
        this.tokenCount = tokenCount;
        tokenizer = new StringTokenizer(line);
    }
    
/* Returns false if not enough tokens left. */
    public boolean skipTokens(int tokenCount) {
        // Tokens read before running out stay consumed, so false leaves the cursor at the end.
        for (int i=0; i < tokenCount; i++) {
            if (!tokenizer.hasMoreTokens()) {
              return false;
            }
            tokenizer.nextToken();
        }
        return true;
    }
    
/* Returns null if not enough tokens left. */
    public String[] readTokens() {
        // On a short line, null is returned and the tokens read so far are still consumed.
        String[] result = new String[this.tokenCount];
        for (int i=0; i < this.tokenCount; i++) {
            if (!tokenizer.hasMoreTokens()) {
              return null;
            }
            result[i] = tokenizer.nextToken();
        }
        return result;
    }
    
    /* Throws if no more tokens. */
    public String nextToken() {
        return tokenizer.nextToken();
    }
    
    public boolean hasMoreTokens() {
    	return tokenizer.hasMoreElements();
    	
    }
    
    
} // end class TokenReader

package app.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Sends CLI command paths to the switch over HTTP. A path is the command's words joined by "/"
 * and ended by "/CR", e.g. /exec/show/version/CR. The request is a GET of the switch's base URL
 * (http://host[:port] plus the code base file, e.g. /level/15) followed by the path.
 * <p>
 * A reply is an array of strings: for an /html/ path one entry per reply line, otherwise the
 * whole reply in entry 0. Entry 0 is null when the switch could not be reached or refused the
 * command, and "Operation timed out" when the switch did not answer in time.
 */
public class CliSession implements ShellSession, ConfigTree {

    protected static Logger log = Logger.getLogger(2);

    static final String TIMED_OUT = "Operation timed out";
    static final int TIMEOUT = 60000;

    /** Characters kept out of a request line; each is sent as %xx. */
    private static final String UNSAFE = " \"#<>?[\\]^`{|}";

    protected String host;
    protected int port;
    protected String file;
    protected Device device;

    public CliSession(String host, int port, String file) {
        this(host, port, file, null);
    }

    public CliSession(String host, int port, String file, Device device) {
        this.host = host;
        this.port = port;
        this.file = file;
        this.device = device;
    }

    /** http://host[:port] and the code base file without its trailing slash. */
    public String getBaseUrl() {
        String f = file == null ? "" : file;
        if (f.endsWith("/")) {
            f = f.substring(0, f.length() - 1);
        }
        if (f.length() > 0 && !f.startsWith("/")) {
            f = "/" + f;
        }
        return "http://" + host + (port > 0 ? ":" + port : "") + f;
    }

    /** Sends one command path and returns the reply as described above. */
    public String[] execute(String path) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(getBaseUrl() + toRequestPath(path));
            log.debug("CliSession: " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                log.warn("CliSession: " + path + " answered " + code);
                return new String[] { null };
            }
            String body = read(conn.getInputStream());
            if (path.indexOf("/html/") != -1) {
                return splitLines(body);
            }
            return new String[] { body };
        } catch (SocketTimeoutException e) {
            log.warn("CliSession: " + path + " timed out");
            return new String[] { TIMED_OUT };
        } catch (IOException e) {
            log.warn("CliSession: " + path + " failed - " + e.getMessage());
            return new String[] { null };
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public String[] executeLines(String path) {
        return execute(path);
    }

    public String[] run(String path) {
        return execute(path);
    }

    public String[] readConfig(String path) {
        return execute(path);
    }

    /** Sends the path to a cluster member: an "es" token is put in front of the path. */
    public String[] executeCommand(String esToken, String path) {
        if (esToken != null && esToken.startsWith("es")) {
            return execute("/" + esToken + path);
        }
        return execute(path);
    }

    /** Runs the command and gives its text to read line by line. */
    public OutputReader openReader(String path) throws CliException {
        String[] out = execute(path);
        if (out[0] == null || out[0].equals(TIMED_OUT)) {
            throw new CliException("CLI failure: " + path);
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < out.length; i++) {
            text.append(out[i]).append('\n');
        }
        return new OutputReader(new StringReader(text.toString()));
    }

    /** Turns BackboneFast on or off: /configure/[no/]spanning-tree/backbonefast/CR (the first reply entry). */
    public String sendCommand(String esToken, boolean enable) {
        return executeCommand(esToken, "/configure/" + (enable ? "" : "no/") + "spanning-tree/backbonefast/CR")[0];
    }

    /** The text of /exec/show/spanning-tree/backbonefast/CR; "" when there is no answer. */
    public String executeCommandRaw(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/backbonefast/CR")[0];
        return reply == null ? "" : reply;
    }

    /**
     * The front-panel LED rows of switch (stack member) n: /exec/show/html/led/rows/{n}/CR, one
     * entry per row, each "Label: colour colour ...". Rows of a switch with inline power:
     * 0 header, 1 System, 2 RPS, 3 Master, 4 Status (one colour per port), 5 Stack,
     * 6 Duplex, 7 Speed, 8 PoE; without: 1 System, 2 RPS, 3 Commander, 4 Status, 5 Duplex,
     * 6 Speed, 7 Stack.
     */
    public String[] getLedStates(String esToken, int n) {
        return executeCommand(esToken, "/exec/show/html/led/rows/" + n + "/CR");
    }

    /** The two LED colours of a stack (GigaStack) port: /exec/show/html/stack-led/{type}/{index}/CR, one per entry. */
    public String[] getStackLeds(String esToken, int type, int index) {
        return executeCommand(esToken, "/exec/show/html/stack-led/" + type + "/" + index + "/CR");
    }

    /**
     * The transceiver type of each port of switch (stack member) n, slot s:
     * /exec/show/html/port-type/{n}/{s}/CR, one entry per port in port order (empty when the
     * port takes no transceiver).
     */
    public String[] fetchPortTypes(String esToken, int n, int slot) {
        return executeCommand(esToken, "/exec/show/html/port-type/" + n + "/" + slot + "/CR");
    }

    public String[] queryPortTypes(String esToken, int n, int slot) {
        return fetchPortTypes(esToken, n, slot);
    }

    /** The same for a switch that does not stack: /exec/show/html/port-type/{s}/CR. */
    public String[] queryPortTypes(String esToken, int slot) {
        return executeCommand(esToken, "/exec/show/html/port-type/" + slot + "/CR");
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        try {
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
        } finally {
            in.close();
        }
        return buf.toString("UTF-8");
    }

    static String[] splitLines(String body) {
        List lines = new ArrayList();
        int start = 0;
        while (start < body.length()) {
            int end = body.indexOf('\n', start);
            if (end == -1) {
                end = body.length();
            }
            String line = body.substring(start, end);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            lines.add(line);
            start = end + 1;
        }
        if (lines.isEmpty()) {
            lines.add("");
        }
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /** Percent-encodes the characters a request line may not carry; existing escapes stay. */
    static String toRequestPath(String path) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c > 0x20 && c < 0x7f && UNSAFE.indexOf(c) == -1) {
                sb.append(c);
                continue;
            }
            try {
                byte[] b = String.valueOf(c).getBytes("UTF-8");
                for (int j = 0; j < b.length; j++) {
                    sb.append('%').append(Character.forDigit((b[j] >> 4) & 0xf, 16))
                      .append(Character.forDigit(b[j] & 0xf, 16));
                }
            } catch (UnsupportedEncodingException e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes one word of a command path with the codes CliParseUtil.decodeHttp reads back: a
     * slash becomes "%5c/", and %, ", #, <, >, {, }, |, ^, ~, [, ], ` and \ become %xx. Spaces
     * become %20 unless keepSpaces is set.
     */
    static String escape(String s, boolean keepSpaces) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '/': sb.append("%5c/"); break;
            case '\\': sb.append("%5c"); break;
            case '%': sb.append("%25"); break;
            case '"': sb.append("%22"); break;
            case '#': sb.append("%23"); break;
            case '<': sb.append("%3c"); break;
            case '>': sb.append("%3e"); break;
            case '{': sb.append("%7b"); break;
            case '}': sb.append("%7d"); break;
            case '|': sb.append("%7c"); break;
            case '^': sb.append("%5e"); break;
            case '~': sb.append("%7e"); break;
            case '[': sb.append("%5b"); break;
            case ']': sb.append("%5d"); break;
            case '`': sb.append("%60"); break;
            case ' ': sb.append(keepSpaces ? " " : "%20"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Escapes a word for a command path, spaces included. */
    public static String encode(String s) {
        return escape(s, false);
    }

    public static String quote(String s) {
        return escape(s, false);
    }

    public static String escapeName(String s) {
        return escape(s, false);
    }

    public static String toCliName(String s) {
        return escape(s, false);
    }

    /** Escapes a name for a command path; spaces stay, for the caller to turn into words. */
    public static String formatName(String s) {
        return escape(s, true);
    }

    public static String normalizeName(String s) {
        return escape(s, true);
    }

    /** An interface name as one path word: spaces dropped ("Fa 0/1" -> Fa0%5c/1). */
    public static String toInterfaceName(String s) {
        return escape(stripSpaces(s), false);
    }

    public static String formatInterfaceName(String s) {
        return toInterfaceName(s);
    }

    /** An interface name in its short CLI form as one path word: FastEthernet0/1 -> Fa0%5c/1. */
    public static String shortInterfaceName(String s) {
        return toInterfaceName(InterfaceNames.shortName(s));
    }

    public static String shortName(String s) {
        return shortInterfaceName(s);
    }

    public static String abbreviate(String s) {
        return shortInterfaceName(s);
    }

    static String stripSpaces(String s) {
        StringTokenizer st = new StringTokenizer(s, " ");
        StringBuffer sb = new StringBuffer();
        while (st.hasMoreTokens()) {
            sb.append(st.nextToken());
        }
        return sb.toString();
    }
}

/*
 * Wraps one command text as a config source: getName gives the trimmed text, getValue rewrites it
 * into display form, and getValues runs it through the supplied executor with the executable flag.
 */
package app.device;

public class CommentableCommand implements ConfigSource {

    String text;
    CommandExecutor executor;
    boolean executable;

    public CommentableCommand(String cmd,
                              CommandExecutor exec, boolean exec_command) {
        text = cmd.trim();
        executor = exec;
        executable = exec_command;
    }

    public String getName() { return text; }

    public String getValue() {
        StringBuffer sb =
            new StringBuffer(CliParseUtil.decodeHttp(text));
        NamedAttribute subMode = null;

        CliParseUtil.stripEsPrefix(sb);
        CliParseUtil.trimSpaces(sb);

        // Commands under exec are kept; any other command is treated
        // as a comment unless it belongs to a known submode.
        boolean underExec = sb.toString().startsWith("exec");
        if (underExec) {
            // Exec commands lose their exec prefix and get no marker.
            CliParseUtil.stripExecPrefix(sb);
            CliParseUtil.trimSpaces(sb);
        } else { // not command under exec
            subMode = CliParseUtil.getSubMode2(sb.toString());
        }

        // A recognised submode has its part removed and its type put in front; any other non-exec
        // command becomes a comment through the # prefix.
        if (subMode != null) {
            CliParseUtil.removeSubmode(sb, subMode);
            CliParseUtil.trimSpaces(sb);
            sb.insert(0, subMode.type);
        } else if (!underExec) {
            sb.insert(0, "# ");
        }

        CliParseUtil.stripCrSuffix(sb);
        CliParseUtil.trimSpaces(sb);

        return sb.toString();
    }

    public String[] getValues() {
        return executor.execute(getName(), executable);
    }

}

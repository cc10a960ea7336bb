package app.device;

import java.util.Map;

import javax.swing.text.JTextComponent;

/** Holds configuration texts in named tabs; the source tab holds the text that parsers read. */
public class ConfigOwner {
    private final Map tabs;
    private final String sourceKey;

    public ConfigOwner(Map tabs, String sourceKey) {
        this.tabs = tabs;
        this.sourceKey = sourceKey;
    }

    public JTextComponent getTab(String key) {
        return (JTextComponent) tabs.get(key);
    }

    public static String getSourceKey(ConfigOwner owner) {
        return owner.sourceKey;
    }
}

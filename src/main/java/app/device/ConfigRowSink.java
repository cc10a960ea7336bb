/*
 * Receives a table row's values, options, choices, defaults, tooltip and state through setters,
 * exposes its name and value, and hands itself to a SwitchVisitor through accept.
 */
package app.device;

public interface ConfigRowSink {
    public void setName(String s);
    public void setValue(String s);
    public void setLabel(String s);
    public void setEnabled(boolean b);
    public void setOptions(String[] optionValues, String lastChecked);
    public void setChoices(String[] choiceValues, String buttonValue);
    public void setDefaults(String[] valueDefaults, String checkedValue);
    public void setTooltip(String tipValue);
    public void setState(String stateValue);
    public String getName();
    public String getValue();
    public void accept(SwitchVisitor visitor);
}

package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** DSCP values, choices and conversions shared by the QoS pages and wizards. */
final class DscpUtil
{
    /** The DSCP values a device without the full 0-63 range accepts. */
    static final int[] supportedDscp = { 0, 8, 10, 16, 18, 24, 26, 32, 34, 40, 46, 48, 56 };

    /** The supported values as the row labels of a DSCP map. */
    static final Object[] legacyValues = toLabels(supportedDscp);

    /** Bounds of a DSCP value on such a device. */
    static final int[] defaultRange = { 0, 56 };

    /** Burst sizes (KB) of a policer with the limited burst range. */
    static final String[] rateOptions = { "8", "16", "32", "64" };
    static final String[] dscpOptions = rateOptions;

    private DscpUtil()
    {
    }

    private static Object[] toLabels(int[] values)
    {
        Object[] labels = new Object[values.length];
        for (int i = 0; i < values.length; i++)
            labels[i] = String.valueOf(values[i]);
        return labels;
    }

    static boolean isValid(long dscp)
    {
        for (int i = 0; i < supportedDscp.length; i++)
            if (supportedDscp[i] == dscp)
                return true;
        return false;
    }

    static int parse(String dscp)
    {
        return Integer.parseInt(dscp.trim());
    }

    /** Map values as Integers; a negative value (no mapping) becomes null. */
    static Integer[] toIntegers(int[] values)
    {
        Integer[] out = new Integer[values.length];
        for (int i = 0; i < values.length; i++)
            out[i] = values[i] < 0 ? null : new Integer(values[i]);
        return out;
    }

    /** The queue of each CoS, indexed by CoS, as the cos-map writer takes it. */
    static Integer[] queueVlans(int[] cosToQueue)
    {
        return toIntegers(cosToQueue);
    }

    /** The class maps another class map can match on: all but the one being edited. */
    static List buildChoices(List classMaps, MatchRule classMap)
    {
        List choices = new ArrayList();
        for (Iterator it = classMaps.iterator(); it.hasNext();) {
            MatchRule rule = (MatchRule) it.next();
            if (classMap == null || !rule.getName().equals(classMap.getName()))
                choices.add(rule);
        }
        return choices;
    }

    /** The class map of that name in the list; null when none has it. */
    static MatchRule findMatchRule(List rules, String name)
    {
        for (Iterator it = rules.iterator(); it.hasNext();) {
            MatchRule rule = (MatchRule) it.next();
            if (rule.getName().equals(name))
                return rule;
        }
        return null;
    }
}

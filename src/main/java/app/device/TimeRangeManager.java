/*
 * Reads and edits time-range definitions on a device through CLI command paths. getTimeRanges runs
 * the show command and parses its text into NamedGroup2 entries. Each entry holds DayNames items
 * built from its absolute and periodic lines. getTimeRangeNames builds on that list. updateEntry
 * and removeTimeRange send configuration paths, and any first reply line other than an empty one
 * is thrown as a ConfigException carrying that text.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class TimeRangeManager extends DeviceAccessor implements TimeRangeSource {
    /**
     * retrieve all configured time-ranges
     * @return a list of NamedGroup2 objects
     * @throws ConfigException if the retrieval failed
     */
    public List getTimeRanges() throws ConfigException {
        // Only the first element of the reply is parsed; when it is null an empty list is
        // returned.
        String[] data = getDevice().getCli().execute("/exec/show/time-range/CR");
        if(data[0] != null){
            return parseTimeRanges(data[0]);//parse the results
        }
        return new ArrayList();
    }

    /**
     * Apply the time-range
     * @param name is name of the time-range
     * @param d1 is the period to set
     * @param disableFlag is false to remove the period instead of setting it
     * @throws ConfigException if the command failed
     */
    public void updateEntry(String name, DayNames d1 ,boolean disableFlag) throws ConfigException {
        CliSession cli = getDevice().getCli();
        // The path is /trange/, the name and a slash, then no/ when disableFlag is false, then the
        // period's own command text and /CR. Example: name lab with disableFlag false gives
        // /trange/lab/no/ followed by the period text and /CR.
        String command = "/trange/" + name + "/";
        if (!disableFlag)
            command = command + "no/";
        String[] result = cli.execute(command + d1.toCommand() + "/CR");
        // A non-empty reply is taken as the device's error text.
        if (!result[0].equals(""))
            throw new ConfigException(result[0]);
    }

    /**
     * Remove the time-range
     * @param name is name of the time-range
     * @throws ConfigException if the removal failed
     */
    public void removeTimeRange(String name) throws ConfigException {
        String[] result = getDevice().getCli().execute("/configure/no/time-range/" + name + "/CR");
        // Same error rule as updateEntry: any reply text is thrown.
        if (!result[0].equals(""))
            throw new ConfigException(result[0]);
    }

     /**
     * retrieve the names of all configured time-ranges
     * @return a list of Strings
     * @throws ConfigException if the retrieval failed
     */
    public List getTimeRangeNames() throws ConfigException {
        List names = new ArrayList();
        // Runs the full show-and-parse round trip, then keeps only each entry's name, in the
        // device's order.
        List ranges = getTimeRanges();
        for (int i = 0; i < ranges.size(); i++) {
            NamedGroup2 e = (NamedGroup2)ranges.get(i);
            names.add(e.getName());
        }
        return names;
    }

    /** Parse the results of show/time-range cli command.
        *
        * every entry line is followed by its absolute or periodic lines.
        * an absolute line holds a start and an end, each with hour, minute, day, month and year.
        * a periodic line holds daily, weekdays, weekend, one day, a day list or a day to day range,
        * followed by the start and end times.
     **/
    private List parseTimeRanges(String data) {
        List ranges = new ArrayList();

        // Lines are handled in order, and the current entry and period carry over from line to
        // line. An absolute or periodic line is therefore added to the most recent entry line.
        StringTokenizer st = new StringTokenizer(data,"\n");
        DayNames day = null;
        NamedGroup2 ng = null;

        while(st.hasMoreTokens()){
            String line = st.nextToken().trim();

            //entry line:
            //        time-range entry: <name> (<label>)
            if(StringUtils.startsWithIgnoreCase(line,"time-range entry")){
                // Splitting on colon, space and parentheses turns time-range entry: lab (x) into
                // time-range, entry, lab and x. The name is lab and the label is x.
                StringTokenizer st1 =  new StringTokenizer(line,": ()");
                if(st1.hasMoreTokens()) st1.nextToken();//throw away "time-range"
                if(st1.hasMoreTokens()) st1.nextToken();//throw away "entry"
                if(st1.hasMoreTokens()){
                    String name = st1.nextToken();
                    ng = new NamedGroup2(name);
                    ranges.add(ng);
                }
                if(st1.hasMoreTokens()) {
                    // A label is read only when a name was found, and a label containing spaces
                    // keeps only its first word.
                    ng.label = st1.nextToken();
                }

            } else if(StringUtils.startsWithIgnoreCase(line,"absolute")){
                day = new DayNames("absolute");
                // Absolute and periodic lines must follow an entry line, because they are added to
                // the current entry.
                ng.addItem(day);

                // Splitting on space, colon and tab separates hour from minute. So start hh:mm day
                // month year gives start, then five separate field tokens.
                StringTokenizer st2 =  new StringTokenizer(line," :\t");
                if(st2.hasMoreTokens()) {
                    st2.nextToken();    //skip the name
                }

                String key = "";
                if(st2.hasMoreTokens()){
                    key = st2.nextToken();
                }
                // A line may hold start followed by end, or end alone. Each field is set only
                // while tokens remain, so a short line leaves later fields unset.
                if(key.equalsIgnoreCase("start")){
                    if(st2.hasMoreTokens()){
                        day.startHour = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.startMinute = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.startDay = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.startMonth = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.startYear = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        key = st2.nextToken();
                        if(key.equalsIgnoreCase("end")){
                            if(st2.hasMoreTokens()){
                                day.endHour = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                day.endMinute = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                day.endDay = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                day.endMonth = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                day.endYear = st2.nextToken();
                            }
                        }
                    }
                }
                else if(key.equalsIgnoreCase("end")){
                    if(st2.hasMoreTokens()){
                        day.endHour = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.endMinute = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.endDay = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.endMonth = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                        day.endYear = st2.nextToken();
                    }
                }
            //absolute property finished

            //periodic property occurred
            }  else if(StringUtils.startsWithIgnoreCase(line,"periodic")){
                day = new DayNames("periodic");
                ng.addItem(day);

                StringTokenizer st2 =  new StringTokenizer(line," :\t");
                if(st2.hasMoreTokens()) {
                    st2.nextToken();    //skip the name
                }

                // A periodic line with no token after the keyword keeps the default daily, but
                // then matches nothing below and gets no type or times.
                String key = "daily";
                if(st2.hasMoreTokens()){
                    key = st2.nextToken();
                }
                // For daily, weekdays and weekend the tokens are start hour, start minute, a
                // skipped word, end hour and end minute. Example: periodic weekdays 8:00 to 17:30
                // gives start 8 and 00, then end 17 and 30.
                if(key.equals("daily") || key.equals("weekdays") || key.equals("weekend")){
                    day.setType(key);
                    if(st2.hasMoreTokens()){
                        day.startHour = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                       day.startMinute = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                       st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                       day.endHour = st2.nextToken();
                    }
                    if(st2.hasMoreTokens()){
                       day.endMinute = st2.nextToken();
                    }
                } else if(Arrays.asList(DayNames.DAY_NAMES).contains(key)) {
                    if(st2.hasMoreTokens()) {
                        String value = st2.nextToken();
                        // A number right after the day starts a time. The token after the skipped
                        // word then tells the cases apart. Example: Monday 8:00 to 17:00 reaches
                        // the numeric 17 and becomes specDays with days [Monday]. Monday 8:00 to
                        // Friday 17:00 reaches Friday and becomes weekly from Monday to Friday.
                        if(this.isNumeric(value)){
                            day.startHour = value;
                            if(st2.hasMoreTokens()){
                                day.startMinute = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                st2.nextToken();//to
                            }
                            if(st2.hasMoreTokens()){
                                String value1 = st2.nextToken();
                                if(this.isNumeric(value1)){
                                    day.endHour = value1;
                                    day.setType("specDays");
                                    List l1 = new ArrayList();
                                    l1.add(key);
                                    day.setDays(l1);
                                } else {
                                    day.startWeekday = key;
                                    day.endWeekday = value1;
                                    day.setType("weekly");
                                    if(st2.hasMoreTokens()){
                                        day.endHour = st2.nextToken();
                                    }
                                }
                            }
                            if(st2.hasMoreTokens()){
                                // The end minute is read last in both the single-day and weekly
                                // cases.
                                day.endMinute = st2.nextToken();
                            }
                        } else {
                            //specific days
                            List l2 = new ArrayList();
                            // A second day name means a list of days. Names are collected until
                            // the first numeric token, which becomes the start hour. Example:
                            // Monday Wednesday Friday 9:00 to 17:00 gives days [Monday, Wednesday,
                            // Friday], start 9 and 00, then end 17 and 00.
                            day.setType("specDays");
                            l2.add(key);
                            l2.add(value);
                            while(st2.hasMoreTokens()){
                                value = st2.nextToken();
                                if(!this.isNumeric(value))
                                    l2.add(value);
                                else
                                    break;
                            }
                            day.setDays(l2);
                            day.startHour = value;//add first time range here
                            if(st2.hasMoreTokens()){
                                day.startMinute = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                day.endHour = st2.nextToken();
                            }
                            if(st2.hasMoreTokens()){
                                day.endMinute = st2.nextToken();
                            }
                        }
                    }
                }

            }
        }
        return ranges;
    }


    /**
     * True when every character passes Character.isDigit, so 08 qualifies and 8.5 or -1 do not.
     */
    boolean isNumeric(String str){
        for (int i = 0; i < str.length(); i++)
             if (!Character.isDigit(str.charAt(i)))
                return false;
        return true;
    }
}

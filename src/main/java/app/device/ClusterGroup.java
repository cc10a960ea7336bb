/*
 * Indexes comma-separated member entries by the group address plus each entry's second field, and
 * holds a device context set through setDevice. Listing, lookup and removal all work on that one
 * map.
 */
package app.device;

import java.util.HashMap;
import java.util.StringTokenizer;

public class ClusterGroup implements ahx {

        private HashMap memberMap;
        private DeviceContext context;
        private String groupName;
        private String [] members;

        public ClusterGroup(String members[], String ip){
                this.groupName = ip;
                this.members = new String[members.length];

                memberMap = new HashMap();

                for (int i=0; i<members.length; i++){
                        StringTokenizer s = new StringTokenizer(members[i], ",", true);

                        String m = parseToken(s);

                        //key: group address and the second field of the entry
                        StringBuffer buf = new StringBuffer(25);
                        buf.append(ip).append("/").append(parseToken(s));
                        memberMap.put(buf.toString(), new String(members[i]));
                }
        }

        public String[] getMemberNames() {
                return (String[]) memberMap.keySet().toArray(new String[0]);
        }

        public String getMember(String name) {
                return (String) memberMap.get(name);
        }

        public void removeMember(String key){
                memberMap.remove(key);
        }

        public void setDevice(DeviceContext context) {
                this.context = context;
        }

        public DeviceContext getDevice() {
                return context;
        }

        /**
         * Returns "NA" when the tokenizer is exhausted or when the token read is the comma itself,
         * which marks an empty field. Otherwise it returns the field and also consumes the comma
         * after it, so the next call starts on the following field.
         */
        private String parseToken(StringTokenizer input) {

                if (input.hasMoreTokens()) {
                        String tmp = input.nextToken(",");

                        if (tmp.compareTo(",") == 0){ //campo vacío.
                                tmp = "NA";
                        }
                        else if (input.hasMoreTokens()) {
                                input.nextToken();
                        }
                        return tmp;
                }
                else{
                        return "NA";
                }
        }
}

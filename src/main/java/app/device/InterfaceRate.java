/*
 * Holds a named interface's upstream and downstream rate strings with a type code, and formats
 * them through describe. Two instances count as the same whenever their names are equal.
 */
package app.device;

public class InterfaceRate implements ConfigItem{
        private int typeCode;
        private String name;
        private String upstreamRate;
        private String downstreamRate;

        /**
         * Defaults to type code 1, with a null name and null rates.
         */
        public InterfaceRate(){
                this(1, null, null, null);
        }
        public InterfaceRate(int typeCode, String name, String upstreamRate, String downstreamRate) {
                this.name = null;
                this.upstreamRate = null;
                this.downstreamRate = null;
                this.typeCode = typeCode;
                this.name = name;
                this.upstreamRate = upstreamRate;
                this.downstreamRate = downstreamRate;
        }
        public String toString() {
                return this.name;
        }
        public void setName(String name) {
                this.name = name;
        }
        public void setUpstreamRate(String upstreamRate) {
                this.upstreamRate = upstreamRate;
        }
        public void setDownstreamRate(String downstreamRate) {
                this.downstreamRate = downstreamRate;
        }
        /**
         * Example: name "ATM0", downstream "8" and upstream "1" give "ATM0, Data
         * Rate(Mbps):8(Downstream), 1(Upstream)". A null field appears as "null".
         */
        public String describe() {
                return new StringBuffer().append(name).append(", Data Rate(Mbps):").append(downstreamRate).append("(Downstream), ").append(upstreamRate).append("(Upstream)").toString();
        }
        public boolean matchesKey(ConfigItem other) {
                InterfaceRate rate = (InterfaceRate)other;
                return name.equals(rate.name);
        }

        /**
         * Compares names only, in line with matchesKey and hashCode. The argument must be an
         * InterfaceRate and this name must be non-null.
         */
        public boolean equals(Object objIfRate) {
                InterfaceRate interfaceRate = (InterfaceRate)objIfRate;
                return name.equals(interfaceRate.name);
        }

        /**
         * Built from name alone, so equal instances hash alike; a null name hashes to 0.
         */
        public int hashCode() {
                return name == null ? 0 : name.hashCode();
        }

        /**
         * Gives a shallow copy. If Object.clone refuses, the trace is printed and null is
         * returned.
         */
        public Object clone() {
                Object x = null;
                try
                {
                    x = super.clone();
                } catch(CloneNotSupportedException cloneEx) {
                    cloneEx.printStackTrace();
                }
                return x;
        }

        public void accept(ConfigItem item) {
        }
}

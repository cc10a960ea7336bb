/*
 * Holds the QoS trust settings of one named item: a trust state label, a trust mode and a default
 * CoS, plus a MatchRule identity and an optional PolicyAction. setTrustState turns config keywords
 * into display labels, and toConfigString turns the labels back. The name used by toString and
 * hasSameName comes from the identity.
 */
package app.device;

public class PortQos implements ConfigItem
{
	private byte trustMode;
	private byte defaultCos;
	private String trustState;
	public MatchRule identity;
	public PolicyAction policy;


	public byte getTrustMode()
	{
		return trustMode;
	}

	public void setTrustMode(String newMode)
	{
		// "dscp" gives 1 and "precedence" gives 2; any other string leaves trustMode unchanged.
		if(newMode.equals("dscp"))
		{
			trustMode = 1;
		} else
		{
			if(newMode.equals("precedence"))
				trustMode = 2;
		}
	}

	public byte getDefaultCos()
	{
		return defaultCos;
	}

	public void setDefaultCos(byte newDefaultCos)
	{
		defaultCos = newDefaultCos;
	}

	public String getTrustState() {
		return trustState;
	}

	/**
	 * Compares by text against the same literals that setTrustState and the name constructor
	 * assign. Any other state string gives null.
	 */
	public String toConfigString(boolean negate)
	{
		if("Not Trusted".equals(trustState))
		{
			return null;
		} 

		if("Trust CoS".equals(trustState))
			return "cos";

		if("Trust DSCP".equals(trustState))
			return "dscp";

		if("Trust IP Precedence".equals(trustState))
			return "ip-precedence";
		else
			return null;
	}

	public void setTrustState(String newTrustState, boolean init) 
	{
		// null resets the label to "Not Trusted"; an unrecognised keyword leaves the current label
		// in place.
		if(newTrustState == null) {
			trustState = "Not Trusted";
		} else if(newTrustState.equals("cos"))

			trustState = "Trust CoS";
		else if(newTrustState.equals("dscp"))
			trustState = "Trust DSCP";
		else if(newTrustState.equals("ip-precedence"))
			trustState = "Trust IP Precedence";
	}

	public PortQos(String name) {
		// Mode and CoS start at -1, and policy starts at null.
		trustMode = -1;
		defaultCos = -1;
		trustState = "Not Trusted";
		identity = new MatchRule(name);
		policy = null;
	}

	public PortQos(String newTrustState, byte newTrustMode, byte newDefaultCos, MatchRule newIdentity, PolicyAction newPolicy)
	{
		trustState = newTrustState;
		trustMode = newTrustMode;
		defaultCos = newDefaultCos;
		identity = newIdentity;
		policy = newPolicy;
	}

	public String toString() {
		return identity.getName();
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		// Expects a PortQos; any other type fails the cast with ClassCastException.
		PortQos otherPortQos = (PortQos)o;
		MatchRule ingressIdentity = otherPortQos.identity;
		PolicyAction egressPolicy = otherPortQos.policy;
		if(identity.equals(ingressIdentity) ^ true)
			return false;
		if(trustState.equals(otherPortQos.trustState) ^ true)
			return false;
		if(trustMode != otherPortQos.trustMode)
			return false;

		if(defaultCos != otherPortQos.defaultCos)
			return false;

		// Exactly one null policy makes the objects unequal; both null makes them equal once the
		// other fields match.
		if(policy == null ^ egressPolicy == null)
			return false;		

		if(policy == null && egressPolicy == null)
			return true;

		if(policy.equals(egressPolicy) ^ true)
			return false;
		else
			return true;
	}

	public boolean hasSameName(ConfigItem item) { 
		return identity.getName().equals(((PortQos)item).identity.getName());
	}

	public Object clone() { 
		// Makes a shallow copy, so the clone shares identity and policy with the original; returns
		// null if the class is not Cloneable.
		Object newobj = null; try {
			newobj = super.clone();
		}
		catch(CloneNotSupportedException clonenotsupportedexception) { 
			clonenotsupportedexception.printStackTrace();
		}
		return newobj; 
	}

	public void copyFrom(ConfigItem item) { 
		if(item == null)	return;
		// References are copied, so both objects then share the same MatchRule and PolicyAction.
		PortQos other = (PortQos)item; 
		trustState = other.trustState; 
		trustMode = other.trustMode; 
		defaultCos = other.defaultCos; 
		identity = other.identity; 
		policy = other.policy; 
	}
}

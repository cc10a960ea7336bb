package app.device;

/**
 * Access-level policy of a menu item or field. The code says who may use it: 0 nobody, 1 everyone,
 * 2 read-only users only, 3 users who may write, 4 (the default) anyone who may read or write.
 * Levels are the switch's privilege levels: 1 and above read, 15 writes.
 */
public class MenuStrategy
{
	private static final MenuStrategy[] POLICIES = {
		new MenuStrategy(0), new MenuStrategy(1), new MenuStrategy(2), new MenuStrategy(3), new MenuStrategy(4)
	};

	private final int code;

	private MenuStrategy(int code)
	{
		this.code = code;
	}

	/** The policy of the given code; codes outside 0-4 get the default, 4. */
	public static MenuStrategy of(int code)
	{
		if(code < 0 || code >= POLICIES.length)
			return POLICIES[4];
		return POLICIES[code];
	}

	public static MenuStrategy forLevel(int code)
	{
		return of(code);
	}

	public static MenuStrategy forPosition(int code)
	{
		return of(code);
	}

	public int getCode()
	{
		return code;
	}

	public int getMode()
	{
		return code;
	}

	public int getPolicy()
	{
		return code;
	}

	/** A privilege level the switch knows (0-15). */
	public boolean supports(int level)
	{
		return level >= 0 && level <= 15;
	}

	public boolean allowsRead(int level)
	{
		return level >= 1 && level <= 15;
	}

	public boolean allowsWrite(int level)
	{
		return level == 15;
	}

	public boolean isPrimary(int level)
	{
		return allowsRead(level);
	}

	public boolean isSecondary(int level)
	{
		return allowsWrite(level);
	}

	/** Whether a user of the given level may use what this policy guards. */
	public boolean allows(int level)
	{
		switch(code)
		{
		case 0:
			return false;
		case 1:
			return true;
		case 2:
			return allowsRead(level) && !allowsWrite(level);
		case 3:
			return allowsWrite(level);
		default:
			return allowsRead(level) || allowsWrite(level);
		}
	}
}

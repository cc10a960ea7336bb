/*
 * Config item holding a name, an index, an enabled state, a flag and three optional int id arrays.
 * copyFrom copies every field except enabled, and clone builds a fresh entry with the same name
 * and then applies copyFrom. equals compares name, all three arrays, flag and index; matchesName
 * compares names only.
 */
package app.device;

import java.util.Arrays;

/**
 * A named entry with an index, a flag and three
 * optional groups of ids.
 *
 */
public class IndexedEntry implements  ConfigItem {

	public int[] getPrimaryIds() {
		// Returns the stored array itself, so changes made by the caller show up in this entry.
		return primaryIds;
	}
	public void setPrimaryIds(int[] primaryIds) {
		// Keeps the caller's array; no copy is made.
		this.primaryIds = primaryIds;
	}
	public int[] getSecondaryIds() {
		return secondaryIds;
	}
	public void setSecondaryIds(int[] secondaryIds) {
		this.secondaryIds = secondaryIds;
	}
	public int[] getTertiaryIds() {
		return tertiaryIds;
	}
	public void setTertiaryIds(int[] tertiaryIds) {
		this.tertiaryIds = tertiaryIds;
	}
	/**
	 * @return Returns the flag.
	 */
	public boolean isFlag() {
		return flag;
	}
	/**
	 * @param dynamic The flag to set.
	 */
	public void setFlag(boolean dynamic) {
		this.flag = dynamic;
	}
	

	
	protected int index;
	protected boolean enabled;
	protected String name;
	protected int[] primaryIds;
	protected int[] secondaryIds;
	protected int[] tertiaryIds;
	protected boolean flag;
	
	public void setIndex(int i) {	
		this.index = i;
	}


	public int getIndex() {
		return index;
	}	
	
	
	/**
	 * Constructor
	 * @param name
	 */
	public IndexedEntry(String name) {
		// secondaryIds is not set here, but as an array field it starts as null anyway.
		super();
		this.name = name;
		enabled = true;
		primaryIds = null;
		tertiaryIds = null;
		flag = false;
	}
	
	/**
	 * 
	 * @return true if entry is enabled
	 */
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void disable() {
		this.enabled = false;
	}
	
	public String getName() {
		return name;
	}


	public String toString() {
		return name;
	}


	
	
	/**
	 * Compares the name, all id groups, the flag and the index.
	 * @param arg0
	 */
	public boolean equals(Object arg0) {
		// The cast requires an IndexedEntry. enabled is not compared, and Arrays.equals treats two
		// null arrays as equal but null and non-null as different.
		if (arg0 == null) {
			return false;
		}
		IndexedEntry arpEntry = (IndexedEntry)arg0;
		if (!this.name.equals(arpEntry.name))
				return false;
		if (!Arrays.equals(secondaryIds,arpEntry.secondaryIds)) {
				return false;
		}
		if (!Arrays.equals(primaryIds,arpEntry.primaryIds)) {
				return false;
		}
		if (!Arrays.equals(tertiaryIds,arpEntry.tertiaryIds)) {
				return false;
		}
		if (this.flag != arpEntry.flag) {
				return false;
		}
		if (this.index != arpEntry.index) {
				return false;
		}
		return true;
	}

	
	public boolean matchesName(ConfigItem item) {
		// Compares names only, so two entries with different ids or index still match here.
		return name.equals(((IndexedEntry)item).name);
	}

	public Object clone() {
		// The new entry starts enabled, and copyFrom does not copy enabled, so the clone is
		// enabled even when the source is disabled.
		IndexedEntry ae =
			new IndexedEntry(name);
		ae.copyFrom(this);		
		return ae;
	}
	
	public void copyFrom(ConfigItem item) {
		// A null item leaves this entry unchanged.
		if (item == null) {
			return;
		}
		IndexedEntry ae = (IndexedEntry)item;
		name = ae.name;
		// A null source array leaves this entry's array as it was. When this entry has no array
		// yet, a 4-element array is allocated (8 for tertiary). The copy length is this entry's
		// array length, e.g. a 4-element target takes source indices 0 to 3, so the source needs
		// at least that many elements.
		if (ae.primaryIds != null) {
			if (primaryIds == null)
				primaryIds = new int[4];
			System.arraycopy(ae.primaryIds,0,primaryIds,0,primaryIds.length);
		}
		if (ae.secondaryIds != null) {
			if (secondaryIds == null)
				secondaryIds = new int[4];
			System.arraycopy(ae.secondaryIds,0,secondaryIds,0,secondaryIds.length);
		}
		if (ae.tertiaryIds != null) {
			if (tertiaryIds == null)
				tertiaryIds = new int[8];
			System.arraycopy(ae.tertiaryIds,0,tertiaryIds,0,tertiaryIds.length);
		}
		flag = ae.flag;
		index = ae.index;
	}



}

/*
 * Holds one port's slot, unit, port, label and description in public fields. It can print a record
 * and find a record in a list by slot.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

class PortRecord
{
	
	public int slot;
	public int unit;
	public int port;
	public String label;
	public String description;
	
        /**
         * Fields are separated by single spaces and label is left out. Slot 1, unit 0, port 5 and
         * description "Fa1" give "1 0 5 Fa1".
         */
        public String toString()
    	{	
		StringBuffer pReturn = new StringBuffer();
		
		pReturn.append( slot );
		pReturn.append( " " );
		pReturn.append( unit );
		pReturn.append( " " );
		pReturn.append( port );
		pReturn.append( " " );
		pReturn.append( description);
		
		return pReturn.toString(); 	
	}
	
    	/**
    	 * A linear scan returning the first record whose slot, not port, equals iWhatPort. An
    	 * empty list or no match gives null, and every element must be a PortRecord.
    	 */
    	public static PortRecord findBySlot( List pList,
                                             int iWhatPort )
    	{
		PortRecord pReturn = null;
		
		Iterator iter = pList.iterator();

    		while( iter.hasNext() )
		{
			pReturn = (PortRecord)iter.next();
            if ( pReturn.slot == iWhatPort )
				return pReturn;
		}
		
		return null;
	}
}

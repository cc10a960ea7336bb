/*
 * Builds a four-field, '|'-separated identity for long reach ethernet devices from a DeviceInfo2.
 * It uses either the device's own version and model or its peer's mode and name.
 */
package app.device;

/**
 * Builds the identity string of a long reach ethernet device.
 */
public class LongReachNameFormatter
{

    /**
     *  Returns the identity of a long reach ethernet device,
     *  or null if the device is not one.
     */

    public synchronized static String formatLongReach( DeviceInfo2 pInfo ) {
        String sFirst = null;
    	    String sThird = null;

        String sSecond = null;
        String sFour = null;
	
        Object pReturn = null;

        // Matching ignores case and checks model first, so when both model and peerName contain
        // the marker, the device's own fields win. Fields repeat in pairs,
        // version|model|version|model, so version "V" and model "M" give "V|M|V|M".
        if ( pInfo.model
            .toLowerCase()
            .indexOf( "longreachethernet" ) != -1 ) {
            sFirst = pInfo.version;
            sThird = pInfo.version;

            sSecond = pInfo.model;
            sFour = pInfo.model;

            pReturn = new StringBuffer()
                .append( "" )
                .append( sFirst )
                .append( '|' ) 
                .append( sSecond )
                .append( '|' )
                .append( sThird )
                .append( '|' )
                .append( sFour );
        } else if ( pInfo.peerName
            .toLowerCase()
            .indexOf( "longreachethernet" ) != -1 ) {
            sFirst = pInfo.peerMode;	
            sThird = pInfo.peerMode;

            sSecond = pInfo.peerName;
            sFour = pInfo.peerName;

            pReturn = new StringBuffer()
                .append( "" )
                .append( sFirst )
                .append( '|' ) 
                .append( sSecond )
                .append( '|' )
                .append( sThird )
                .append( '|' )
                .append( sFour );
        }

        // When neither field contains the marker, the result is null.
        return pReturn != null ? pReturn.toString() : null;
    }
}

/*
 * Forwards stack queries to the cluster's "stack" service. Each call looks the service up in the
 * cluster context again and passes the request string through. A ClusterException is logged as a
 * warning and the method returns null, so callers must treat null as a failed query.
 */
package app.device;

import java.util.List;

/**
 * Hulc_StackData - Reads stack data from the cluster stack service.
 */
public final class HulcStackData extends DeviceAccessor
    implements SwitchQuery
{

    private static Logger logger = Logger.getLogger( 2 );

    /**
     * Lookup and query share one try block, so a failure in either one yields null.
     */
    public List queryList( String request ) {
        List row = null;
        
        ClusterContext clusterContext = getContext().getClusterContext();
        
        try {
            ClusterStackService clusterStackService =  
                (ClusterStackService)clusterContext.lookup( "stack" );
                
            row = clusterStackService.queryList( request );
        } catch ( ClusterException e ) {        	          	
            logger.warn( "Hulc_StackData: Unable to obtain stack members - " 
                + e.getMessage() );
        }
        
        return row;
    }

    public List queryListByName(String request) {
        
        List listData = null;
        
        ClusterContext clusterContext = getContext().getClusterContext();
        
        try {
            ClusterStackService clusterStackService =  
                (ClusterStackService)clusterContext.lookup( "stack" );
           
            listData = clusterStackService.queryListByName( request );
        
        } catch ( ClusterException e ) {        	          	
            logger.warn( "Hulc_StackData: Unable to obtain stack links - " 
                + e.getMessage() );
         }
        return listData;
    }

}

/*
 * Command-line tool that maps an old Essbase server name to a cluster in the registry database. It
 * looks up the component id of the named cluster and inserts a row pairing that id with the server
 * name into ess_cluster_server_mapping. The lookup and the insert each use their own connection
 * from SharedServicesDatabaseConnectionBuilder, and each connection is closed in a finally block.
 * An unknown cluster makes the update throw instead of inserting.
 */
package com.brinera.hit.registry.regedit;

import com.brinera.hit.registry.datasource.SharedServicesDatabaseConnectionBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HSSEssbaseServerUpdateUtility {
	/**
	 * @param args
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {
		HSSEssbaseServerUpdateUtility essInfo= new HSSEssbaseServerUpdateUtility();
		
		// Exactly two non-empty arguments are required; anything else prints usage and returns
		// normally without touching the database.
		if(args.length<2||args.length>2||args[0].isEmpty()||args[1].isEmpty()){
			printUsage();
			return;
		} 	
		try {
			essInfo.updateEssbaseServer(args[0], args[1]);	
		} catch (Exception e) {
			throw e;
		}
	}
	public void updateEssbaseServer(String oldServerName,String  newClusterName) throws Exception{
		writeEssbaseClusterServerInfoToNewTable(oldServerName, newClusterName);
	}
	private String getEssbaseClusterComponentIdFromRegistry(String newClusterName) throws Exception{
		String id = "";
		Connection conn=null;
		PreparedStatement pstmt = null;
		ResultSet set=null;
		try{		
			conn=getConnection();
			// The cluster must be a component of type 70, named as given and linked from a
			// component of type 65.
			String select_query="select cluster1.component_id  from hss_component cluster1,hss_component essprod,hss_component_links links " + // hss_component_links
								" where  cluster1.component_id=links.to_component_id and  "+   //hss_component_links
								" cluster1.component_type_id=70 and  "+    //Table : hss_component_type
								" essprod.component_id=links.from_component_id and "+		//hss_component_links
								" essprod.component_type_id=65  "+  //Table : hss_component_type
								" and  cluster1.component_name=? ";
			// With an empty name or a closed connection no query runs, and the empty id is
			// returned.
			if(newClusterName!= null && newClusterName.length()>0 && conn!=null && !conn.isClosed()){
				// The whole query text is upper-cased, as the insert below is too, but the bound
				// name is not, so it is matched exactly as passed.
				pstmt=conn.prepareStatement(select_query.toUpperCase());
				pstmt.setString(1,newClusterName);
				set=pstmt.executeQuery();
				// Only the first matching row is used, and an empty string is returned when
				// nothing matches; an error reaches the caller.
				if(set!=null && set.next()){
						id=set.getString(1);	
				}
			}
		}
		catch(Exception e){
			throw e;
		}finally{
			try {
				if(pstmt!=null){
					pstmt.close();
				}
				if(set!=null){
					set.close();
				}
				if(conn!=null){
					conn.close();
				}
			} catch (Exception e2) {}
		}
		return id;
	}
	private void writeEssbaseClusterServerInfoToNewTable(String oldServer,String newCluster) throws Exception{
		Connection conn=null;
		ResultSet set=null;
		PreparedStatement pstmt=null;
		String clusterID=null;
		// The lookup runs first on its own connection, which is closed before a second connection
		// is opened for the insert.
		clusterID=getEssbaseClusterComponentIdFromRegistry(newCluster);
		try {			
			conn=getConnection();
			// The insert runs only for a non-empty id. For example, id 123 and server host1:1423
			// write one row (123, host1:1423), and the success message is printed only when
			// exactly one row is reported.
			if(conn!=null && !conn.isClosed() && !(clusterID==null) && clusterID.length()>0)
			{
				String insert_query="insert into ess_cluster_server_mapping(cluster_component_id,server_name) values(?,?)";
				pstmt=conn.prepareStatement(insert_query.toUpperCase());
				pstmt.setString(1, clusterID);
				pstmt.setString(2, oldServer);
				int success = pstmt.executeUpdate();
				if(success == 1){
					System.out.println("Updated ess_cluster_server_mapping table in HSS schema successfully");
				}
			} 
			// When the cluster is unknown, nothing is inserted and this exception reaches the
			// caller, as do SQLExceptions from the insert.
			if(clusterID==null || clusterID.isEmpty()){
				throw new Exception(newCluster+"  is not configured in HSS registry."+"Essbase Product Node does not have the specified cluster type child."+"Specify a valid cluster name");
			}	
		} catch (SQLException e) {throw e;}
		finally{
			try {
					if(pstmt!=null){
						pstmt.close();
					}
					if(set!=null){
						set.close();
					}
					if(conn!=null){
						conn.close();
					}
			} catch (Exception e2) {
			}
		}
	}
	/**
	 * A failure to connect reaches the caller.
	 */
	private Connection getConnection() throws Exception{
		Connection conn=null;
		try{
			conn = SharedServicesDatabaseConnectionBuilder.getConnection();
		}catch(Exception e){throw e;}
		return conn;
		
	}
	/**
	 * Printed for any wrong argument count or any empty argument, not only for too few.
	 */
	private static void printUsage() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Insufficient Arguments.");
		buffer.append("\n");
		buffer.append("\n");
		buffer.append("Usage : UpdateEssbaseServer old_essbase_server[:port]  new_logical_name ");
		System.err.println(buffer.toString());
	}
}

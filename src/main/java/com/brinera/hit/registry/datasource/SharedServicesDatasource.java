package com.brinera.hit.registry.datasource;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Contract for a pooled registry datasource. initializePool is expected to run before connections
 * are requested.
 */
public interface SharedServicesDatasource {

	/**
	 * This method initializes connection pool and creates datasource
	 * 
	 * @throws RegistryException
	 * @throws SQLException
	 */
	public void initializePool() throws RegistryException, SQLException;

	/**
	 * This method returns a database connection
	 * 
	 * @return {@link Connection}
	 * @throws RegistryException
	 * @throws SQLException
	 */
	public Connection getConnection() throws RegistryException, SQLException;
}

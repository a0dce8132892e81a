/*
 * Runs one SQL statement over a borrowed JDBC connection and either gathers its results or
 * discards them, while subclasses fill in two hooks. processArguments binds parameters after the
 * statement is prepared and before it runs, and processResultSet turns the cursor into a value.
 * Each execute method prepares a fresh statement, closes it in a finally block and traces the SQL
 * before and after. The methods differ in how far they read and how they fail: executeQuery walks
 * every row and logs errors, the other two query methods call processResultSet once, and the
 * update methods log, translate or propagate SQL errors.
 */
package com.brinera.hit.registry.utils;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * An instance holds one SQL string and one connection with no setters, so each different statement
 * needs its own subclass instance; the execute methods can be called again and prepare anew each
 * time.
 */
public abstract class JDBCTemplate
{
    /**
     * Only borrowed: statements and result sets are closed here but the connection never is, so
     * the caller owns it.
     */
    private Connection conn = null;

	private String sql;

    /**
     * Read only by the SQLException handlers, which log it and add error-level messages only when
     * it is nonzero.
     */
    private int retryCount = 0;
    
    /**
     * Matched as a substring of the exception message, together with vendor error code 1, to
     * recognise a duplicate key that arrives as a plain SQLException.
     */
    private static String ORACLE_UNIQUE_CONSTRAINT_MESSAGE = "ORA-00001: unique constraint";
    
    public JDBCTemplate(Connection conn, String sql)
    {
    	// The whole statement is uppercased, string literals included; Locale.ENGLISH keeps the
    	// result independent of the default locale, where Turkish rules, for example, would map i
    	// to a dotted capital I.
    	this.sql = sql.toUpperCase(Locale.ENGLISH);
    	this.conn = conn;
    }
    
    /**
     * Always returns a non-null list and lets no exception escape. Each row's value is added, a
     * returned Collection is flattened and null is skipped, so rows yielding [a,b] and c give
     * [a,b,c]. A row-processing error is logged and the rows gathered so far are returned, and a
     * failure to prepare, bind or execute yields an empty list.
     */
    public Collection executeQuery()
    {
        String args[] = {this.sql};
        RegistryLogger.trace(RegistryMessageKeys.EXECUTING_QUERY, args);

        PreparedStatement stmt = null;
		Collection result = new ArrayList();

        try
        {
        	stmt = conn.prepareStatement(this.sql);
        	processArguments(stmt);
        	ResultSet rs = stmt.executeQuery();
    		
            // This advances the cursor and is true while a row is available.
            boolean doesResultSetHaveRows = moveToNextRow(rs);
        	try
        	{
        		Object res;
                while (doesResultSetHaveRows)
                {
                  	res = processResultSet(rs);
                    if (res != null)
                    {
                    	if (res instanceof Collection)
                    	{
                    		result.addAll((Collection) res);
                    	}
                    	else
                    	{
                    		result.add(res);
                    	}
                    }
                    doesResultSetHaveRows = moveToNextRow(rs);
                }
        	}
        	catch(Throwable e)
        	{
        		RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_PROCESSING_RESULT_SET, e);
        	}
           	finally
            {
        		rs.close();
            }
        }
        catch(SQLException e)
        {
            args[0] = sql;
            RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING, args, e);
            // The statement is not run again; the count is only logged, and the error-level lines
            // follow only when it is nonzero.
            args[0] = "" + retryCount;
            RegistryLogger.debug(RegistryMessageKeys.RETRY_SQL_EXECUTION, args, e);
            if (retryCount != 0)
            {
                RegistryLogger.error(RegistryMessageKeys.NO_MORE_RETRYING);
                args[0] = sql;
                RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args);
            }
        }
        catch (Throwable e)
        {
            args[0] = sql;
            RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args, e);
        }
        finally
        {
        	if (stmt != null)
        	{
				try
				{
					stmt.close();
				}
				catch (Throwable e)
				{
		            args[0] = sql;
					RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CLOSING_JDBC_STATEMENT, args, e);
				}
			}
        }

        args[0] = sql;
        RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);

        return result;
    }
    
    /**
     * Calls processResultSet once with the cursor still before the first row, so an override used
     * here must call rs.next() itself, possibly looping and returning a Collection. SQLException
     * and RegistryException propagate after the result set and statement are closed.
     */
    public Collection executeQueryWithException() throws RegistryException, SQLException
    {
        String args[] = {this.sql};
        RegistryLogger.trace(RegistryMessageKeys.EXECUTING_QUERY, args);

        PreparedStatement stmt = null;
		Collection result = new ArrayList();

        try
        {
        	stmt = conn.prepareStatement(this.sql);
        	processArguments(stmt);
        	ResultSet rs = stmt.executeQuery();
        	try
        	{
        		Object res;
        		if(rs != null)
        		{
        			res = processResultSet(rs);
                    if (res != null)
                    {
                    	if (res instanceof Collection)
                    	{
                    		result.addAll((Collection) res);
                    	}
                    	else
                    	{
                    		result.add(res);
                    	}
                    }
        		}
        	}
           	finally
            {
        		rs.close();
            }
        }
        finally
        {
        	if (stmt != null)
        	{
				stmt.close();
			}
        }
        args[0] = sql;
        RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);

        return result;
    }


    /**
     * Makes the same single processResultSet call as executeQueryWithException, but logs errors as
     * executeQuery does and returns an empty or partial list instead of throwing.
     */
    public Collection executeQueryOptimized()
    {
        String args[] = {this.sql};
        RegistryLogger.trace(RegistryMessageKeys.EXECUTING_QUERY, args);

        PreparedStatement stmt = null;
		Collection result = new ArrayList();

        try
        {
        	stmt = conn.prepareStatement(this.sql);
        	processArguments(stmt);
        	ResultSet rs = stmt.executeQuery();
        	try
        	{
        		Object res;
        		if(rs != null)
        		{
        			res = processResultSet(rs);
                    if (res != null)
                    {
                    	if (res instanceof Collection)
                    	{
                    		result.addAll((Collection) res);
                    	}
                    	else
                    	{
                    		result.add(res);
                    	}
                    }
        		}
        	}
        	catch(Throwable e)
        	{
        		RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_PROCESSING_RESULT_SET, e);
        	}
           	finally
            {
        		rs.close();
            }
        }
        catch(SQLException e)
        {
            args[0] = sql;
            RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING, args, e);
            args[0] = "" + retryCount;
            RegistryLogger.debug(RegistryMessageKeys.RETRY_SQL_EXECUTION, args, e);
            if (retryCount != 0)
            {
                RegistryLogger.error(RegistryMessageKeys.NO_MORE_RETRYING);
                args[0] = sql;
                RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args);
            }
        }
        catch (Throwable e)
        {
            args[0] = sql;
            RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args, e);
        }
        finally
        {
        	if (stmt != null)
        	{
				try
				{
					stmt.close();
				}
				catch (Throwable e)
				{
		            args[0] = sql;
					RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CLOSING_JDBC_STATEMENT, args, e);
				}
			}
        }

        args[0] = sql;
        RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);

        return result;
    }
    
    /**
     * Throws nothing and discards the affected row count; a constraint violation is only warned
     * about and any other failure is logged.
     */
    public void executeUpdate()
    {
    	PreparedStatement stmt = null;

        String args[] = {this.sql};
        RegistryLogger.trace(RegistryMessageKeys.EXECUTING_QUERY, args);
        
        try
        {
        	stmt = conn.prepareStatement(this.sql);
        	processArguments(stmt);
        	stmt.executeUpdate();
        }
        catch(SQLIntegrityConstraintViolationException ce)
        {
            RegistryLogger.warn(RegistryMessageKeys.CONSTRAINT_VOILATION_LINKS_TABLE);
        }
        catch(SQLException e)
        {
            args[0] = sql;
            RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING, args, e);
            args[0] = "" + retryCount;
            RegistryLogger.debug(RegistryMessageKeys.RETRY_SQL_EXECUTION, args, e);
        	if (retryCount != 0)
        	{
	            args[0] = sql;
	            RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args);
            }
        }
        catch (Throwable e)
        {
            args[0] = sql;
            RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args, e);
        }
        finally
        {
        	if (stmt != null)
        	{
				try
				{
					stmt.close();
				}
				catch (Throwable e)
				{
		            args[0] = sql;
					RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CLOSING_JDBC_STATEMENT, args, e);
				}
			}
		}

		args[0] = sql;
		RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);
    }

    /**
     * Duplicate-key failures reach the caller as SQLIntegrityConstraintViolationException, so it
     * can switch to an update; other SQL failures reach it as they are, the rest is logged.
     */
    public void executeUpdateOptimized() throws SQLException
    {
    	PreparedStatement stmt = null;

        String args[] = {this.sql};
        RegistryLogger.trace(RegistryMessageKeys.EXECUTING_QUERY, args);
        
        try
        {
        	stmt = conn.prepareStatement(this.sql);
        	processArguments(stmt);
        	stmt.executeUpdate();
        }
        catch(SQLIntegrityConstraintViolationException e)
        {
        	// An exception thrown inside a catch clause is not caught by the sibling Throwable
        	// handler, so both translated and original SQL exceptions leave the method after the
        	// finally block closes the statement, and the closing trace is skipped.
        	throw new SQLIntegrityConstraintViolationException("Property/File Insert Failure.Attempting Property/File Update");
        }
        catch(SQLException se)
        {
        	/*
        	 * Duplicate-key errors reported as plain SQLExceptions (DB2 code -803, Oracle ORA-00001)
        	 * are rethrown as constraint violations; any other SQL error is rethrown as it is.
        	 */
        	if(se.getErrorCode()== -803 || (se.getErrorCode()==1 && se.getMessage().toString().indexOf(ORACLE_UNIQUE_CONSTRAINT_MESSAGE)!= -1))
        	{
        		throw new SQLIntegrityConstraintViolationException("Property/File Insert Failure.Attempting Property/File Update");
        	}
        	throw se;
        }
        catch (Throwable e)
        {
            // Only non-SQL failures end here, such as a RuntimeException from processArguments;
            // they are logged and the method returns normally.
            args[0] = sql;
            RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTING_SQL, args, e);
        }
        finally
        {
        	if (stmt != null)
        	{
				try
				{
					stmt.close();
				}
				catch (Throwable e)
				{
		            args[0] = sql;
					RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CLOSING_JDBC_STATEMENT, args, e);
				}
			}
		}

		args[0] = sql;
		RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);
    }

    
    /**
     * Every SQL failure from preparing, binding or executing propagates; only an error while
     * closing is logged, so it cannot replace the original exception or fail a completed update.
     */
    public void executeUpdateWithException() throws SQLException
    {
    	PreparedStatement stmt = null;

        String args[] = {this.sql};
        RegistryLogger.trace(RegistryMessageKeys.EXECUTING_QUERY, args);
        
        try
        {
        	stmt = conn.prepareStatement(this.sql);
        	processArguments(stmt);
        	stmt.executeUpdate();
        }
        finally
        {
        	if (stmt != null)
        	{
				try
				{
					stmt.close();
				}
				catch (Throwable e)
				{
		            args[0] = sql;
					RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CLOSING_JDBC_STATEMENT, args, e);
				}
			}
		}

		args[0] = sql;
		RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);
    }
    
    /** 
     * This methods dumps out the current SQL that is being processed 
     * by the JDBC Template, followed by each of the given arguments.
     * 
     * Nothing is logged unless the TRACE level is enabled.
     */
    protected void logSqlCall(Object[] params)
    {
		if (RegistryLogger.isTraceEnabled())
		{
	        String args[] = {this.sql};
			RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_EXECUTED, args);
	
	        String ppdStatementparameters[] = new String[2];
	        
	        // With null or empty params the note goes to standard output rather than the logger.
	        if(params == null || params.length < 1)
	        {
	        	System.out.println("No Arguments");
	        	return;
	        }
	        for (int i = 0; i < params.length; i++)
	        {
				// Positions are 1-based to match JDBC parameter indices: params {"abc", 7} log
				// ("1","abc") then ("2","7"), reusing one array, and a null element logs as
				// "null".
				ppdStatementparameters[0] = "" + (i+1);
				ppdStatementparameters[1] = "" + params[i];
				RegistryLogger.trace(RegistryMessageKeys.PREPARED_STATEMENT_PARAMETERS, ppdStatementparameters);
	        }
        }
	}
	    
	/**
	 * The default binds nothing, which suits SQL without ? placeholders; overrides set each
	 * parameter on stmt.
	 */
	protected void processArguments(PreparedStatement stmt) throws SQLException
	{
	}
    
	/**
	 * Returns the first column of the current row, which fits executeQuery, where the cursor is
	 * already on a row; a returned Collection adds all its elements and null adds nothing.
	 */
	protected Object processResultSet(ResultSet rs) throws SQLException, RegistryException
	{
		return (rs.getObject(1));
	}
		
	/**
	 * Advances the result set and returns true if another row is available.
	 */
	private boolean moveToNextRow(ResultSet rs)
	{
		boolean flag = false;
		// A failing next() counts as the end of the rows, so executeQuery stops and returns what
		// it has instead of reaching its catch blocks; a null result set also gives false.
		try
		{
			if(rs != null)
			{
				flag = rs.next();
			}
		}
		catch (SQLException se)
		{
			flag = false;
		}
		return flag;
	}
}

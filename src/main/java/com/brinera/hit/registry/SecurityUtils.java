/*
 * Keeps one data-source credential (URL, port, user name and password) in the Oracle JPS
 * credential store, under a map name and key that come from RegistryUtils. A static initializer
 * runs once, when the class loads. Only when the oracle.security.jps.config system property is
 * non-blank does it install a JavaPolicyProvider as the JVM policy, look up the CredentialStore
 * and make sure the map exists. The store and retrieve methods then use the shared credstore,
 * MAP_NAME and CRED_KEY inside AccessController.doPrivileged. They log each step and turn every
 * failure into a RegistryException.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.Policy;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.internal.policystore.JavaPolicyProvider;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialAlreadyExistsException;
import oracle.security.jps.service.credstore.CredentialExpiredException;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialInvalidException;
import oracle.security.jps.service.credstore.CredentialMap;
import oracle.security.jps.service.credstore.CredentialNotFoundException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.DataSourceCredential;

public class SecurityUtils
{
	/**
	 * Map name and key stay null until the static initializer sets them, and they remain null when
	 * the JPS config property is absent or blank.
	 */
	static String MAP_NAME = null;
	static String CRED_KEY = null;
	/**
	 * Set true only after the map was created or was found to exist already; every setup failure
	 * leaves it false. The store and retrieve methods do not check it.
	 */
	public static boolean isCsfInitialized = false;
	/**
	 * Stays null when the config property is missing or when setup fails before the service
	 * lookup.
	 */
	static CredentialStore credstore = null;
	/**
	 * Runs once on class load. Every exception is logged as a warning and swallowed, so loading
	 * the class does not fail because of the credential store.
	 */
	static
	{
		RegistryLogger.info(RegistryMessageKeys.CREDENTIAL_STORE_INITIALIZING);
		String jpsConfigFile = System.getProperty("oracle.security.jps.config");
		String arg[] = { jpsConfigFile };
		RegistryLogger.info(RegistryMessageKeys.JPS_CONFIG_FILE, arg);
		// A null, empty or whitespace-only path skips all setup; for example, a path of two spaces
		// trims to length 0.
		if (jpsConfigFile != null && jpsConfigFile.trim().length() > 0)
		{
			try
			{
				MAP_NAME = RegistryUtils.getMapName();
				CRED_KEY = RegistryUtils.getKeyName();
				// Replaces the JVM-wide java.security.Policy before the JPS context is obtained.
				Policy.setPolicy(new JavaPolicyProvider());
				JpsContextFactory ctxFactory = JpsContextFactory
						.getContextFactory();
				JpsContext ctx = ctxFactory.getContext();
				credstore = ctx.getServiceInstance(CredentialStore.class);
				// An empty map is registered under MAP_NAME. When a map already exists, the
				// CredentialAlreadyExistsException below counts as success, so an existing map
				// also marks the store as initialized.
				CredentialMap credMap = CredentialFactory.newCredentialMap();
				try
				{
					credstore.setCredentialMap(MAP_NAME, credMap);
					isCsfInitialized = true;
				} catch (CredentialAlreadyExistsException caee)
				{
					isCsfInitialized = true;
				}
			} catch (CredentialInvalidException cie)
			{
				RegistryLogger.warn(RegistryMessageKeys.CIE_EXCEPTION_WHEN_INITIALIZING_CSF);
			} catch (CredStoreException cse)
			{
				RegistryLogger.warn(RegistryMessageKeys.CSE_EXCEPTION_WHEN_INITIALIZING_CSF);
			} catch (JpsException jpse)
			{
				RegistryLogger.warn(RegistryMessageKeys.JPSE_EXCEPTION_WHEN_INITIALIZING_CSF);
			} catch (Throwable th)
			{
				RegistryLogger.warn(RegistryMessageKeys.UNEXPECTED_EXCEPTION_WHEN_INITIALIZING_CSF);
			}
		}
	}

	/**
	 * @param url
	 *            : Connection URL
	 * @param port
	 *            : Connection Port number
	 * @param dbUserName
	 *            : Database UserName
	 * @param dbPassword
	 *            : Database PassWord
	 */
	public static void storeRegistryDataSourceCredentials(final String url,
			final int port, final String dbUserName, final String dbPassword)
			throws RegistryException
	{
		try
		{
			// The credential store work runs under this class's own permissions rather than the
			// caller's. The only checked exception run can throw is RegistryException, which the
			// outer catch unwraps.
			AccessController.doPrivileged(new PrivilegedExceptionAction<Object>()
			{
				public Object run() throws RegistryException
				{
					String arg[] =
					{ MAP_NAME, CRED_KEY };
					RegistryLogger.info(RegistryMessageKeys.STORING_DS_CREDENTIALS, arg);
					try
					{
						// setCredential rejects a key that is already taken, as the
						// CredentialAlreadyExistsException branch shows, so an existing entry is
						// deleted first and the call acts as an overwrite.
						boolean doesCredentialExist = credstore
								.containsCredential(MAP_NAME, CRED_KEY);
						String existsArgs[] =
						{ MAP_NAME, CRED_KEY, "" + doesCredentialExist };
						RegistryLogger.info(RegistryMessageKeys.DOES_DS_CREDENTIAL_EXISTS, existsArgs);
						// Delete if it already exists.
						if (doesCredentialExist)
						{
							credstore.deleteCredential(MAP_NAME, CRED_KEY);
							RegistryLogger.info(RegistryMessageKeys.SUCCESSFULLY_DELETED_DS_CRED_BEFORE_STORING, arg);
						}
						// Create DataSource Credential
						DataSourceCredential dc = CredentialFactory
								.newDataSourceCredential(url, port, dbUserName,
										dbPassword.toCharArray());
						credstore.setCredential(MAP_NAME, CRED_KEY, dc);
					} catch (CredentialNotFoundException cnfe)
					{
						// Each failure is logged as fatal and rethrown as a RegistryException with
						// the original as its cause. The specific credential exceptions are caught
						// before the general CredStoreException and Throwable branches.
						RegistryLogger.fatal(RegistryMessageKeys.CREDENTIALS_NOT_FOUND_WHEN_DELETING_CRED_BEFORE_STORING_DS_CRED, cnfe);
						throw new RegistryException(cnfe);
					} catch (AccessControlException ace)
					{
						RegistryLogger.fatal(RegistryMessageKeys.ACCESS_CONTROL_EXCEPTION_WHEN_DELETING_CRED_BEFORE_STORING_DS_CRED, ace);
						throw new RegistryException(ace);
					} catch (CredentialInvalidException cie)
					{
						RegistryLogger.fatal(RegistryMessageKeys.DS_INVALID_WHEN_STORING_DS_CRED, cie);
						throw new RegistryException(cie);
					} catch (CredentialAlreadyExistsException caee)
					{
						RegistryLogger.fatal(RegistryMessageKeys.DS_ALREADY_EXISTS_WHEN_STORING_DS_CRED);
						throw new RegistryException(caee);
					} catch (CredStoreException cse)
					{
						RegistryLogger.fatal(RegistryMessageKeys.DS_CRED_STORE_FAILED_WHEN_STORING_DS_CRED, cse);
						throw new RegistryException(cse);
					} catch (Throwable th)
					{
						// Catches anything else and wraps it. This includes a NullPointerException
						// from a null dbPassword at toCharArray, or from a null credstore left by
						// a skipped or failed static setup.
						RegistryLogger.fatal(RegistryMessageKeys.UNEXPECTED_EXCEPTION_WHEN_STORING_DS_CRED, th);
						throw new RegistryException(th);
					}
					// Reached only when setCredential returned normally.
					RegistryLogger.info(RegistryMessageKeys.SUCCESSFULLY_STORING_DS_CREDENTIALS, arg);
					return null;
				}
			});
		} catch (PrivilegedActionException prevActionException)
		{
			// The cast holds because run declares only RegistryException as checked; unchecked
			// exceptions pass through doPrivileged without this wrapper.
			throw (RegistryException) prevActionException.getException();
		}
	}

	/**
	 * Reads the entry written by storeRegistryDataSourceCredentials from MAP_NAME and CRED_KEY,
	 * with the same privileged wrapping and error mapping.
	 */
	public static Credential retrieveRegistryDatabaseCredentials()
			throws RegistryException
	{
		try
		{
			return AccessController.doPrivileged(new PrivilegedExceptionAction<Credential>()
			{
				public Credential run() throws RegistryException
				{
					Credential cred = null;
					String arg[] =
					{ MAP_NAME, CRED_KEY };
					RegistryLogger.info(RegistryMessageKeys.RETRIEVING_DS_CREDENTIALS, arg);
					try
					{
						// The value comes back as the base Credential type, so reading the
						// data-source fields needs a cast to DataSourceCredential.
						cred = credstore.getCredential(MAP_NAME, CRED_KEY);
					} catch (CredentialExpiredException cee)
					{
						RegistryLogger.fatal(RegistryMessageKeys.PASSWORD_EXPIRED_WHEN_RETRIEVING_DS_CRED, cee);
						throw new RegistryException(cee);
					} catch (CredStoreException cse)
					{
						RegistryLogger.fatal(RegistryMessageKeys.DS_CRED_RETRIEVAL_FAILED_WHEN_RETRIEVING_DS_CRED, cse);
						throw new RegistryException(cse);
					} catch (Throwable th)
					{
						RegistryLogger.fatal(RegistryMessageKeys.UNEXPECTED_EXCEPTION_WHEN_RETRIEVING_DS_CRED, th);
						// Unlike the other branches, this exception carries only the failure's
						// message text, not the throwable itself.
						throw new RegistryException(
								"Failed to retreive database credentials. RootCause:["
										+ th.getMessage() + "]");

					}
					RegistryLogger.info(RegistryMessageKeys.SUCCESSFULLY_RETRIEVED_DS_CREDENTIALS, arg);
					return cred;
				}
			});
		} catch (PrivilegedActionException prevActionException)
		{
			throw (RegistryException) prevActionException.getException();
		}
	}

}

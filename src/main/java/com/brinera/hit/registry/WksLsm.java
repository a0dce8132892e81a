/*
 * Component exposing three integer settings, a sync time and two intervals, each stored under the
 * property name constant declared here.
 */
package com.brinera.hit.registry;

public interface WksLsm extends Component
{
	static public final String GSM_SYNC_TIME_PROPERTY = "gsmSyncTime";
	static public final String SERVICE_TEST_INTERVAL_PROPERTY = "serviceTestInterval";
	static public final String SERVICE_REGISTRATION_INTERVAL_PROPERTY = "serviceRegistrationInterval";

	int getGsmSyncTime();

	int getServiceRegistrationInterval();

	int getServiceTestInterval();

	void setGsmSyncTime(int value);

	void setServiceRegistrationInterval(int value);

	void setServiceTestInterval(int value);
}

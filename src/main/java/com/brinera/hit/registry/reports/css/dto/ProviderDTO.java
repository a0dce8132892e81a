/*
 * Mutable holder for a provider's connection, login, search-filter, identity-attribute and
 * connection-pool settings, with a getter and a setter per field and no logic between them. String
 * fields start as "" rather than null, so a reader gets an empty string for anything never set.
 * Booleans start false except the use-groups flag, which starts true, and the search order starts
 * at 0. Numeric-looking values such as the maximum size and the pool sizes are kept as Strings, so
 * this class does no parsing or range checking and whoever reads them must convert them.
 */
package com.brinera.hit.registry.reports.css.dto;

import java.util.List;

public class ProviderDTO {
    /**
     * A getter returns "" rather than null until its setter runs. A setter passed null does store
     * null, because no setter checks its argument.
     */
    protected String strVendor = "";
    protected String strProviderName = "";
    protected String strUrl = "";
    protected String strDNSUrl = "";
    protected String strUserDN = "";
    protected String strPassword = "";
    /**
     * Kept apart from strPassword: setting one never changes the other, so both values can be held
     * side by side.
     */
    protected String strPasswordOrig = "";
    protected String strUserUrl = "";
    protected String strGroupUrl = "";
    /**
     * The SSL flag's accessors are named isSSLEnabled/setSSLEnabled, so JavaBeans introspection
     * exposes it as the property "SSLEnabled", not "sslEnabled".
     */
    protected boolean isTrusted, sslEnabled, isAnonymous;
    /**
     * Left at 0 until setSrchOrder is called. Nothing here keeps it positive or distinct from
     * other providers' values.
     */
    protected int srchOrder ;
    protected String strProviderType = "";
    protected String strEmailAttr = "";
    /**
     * Held as text with no conversion to a number, so "" means unset and a non-numeric value is
     * stored as given.
     */
    protected String strMaxSize = "";
    protected String strUserNameforLogin = "";
    protected String strPasswordforLogin = "";
    /**
     * Accessed through isAppendBaseDn/setAppendBaseDn, whose spelling differs from the field name,
     * so bean-property tools see the property as "appendBaseDn".
     */
    protected boolean isAppendBaseDN;
    protected String baseDN ="";
    protected String strIdentityAttr = "";
    protected String strIdentityAttrType= "";
    /**
     * The one boolean that starts true: isUseGroups() returns true unless setUseGroups(false) has
     * been called.
     */
    protected boolean isUseGroups = true;
    protected String strGroupFilter = "";
    protected String strUserFilter = "";
    /**
     * A String rather than a boolean, like followReferral below. This class sets no rule about
     * which texts are allowed, so callers decide how to read it.
     */
    protected String strUseIndirectGroups = "";
    protected String followReferral = "";
    /**
     * Starts null, unlike the String fields, and is a raw List with no element type enforced.
     * setObjectClass stores the caller's list reference without copying it, so later changes the
     * caller makes to that list show through getObjectClass.
     */
    protected List objectClass;
    protected boolean authenticationModuleEnabled;

    // Connection pooling settings
      protected String connectionPoolMaxSize = "";
      /**
       * Pool size, idle time and eviction cycle are Strings defaulting to "", so no pool value is
       * parsed or bounded here. The two pool flags below are set false explicitly, which matches
       * the Java default.
       */
      protected String connectionPoolInitialSize = "";
      protected String connectionPoolIdleTime = "";
      protected String connectionPoolEvictionCycle = "";
      protected boolean connectionPoolTrace = false;
      protected boolean connectionPoolGrow = false;

    public String getStrUseIndirectGroups() {
        return strUseIndirectGroups;
    }

    public void setStrUseIndirectGroups(String strUseIndirectGroups) {
        this.strUseIndirectGroups = strUseIndirectGroups;
    }

    public boolean isUseGroups() {
        return isUseGroups;
    }

    public void setUseGroups(boolean isUseGroups) {
        this.isUseGroups = isUseGroups;
    }

    public String getStrGroupFilter() {
        return strGroupFilter;
    }

    public void setStrGroupFilter(String strGroupFilter) {
        this.strGroupFilter = strGroupFilter;
    }

    public String getStrUserFilter() {
        return strUserFilter;
    }

    public void setStrUserFilter(String strUserFilter) {
        this.strUserFilter = strUserFilter;
    }

    public String getStrIdentityAttr() {
        return strIdentityAttr;
    }

    public void setStrIdentityAttr(String strIdentityAttr) {
        this.strIdentityAttr = strIdentityAttr;
    }

    public String getStrIdentityAttrType() {
        return strIdentityAttrType;
    }

    public void setStrIdentityAttrType(String strIdentityAttrType) {
        this.strIdentityAttrType = strIdentityAttrType;
    }

    public String getStrVendor() {
        return strVendor;
    }

    public void setStrVendor(String strVendor) {
        this.strVendor = strVendor;
    }

    public boolean isAppendBaseDn() {
        return isAppendBaseDN;
    }

    public void setAppendBaseDn(boolean appendBaseDn) {
        this.isAppendBaseDN = appendBaseDn;
    }


    public boolean isTrusted() {
        return isTrusted;
    }

    public boolean isSSLEnabled() {
        return sslEnabled;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public String getStrGroupUrl() {
        return strGroupUrl;
    }

    public String getStrPassword() {
        return strPassword;
    }
    
    public String getStrPasswordOrig() {
        return strPasswordOrig;
    }
    

    public List getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(List objCls) {
        this.objectClass = objCls;
    }

    public String getStrProviderName() {
        return strProviderName;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public String getStrUserDN() {
        return strUserDN;
    }

    public String getStrUserUrl() {
        return strUserUrl;
    }

    public String getStrMaxSize() {
        return strMaxSize;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    public void setSSLEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setStrGroupUrl(String strGroupUrl) {
        this.strGroupUrl = strGroupUrl;
    }

    /**
     * Stores the value exactly as passed and getStrPassword returns it unchanged. No encoding or
     * masking happens in this class.
     */
    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }
    
    public void setStrPasswordOrig(String strPasswordOrig) {
        this.strPasswordOrig = strPasswordOrig;
    }

    public void setStrProviderName(String strProviderName) {
        this.strProviderName = strProviderName;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public void setStrUserDN(String strUserDN) {
        this.strUserDN = strUserDN;
    }

    public void setStrUserUrl(String strUserUrl) {
        this.strUserUrl = strUserUrl;
    }

    public int getSrchOrder() {
        return srchOrder;
    }

    public void setSrchOrder(int srchOrder) {
        this.srchOrder = srchOrder;
    }

    public String getStrProviderType() {
        return strProviderType;
    }

    public void setStrProviderType(String strProviderType) {
        this.strProviderType = strProviderType;
    }

    public void setStrEmailAttr(String strEmailAttr) {
        this.strEmailAttr = strEmailAttr;
    }

    public void setStrMaxSize(String strMaxSize) {
        this.strMaxSize = strMaxSize;
    }

    public String getStrEmailAttr() {
        return strEmailAttr;
    }

    public String getStrPasswordforLogin() {
        return strPasswordforLogin;
    }

    /**
     * These login credentials are stored independently of strUserDN and strPassword, and no setter
     * copies values between the two pairs.
     */
    public void setStrPasswordforLogin(String strPasswordforLogin) {
        this.strPasswordforLogin = strPasswordforLogin;
    }

    public String getStrUserNameforLogin() {
        return strUserNameforLogin;
    }

    public void setStrUserNameforLogin(String strUserNameforLogin) {
        this.strUserNameforLogin = strUserNameforLogin;
    }
    public String getStrDNSUrl() {
        return strDNSUrl;
    }

    public void setStrDNSUrl(String strDNSUrl) {
        this.strDNSUrl = strDNSUrl;
    }

    /**
     * Returns the raw text, which is "" when it was never set. No meaning is given to particular
     * values here.
     */
    public String getFollowReferral() {
        return followReferral;
    }

    public void setFollowReferral(String followReferral) {
        this.followReferral = followReferral;
    }

    public boolean isAuthenticationModuleEnabled() {
        return authenticationModuleEnabled;
    }

    public void setAuthenticationModuleEnabled(boolean authenticationModuleEnabled) {
        this.authenticationModuleEnabled = authenticationModuleEnabled;
    }

    // Accessors for the connection pooling settings
    public String getConnectionPoolMaxSize() {
        return connectionPoolMaxSize;
    }

    public void setConnectionPoolMaxSize(String connectionPoolMaxSize) {
        this.connectionPoolMaxSize = connectionPoolMaxSize;
    }

    public String getConnectionPoolInitialSize() {
        return connectionPoolInitialSize;
    }

    public void setConnectionPoolInitialSize(String connectionPoolInitialSize) {
        this.connectionPoolInitialSize = connectionPoolInitialSize;
    }

    public String getConnectionPoolIdleTime() {
        return connectionPoolIdleTime;
    }

    public void setConnectionPoolIdleTime(String connectionPoolIdleTime) {
        this.connectionPoolIdleTime = connectionPoolIdleTime;
    }

    public String getConnectionPoolEvictionCycle() {
        return connectionPoolEvictionCycle;
    }

    public void setConnectionPoolEvictionCycle(String connectionPoolEvictionCycle) {
        this.connectionPoolEvictionCycle = connectionPoolEvictionCycle;
    }

    public boolean isConnectionPoolTrace() {
        return connectionPoolTrace;
    }

    public void setConnectionPoolTrace(boolean connectionPoolTrace) {
        this.connectionPoolTrace = connectionPoolTrace;
    }

    public boolean isConnectionPoolGrow() {
        return connectionPoolGrow;
    }

    public void setConnectionPoolGrow(boolean connectionPoolGrow) {
        this.connectionPoolGrow = connectionPoolGrow;
    }

}

/*
 * Holds the settings of one directory provider as plain fields, each with a getter and setter, on
 * top of what ProviderDTO carries. Nearly every value, including sizes, timeouts and intervals, is
 * kept as a String and is never parsed or checked here. String fields start empty, the two
 * object-class arrays start null and the booleans start false. Readers must therefore handle a
 * null array as well as empty text.
 */
package com.brinera.hit.registry.reports.css.dto;

public class AdDTO extends ProviderDTO
{
    /**
     * Starting these at "" means the getters return null only if a setter was handed null.
     */
    protected String strCtxtFactory = "";
    protected String strAuthType = "";
    protected String strDnsUrl = "";
    protected String strMaxSize = "";
    protected String grpNameAttr = "";
    protected String strIdentityAttr = "";
    protected String strLoginAttr = "";
    protected String firstNameAttr = "";
    protected String lastNameAttr = "";
    protected String derefAlias = "";
    protected String cacheRefreshInterval = "";
    /**
     * Both object-class arrays stay null until set, so a reader must check for null before taking
     * the length or looping.
     */
    protected String[] userObjClassList = null;
    protected String[] groupObjClassList = null;
    protected String connPoolMaxSize="";
    protected String connPoolTimeOut="";
    protected String connReadTimeOut="";
    protected String evictInterval="";
    protected String idleConnectionTime="";
    /**
     * Stays false, meaning connections do not grow, until setGrowConnections(true) is called.
     */
    protected boolean growConnections;
	protected boolean resolveCustomPrimaryGroups;
	protected boolean showPasswordExpiryWarning;
	protected String passwordExpiryWarningLimit="";
    

  
    /**
     * baseDN is not declared in this class, so this pair reads and writes the field inherited from
     * ProviderDTO.
     */
    public String getBaseDN() {
		return baseDN;
	}

	public void setBaseDN(String baseDN) {
		this.baseDN = baseDN;
	}

	public String getStrAuthType()
    {
        return strAuthType;
    }

    public String getStrCtxtFactory()
    {
        return strCtxtFactory;
    }

    public String getStrMaxSize()
    {
        return strMaxSize;
    }

    public void setStrAuthType(String string)
    {
        strAuthType = string;
    }

    public void setStrCtxtFactory(String string)
    {
        strCtxtFactory = string;
    }

    public void setStrMaxSize(String string)
    {
        strMaxSize = string;
    }

    public String getStrIdentityAttr()
    {
        return strIdentityAttr;
    }

    public void setStrIdentityAttr(String string)
    {
        strIdentityAttr = string;
    }

    public void setStrLoginAttr(String string)
    {
        strLoginAttr = string;
    }

    public String getStrLoginAttr()
    {
        return strLoginAttr;
    }

    public String getFirstNameAttr()
    {
        return firstNameAttr;
    }

    public void setFirstNameAttr(String firstNameAttr)
    {
        this.firstNameAttr = firstNameAttr;
    }

    public String getLastNameAttr()
    {
        return lastNameAttr;
    }

    public void setLastNameAttr(String lastNameAttr)
    {
        this.lastNameAttr = lastNameAttr;
    }

    public String getStrDnsUrl()
    {
        return strDnsUrl;
    }

    public void setStrDnsUrl(String strDnsUrl)
    {
        this.strDnsUrl = strDnsUrl;
    }

    public String getDerefAlias() {
        return derefAlias;
    }

    public void setDerefAlias(String derefAlias) {
        this.derefAlias = derefAlias;
    }

    public String getCacheRefreshInterval() {
        return cacheRefreshInterval;
    }

    public void setCacheRefreshInterval(String cacheRefreshInterval) {
        this.cacheRefreshInterval = cacheRefreshInterval;
    }

    /**
     * Returns the stored array itself rather than a copy, so changing its elements changes this
     * object's list.
     */
    public String[] getGroupObjClassList() {
        return groupObjClassList;
    }

    /**
     * Keeps the caller's array by reference. Later edits the caller makes to that array show up
     * here.
     */
    public void setGroupObjClassList(String[] groupObjClassList) {
        this.groupObjClassList = groupObjClassList;
    }

    public String[] getUserObjClassList() {
        return userObjClassList;
    }

    /**
     * Same by-reference rule as setGroupObjClassList: the array is stored, not copied.
     */
    public void setUserObjClassList(String[] userObjClassList) {
        this.userObjClassList = userObjClassList;
    }

    public String getGrpNameAttr()
    {
        return grpNameAttr;
    }

    public void setGrpNameAttr(String grpNameAttr)
    {
        this.grpNameAttr = grpNameAttr;
    }




    public String getConnPoolMaxSize() {
        return connPoolMaxSize;
    }

    public void setConnPoolMaxSize(String connPoolMaxSize) {
        this.connPoolMaxSize = connPoolMaxSize;
    }

    public String getConnPoolTimeOut() {
        return connPoolTimeOut;
    }

    public void setConnPoolTimeOut(String connPoolTimeOut) {
        this.connPoolTimeOut = connPoolTimeOut;
    }

    public String getConnReadTimeOut() {
        return connReadTimeOut;
    }

    public void setConnReadTimeOut(String connReadTimeOut) {
        this.connReadTimeOut = connReadTimeOut;
    }

    public String getEvictInterval() {
        return evictInterval;
    }

    public void setEvictInterval(String evictInterval) {
        this.evictInterval = evictInterval;
    }

    public boolean isGrowConnections() {
        return growConnections;
    }

    public void setGrowConnections(boolean growConnections) {
        this.growConnections = growConnections;
    }

    public String getIdleConnectionTime() {
        return idleConnectionTime;
    }

    public void setIdleConnectionTime(String idleConnectionTime) {
        this.idleConnectionTime = idleConnectionTime;
    }
    
    

    /**
     * @param resolveCustomPrimaryGroups The resolveCustomPrimaryGroups to set.
     */
    public void setResolveCustomPrimaryGroups(boolean resolveCustomPrimaryGroups) {
        this.resolveCustomPrimaryGroups = resolveCustomPrimaryGroups;
    }

    /**
     * @return Returns the resolveCustomPrimaryGroups.
     */
    public boolean isResolveCustomPrimaryGroups() {
        return resolveCustomPrimaryGroups;
    }
    
    
   

	public boolean isShowPasswordExpiryWarning() {
		return showPasswordExpiryWarning;
	}

	/**
	 * Only sets the flag. passwordExpiryWarningLimit is stored on its own, and neither setter
	 * changes the other value.
	 */
	public void setShowPasswordExpiryWarning(boolean showPasswordExpiryWarnig) {
		this.showPasswordExpiryWarning = showPasswordExpiryWarnig;
	}

	public String getPasswordExpiryWarningLimit() {
		return passwordExpiryWarningLimit;
	}

	/**
	 * The limit stays a String and is not checked against the flag. A limit of "" with the flag
	 * true is accepted as is.
	 */
	public void setPasswordExpiryWarningLimit(String passwordExpiryWarningLimit) {
		this.passwordExpiryWarningLimit = passwordExpiryWarningLimit;
	}
	
	
    


}

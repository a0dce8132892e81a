/*
 * Holds the settings of one LDAP-style directory provider as plain fields, each with a getter and
 * setter, on top of ProviderDTO. It has single-string object classes for users and groups
 * alongside the two object-class arrays, plus a base DN and an RDN search attribute. Numeric
 * settings stay as unparsed strings. Strings start empty, arrays start null and growConnections
 * starts false. The class has no DNS URL or password-expiry fields, unlike AdDTO.
 */
package com.brinera.hit.registry.reports.css.dto;

public class LdapDTO extends ProviderDTO
{
    protected String strCtxtFactory = "";
    protected String strAuthType = "";
    protected String strMaxSize = "";
    protected String strIdentityAttr = "";
    protected String strLoginAttr = "";
    /**
     * objClass and grpObjCls are single strings kept apart from userObjClassList and
     * groupObjClassList. Setting one form never fills in the other.
     */
    protected String objClass = "";
    protected String firstNameAttr = "";
    protected String lastNameAttr = "";
    protected String grpNameAttr = "";
    protected String grpObjCls = "";
    /**
     * Both arrays stay null until set, so readers must check for null before using them.
     */
    protected String[] userObjClassList = null;
    protected String[] groupObjClassList = null;
    /**
     * Declaring baseDN here hides the inherited field that AdDTO reads. getBaseDN and setBaseDN in
     * this class therefore use this copy.
     */
    protected String baseDN = "";
	protected String rdnSearchAttribute ="";

	protected String cacheRefreshInterval = "";

    
    protected String derefAlias = "";
    protected String connPoolMaxSize="";
    protected String connReadTimeOut="";
    protected String connPoolTimeOut="";
    protected String evictInterval="";
    protected String idleConnectionTime="";
    /**
     * Stays false until setGrowConnections(true) is called.
     */
    protected boolean growConnections;

    

    public String getRdnSearchAttribute() {
		return rdnSearchAttribute;
	}

	public void setRdnSearchAttribute(String rdnSearchAttribute) {
		this.rdnSearchAttribute = rdnSearchAttribute;
	}

	public String getBaseDN() {
        return baseDN;
    }

    public void setBaseDN(String baseDN) {
        this.baseDN = baseDN;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this object's list.
     */
    public String[] getGroupObjClassList() {
        return groupObjClassList;
    }

    /**
     * Stores the caller's array by reference without copying it.
     */
    public void setGroupObjClassList(String[] groupObjClassList) {
        this.groupObjClassList = groupObjClassList;
    }

    public String[] getUserObjClassList() {
        return userObjClassList;
    }

    /**
     * Same rule as setGroupObjClassList: the array is stored, not copied.
     */
    public void setUserObjClassList(String[] userObjClassList) {
        this.userObjClassList = userObjClassList;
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

    public String getObjClass()
    {
        return objClass;
    }

    public void setObjClass(String objClass)
    {
        this.objClass = objClass;
    }

    public String getGrpNameAttr()
    {
        return grpNameAttr;
    }

    public void setGrpNameAttr(String grpNameAttr)
    {
        this.grpNameAttr = grpNameAttr;
    }

    public String getGrpObjCls()
    {
        return grpObjCls;
    }

    public void setGrpObjCls(String grpObjCls)
    {
        this.grpObjCls = grpObjCls;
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

    public String getDerefAlias() {
        return derefAlias;
    }

    public void setDerefAlias(String derefAlias) {
        this.derefAlias = derefAlias;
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

    public String getCacheRefreshInterval() {
        return cacheRefreshInterval;
    }

    public void setCacheRefreshInterval(String cacheRefreshInterval) {
        this.cacheRefreshInterval = cacheRefreshInterval;
    }
    

   

	
}

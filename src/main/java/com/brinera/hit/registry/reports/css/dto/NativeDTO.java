/*
 * Holds the native provider's extra settings on top of ProviderDTO: a name, a type, whether its
 * authentication module is enabled, and a socket timeout kept as a String. The strings start empty
 * and the flag starts false, and nothing is parsed or validated here.
 */
package com.brinera.hit.registry.reports.css.dto;

public class NativeDTO extends ProviderDTO
{
    protected String strProviderName ="";
    protected String strProviderType="";
    protected boolean authenticationModuleEnabled;
    /**
     * The timeout is a string, so a non-numeric value is stored unchanged and conversion is left
     * to the reader.
     */
    protected String strSocketTimeOut ="";
    
    public String getStrProviderName() {
        return strProviderName;
    }

    public void setStrProviderName(String strProviderName) {
        this.strProviderName = strProviderName;
    }

    public String getStrProviderType() {
        return strProviderType;
    }

    public void setStrProviderType(String strProviderType) {
        this.strProviderType = strProviderType;
    }

    /**
     * Returns false until setAuthenticationModuleEnabled(true) is called.
     */
    public boolean isAuthenticationModuleEnabled() {
        return authenticationModuleEnabled;
    }

    public void setAuthenticationModuleEnabled(boolean authenticationModuleEnabled) {
        this.authenticationModuleEnabled = authenticationModuleEnabled;
    }
    
    public String getStrSocketTimeOut()
    {
        return strSocketTimeOut;
    }

    public void setStrSocketTimeOut(String strSocketTimeOut)
    {
        this.strSocketTimeOut = strSocketTimeOut;
    }

    public void NativeDTO(){
        
    }

}

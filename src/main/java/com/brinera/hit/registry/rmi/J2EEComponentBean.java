/*
 * Plain holder for where an application can be reached: managed server and application names,
 * listen host and ports, SSL flag and port, cluster name, context path, and any front-end web
 * server host, ports and SSL flag. MBeanHandler fills it from server MBeans and returns it. Int
 * fields stay 0, booleans false and Strings null for anything it does not set.
 */
package com.brinera.hit.registry.rmi;

/**
 * Generic JavaBean Class to represent server configuration
 */
public class J2EEComponentBean {
    /**
     * Managed Server Name
     */
    private String managedServer;
    private String applicationName;
    private String host;
    private int port;
    private boolean sslEnabled;
    /**
     * Filled from the SSL listen port whenever that attribute is present, even when SSL is
     * disabled, so check isSslEnabled before relying on it.
     */
    private int sslPort;

    /**
     * When false, MBeanHandler leaves the front-end host and port fields unset, so they read null
     * and 0.
     */
    private boolean frontEndedWithWebServer;

    private String frontEndHost;
    private int frontEndPort;
    private boolean frontEndSslEnabled;
    /**
     * Stays 0 when the front-end HTTPS port is 0, because MBeanHandler then marks front-end SSL
     * disabled and skips storing the port.
     */
    private int frontEndSslPort;
    private String clusterName;
    /**
     * MBeanHandler stores this without its leading slash: "/reports" becomes "reports", and a bare
     * "/" becomes "".
     */
    private String contextPath;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }  
    
    /**
     * @return Returns the managedServer.
     */
    public String getManagedServer() {
        return managedServer;
    }
    /**
     * @param managedServer The managedServer to set.
     */
    public void setManagedServer(String managedServer) {
        this.managedServer = managedServer;
    }
    public String getContextPath() {
        return contextPath;
    }
    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }
    public String getHost() {
        return host;
    }
    public void setHost(String host) {
        this.host = host;
    }
    public int getPort() {
        return port;
    }
    public void setPort(int port) {
        this.port = port;
    }
    public boolean isSslEnabled() {
        return sslEnabled;
    }
    public void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }
    public int getSslPort() {
        return sslPort;
    }
    public void setSslPort(int sslPort) {
        this.sslPort = sslPort;
    }
    public String getFrontEndHost() {
        return frontEndHost;
    }
    public void setFrontEndHost(String frontEndHost) {
        this.frontEndHost = frontEndHost;
    }
    public int getFrontEndPort() {
        return frontEndPort;
    }
    public void setFrontEndPort(int frontEndPort) {
        this.frontEndPort = frontEndPort;
    }
    public boolean isFrontEndSslEnabled() {
        return frontEndSslEnabled;
    }
    public void setFrontEndSslEnabled(boolean frontEndSslEnabled) {
        this.frontEndSslEnabled = frontEndSslEnabled;
    }
    public int getFrontEndSslPort() {
        return frontEndSslPort;
    }
    public void setFrontEndSslPort(int frontEndSslPort) {
        this.frontEndSslPort = frontEndSslPort;
    }
    public boolean isFrontEndedWithWebServer() {
        return frontEndedWithWebServer;
    }
    public void setFrontEndedWithWebServer(boolean frontEndedWithWebServer) {
        this.frontEndedWithWebServer = frontEndedWithWebServer;
    }
    /**
     * @return Returns the applicationName.
     */
    public String getApplicationName() {
        return applicationName;
    }
    /**
     * @param applicationName The applicationName to set.
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
    
}

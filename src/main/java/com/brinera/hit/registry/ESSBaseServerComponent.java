package com.brinera.hit.registry;

import java.net.URL;

/**
 * Interface for the ESSBaseServerInfo tree component
 * 
 * 
 */
public interface ESSBaseServerComponent extends Component {
    /**
     * URL property tag
     */
    public static final String URL_PROPERTY = "url";

    /**
     * Agent port number tag
     */
    public static final String AGENT_PORT_NUMBER_PROPERTY = "agent_PortNumber";

    /**
     * Gets the URL of component
     * 
     * @return URL
     */
    public URL getURL();

    /**
     * Gets the agent port number of this component
     * 
     * @return agent port number
     */
    int getPort();

    /**
     * Sets the ESSBaseServerInfo component's URL
     * 
     * @param url
     */
    void setURL(URL url);

    /**
     * Sets the ESSBaseServerInfo component's port number
     * 
     * @param agentPort
     */
    void setPort(int agentPort);

}

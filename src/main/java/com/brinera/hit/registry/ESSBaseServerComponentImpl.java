package com.brinera.hit.registry;

import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.net.URL;

/**
 * Implementation for the EssBaseServer component
 * 
 * 
 */
public class ESSBaseServerComponentImpl extends ComponentImpl implements ESSBaseServerComponent {
    /**
     * Constructor for ESSBaseServerComponentImpl
     * 
     * @param registry - Registry instance
     * @param componentType - ComponentType asociated wih this component
     */
    ESSBaseServerComponentImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);
    }

    /**
     * Constructor for ESSBaseServerComponentImpl
     * 
     * @param componentType
     */
    ESSBaseServerComponentImpl(ComponentType componentType) {
        super(componentType);
    }

    /**
     * Constructor for the ESSBaseServerComponetImpl
     * 
     * @param id - id for the component
     * @param name - name for the component
     * @param componentType - ComponentType asociated with this component
     */
    ESSBaseServerComponentImpl(String id, String name, ComponentType componentType) {
        super(id, name, componentType);
    }

    /**
     * Gets the url of the component
     * 
     * @return url
     */
    public URL getURL() {
        // Every failure, including a missing property or malformed text, is caught and logged at
        // debug level only, so this returns null instead of throwing and callers must check for
        // null.
        URL result = null;

        try {
            result = new URL(getPropertyValue(ESSBaseServerComponent.URL_PROPERTY));
        } catch (Throwable e) {
            RegistryLogger.debug(RegistryMessageKeys.UNABLE_TO_GET_URL_FOR_ESSBASE_SERVER, e);

        }

        return result;
    }

    /**
     * Gets the agent port of the component
     * 
     * @return agent port
     */
    public int getPort() {
        // Unlike getURL there is no fallback: a null or non-numeric stored value makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(getPropertyValue(ESSBaseServerComponent.AGENT_PORT_NUMBER_PROPERTY));
    }

    /**
     * Sets the ESSBaseServerComponent URL
     * 
     * @param url url to be set
     */
    public void setURL(URL url) {
        // A null URL is ignored and the stored value is left unchanged, so this method cannot
        // clear the property.
        if (url != null) {
            setPropertyValue(ESSBaseServerComponent.URL_PROPERTY, url.toString());
        }
    }

    /**
     * Sets the ESSBaseServerComponent port
     * 
     * @param agentPort port to be set
     */
    public void setPort(int agentPort) {
        // Stored as decimal text (4000 becomes "4000"), which getPort parses back.
        setPropertyValue(ESSBaseServerComponent.AGENT_PORT_NUMBER_PROPERTY, String.valueOf(agentPort));
    }

}

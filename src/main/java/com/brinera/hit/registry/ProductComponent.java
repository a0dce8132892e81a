package com.brinera.hit.registry;

/**
 * 
 * Registry component of type product.
 *
 */
public interface ProductComponent extends Component {
    /**
     * application displayName property
     */
    public static final String APP_DISPLAY_NAME_FIELD = "appDisplayName";

    /**
     * application ID of a product
     */
    public static final String APPLICATION_ID_FIELD = "applicationId";

    /**
     * local product ID
     */
    public static final String LOCAL_ID_FIELD = "localId";

    /**
     * Retrieve product's application display name
     * @return String : product's application display name
     */
    public String getAppDisplayName();

    /**
     * Retrieve product's application ID
     * @return String : product's application ID
     */
    public String getApplicationId();

    /**
     * Retrieve product's local ID
     * @return String : product's local ID
     */
    public String getLocalId();

    /**
     * Sets product's application display name
     * @param value : product's application display name
     */
    public void setAppDisplayName(String value);

    /**
     * Sets product's application ID
     * @param value : product's application ID
     */
    public void setApplicationId(String value);

    /**
     * Sets product's local ID
     * @param value : product's local ID
     */
    public void setLocalId(String value);
}

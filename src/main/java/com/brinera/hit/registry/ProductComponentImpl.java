/*
 * Stores a product's application display name, application ID and local ID as string properties of
 * the component. Each getter returns whatever the inherited getPropertyValue yields for its key,
 * and each setter writes the given text through unchanged, so values are never parsed or checked.
 */
package com.brinera.hit.registry;

/**
 * Implementation of ProductComponent
 *
 */
public class ProductComponentImpl extends ComponentImpl
    implements ProductComponent {

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.Registry, com.brinera.hit.registry.ComponentType)
     */
    ProductComponentImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);

    }
    
    /**
     * Implicitly calls the superclass's no-argument constructor, so no registry, id, name or
     * component type is assigned here, unlike the other three constructors.
     */
    protected  ProductComponentImpl() {
       
    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.ComponentType)
     */
    ProductComponentImpl(ComponentType componentType) {
        super(componentType);
    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(java.lang.String, java.lang.String, com.brinera.hit.registry.ComponentType)
     */
    ProductComponentImpl(String id, String name, ComponentType componentType) {
        super(id, name, componentType);
    }

    /**
     * see com.brinera.hit.registry.ProductComponent#getAppDisplayName()
     */
    public String getAppDisplayName() {
        return getPropertyValue(APP_DISPLAY_NAME_FIELD);
    }

    /**
     * see com.brinera.hit.registry.ProductComponent#getApplicationId()
     */
    public String getApplicationId() {
        // No format is checked; the ID is whatever text was last stored under applicationId.
        return getPropertyValue(APPLICATION_ID_FIELD);
    }

    /**
     * see com.brinera.hit.registry.ProductComponent#getLocalId()
     */
    public String getLocalId() {
        return getPropertyValue(LOCAL_ID_FIELD);
    }

    /**
     * see com.brinera.hit.registry.ProductComponent#setAppDisplayName(java.lang.String)
     */
    public void setAppDisplayName(String value) {
        setPropertyValue(APP_DISPLAY_NAME_FIELD, value);
    }

    /**
     * see com.brinera.hit.registry.ProductComponent#setApplicationId(java.lang.String)
     */
    public void setApplicationId(String value) {
        setPropertyValue(APPLICATION_ID_FIELD, value);
    }

    /**
     * see com.brinera.hit.registry.ProductComponent#setLocalId(java.lang.String)
     */
    public void setLocalId(String value) {
        setPropertyValue(LOCAL_ID_FIELD, value);
    }
}

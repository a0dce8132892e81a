/*
 * Holds a single text value in the component's value property, read by getValue and written by
 * setValue with no conversion; the three constructors only delegate to the matching ComponentImpl
 * constructors.
 */
package com.brinera.hit.registry;

/**
 * Implements the generic property component in HIT
 *
 */
public class PropertyImpl extends ComponentImpl implements Property {

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.ComponentType)
     */
    PropertyImpl(ComponentType componentType) {
        super(componentType);
    }


    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.Registry, com.brinera.hit.registry.ComponentType)
     */
    PropertyImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);
    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(java.lang.String, java.lang.String, com.brinera.hit.registry.ComponentType)
     */
    PropertyImpl(String id, String name, ComponentType componentType) {
        super(id, name, componentType);
    }

    /**
     * see com.brinera.hit.registry.Property#getValue()
     */
    public String getValue() {
        return getPropertyValue(VALUE);
    }

    /**
     * see com.brinera.hit.registry.Property#setValue(java.lang.String)
     */
    public void setValue(String value) {
        // No validation or conversion takes place, so getValue returns exactly the text last
        // stored here.
        setPropertyValue(VALUE, value);
    }
}

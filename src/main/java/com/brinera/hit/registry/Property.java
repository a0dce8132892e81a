package com.brinera.hit.registry;

/**
* Represents a generic property component
*
*/
public interface Property extends Component {
    /**
     * value property of the component
     */
    public static final String VALUE = "value";

    /**
     * retrieves the value property of this component
     * @return String
     */
    public String getValue();

    /**
     * sets the value property of this component to value
     * @param value
     */
    public void setValue(String value);
}

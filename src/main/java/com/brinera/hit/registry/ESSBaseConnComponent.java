package com.brinera.hit.registry;

/**
 * Database component associated with ESS Server
 *
 */
public interface ESSBaseConnComponent extends Component {

    /**
     * Property Name for ESS User
     */
    public static final String ESS_USER_PROPERTY = "essUser";

    /**
     * Property Name for ESS Password
     */
    public static final String ESS_PASSWORD_PROPERTY = "essPassword";

    /**
     * Gets the admin password
     * @return ESS password
     */
    public String getEssPassword();

    /**
     * Gets the admin username.
     * @return ESS User
     */
    public String getEssUser();

    /**
     * Sets the admin password.
     *
     * @param password ESS password
     *
     * @see #getEssPassword()
     */
    public void setEssPassword(String password);

    /**
     * Sets the admin username.
     *
     * @param user ESS user
     *
     * @see #getEssUser()
     */
    public void setEssUser(String user);

}

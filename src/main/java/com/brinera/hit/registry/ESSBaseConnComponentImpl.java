package com.brinera.hit.registry;

public class ESSBaseConnComponentImpl extends ComponentImpl implements ESSBaseConnComponent {
    ESSBaseConnComponentImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);
    }

    ESSBaseConnComponentImpl(ComponentType componentType) {
        super(componentType);
    }

    ESSBaseConnComponentImpl(String id, String name, ComponentType componentType) {
        super(id, name, componentType);
    }

    public String getEssPassword()
    {
        String encryptedPassword = getPropertyValue(ESSBaseConnComponent.ESS_PASSWORD_PROPERTY);

        // return the unencrypted password, falling back to the previous
        // password if the string failed to be decrypted.
        String decryptedPassword = Encrypter.decryptString(encryptedPassword);
        // Blank or failed decryption returns the stored value, so values stored in plain text
        // still read correctly.
        if (decryptedPassword != null && decryptedPassword.trim().length() > 0)
            return decryptedPassword;
        else // decryption failed
            return encryptedPassword;
    }

    public String getEssUser() {
        return getPropertyValue(ESS_USER_PROPERTY);
    }

    public void setEssPassword(String password)
    {
        String encryptedPassword = Encrypter.encryptString(password);

        // store the password in the encrypted form. If the encrypted string failed
        // to be created fall back to store the old way (unencrypted)

        if (encryptedPassword != null && encryptedPassword.trim().length() > 0)
            setPropertyValue(ESSBaseConnComponent.ESS_PASSWORD_PROPERTY, encryptedPassword );
        else // encryption failed
            setPropertyValue(ESSBaseConnComponent.ESS_PASSWORD_PROPERTY, password );
    }

    public void setEssUser(String user) {
        setPropertyValue(ESS_USER_PROPERTY, user );
    }
}

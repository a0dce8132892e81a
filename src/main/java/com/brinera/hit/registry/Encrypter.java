package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.File;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers that encrypt and decrypt strings with the key held on the shared services
 * component. AES/CBC is tried first and Blowfish/ECB is the fallback. The public encrypt and
 * decrypt methods never throw on bad input; they return the input unchanged, and callers detect
 * failure by comparing it with the output.
 */
public class Encrypter {
    private static String registrySecurityKey;
    private static String cssSecurityKey;

    /**
     * Caches the first non-empty key in a static field until resetEncryptionKey is called. An
     * empty stored key leaves the field null, so the next call looks it up again and null is
     * returned. Any failure, including a missing shared services component, is rethrown as
     * IllegalStateException.
     */
    private static String getRegistrySecurityKey() {
        try {
            if (registrySecurityKey == null) {
                Registry myRegistryInstance = new Registry();
                Component sharedServicesProd = null;
                boolean isRegistryConfigured = true;
                File regPropertiesFile = new File(CommonUtils.getRegPropertiesLocation() + "reg.properties");
                if (!regPropertiesFile.exists()) {
                    isRegistryConfigured = false;
                }
                // A fresh Registry is only tried when reg.properties exists and the config tool is
                // not running. Otherwise, or when that lookup finds nothing, the shared
                // Registry.getInstance() is used.
                if (isRegistryConfigured && !Registry.isRunByConfigTool) {
                    sharedServicesProd = (Component) myRegistryInstance.lookup(ComponentType.SYSTEM9 + "/"
                            + ComponentType.FOUNDATION_SERVICES_PRODUCT + "/"
                            + ComponentType.SHARED_SERVICES_PRODUCT);
                }
                if (sharedServicesProd == null) {
                    myRegistryInstance = Registry.getInstance();
                    sharedServicesProd = (Component) myRegistryInstance.lookup(ComponentType.SYSTEM9 + "/"
                            + ComponentType.FOUNDATION_SERVICES_PRODUCT + "/"
                            + ComponentType.SHARED_SERVICES_PRODUCT);
                }
                if (sharedServicesProd == null) {
                    throw new RegistryException("Shared Services Component could not be retrieved"
                            + " from the database. ");
                }
                String keyFromRegistry = sharedServicesProd.getPropertyValue("registryKey");
                if (keyFromRegistry != null && keyFromRegistry.length() > 0) {
                    registrySecurityKey = keyFromRegistry;
                }
                RegistryLogger.trace(RegistryMessageKeys.TRUSTED_KEY_RETRIEVED);
                return registrySecurityKey;
            }
            return registrySecurityKey;
        } catch (Throwable th) {
            RegistryLogger.fatal(RegistryMessageKeys.EXCEPTION_WHEN_RETRIEVING_SECURITY_KEY, th);
            throw new IllegalStateException(th);
        }
    }

    /**
     * takes an encrypted String representation of a password and returns the password it decrypts
     * to.
     * 
     * @param encPassword
     * @return
     */
    public static String decryptString(String encPassword) {

        // Null or empty input yields "" without reading the key.
        if (StringUtils.isEmpty(encPassword)) {
            return "";
        }
        String masterkey = getRegistrySecurityKey();
        String decryptedPass = decrypt(encPassword, masterkey);
        RegistryLogger.trace(RegistryMessageKeys.DECRYPTED_USING_KEY_IN_DATABASE);
        // decrypt returns its input unchanged on failure, so equality means AES failed and
        // Blowfish is tried. If Blowfish also fails, the encrypted text itself is returned.
        if (decryptedPass.equals(encPassword)) {
            decryptedPass = decryptUsingBlowfish(encPassword, masterkey);
        }
        return decryptedPass;
    }

    /**
     * takes a String password and encrypts it, then returns the String representation of the
     * encrypted password
     * 
     * @param textPassword
     * @return
     */
    public static String encryptString(String textPassword) {
        if (StringUtils.isEmpty(textPassword)) {
            return "";
        }
        String masterkey = getRegistrySecurityKey();
        String encedPassword = encrypt(textPassword, masterkey);
        // Equality means AES failed or the key is absent, so Blowfish is tried. If that also
        // fails, the plain text is returned as the "encrypted" value.
        if (encedPassword.equals(textPassword)) {
            encedPassword = encryptUsingBlowfish(textPassword, masterkey);
        }
        RegistryLogger.trace(RegistryMessageKeys.ENCRYPTED_USING_KEY_IN_DATABASE);
        return encedPassword;
    }

    /**
     * generates aes encrypted String of a plain text String
     * 
     * @param password - plain text String to be encrypted (not null or empty)
     * @param keyString - encoded Base64 String of 128 bit AES key (not null or empty)
     * @return String - encrypted String, the input on error or if the key is absent
     */
    public static String encrypt(String password, String keyString) {
        String RESULT = null;
        Base64Encoder encoder = null;
        Base64Decoder keyDecoder = null;
        Cipher cipher = null;
        IvParameterSpec ivSpec = null;
        // error if keyString not set, nothing we can do
        try {
            // With no key the input is returned unchanged, which encryptString treats as a
            // failure.
            if (keyString == null || keyString.length() == 0) {
                RegistryLogger.debug(RegistryMessageKeys.NULL_KEY_WHEN_ENCRYPTING);
                return password;
            }
            // need to convert the key from base64 encoded to binary array
            keyDecoder = new Base64Decoder();
            byte[] binaryKeyArr = keyDecoder.decodeBuffer(keyString);
            // left-pad the password to at least 16 characters - AES block size
            String paddedPassword = String.format("%16s", password);

            // create the private key object from bytes supplied to us
            SecretKeySpec skeySpec = new SecretKeySpec(binaryKeyArr, "AES");
            // now use the key and the Cipher object
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // create random initialization vector -- we'll store this with the encrypted data
            byte[] iv = generateInitVectorForEncryption();
            ivSpec = new IvParameterSpec(iv);
            // now you can call init with the key and iv
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            // The format("%16s") step left-pads shorter passwords with spaces to 16 characters;
            // "abc" becomes 13 spaces followed by "abc". A 16-byte plaintext gets a full PKCS5
            // padding block, giving 32 ciphertext bytes.
            byte[] encrypted = cipher.doFinal(paddedPassword.getBytes("UTF8"));
            // now glue the IV and encrypted data together in a new byte array, convert to bas64
            byte[] encrypted_iv = new byte[iv.length + encrypted.length];
            // The output layout is the 16-byte IV followed by the ciphertext. decrypt splits on
            // exactly this order, so both must change together. Example: 16 + 32 = 48 bytes before
            // Base64.
            int i = 0;
            for (i = 0; i < iv.length; ++i) {
                encrypted_iv[i] = iv[i];
            }
            for (int j = 0; j < encrypted.length; ++j) {
                encrypted_iv[i + j] = encrypted[j];
            }
            // now encode the resulting byte array into base 64, this is format we return
            encoder = new Base64Encoder();
            RESULT = encoder.encode(encrypted_iv); // this is in bas64 format!
            RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_ENCRYPTED_USING_AES);
            // now clean up in memory then return result
            for (i = 0; i < encrypted_iv.length; ++i) {
                encrypted_iv[i] = 0;
            }
            for (i = 0; i < encrypted.length; ++i) {
                encrypted[i] = 0;
            }
            for (i = 0; i < binaryKeyArr.length; ++i) {
                binaryKeyArr[i] = 0;
            }
            for (i = 0; i < iv.length; ++i) {
                iv[i] = 0;
            }
        } catch (Throwable e) {
            String[] args = { e.getClass().getName() };
            RegistryLogger.warn(RegistryMessageKeys.EXCEPTION_WHEN_ENCRYPTING, args);
            RegistryLogger.debug(RegistryMessageKeys.ENCRYPTION_FAILED);
            // Returning the plain text on failure is what encryptString relies on to detect
            // failure and fall back to Blowfish.
            RESULT = password;
        } finally {
            encoder = null;
            keyDecoder = null;
            cipher = null;
            ivSpec = null;
        }
        return RESULT;
    }

    /**
     * generates decrypted String of AES encrypted String
     * 
     * @param passwd_64 - String of AES encrypted password (not null or absent)
     * @param keyString - encoded Base64 String of 128 bit AES key (not null or absent)
     * @return String - returns decrypted String, the input on error or if the key is absent
     */
    public static String decrypt(String passwd_64, String keyString) {
        String RESULT = null; // set to NULL until set or error
        Base64Decoder keyDecoder = null;
        Base64Decoder pwDecoder = null;
        byte[] pw_iv_encBytes = null;
        byte[] iv = null;
        byte[] cipherBytes = null;
        SecretKeySpec skeySpec = null;
        Cipher cipher = null;
        IvParameterSpec ivSpec = null;
        byte[] unencrypted = null;
        int i;
        byte[] binaryKeyArr = null;

        try {
            if (keyString == null || keyString.length() == 0) {
                RegistryLogger.debug(RegistryMessageKeys.NULL_KEY_WHEN_DECRYPTING);
                return passwd_64;
            }

            // need to convert the key from base64 encoded to binary array
            keyDecoder = new Base64Decoder();
            binaryKeyArr = keyDecoder.decodeBuffer(keyString);
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // create the private key object from bytes supplied to us
            skeySpec = new SecretKeySpec(binaryKeyArr, "AES");
            // first decode the inbound string to a byte array
            pwDecoder = new Base64Decoder();
            pw_iv_encBytes = pwDecoder.decodeBuffer(passwd_64);
            // reconstruct the initialization vector, this is a 16 byte array
            iv = new byte[16];
            // Decoded input shorter than 16 bytes gives a negative array size. That throws here
            // and is caught below, so the input is returned unchanged.
            cipherBytes = new byte[pw_iv_encBytes.length - 16];
            int j = 0;
            for (i = 0; i < 16; ++i) {
                iv[i] = pw_iv_encBytes[i];
            }
            // reset j and iterate through remaining encrypted bytes to place into cipher
            j = 0;
            for (; i < pw_iv_encBytes.length; ++i, ++j) {
                cipherBytes[j] = pw_iv_encBytes[i];
            }
            // created IvParameterSpec from initialization vector and initialize decryption cypher
            ivSpec = new IvParameterSpec(iv);
            // now initialize for decrypt and decrypt the bytes
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            unencrypted = null;
            unencrypted = cipher.doFinal(cipherBytes);
            // convert to String from byte array, trim if added back in any whitespace
            RESULT = new String(unencrypted, "UTF8").trim();
            RegistryLogger.trace(RegistryMessageKeys.SUCCESSFULLY_DECRYPTED_USING_AES);
            // now clean up memory and return clean String
            for (i = 0; i < pw_iv_encBytes.length; ++i) {
                pw_iv_encBytes[i] = 0;// zeros out memory, cleanup
            }
            for (i = 0; i < iv.length; ++i) {
                iv[i] = 0;// zeros out memory, cleanup
            }
            for (i = 0; i < binaryKeyArr.length; ++i) {
                binaryKeyArr[i] = 0;// zeros out memory, cleanup
            }
        } catch (Throwable e) {
            String[] args = { e.getClass().getName(), e.getMessage() };
            RegistryLogger.warn(RegistryMessageKeys.EXCEPTION_WHEN_DECRYPTING, args);
            RegistryLogger.debug(RegistryMessageKeys.DECRYPTION_FAILED);
            // Returning the input on failure is what decryptString uses to decide to try Blowfish.
            RESULT = passwd_64;
        } finally {
            // clean up objects
            keyDecoder = null;
            pwDecoder = null;
            pw_iv_encBytes = null;
            iv = null;
            cipherBytes = null;
            skeySpec = null;
            cipher = null;
            ivSpec = null;
            unencrypted = null;
        }
        return RESULT;
    }

    /** Decrypts a string using Bowfish ECB mode with padding. */
    public static String decryptUsingBlowfish(String cipherTextString, String keyString) {
        String RESULT = null; // set to NULL until set or error
        Base64Decoder keyDecoder = null;
        byte[] cipherBytes = null;
        SecretKeySpec skeySpec = null;
        Cipher cipher = null;
        byte[] unencrypted = null;
        int i;
        byte[] binaryKeyArr = null;
        Base64Decoder cipherTextDecoder = null;

        try {
            RegistryLogger.trace(RegistryMessageKeys.DECRYPT_USING_BLOWFISH);
            if (keyString == null || keyString.length() == 0) {
                RegistryLogger.trace(RegistryMessageKeys.NULL_KEY_WHEN_DECRYPTING);
                return cipherTextString;
            }
            // ECB takes no IV, so the whole decoded input is ciphertext. Unlike the AES path,
            // there is no 16-character padding and no trim.
            cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            keyDecoder = new Base64Decoder();
            binaryKeyArr = keyDecoder.decodeBuffer(keyString);
            skeySpec = new SecretKeySpec(binaryKeyArr, "Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            cipherTextDecoder = new Base64Decoder();
            cipherBytes = cipherTextDecoder.decodeBuffer(cipherTextString);
            unencrypted = null;
            unencrypted = cipher.doFinal(cipherBytes);
            // convert to String from byte array
            RESULT = new String(unencrypted, "UTF8");

            // now clean up memory
            for (i = 0; i < binaryKeyArr.length; ++i) {
                binaryKeyArr[i] = 0;// zeros out memory, cleanup
            }
            for (i = 0; i < cipherBytes.length; ++i) {
                cipherBytes[i] = 0;// zeros out memory, cleanup
            }
            for (i = 0; i < unencrypted.length; ++i) {
                unencrypted[i] = 0;// zeros out memory, cleanup
            }
        } catch (Throwable e) {
            String[] args = { e.getClass().getName(), e.getMessage() };
            RegistryLogger.warn(RegistryMessageKeys.EXCEPTION_WHEN_DECRYPTING, args);
            RegistryLogger.trace(RegistryMessageKeys.BLOWFISH_DECRYPTION_FAILED);
            RESULT = cipherTextString;
        } finally {
            // clean up objects
            keyDecoder = null;
            cipherBytes = null;
            skeySpec = null;
            cipher = null;
            unencrypted = null;
            cipherTextDecoder = null;

        }
        return RESULT;
    }

    /** Encrypts a string using Bowfish ECB mode with padding. */
    public static String encryptUsingBlowfish(String plaintTextString, String keyString) {
        RegistryLogger.trace(RegistryMessageKeys.ENCRYPT_USING_BLOWFISH);
        // This key check sits outside the try, so an absent key returns the plain text before any
        // cipher work.
        if ((keyString == null) || (keyString.length() == 0)) {
            RegistryLogger.trace(RegistryMessageKeys.NULL_KEY_WHEN_ENCRYPTING);
            return plaintTextString;
        }

        Cipher cipher = null;
        String RESULT = null;
        Base64Decoder keyDecoder = null;
        SecretKeySpec skeySpec = null;
        byte[] encrypted = null;
        byte[] binaryKeyArr = null;
        Base64Encoder encoder = null;

        try {
            keyDecoder = new Base64Decoder();
            binaryKeyArr = keyDecoder.decodeBuffer(keyString);
            skeySpec = new SecretKeySpec(binaryKeyArr, "Blowfish");
            cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            encrypted = null;
            encrypted = cipher.doFinal(plaintTextString.getBytes("UTF8"));
            // now encode the resulting byte array into base 64
            encoder = new Base64Encoder();
            RESULT = encoder.encode(encrypted);

            // now clean up memory
            for (int i = 0; i < binaryKeyArr.length; ++i) {
                binaryKeyArr[i] = 0;// zeros out memory, cleanup
            }
            for (int i = 0; i < encrypted.length; ++i) {
                encrypted[i] = 0;// zeros out memory, cleanup
            }
        } catch (Throwable e) {
            String[] args = { e.getClass().getName() };
            RegistryLogger.warn(RegistryMessageKeys.EXCEPTION_WHEN_ENCRYPTING, args);
            RegistryLogger.trace(RegistryMessageKeys.BLOWFISH_ENCRYPTION_FAILED);
            RESULT = plaintTextString;
        } finally {
            // clean up objects
            keyDecoder = null;
            skeySpec = null;
            encoder = null;
            cipher = null;
        }
        return RESULT;
    }

    /**
     * Produces 16 bytes, the IV length that decrypt expects when it splits off the first 16 bytes.
     */
    private static byte[] generateInitVectorForEncryption() throws NoSuchAlgorithmException {
        // setup internal, random generated vector we store with encypted data
        // the encoded bytes of a fresh 128-bit AES key serve as the initialization vector
        KeyGenerator kgen = null;
        byte[] ivRaw = null;
        kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        SecretKey ivKey = kgen.generateKey();
        ivRaw = ivKey.getEncoded();
        ivKey = null; // clean out memory
        return ivRaw;
    }

    /**
     * generates AES key and returns it as a b64 string
     * 
     * @return Base64 encoded 128 bit AES key
     */
    public static String generateAesKey() throws RegistryException {
        KeyGenerator kgen = null;
        try {
            kgen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            // Only a missing AES algorithm is wrapped. The 128-bit key is 16 bytes before Base64
            // encoding.
            throw new RegistryException(e);
        }
        kgen.init(128);
        // generate a new key and encode with Base64 encoding
        SecretKey aesKey = kgen.generateKey();
        byte[] key = aesKey.getEncoded();
        Base64Encoder encoder = new Base64Encoder();
        String keyInStringFormat = encoder.encode(key);
        // clear out memory and return to caller
        for (int i = 0; i < key.length; i++) {
            key[i] = 0;
        }
        aesKey = null;
        encoder = null;
        return keyInStringFormat;
    }

    /**
     * Drops the cached key so the next encrypt or decrypt reads it from the registry again.
     */
    public static void resetEncryptionKey() {
        registrySecurityKey = null;
    }
}

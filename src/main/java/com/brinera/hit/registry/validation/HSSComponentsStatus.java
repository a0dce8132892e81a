/*
 * Holds process-wide initialization flags for five components in static fields, which callers set
 * through the setters and read through the getters. The CES reading is forced to initialized
 * whenever the registry reports the shared-services mode as "NOFUSIONAPPS". The hub counts as
 * initialized only when all five components read as initialized.
 */
package com.brinera.hit.registry.validation;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;

public class HSSComponentsStatus {
    public static final int UNINITIALIZED = 0;
    public static final int INITIALIZED   = 1;

    /**
     * These are static, so one value is shared by every caller of this class. The setters store
     * any int, but the is...Initialized checks treat only 1 as initialized.
     */
    private static int cssState = UNINITIALIZED;
    private static int auditState = UNINITIALIZED;
    private static int cesState = UNINITIALIZED;
    private static int lcmState = UNINITIALIZED;
    private static int registryState = UNINITIALIZED;

    public static int getCssState () { return cssState; }
    public static void setCssState (int state) { cssState = state; }
    public static boolean isCssInitialized() { return cssState == INITIALIZED; }

    public static int getAuditState () { return auditState; }
    public static void setAuditState (int state) { auditState = state; }
    public static boolean isAuditInitialized() { return auditState == INITIALIZED; }

    /**
     * Each call reaches the registry through isCloud. In "NOFUSIONAPPS" mode this returns 1 even
     * if setCesState stored 0.
     */
    public static int getCesState () {
        if (isCloud())
            return INITIALIZED;

        return cesState;
    }
    public static void setCesState (int state) { cesState = state; }

    public static int getLcmState () { return lcmState; }
    public static void setLcmState (int state) { lcmState = state; }
    public static boolean isLcmInitialized() { return lcmState == INITIALIZED; }

    public static int getRegistryState () { return registryState; }
    public static void setRegistryState (int state) { registryState = state; }
    public static boolean isRegistryInitialized() { return registryState == INITIALIZED; }

    public static boolean isCesInitialized() {
        if (isCloud())
            return true;
        return cesState == INITIALIZED;
    }

    /**
     * The check stops at the first uninitialized flag: with all five set to 1 except LCM at 0, the
     * result is 0. CES is checked through isCesInitialized, so in cloud mode its stored value does
     * not matter.
     */
    public static int getHubState () {
        boolean flag = (isCssInitialized() && isAuditInitialized() &&
                        isCesInitialized() && isLcmInitialized() && isRegistryInitialized());
        return flag ? INITIALIZED : UNINITIALIZED;
    }

    public static boolean isCloud () {
        return "NOFUSIONAPPS".equals(getMode());
    }

    /**
     * Builds a new Registry on every call and reads the "mode" property of the shared-services
     * component. A RegistryException is swallowed and gives an empty string, which makes isCloud
     * false.
     */
    public static String getMode () {
        try {
            Registry r = new Registry ();
            Component comp = r.lookupComponent (ComponentType.SHARED_SERVICES_PRODUCT);
            return comp.getPropertyValue( "mode" );
        } catch (RegistryException e) {
        }
        return "";
    }
}

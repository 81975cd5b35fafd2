package com.anthonycr.grant;

/**
 * Stand-in for the maker's permission library, which is not fetched. Nothing asks for a
 * permission through it, so no request waits for the results it is told of.
 */
public final class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores results; Grant forwards them to pending actions.
     */
    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
    }
}

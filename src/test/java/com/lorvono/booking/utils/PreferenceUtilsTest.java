/*
 * Checks that PreferenceUtils reports no login on a fresh Robolectric app and stores a session's
 * user id and token. It also checks that logoutUser ends the login and removes the token.
 */
package com.lorvono.booking.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvono.booking.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void sessionIsCreatedAndLogoutClearsIt() {
        PreferenceUtils prefs = new PreferenceUtils(App.getInstance());
        assertFalse(prefs.checklogin());

        prefs.CreateSession("7", "+919876543210", "Asha", "user", "R7", "token-7");
        assertTrue(prefs.checklogin());
        assertEquals("7", prefs.getUserId());
        assertEquals("token-7", prefs.getAccessToken());

        prefs.logoutUser();
        assertFalse(prefs.checklogin());
        // Logout removes the token rather than blanking it: it reads back as null.
        assertNull(prefs.getAccessToken());
    }
}

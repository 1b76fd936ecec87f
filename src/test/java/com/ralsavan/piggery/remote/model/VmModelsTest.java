/*
 * Checks that the two settings models give their defaults before anything is saved. It then saves
 * a VmConfig parsed from JSON and a hand-built VmNetSwitch with asRememberable, and checks that
 * load returns those values and the contact label derived from the contact type.
 */
package com.ralsavan.piggery.remote.model;

import static org.junit.Assert.*;

import com.bytedance.bdtracker.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VmModelsTest {

    @Test
    public void savedSettingsLoadBackOrDefaultAndContactLabels() {
        // This must run before the saves below, because after them the same load calls return the
        // saved values (5 instead of 3).
        assertEquals(3, VmConfig.load().countDown);
        assertTrue(VmNetSwitch.load().showPigInMe);

        VmConfig config = GsonHolder.gson().fromJson(
                "{\"countDown\":5,\"consumerServiceConfig\":{\"type\":1,\"contact\":\"12345\"}}", VmConfig.class);
        config.asRememberable();
        VmNetSwitch netSwitch = new VmNetSwitch();
        netSwitch.security = true;
        netSwitch.showPigInMe = false;
        netSwitch.asRememberable();

        assertEquals(5, VmConfig.load().countDown);
        assertTrue(VmNetSwitch.load().security);
        assertFalse(VmNetSwitch.load().showPigInMe);

        VmConfig.Contact contact = VmConfig.load().consumerServiceConfig;
        assertEquals("QQ:12345", contact.getLabel());
        contact.type = 2;
        assertEquals("微信:12345", contact.getLabel());
        contact.type = 3;
        assertEquals("", contact.getLabel());
    }
}

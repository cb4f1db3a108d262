/*
 * Runs the shared emote check under version 1.15.2, where viewers get a single HEAD slot. The
 * property is set first, since equipEmote boots the server.
 */
package se.pelnetra.procosmetics.nms;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.user.User;

/** Emote helmet frames on 1.15.2. */
class EmoteEquipment115Test {

    @Test
    void framesGoToOwnerAndViewer() {
        System.setProperty("standin.version", "1.15.2");
        User user = EmoteEquipmentTest.equipEmote();
        EmoteEquipmentTest.assertFramesSent(user.getPlayer(), "slot=HEAD item=");
    }
}

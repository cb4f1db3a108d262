/*
 * Runs the shared emote check under version 1.16.5. Here the equipment packet carries a list of
 * (slot, item) pairs, so the expected text starts "slots=[(HEAD, ".
 */
package se.pelnetra.procosmetics.nms;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.user.User;

/** Emote helmet frames on 1.16.5. */
class EmoteEquipment116Test {

    @Test
    void framesGoToOwnerAndViewer() {
        System.setProperty("standin.version", "1.16.5");
        User user = EmoteEquipmentTest.equipEmote();
        EmoteEquipmentTest.assertFramesSent(user.getPlayer(), "slots=[(HEAD, ");
    }
}

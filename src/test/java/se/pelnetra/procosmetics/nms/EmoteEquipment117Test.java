/*
 * Runs the shared emote check under version 1.17.1. Its equipment packet prints as a list of
 * pairs, starting "slots=[(HEAD, ".
 */
package se.pelnetra.procosmetics.nms;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.user.User;

/** Emote helmet frames on 1.17.1. */
class EmoteEquipment117Test {

    @Test
    void framesGoToOwnerAndViewer() {
        System.setProperty("standin.version", "1.17.1");
        User user = EmoteEquipmentTest.equipEmote();
        EmoteEquipmentTest.assertFramesSent(user.getPlayer(), "slots=[(HEAD, ");
    }
}

/*
 * Boots the server as version 1.10.2 and expects the plugin to end up disabled.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import standin.Console;

class UnsupportedVersionTest {

    @Test
    void versionWithoutConstantDisablesThePlugin() {
        System.setProperty("standin.version", "1.10.2");
        assertFalse(Console.boot().isEnabled());
    }
}

/*
 * Checks how ArgumentCommand matches, parses and completes arguments, both for arguments added one
 * by one and for a CommandBuilder entry list. The plugin is booted once for the class, and an
 * Integer converter is registered before any test parses a number. command(optionalTail) builds
 * the same three-argument command each time. The two versions differ only in whether words past
 * the last argument are allowed.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Console;

class CommandTest {

    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
        // Integer::valueOf is the converter used for the Integer arguments below: "12" parses to
        // 12 and "two" throws.
        ArgumentTypes.register(Integer.class, Integer::valueOf);
    }

    /** "give <on|off> <amount>", as a command built on the plugin's framework would declare it. */
    private static ArgumentCommand command(boolean optionalTail) {
        ArgumentCommand command = new ArgumentCommand(plugin, "cosmetics", true, optionalTail) { };
        command.addArgument("give");
        command.addArgumentChoices("mode", new String[] {"on", "off"});
        command.addTypedArgumentCompleter(Integer.class, "amount", sender -> Arrays.asList("1", "64"), new String[0]);
        return command;
    }

    @Test
    void argumentsMatchParseAndComplete() {
        ArgumentCommand command = command(false);

        // Literals and choices match regardless of case, so GIVE and Off pass.
        assertTrue(command.checkAllArguments(new String[] {"GIVE", "Off", "12"}));
        assertEquals(12, command.parseArgument(new String[] {"give", "on", "12"}, 2));
        // A choice argument completes to its name followed by its choices, and index 3 is past the
        // last argument, so it completes to nothing.
        assertEquals(Arrays.asList("mode", "on", "off"), command.tabComplete(null, 1));
        assertEquals(Arrays.asList("1", "64"), command.tabComplete(null, 2));
        assertEquals(Collections.emptyList(), command.tabComplete(null, 3));

        assertFalse(command.checkAllArguments(new String[] {"take", "on", "12"}));
        assertFalse(command.checkAllArguments(new String[] {"give", "maybe", "12"}));
        assertFalse(command.checkAllArguments(new String[] {"give", "on", "12", "extra"}));
        // The same four words pass once optionalTail is true, because the word after the last
        // argument is then allowed.
        assertTrue(command(true).checkAllArguments(new String[] {"give", "on", "12", "extra"}));
    }

    @Test
    void builderEntriesWorkAsArguments() {
        ArgumentCommand command = new ArgumentCommand(plugin) { };
        command.setArguments(new CommandBuilder().addLiterals(new String[] {"menu", "open"}).addClassEntry(Integer.class, "page").getEntries());

        assertTrue(command.checkAllArguments(new String[] {"Menu", "OPEN", "2"}));
        assertEquals(2, command.parseArgument(new String[] {"menu", "open", "2"}, 2));
        assertThrows(NumberFormatException.class, () -> command.parseArgument(new String[] {"menu", "open", "two"}, 2));
    }
}

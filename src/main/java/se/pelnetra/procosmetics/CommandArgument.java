/*
 * Describes one command argument: an optional parser, a name, a fixed list of accepted values, and
 * a function that gives the tab completions for a given sender.
 */
package se.pelnetra.procosmetics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

/**
 * One argument of a command. Without a type it is a literal that matches its name or one of its
 * accepted values.
 */
public class CommandArgument<T> {

    private static String[] flags;

    private final ArgumentType<T> type;
    private final String name;
    private final List<String> acceptedValues;
    private final Function<CommandSender, List<String>> tabCompleter;

    public CommandArgument(ArgumentType<T> type, String name, String... accepted) {
        this.type = type;
        this.name = name;
        // Arrays.asList wraps the varargs array in a fixed-size list, so add or remove on the
        // returned list throws UnsupportedOperationException.
        this.acceptedValues = Arrays.asList(accepted);
        // The default completer offers completions only for literals (a null type). For example,
        // name "reload" with accepted "r" gives [reload, r], while a typed argument completes to
        // an empty list.
        this.tabCompleter = sender -> {
            List<String> completions = new ArrayList<>();
            if (type == null) {
                completions.add(name);
                completions.addAll(acceptedValues);
            }
            return completions;
        };
    }

    /**
     * Uses the caller's completer as given, whatever the type.
     */
    public CommandArgument(ArgumentType<T> type, String name, Function<CommandSender, List<String>> tabCompleter, String... accepted) {
        this.type = type;
        this.name = name;
        this.acceptedValues = Arrays.asList(accepted);
        this.tabCompleter = tabCompleter;
    }

    public ArgumentType<T> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<String> getAcceptedValues() {
        return acceptedValues;
    }

    public Function<CommandSender, List<String>> getTabCompleter() {
        return tabCompleter;
    }

    public static String[] getFlags() {
        return flags;
    }
}

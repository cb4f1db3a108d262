/*
 * Keeps an ordered list of argument definitions for a command and checks raw string input against
 * it position by position. The add methods append in call order, so call order decides which input
 * position each definition describes, and parseArgument, tabComplete and matchesArgument all index
 * the list by that same position. An argument without a type matches only its accepted values or
 * its own name, ignoring case. An argument with a type passes the check whatever its text, and its
 * value is converted later by parseArgument.
 */
package se.pelnetra.procosmetics;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

public abstract class ArgumentCommand extends BaseCommand {

    /**
     * When true, input positions past the last declared argument still match; when false they fail
     * the check.
     */
    private final boolean optionalTail;
    /**
     * Position in this list equals position in the args array being checked or parsed.
     */
    private List<CommandArgument<?>> arguments = Lists.newArrayList();
    private boolean ready;

    private static boolean initialized;

    static {
        if (!ArgumentCommand.isUninitialized()) {
            ArgumentCommand.setInitialized(true);
        }
    }

    public ArgumentCommand(ProCosmetics plugin, String label, boolean enabled) {
        this(plugin, label, enabled, false);
    }

    /**
     * Every other constructor ends here, defaulting enabled to true, the label to an empty string
     * and optionalTail to false.
     */
    public ArgumentCommand(ProCosmetics plugin, String label, boolean enabled, boolean optionalTail) {
        super(plugin, label, enabled);
        this.optionalTail = optionalTail;
    }

    public ArgumentCommand(ProCosmetics plugin) {
        this(plugin, "", true);
    }

    public ArgumentCommand(ProCosmetics plugin, String label) {
        this(plugin, label, true);
    }

    public ArgumentCommand(ProCosmetics plugin, boolean enabled) {
        this(plugin,"", enabled);
    }
    protected void setReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isOptionalTail() {
        return optionalTail;
    }

    /**
     * The list is stored as given, so later add calls append to the caller's list and it must be
     * modifiable.
     */
    public void setArguments(List<CommandArgument<?>> arguments) {
        this.arguments = arguments;
    }

    /**
     * With no accepted values this matches only its own name, e.g. addArgument("reload") accepts
     * "Reload".
     */
    public void addArgument(String name) {
        arguments.add(new CommandArgument<>(null, name, new String[0]));
    }

    /**
     * Matches any accepted value or the name itself, ignoring case.
     */
    public void addArgumentChoices(String name, String[] acceptedEnums) {
        arguments.add(new CommandArgument<>(null, name, acceptedEnums));
    }

    public void addArguments(String[] namedArguments) {
        int[] flags = BaseCommand.getFlags();
        for (String arg : namedArguments) {
            this.addArgument(arg);
            if (flags != null) {
                break;
            }
        }
    }

    /**
     * Add an argument with an argument type and accepted args.
     * @param argumentTypeClass The class of the wanted argument type.
     * @param name The name of the argument
     * @param acceptedArgs The accepted arguments.
     */
    protected void addTypedArgument(Class argumentTypeClass, String name, String[] acceptedArgs) {
        // The type is resolved from the class once, when the argument is added.
        arguments.add(new CommandArgument<>(ArgumentTypes.fromClass(argumentTypeClass), name, acceptedArgs));
    }

    /**
     * The completer function receives the CommandSender in tabComplete and its result is cast to a
     * List.
     */
    protected void addTypedArgumentCompleter(Class argumentTypeClass, String name, Function acceptedVals, String[] acceptedArgs) {
        arguments.add(new CommandArgument<>(ArgumentTypes.fromClass(argumentTypeClass), name, acceptedVals, acceptedArgs));
    }

    public int getArgumentCount() {
        return this.arguments.size();
    }

    public List<CommandArgument<?>> getArguments() {
        return this.arguments;
    }

    /**
     * Only for typed arguments: index must be valid in both args and the list, because an untyped
     * argument has a null type.
     */
    public Object parseArgument(String[] args, int index) {
        CommandArgument<?> commandArgument = arguments.get(index);
        return commandArgument.getType().parse(args[index]);
    }

    public boolean checkAllArguments(String[] args) {
        // An empty args array passes, because the loop never runs.
        return checkArguments(args, args.length);
    }

    /**
     * amount must not exceed args.length; checking stops at the first position that fails.
     */
    public boolean checkArguments(String[] args, int amount) {
        int[] flags = BaseCommand.getFlags();
        for (int i = 0; i < amount; i++) {
            boolean matches = this.matchesArgument(args, i);
            if (flags != null) {
                return matches;
            }
            if (matches) {
                continue;
            }
            return false;
        }
        return true;
    }

    public List tabComplete(CommandSender sender, int argNum) {
        // With two declared arguments, argNum 2 or higher gets an empty list and the completer is
        // never called.
        if (argNum > arguments.size() - 1) {
            return Lists.newArrayList();
        }
        CommandArgument<?> argument = arguments.get(argNum);
        return (List) argument.getTabCompleter().apply(sender);
    }

    private boolean matchesArgument(String[] args, int i) {
        int[] flags = BaseCommand.getFlags();
        // Example with two arguments: i = 2 returns true only if optionalTail is set.
        if (arguments.size() - 1 < i && optionalTail) {
            return true;
        } else if (arguments.size() - 1 < i) {
            return false;
        }

        CommandArgument<?> argument = arguments.get(i);

        //Argument Type is null, is string like
        if (argument.getType() == null) {
            String arg = args[i].toLowerCase();
            for (String name : argument.getAcceptedValues()) {
                boolean matches = name.equalsIgnoreCase(arg);
                if (flags != null) {
                    return matches;
                }
                if (matches) {
                    return true;
                }
            }

            // No accepted value matched, so the argument's own name is the last literal tried.
            return args[i].equalsIgnoreCase(argument.getName());
        }

        // Typed arguments are not validated here; bad text surfaces only when parseArgument runs.
        return true;
    }

    public static void setInitialized(boolean initialized) {
        ArgumentCommand.initialized = initialized;
    }

    public static boolean isInitialized() {
        return ArgumentCommand.initialized;
    }

    public static boolean isUninitialized() {
        return !isInitialized();
    }

}

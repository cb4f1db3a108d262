/*
 * Collects command arguments in the order they are added. Each add method appends one
 * CommandArgument to a shared list and returns the same builder, so calls can be chained.
 * getEntries hands back the result.
 */
package se.pelnetra.procosmetics;

import com.google.common.collect.Lists;

import java.util.List;

public class CommandBuilder {
    private final List entries;

    public CommandBuilder() {
        this.entries = Lists.newArrayList();
    }

    /**
     * Returns the backing list itself, so entries added later are still visible to the caller.
     */
    public List getEntries() {
        return this.entries;
    }

    public CommandBuilder addLiteral(String name) {
        this.entries.add(new CommandArgument(null, name, new String[0]));
        return this;
    }

    public CommandBuilder addWithArgs(String name, String[] args) {
        this.entries.add(new CommandArgument(null, name, args));
        return this;
    }

    /**
     * Appends the literals in array order, and an empty array adds nothing. When
     * CommandArgument.getFlags() is non-null, the method returns right after the first literal.
     */
    public CommandBuilder addLiterals(String[] literalArray) {
        String[] flags = CommandArgument.getFlags();
        int count = literalArray.length;
        int index = 0;
        CommandBuilder commandBuilder;
        while (index < count) {
            String literal = literalArray[index];
            commandBuilder = this.addLiteral(literal);
            if (flags != null) {
                return commandBuilder;
            }
            ++index;
            if (flags != null) {
                break;
            }
        }
        commandBuilder = this;
        return commandBuilder;
    }

    public CommandBuilder addClassEntry(Class c, String name) {
        // Unlike a literal, this entry takes its type from ArgumentTypes.fromClass.
        this.entries.add(new CommandArgument(ArgumentTypes.fromClass(c), name, new String[0]));
        return this;
    }
}

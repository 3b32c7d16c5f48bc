// Stand-in for Mojang's Brigadier library, written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Holds the command tree, runs command lines and completes partial ones. */
public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";

    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null, null);

    /** Adds a command; a literal already registered under the same name gets this one merged into it. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return root.addChild(command.build());
    }

    /** Runs a command line (without the leading slash) and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = follow(root, input, 0, source, arguments);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Sorted completions for the last (partial) word of the line: the literals it begins, and every
     * suggestion of an argument's provider as given; empty if the words before it lead nowhere.
     */
    public List<String> getCompletions(String partialInput, S source) {
        int lastSpace = partialInput.lastIndexOf(' ');
        String partial = partialInput.substring(lastSpace + 1);
        Map<String, Object> arguments = new LinkedHashMap<>();
        TreeSet<String> found = new TreeSet<>();
        try {
            CommandNode<S> node = lastSpace < 0
                ? root
                : follow(root, partialInput.substring(0, lastSpace), 0, source, arguments);
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child.getType() == null) {
                    if (child.getName().startsWith(partial)) found.add(child.getName());
                } else if (child.getSuggestions() != null) {
                    SuggestionProvider<S> provider = child.getSuggestions();
                    found.addAll(provider.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder())
                        .join().getList());
                }
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return new ArrayList<>(found);
    }

    /**
     * Matches the word at `pos` against the visible children of `node` (trying each in turn), then the
     * rest of the line below the child that matched. Parsed arguments go into `arguments`. Returns the
     * node where the line ends, or throws the last parse error (or "unknown") if nothing fits.
     */
    private CommandNode<S> follow(CommandNode<S> node, String input, int pos, S source,
                                  Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException(UNKNOWN);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            boolean greedy = child.getType() != null && child.getType().takesRestOfLine();
            int space = input.indexOf(' ', pos);
            int end = greedy || space < 0 ? input.length() : space;
            String token = input.substring(pos, end);
            if (token.isEmpty()) {
                continue;
            }
            Map<String, Object> parsed = new LinkedHashMap<>(arguments);
            try {
                if (child.getType() == null) {
                    if (!token.equals(child.getName())) {
                        continue;
                    }
                } else {
                    parsed.put(child.getName(), child.getType().parse(token));
                }
                CommandNode<S> reached = end == input.length()
                    ? child
                    : follow(child, input, end + 1, source, parsed);
                arguments.putAll(parsed);
                return reached;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}

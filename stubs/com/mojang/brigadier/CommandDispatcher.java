// Stand-in for the command library's CommandDispatcher, not the real one: runs a typed line (words
// split on spaces) for a source and lists completions for a partial line. A literal child equal
// to the word is taken before an argument child, and a child whose requirement fails is absent.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub of Brigadier's dispatcher: it splits lines on single spaces, so quoted or multi-word
 * arguments never parse, and register returns nothing, unlike Brigadier, which returns the built
 * node.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        this.root.then(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = this.root;
        for (String word : line.split(" ")) {
            node = child(node, word, source, arguments);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** The completions at the end of the line: its last word is the one being typed. */
    public List<String> complete(String line, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = this.root;
        String[] words = line.split(" ", -1);
        for (int i = 0; i < words.length - 1; i++) {
            node = child(node, words[i], source, arguments);
        }
        String typed = words[words.length - 1];
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.literal.startsWith(typed)) {
                    completions.add(literal.literal);
                }
            } else if (child.suggestions != null) {
                completions.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments),
                        new SuggestionsBuilder(typed)).join().list());
            }
        }
        return completions;
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        ArgumentBuilder<S, ?> argument = null;
        // Only the first usable argument child is tried here, while Brigadier tries every argument
        // child when no literal matches.
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.literal.equals(word)) {
                    return child;
                }
            } else if (argument == null) {
                argument = child;
            }
        }
        if (argument == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        RequiredArgumentBuilder<?, ?> required = (RequiredArgumentBuilder<?, ?>) argument;
        arguments.put(required.name, required.type.parse(word));
        return argument;
    }
}

// Stand-in for the command library's ArgumentType, not the real one: parses one typed word.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}

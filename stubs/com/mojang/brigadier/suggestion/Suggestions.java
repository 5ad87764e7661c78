// Stand-in for the command library's Suggestions, not the real one: the completions in order.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}

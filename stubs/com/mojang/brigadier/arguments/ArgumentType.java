// Stand-in for Brigadier, the game's command library: here every argument is a greedy string.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}

// Stand-in for Minecraft's World: method_8608 tells whether it is a client world.
package net.minecraft;

public record class_1937(boolean method_8608) {}

// Stand-in for Minecraft's WriteView: an entity's data as "key=value" words on one line.
package net.minecraft;

import java.util.StringJoiner;

public class class_11372 {
	private final StringJoiner line = new StringJoiner(" ");

	public void put(String key, Object value) { line.add(key + "=" + value); }
	public void method_71472(String key, boolean value) { put(key, value); }
	@Override public String toString() { return line.toString(); }
}

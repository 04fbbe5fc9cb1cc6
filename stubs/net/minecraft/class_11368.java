// Stand-in for Minecraft's ReadView: reads the "key=value" words that class_11372 writes.
package net.minecraft;

public record class_11368(String line) {
	public String get(String key, String fallback) {
		for (String word : line.split(" ")) if (word.startsWith(key + "=")) return word.substring(key.length() + 1);
		return fallback;
	}

	public boolean method_71433(String key, boolean fallback) { return Boolean.parseBoolean(get(key, "" + fallback)); }
}

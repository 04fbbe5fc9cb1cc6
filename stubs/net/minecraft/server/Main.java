// Stand-in for the Minecraft server: a player and the happy ghasts of one world, run by commands on standard input.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.*;

public class Main {
	private static final class_1937 WORLD = new class_1937(false);
	private static final class_3222 PLAYER = new class_3222();
	private static final List<class_11187> GHASTS = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		Path file = Path.of(args[0]);
		// Ghasts are kept one per line in a plain text file, unlike Minecraft, which stores
		// entities as NBT in region files.
		if (Files.exists(file)) Files.readAllLines(file).forEach(Main::spawn);
		Scanner in = new Scanner(System.in);
		// "tick 0" first prints the ghasts loaded from the world file.
		for (String line = "tick 0"; !line.equals("stop"); line = in.hasNextLine() ? in.nextLine() : "stop") {
			String[] words = line.split(" ");
			try {
				int n = Integer.parseInt(words[1]);
				switch (words[0]) {
					case "summon" -> {
						spawn("Age=" + n);
						print(GHASTS.size() - 1);
					}
					case "use" -> {
						class_11187 ghast = GHASTS.get(n);
						class_1268 hand = class_1268.values()[List.of("main", "off").indexOf(words[3])];
						PLAYER.hands[hand.ordinal()] = new class_1799(words[2].equals("snowball") ? class_1802.field_8543 : new class_1792());
						// The first callback that answers other than PASS wins; if none does, the entity's own.
						if (UseEntityCallback.EVENT.listeners.stream().allMatch(listener -> listener.interact(PLAYER, WORLD, hand, ghast, null) == class_1269.field_5811)) {
							ghast.method_5688(PLAYER, hand);
						}
						print(n);
					}
					case "tick" -> {
						// Each tick here only adds one to a baby's age; Minecraft's entity tick
						// does far more.
						for (int i = 0; i < n; i++) GHASTS.forEach(class_1296::tick);
						for (int i = 0; i < GHASTS.size(); i++) print(i);
					}
					default -> throw new NumberFormatException();
				}
			} catch (IndexOutOfBoundsException | NumberFormatException e) {
				System.out.println("commands: summon <age> | use <n> <item> <main|off> | tick <count> | stop");
			}
		}
		Files.write(file, GHASTS.stream().map(Main::data).toList());
	}

	private static void spawn(String data) {
		GHASTS.add(new class_11187(new class_1299<>(), WORLD));
		GHASTS.get(GHASTS.size() - 1).method_5749(new class_11368(data));
	}

	private static String data(class_11187 ghast) {
		class_11372 view = new class_11372();
		ghast.method_5652(view);
		return view.toString();
	}

	private static void print(int n) {
		System.out.println(n + " baby=" + GHASTS.get(n).method_6109() + " " + data(GHASTS.get(n)));
	}
}

package com.zaltadex.small_happy_ghast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;
import net.fabricmc.loader.Knot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in loader as a user does, so the mod runs with its mixin applied.
class SmallHappyGhastTest {
	@TempDir Path dir;

	String start(String commands) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(commands.getBytes()));
		System.setOut(new PrintStream(printed));
		Knot.main(new String[] {dir + "/world"});
		System.setOut(out);
		return printed.toString();
	}

	@Test
	void onlyTheFedBabyGrowsUpAndASecondSnowballKeepsItsAge() throws Exception {
		assertEquals("""
				0 baby=true Age=-100 Growing=false
				1 baby=true Age=-100 Growing=false
				1 baby=true Age=-24000 Growing=true
				0 baby=true Age=-90 Growing=false
				1 baby=true Age=-23990 Growing=true
				1 baby=true Age=-23990 Growing=true
				0 baby=true Age=-90 Growing=false
				1 baby=false Age=0 Growing=true
				""", start("summon -100\nsummon -100\nuse 1 snowball main\ntick 10\nuse 1 snowball main\ntick 24000"));
	}

	@Test
	void anotherItemAndTheOffHandPass() throws Exception {
		assertEquals("0 baby=true Age=-100 Growing=false\n".repeat(3), start("summon -100\nuse 0 stick main\nuse 0 snowball off"));
	}

	@Test
	void savedGhastsComeBackAndDataWithoutGrowingStaysSmall() throws Exception {
		start("summon -100\nuse 0 snowball main\nsummon -5");
		assertEquals("0 baby=true Age=-24000 Growing=true\n1 baby=true Age=-5 Growing=false\n", start(""));
		Files.writeString(dir.resolve("world"), "Age=-5");
		// With only "Age=-5" saved, tick 0 prints the ghast at -5. After five ticks the expected
		// line shows it back at -24000, with Growing still false, instead of grown up at 0.
		assertEquals("0 baby=true Age=-5 Growing=false\n0 baby=true Age=-24000 Growing=false\n", start("tick 5"));
	}
}

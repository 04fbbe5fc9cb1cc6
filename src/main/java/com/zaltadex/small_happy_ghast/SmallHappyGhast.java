/*
 * Fabric entry point that registers the snowball interaction handler at mod startup.
 */
package com.zaltadex.small_happy_ghast;

import net.fabricmc.api.ModInitializer;

public class SmallHappyGhast implements ModInitializer {

	@Override
	public void onInitialize() {
		HappyGhastControl.init();
	}
}

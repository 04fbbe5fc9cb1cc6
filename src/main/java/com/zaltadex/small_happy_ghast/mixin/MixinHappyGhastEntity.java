/*
 * Adds a saved growing flag to class_11187 through a mixin and blocks its onGrowUp unless that
 * flag is set. The flag is written as "Growing" with the custom data and read back afterwards,
 * defaulting to false for entities saved without it, while HappyGhastControl sets it through the
 * GrowingGhast interface.
 */
package com.zaltadex.small_happy_ghast.mixin;

import com.zaltadex.small_happy_ghast.GrowingGhast;

import net.minecraft.class_11187;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_11187.class)
public abstract class MixinHappyGhastEntity extends class_1296 implements GrowingGhast {

	/**
	 * Starts false, so a new ghast stays a baby until it is fed.
	 */
	@Unique private boolean ghGrowing = false;

	protected MixinHappyGhastEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
		super(entityType, world);
	}

	@Inject(method = "writeCustomData", at = @At("TAIL"))
	private void hg$writeCustomData(class_11372 view, CallbackInfo ci) {
		view.method_71472("Growing", ghGrowing);
	}

	@Inject(method = "readCustomData", at = @At("TAIL"))
	private void hg$readCustomData(class_11368 view, CallbackInfo ci) {
		ghGrowing = view.method_71433("Growing", false);
	}

	@Override
	@Unique
	public boolean isGrowing() {
		return ghGrowing;
	}

	@Override
	@Unique
	public void setGrowing(boolean value) {
		ghGrowing = value;
	}

	// Keeps the ghast a baby until it has been fed a snowball.
	@Inject(method = "onGrowUp", at = @At("HEAD"), cancellable = true)
	private void hg$onGrowUp(CallbackInfo ci) {
		// Without the flag, the age is set back and the original onGrowUp is cancelled at its
		// start, so none of it runs.
		if (!isGrowing()) {
			method_5614(-24000);
			ci.cancel();
		}
	}

}

/*
 * Adds a saved "Growing" flag to the entity and uses it to gate the entity's age-boundary method.
 * The flag starts false, is written and read with the entity's other saved data, and during play
 * is set true only by mobInteract. Until it is set, each call to method_5619 is skipped and
 * method_5614(-24000) runs instead.
 */
package com.zaltadex.small_happy_ghast.mixin;

import net.minecraft.class_11187;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_11187.class)
public abstract class HappyGhastEntityMixin extends class_1296 {

    /**
     * A reload would reset this to false and block growth again if the save and load hooks were
     * missing.
     */
    @Unique
    private boolean growing = false;

    protected HappyGhastEntityMixin(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Unique
    private boolean isGrowing() {
        return this.growing;
    }

    @Unique
    private void setGrowing(boolean growing) {
        this.growing = growing;
    }

    @Inject(
            method = "method_5652(Lnet/minecraft/class_11372;)V",
            at = @At("TAIL")
    )
    private void smallHappyGhast$addAdditionalSaveData(class_11372 view, CallbackInfo ci) {
        view.method_71472("Growing", this.growing);
    }

    @Inject(
            method = "method_5749(Lnet/minecraft/class_11368;)V",
            at = @At("TAIL")
    )
    private void smallHappyGhast$readAdditionalSaveData(class_11368 view, CallbackInfo ci) {
        // Older saves have no "Growing" entry, so the false default keeps those entities blocked.
        this.growing = view.method_71433("Growing", false);
    }

    // Keeps the ghast a baby by resetting its age unless growing was allowed
    @Inject(
            method = "method_5619()V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void smallHappyGhast$ageBoundaryReached(CallbackInfo ci) {
        // Cancelling at HEAD skips the original method body, so only the -24000 reset takes effect
        // while growing is off.
        if (!this.isGrowing()) {
            this.method_5614(-24000);
            ci.cancel();
        }
    }

    @Inject(
            method = "method_5992(Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void smallHappyGhast$mobInteract(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Only class_3222 players can set the flag; returning without touching cir lets the
        // original interaction run.
        if (!(player instanceof class_3222)) {
            return;
        }

        class_1799 stack = player.method_5998(hand);

        // This runs at most once per entity, because isGrowing is true afterwards. The stack is
        // not consumed and cir is not cancelled, so the original interaction still follows.
        if (stack.method_31574(class_1802.field_8543) && this.method_6109() && !this.isGrowing()) {
            this.setGrowing(true);
            this.method_5614(-24000);
        }
    }
}

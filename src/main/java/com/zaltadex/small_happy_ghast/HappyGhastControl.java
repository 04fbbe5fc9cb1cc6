/*
 * Listens for players using entities and, when a player holds a snowball on a baby class_11187 not
 * yet marked growing, resets its age with method_5614(-24000) and sets the GrowingGhast flag that
 * the mixin checks before letting it grow up. init must be called once to register the callback,
 * and every other use returns class_1269.field_5811.
 */
package com.zaltadex.small_happy_ghast;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_11187;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public final class HappyGhastControl {
    private static final Map<UUID, Long> LAST_INTERACT_TICK = new ConcurrentHashMap<>();

    public static void init() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            if (!canProcess(player, world, hand, entity)) {
                return class_1269.field_5811;
            }
            
            class_11187 hg = (class_11187) entity;
            class_1799 stack = player.method_5998(hand);
            

            // Only a held snowball leads into handleSnowball, and any other stack leaves the ghast
            // untouched.
            if (stack.method_31574(class_1802.field_8543)) {
                return handleSnowball(hg, stack, player, hand);
            }
            return class_1269.field_5811;
        });
    }
    
    /**
     * The instanceof checks here make the cast in init always succeed.
     */
    private static boolean canProcess(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity) {
        return !world.method_8608() &&
                hand == class_1268.field_5808 &&
                player instanceof class_3222 &&
                entity instanceof class_11187;
    }


    // A snowball on a baby ghast restarts its age and lets it grow up from then on.
    private static class_1269 handleSnowball(class_11187 hg, class_1799 stack, 
                                              class_1657 player, class_1268 hand) {
        // Once the flag is set, later snowballs skip the age reset and only reach method_5688.
        if (hg.method_6109() && hg instanceof GrowingGhast gg && !gg.isGrowing()) {
            hg.method_5614(-24000);
            gg.setGrowing(true);
        }
        // method_5688 runs whether or not the branch above fired, so the normal interaction still
        // happens.
        return hg.method_5688(player, hand);
    }
    
}

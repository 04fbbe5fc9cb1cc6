package com.zaltadex.small_happy_ghast;

/**
 * Marks whether a baby happy ghast has been fed a snowball and is allowed to grow up.
 */
public interface GrowingGhast {
    /**
     * False keeps the ghast from growing up; the value is saved under "Growing".
     */
    boolean isGrowing();
    void setGrowing(boolean value);
}

// Stand-in for Minecraft's PlayerEntity: what it holds in each hand.
package net.minecraft;

public class class_1657 {
	public final class_1799[] hands = new class_1799[2];

	public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }
}

// Stand-in for Minecraft's HappyGhastEntity: declares the methods that the mod's mixin injects into.
package net.minecraft;

public class class_11187 extends class_1296 {
	public class_11187(class_1299<? extends class_11187> type, class_1937 world) { super(type, world); }

	public void method_5652(class_11372 view) { view.put("Age", age); }
	public void method_5749(class_11368 view) { age = Integer.parseInt(view.get("Age", "0")); }
	@Override protected void method_5619() {}
}

// Stand-in for Minecraft's PassiveEntity: its age is negative while a baby, and it grows up at 0.
package net.minecraft;

public abstract class class_1296 extends class_1297 {
	protected int age;

	protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {}

	public boolean method_6109() { return age < 0; }
	protected void method_5619() {}

	public void method_5614(int age) {
		int old = this.age;
		this.age = age;
		if (old < 0 && age >= 0) method_5619();
	}

	public void tick() {
		if (age < 0) method_5614(age + 1);
	}
}

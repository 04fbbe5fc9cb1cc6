// Stand-in for Fabric Loader: applies fabric.mod.json's mixins with real Mixin, runs its entrypoints, then the server.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends ClassLoader {
	private static IMixinTransformer transformer;

	private Knot() { super(ClassLoader.getPlatformClassLoader()); }

	public static void main(String[] args) throws Exception {
		// Only the single fabric.mod.json on the classpath is read, whereas Fabric Loader
		// discovers every installed mod.
		JsonObject mod = new JsonParser().parse(new InputStreamReader(Knot.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
		if (transformer == null) { // Mixin boots once in a JVM
			MixinBootstrap.init();
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, Phase.INIT);
			gotoPhase.invoke(null, Phase.DEFAULT);
			transformer = ((Service) MixinService.getService()).createTransformer();
		}
		Knot loader = new Knot();
		// Only the "main" entrypoints run here, each built with its no-argument constructor;
		// Fabric Loader also runs the client or server entrypoints for its environment.
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			Class<?> initializer = loader.loadClass(entrypoint.getAsString());
			initializer.getMethod("onInitialize").invoke(initializer.getConstructor().newInstance());
		}
		loader.loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	static byte[] read(String name) throws ClassNotFoundException {
		try (InputStream in = Knot.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	// The game and the mod pass through Mixin; Mixin, ASM, Gson and this loader are taken as they are.
	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		if (name.matches("(org\\.spongepowered|org\\.objectweb|com\\.google|net\\.fabricmc\\.loader)\\..*")) {
			return Knot.class.getClassLoader().loadClass(name);
		}
		byte[] bytes = transformer.transformClassBytes(name, name, read(name));
		return defineClass(name, bytes, 0, bytes.length);
	}

	public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
		private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

		IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }
		@Override public String getName() { return "Knot"; }
		@Override public boolean isValid() { return true; }
		@Override public IClassProvider getClassProvider() { return null; }
		@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
		@Override public ITransformerProvider getTransformerProvider() { return null; }
		@Override public IClassTracker getClassTracker() { return null; }
		@Override public IMixinAuditTrail getAuditTrail() { return null; }
		@Override public Collection<String> getPlatformAgents() { return List.of(); }
		@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		@Override public InputStream getResourceAsStream(String name) { return Knot.class.getResourceAsStream("/" + name); }

		@Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
		@Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
		@Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
			ClassNode node = new ClassNode();
			new ClassReader(read(name)).accept(node, flags);
			return node;
		}

		record Key(String name) implements IPropertyKey {}
		@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
		@Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
		@Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		@Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
		@Override public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(getProperty(key), fallback); }
	}
}

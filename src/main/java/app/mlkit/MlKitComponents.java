/*
 * Builds ML Kit related objects on request. Each instance fixes a kind at construction, and g
 * returns a new object for that kind, taking dependencies from the container passed in. Kinds 3
 * and 5 and the default branch pass the classes MlKitThreadPool, CleanerRegistry and ModelFactory
 * to the container, which are the same types that kinds 1, 4 and 6 create. The eight static
 * instances cover kinds 0 to 7.
 */
package app.mlkit;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

import app.concurrent.MultiTaskRunnable;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import app.support.ConfigWrapper;
import app.support.TaggedAdapter;

import app.util.MultiCallback;

import app.common.ComponentHolder;
import app.common.CleanerRegistry;
import app.common.OptionsProvider;
import app.common.RegistryCleaner;
import app.common.WeakCleaner;

import app.model.ModelCacheFactory;
import app.model.ModelHandle;
import app.model.ModelManager;
import app.model.ModelOptions;
import app.model.ModelOptionsBuilder;

import app.factory.ModelFactory;

import x8.f;
import x8.t_2;
import x8.v;

/**
 * Creates the ML Kit component selected by {@code kind}.
 */
public final class MlKitComponents implements f {

    /**
     * Read on every call to g; any value other than 0 to 6 falls to the default branch.
     */
    public final int kind;

    public MlKitComponents(int kind) {
        this.kind = kind;
    }

    @Override
    public Object g(v container) {
        switch (kind) {
            case 0: {
                OptionsProvider options = (OptionsProvider) container.a(OptionsProvider.class);
                return new MultiCallback(0);
            }
            case 1:
                return new MlKitThreadPool();
            case 2:
                return new TaggedAdapter(container.f(t_2.a(ConfigWrapper.class)));
            case 3:
                return new ComponentHolder(container.b(MlKitThreadPool.class));
            // Every call for this kind creates another registry and starts another cleaner thread.
            case 4: {
                CleanerRegistry registry = new CleanerRegistry();
                ReferenceQueue queue = registry.queue;
                Set references = registry.references;
                // The registry registers itself before the daemon cleaner thread starts.
                references.add(new WeakCleaner(registry, queue, references));
                Thread thread = new Thread(
                        new MultiTaskRunnable(8, queue, references, false),
                        "MlKitCleaner");
                // Must come before start, since Thread.setDaemon throws
                // IllegalThreadStateException on a started thread; as a daemon, the thread does
                // not keep the JVM alive.
                thread.setDaemon(true);
                thread.start();
                return registry;
            }
            case 5: {
                CleanerRegistry registry = (CleanerRegistry) container.a(CleanerRegistry.class);
                return new RegistryCleaner();
            }
            case 6: {
                OptionsProvider options = (OptionsProvider) container.a(OptionsProvider.class);
                // Build the "common" options and resolve them through the shared cache.
                synchronized (ModelManager.class) {
                    ModelOptionsBuilder builder = new ModelOptionsBuilder();
                    builder.name = "common";
                    builder.enabled = true;
                    // ORs in bit 1 here and bit 2 below, so the two low bits end up set whatever
                    // setFlags held before.
                    byte setFlags = (byte) (builder.setFlags | 1);
                    builder.mode = 1;
                    builder.setFlags = (byte) (setFlags | 2);
                    ModelOptions modelOptions = builder.build();
                    synchronized (ModelManager.class) {
                        if (ModelManager.cache == null) {
                            ModelManager.cache = new ModelCacheFactory(0);
                        }
                        ModelHandle handle = (ModelHandle) ModelManager.cache.get(modelOptions);
                    }
                }
                return new ModelFactory(0);
            }
            default:
                return new ConfigWrapper(container.b(ModelFactory.class));
        }
    }
    /**
     * Shared instances, one per kind; FACTORY_7 reaches the default branch.
     */
    public static final MlKitComponents FACTORY_0 = new MlKitComponents(0);
    public static final MlKitComponents FACTORY_1 = new MlKitComponents(1);
    public static final MlKitComponents FACTORY_2 = new MlKitComponents(2);
    public static final MlKitComponents FACTORY_3 = new MlKitComponents(3);
    public static final MlKitComponents FACTORY_4 = new MlKitComponents(4);
    public static final MlKitComponents FACTORY_5 = new MlKitComponents(5);
    public static final MlKitComponents FACTORY_6 = new MlKitComponents(6);
    public static final MlKitComponents FACTORY_7 = new MlKitComponents(7);
}

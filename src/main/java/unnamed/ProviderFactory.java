/*
 * Builds image loaders on demand, with kind choosing what to build. Every loader gets a new source
 * and cache from dependencies.components, the callback executor in both executor slots, and the
 * shared listener. Kinds 0 and 1 return a single loader for the primary or secondary config. Any
 * other kind returns one loader per named config, wrapped in a StringMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
	public final int kind;

	public final LoaderConfigs source;
	public final LoaderDependencies dependencies;

	public ProviderFactory(LoaderConfigs source,LoaderDependencies dependencies,int kind) {
		this.kind = kind;
		this.source=source;
        this.dependencies = dependencies;
    }
	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				// Each call builds a new loader, so no instance is shared between calls.
				return
						new ImageLoader(
								(LoaderConfig) source.primaryConfig.getValue(),
								dependencies.components.createSource(0),
								dependencies.components.createCache(),
								(ExecutorService) dependencies.executors.callback,
								(ExecutorService) dependencies.executors.callback,
								dependencies.listener
						);
			case 1:
				return
						new ImageLoader(
								(LoaderConfig) source.secondaryConfig.getValue(),
								dependencies.components.createSource(0),
								dependencies.components.createCache(),
								(ExecutorService) dependencies.executors.callback,
								(ExecutorService) dependencies.executors.callback,
								dependencies.listener
						);
			default:
				ComponentFactory components = dependencies.components;
				Map configs = (Map) source.namedConfigs.getValue();
				// s34.a turns the config count into the starting map capacity.
				int capacity = s34.a(configs.size());
				// A LinkedHashMap keeps the loaders in the same order as the entries of the config
				// map.
				Map loaders = new LinkedHashMap(capacity);
				for (Map.Entry entry:(Set<Map.Entry>)configs.entrySet()) {
					loaders.put(
							entry.getKey(),
							new ImageLoader(
									(LoaderConfig)entry.getValue(),
									components.createSource(0),
									components.createCache(),
									(ExecutorService) dependencies.executors.callback,
									(ExecutorService) dependencies.executors.callback,
									dependencies.listener
							)
					);
				}
				return new StringMap(loaders);
		}
	}
}

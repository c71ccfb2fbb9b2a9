/*
 * Kotlin one-argument function whose behaviour is chosen by the id fixed at construction, each
 * branch casting the argument to the type that id expects. Ids 22 to 27 register dependencies,
 * filter a coroutine context element, strip fields from a JSON object, set up a config and add a
 * pipeline interceptor; id 26 and any id without a branch return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class UnitLambda implements Function1 {
    public final int id;

    /**
     * The owner argument is accepted but not stored.
     */
    public UnitLambda(int id, Object owner) {
        this.id = id;
    }

    public UnitLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object o) {
        switch (id) {
            // Registers three factories keyed by class, each built with its own variant number (7,
            // 8 and 9).
            case 22: {
                DependencyModule module = (DependencyModule) o;
                DependencyFactory primaryFactory = new DependencyFactory(module, 7);
                module.register(new DependencyKey(PrimaryDependency.class), primaryFactory);
                DependencyFactory secondaryFactory = new DependencyFactory(module, 8);
                module.register(new DependencyKey(SecondaryDependency.class), secondaryFactory);
                DependencyFactory tertiaryFactory = new DependencyFactory(module, 9);
                module.register(new DependencyKey(TertiaryDependency.class), tertiaryFactory);
                return Unit.INSTANCE;
            }
            case 23: {
                CoroutineContext.Element element = (CoroutineContext.Element) o;
                // Acts as a typed filter: returns the element when it is a DispatcherElement and
                // null for any other element.
                return element instanceof DispatcherElement ? (DispatcherElement) element : null;
            }
            case 24: {
                JsonNode node = (JsonNode) o;
                // Only object nodes are changed, in place; null nodes and other node kinds pass
                // through untouched.
                if (!(node instanceof JsonNullNode) && node instanceof JsonObjectNode) {
                    node.asObject().content.remove("profile");
                    node.asObject().content.remove("paidfeatures");
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ConfigBuilder config = (ConfigBuilder) o;
                config.enabled = false;
                // Disables the config before adding one action built with variant 2.
                config.actions.add(new ConfigAction(2, null));
                return Unit.INSTANCE;
            }
            case 27: {
                PluginScope scope = (PluginScope) o;
                scope.client.pipeline.intercept(PipelinePhases.MAIN, new PipelineInterceptor(3, null));
                return Unit.INSTANCE;
            }
            default:
                // the remaining variants ignore their argument
                return Unit.INSTANCE;
        }
    }
}

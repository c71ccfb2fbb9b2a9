/*
 * Creates models by class through ModelInstantiator and ignores any creation extras; the KClassRef
 * overload converts to a Java class first and then takes the same path.
 */
package unnamed;

public class ClassKeyedFactory implements ModelFactory {
    public static ClassKeyedFactory INSTANCE = new ClassKeyedFactory();

    @Override
    public Model create(Class modelClass) {
        return ModelInstantiator.newInstance(modelClass);
    }

    @Override
    public Model create(Class modelClass, CreationArgs extras) {
        return create(modelClass);
    }

    @Override
    public final Model create(KClassRef modelClass, CreationArgs extras) {
        return create(ClassMapping.toJavaClass(modelClass), extras);
    }
}

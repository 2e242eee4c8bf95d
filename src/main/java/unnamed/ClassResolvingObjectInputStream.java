/*
 * Deserializes objects and resolves each class name the stream names by trying the supplied class
 * loader first, then the current thread's context class loader, and last a fixed table of
 * primitive type names. ObjectInputStream calls resolveClass once for each class descriptor it
 * reads. The static table is filled once when the class is initialized and is only read after
 * that.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

public class ClassResolvingObjectInputStream extends ObjectInputStream {
    // Fallback for primitive type names, which Class.forName cannot resolve
    private static final Map<String, Class<?>> primitiveClasses = new HashMap<String, Class<?>>();
    private final ClassLoader classLoader;

    public ClassResolvingObjectInputStream(InputStream inputStream, ClassLoader classLoader) throws IOException {
        super(inputStream);
        this.classLoader = classLoader;
    }

    static {
        primitiveClasses.put("byte", Byte.TYPE);
        primitiveClasses.put("short", Short.TYPE);
        primitiveClasses.put("int", Integer.TYPE);
        primitiveClasses.put("long", Long.TYPE);
        primitiveClasses.put("float", Float.TYPE);
        primitiveClasses.put("double", Double.TYPE);
        primitiveClasses.put("boolean", Boolean.TYPE);
        primitiveClasses.put("char", Character.TYPE);
        primitiveClasses.put("void", Void.TYPE);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass streamClass) throws ClassNotFoundException {
        Class resolvedClass;
        String name = streamClass.getName();
        try {
            // Passing false for initialize loads the class without running its static
            // initializers, so reading a stream never runs that code as a side effect.
            resolvedClass = Class.forName(name, false, this.classLoader);
        } catch (ClassNotFoundException e) {
            try {
                resolvedClass = Class.forName(name, false, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e1) {
                // Reached only when both loaders fail. For example, the name "int" yields
                // Integer.TYPE. If the name is not in the table, the context loader's exception is
                // rethrown, not the first one.
                resolvedClass = (Class) primitiveClasses.get(name);
                if (resolvedClass == null) throw e1;
            }
        }
        return resolvedClass;
    }
}

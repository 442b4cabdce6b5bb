/*
 * Maps a Class to the TypeDescriptor that describes it.
 */
package app.model.types;

public interface TypeResolver {

    public abstract TypeDescriptor resolve(Class<?> clazz);

}

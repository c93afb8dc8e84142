package app.di;

/**
 * Marks a module class that supplies one binding of the dependency graph through its static
 * provide method.
 */
public interface ComponentProvider {
}

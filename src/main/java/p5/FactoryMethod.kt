package p5

/**
 * Marks a static entry point (a factory, a shared instance or a starter) of a class. Kept in
 * binary form; nothing reads it at run time.
 */
@Retention(AnnotationRetention.BINARY)
annotation class FactoryMethod

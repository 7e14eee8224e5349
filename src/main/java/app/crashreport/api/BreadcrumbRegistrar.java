package app.crashreport.api;

import androidx.annotation.d1_2;

@d1_2
public interface BreadcrumbRegistrar {
    <T> T registerHandler(Task2<T> breadcrumbHandler);

    /**
     * registerHandler returns a value of the same type T that execute produces.
     */
    interface Task2<T> {
        T execute();
    }
}

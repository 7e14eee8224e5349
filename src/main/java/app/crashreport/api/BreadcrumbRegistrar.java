/*
 * registerHandler takes a Task2 callback that produces a T, and itself returns a T.
 */
package app.crashreport.api;

import androidx.annotation.Keep;

@Keep
public interface BreadcrumbRegistrar {
    <T> T registerHandler(Task2<T> breadcrumbHandler);

    interface Task2<T> {
        T execute();
    }
}

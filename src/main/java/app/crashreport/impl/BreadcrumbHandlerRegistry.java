package app.crashreport.impl;

import androidx.annotation.Nullable;

/**
 * Where a BreadcrumbEventHandler is registered for breadcrumb events.
 */
public interface BreadcrumbHandlerRegistry {
    void registerHandler(@Nullable BreadcrumbEventHandler breadcrumbHandler);
}

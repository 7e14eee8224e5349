/*
 * Handles each registration by logging one debug message and dropping the handler, so no handler
 * is stored or called.
 */
package app.crashreport.impl;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;

public class LoggingBreadcrumbRegistrar implements BreadcrumbHandlerRegistry {
    @Override
    public void registerHandler(@Nullable BreadcrumbEventHandler breadcrumbHandler) {
        Logger.getLogger().d(
                "Could not register handler for breadcrumbs events.");
    }
}

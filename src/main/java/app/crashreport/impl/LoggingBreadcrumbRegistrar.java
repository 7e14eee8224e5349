package app.crashreport.impl;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.f_2;

public class LoggingBreadcrumbRegistrar implements BreadcrumbHandlerRegistry {
    /**
     * The handler argument is ignored, so null is accepted. Every call reports the same failure
     * message, and nothing is ever registered.
     */
    @Override
    public void registerHandler(@Nullable BreadcrumbEventHandler breadcrumbHandler) {
        f_2.f().b(
                "Could not register handler for breadcrumbs events.");
    }
}

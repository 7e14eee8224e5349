package app.crashreport.impl;

/**
 * Receives breadcrumb events; a BreadcrumbHandlerRegistry is handed one to register.
 */
public interface BreadcrumbEventHandler {
}

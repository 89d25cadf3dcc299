/*
 * Plain holder in which every field is null until the builder assigns it; the modules are untyped
 * Object and the services are Providers.
 */
package component;

import inject.Provider;

/**
 * A built component: its module providers and the service providers made from them.
 */
public final class ComponentHolder {
    public Object moduleKind0;
    public Object moduleKind1;
    public Object moduleKind2;
    public Provider serviceKind0;
    public Provider serviceKind1;
    public Provider serviceKind2;
    public Provider serviceKind3;
}

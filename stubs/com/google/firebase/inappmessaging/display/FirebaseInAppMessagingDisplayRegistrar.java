// Stand-in for Firebase In-App Messaging Display (not served): the component registrar.
package com.google.firebase.inappmessaging.display;

import di.ComponentContainer;

public class FirebaseInAppMessagingDisplayRegistrar {
    /** The message display component, built from the container. */
    public static final class Component {
        public final ComponentContainer container;

        Component(ComponentContainer container) {
            this.container = container;
        }
    }

    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, ComponentContainer container) {
        return new Component(container);
    }
}

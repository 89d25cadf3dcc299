// Stand-in for Firebase In-App Messaging (not served): the component registrar.
package com.google.firebase.inappmessaging;

import di.ComponentContainer;

public class FirebaseInAppMessagingRegistrar {
    /** The in-app messaging component, built from the container. */
    public static final class Component {
        public final ComponentContainer container;

        Component(ComponentContainer container) {
            this.container = container;
        }
    }

    public static Object a(FirebaseInAppMessagingRegistrar registrar, ComponentContainer container) {
        return new Component(container);
    }
}

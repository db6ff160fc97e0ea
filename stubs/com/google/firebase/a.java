// Stand-in for part of Firebase analytics, which no registry serves: the event of a changed data-collection default.
package com.google.firebase;

public class a {
    public final boolean a;

    public a(boolean enabled) {
        this.a = enabled;
    }
}

/* Stand-in for Realm's query (see Realm.java): the objects of one class, in the order they were first stored. */
package io.realm;

import java.util.Collection;

public final class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final Collection<RealmObject> objects;

    RealmQuery(Class<E> clazz, Collection<RealmObject> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    /** The first kept object, or null when none is kept. */
    public E findFirst() {
        return objects.isEmpty() ? null : clazz.cast(objects.iterator().next());
    }
}

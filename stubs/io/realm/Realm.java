/*
 * Stand-in for Realm's object store (the served Realm needs Android's native library and bytecode
 * transformer): a small in-memory store for each configuration name that keeps the objects of each
 * class by the value of their @PrimaryKey field.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Realm> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> objects = new HashMap<>();

    private Realm() {
    }

    /** A new app process starts with empty stores, as the store lives in memory only. */
    public static void init(Context context) {
        stores.clear();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return stores.computeIfAbsent(defaultConfiguration.getName(), name -> new Realm());
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /** Nothing to release: the store lives in memory until the next init. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, objectsOf(clazz).values());
    }

    /** Replaces the kept object of the same class with the same primary key, or adds it. */
    public void insertOrUpdate(RealmObject object) {
        objectsOf(object.getClass()).put(primaryKey(object), object);
    }

    private LinkedHashMap<Object, RealmObject> objectsOf(Class<?> clazz) {
        return objects.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    private static Object primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        field.setAccessible(true);
                        return field.get(object);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }
}

/* Stand-in for SlimAdapter's row binder (not served; see SlimAdapter.java): binds one row's data to its views. */
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}

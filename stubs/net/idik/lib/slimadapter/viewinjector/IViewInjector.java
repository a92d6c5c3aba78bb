/* Stand-in for SlimAdapter's view injector (not served; see SlimAdapter.java): reaches the views of one row by id. */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector<VI extends IViewInjector> {

    interface Action {
        void action(View view);
    }

    VI with(int id, Action action);

    VI text(int id, CharSequence text);
}

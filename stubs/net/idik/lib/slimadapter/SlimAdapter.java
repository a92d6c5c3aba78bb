/*
 * Stand-in for SlimAdapter (not served): a small RecyclerView adapter. Each row's layout and
 * binding come from the injector registered for its data's class, the injector's SlimInjector<T>
 * type argument.
 */
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.RowHolder> {

    private final List<Class<?>> dataTypes = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector<Object>> injectors = new ArrayList<>();
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    @SuppressWarnings("unchecked")
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        dataTypes.add(dataTypeOf(injector.getClass()));
        layouts.add(layoutRes);
        injectors.add((SlimInjector<Object>) injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        for (int type = 0; type < dataTypes.size(); type++) {
            if (dataTypes.get(type).isInstance(item)) {
                return type;
            }
        }
        throw new IllegalStateException("No injector registered for " + item.getClass().getName());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        injectors.get(holder.getItemViewType()).onInject(getItem(position), holder);
    }

    private static Class<?> dataTypeOf(Class<?> injectorClass) {
        for (Type type : injectorClass.getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
        }
        throw new IllegalArgumentException(injectorClass.getName() + " must implement SlimInjector<T> with a class for T");
    }

    public static class RowHolder extends RecyclerView.ViewHolder implements IViewInjector<RowHolder> {

        RowHolder(View itemView) {
            super(itemView);
        }

        @Override
        public RowHolder with(int id, Action action) {
            action.action(itemView.findViewById(id));
            return this;
        }

        @Override
        public RowHolder text(int id, CharSequence text) {
            ((TextView) itemView.findViewById(id)).setText(text);
            return this;
        }
    }
}

/*
 * Base view binding for the filters screen layout, holding its one RecyclerView and the static
 * ways to get an instance. The inflate variants build the view from R.layout.filters_fragment, and
 * the bind variants wrap a view already inflated from that layout. The shorter overloads pass the
 * default binding component to the deprecated ones, which do the work through ViewDataBinding. The
 * subclass supplies the views to the protected constructor.
 */
package com.calberio.android.eticketing.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for the filters screen: the list of filter rows; it binds no variables.
 */
public abstract class FiltersFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView filtersList;

    protected FiltersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView filtersList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filtersList = filtersList;
    }

    @NonNull
    public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the new view is returned unattached, and root then only supplies
        // layout parameters.
        return ViewDataBinding.<FiltersFragmentBinding>inflateInternal(inflater, R.layout.filters_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<FiltersFragmentBinding>inflateInternal(inflater, R.layout.filters_fragment, null, false, component);
    }

    public static FiltersFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FiltersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which class to build, and the result is cast back
        // to this type.
        return (FiltersFragmentBinding)bind(component, view, R.layout.filters_fragment);
    }
}

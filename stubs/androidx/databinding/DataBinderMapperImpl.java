// Stand-in for the build-generated androidx.databinding.DataBinderMapperImpl that DataBindingUtil loads (no artifact holds it).
package androidx.databinding;

/**
 * Joins the app's binder mapper (com.solnotor.mywellness.DataBinderMapperImpl, which lists its
 * bindings and their dependencies) to DataBindingUtil.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.solnotor.mywellness");
    }
}

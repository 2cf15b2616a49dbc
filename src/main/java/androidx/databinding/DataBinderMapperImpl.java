package androidx.databinding;

/** The app-level mapper DataBindingUtil instantiates (normally generated): it holds the module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // Registers the module's mapper so its layouts can be found when bindings are looked up.
        addMapper(new com.brinora.DataBinderMapperImpl());
    }
}

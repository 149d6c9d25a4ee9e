package androidx.databinding;

/**
 * What the data-binding compiler generates: the mapper DataBindingUtil loads, merging the app's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorviria.geti.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * Created by DataBindingUtil by name; merges the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zallalor.timberx.DataBinderMapperImpl());
    }
}

/*
 * Merged binding mapper that adds the app module's generated mapper.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.shanjiang.DataBinderMapperImpl());
    }
}

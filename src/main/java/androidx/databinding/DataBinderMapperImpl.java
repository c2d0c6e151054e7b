package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates (new androidx.databinding.DataBinderMapperImpl()); the data-binding
 * compiler writes it into the app. It hands on to the app's own mapper, which adds its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welvera.ecat.DataBinderMapperImpl());
  }
}

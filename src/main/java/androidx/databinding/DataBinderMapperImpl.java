package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (the data-binding compiler would generate it): it merges the
 * app's mapper, which brings in the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cytebex.anyviewer.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, which the data-binding compiler generates into each
 * app: it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.DataBinderMapperImpl());
  }
}

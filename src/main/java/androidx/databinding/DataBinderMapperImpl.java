package androidx.databinding;

/**
 * DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()}; the AAR leaves that class
 * out on purpose and the data binding compiler writes it for the app. Without that compiler it is written
 * by hand: one addMapper per module that has ViewDataBinding layouts, here only the ad library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.glow.DataBinderMapperImpl());
  }
}

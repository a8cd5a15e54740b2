/*
 * Builds the merged binding mapper that layout lookups go through, seeded with the app's own
 * generated mapper.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does {@code new androidx.databinding.DataBinderMapperImpl()}.
 * The databinding-runtime AAR does not ship this class: a data binding build generates it in the
 * app module. It adds the app's own mapper, which names the library mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.solbeto.aiyanote.DataBinderMapperImpl());
  }
}

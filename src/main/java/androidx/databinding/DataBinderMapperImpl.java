/*
 * Registers the one module mapper at construction, so the merged base answers every binding lookup
 * through it.
 */
package androidx.databinding;

/**
 * Generated per app: hands data binding the app's mapper, which adds every module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new fr.torrolix.occitanie.DataBinderMapperImpl());
  }
}

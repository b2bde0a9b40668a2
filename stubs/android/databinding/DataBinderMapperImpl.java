/*
 * Stand-in for the android.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates for the app (com.android.databinding:compiler is not run here): the app's merged
 * mapper, which starts from the mapper of the app package com.alvania.book and adds the mappers
 * it depends on.
 */
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alvania.book.DataBinderMapperImpl());
    }
}

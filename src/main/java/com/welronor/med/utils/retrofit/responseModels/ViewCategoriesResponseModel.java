/*
 * Wraps the reply's data list; each DataEntity is a static nested class needing no outer instance,
 * and exposes one category's _id and name read-only.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.util.List;

/**
 * Reply of category/listCategory.
 */
public class ViewCategoriesResponseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String _id;
        private String name;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }
}

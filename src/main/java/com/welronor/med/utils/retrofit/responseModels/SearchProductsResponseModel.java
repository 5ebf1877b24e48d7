/*
 * Parsed search suggestions, each with an id, a name and a type text.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.util.List;

/**
 * Reply of search/populate: the search suggestions.
 */
public class SearchProductsResponseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Named id, not _id as in the other models, so it fills only from a key spelled id.
         */
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}

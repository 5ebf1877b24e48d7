/*
 * Parsed page of products, each with an id, name, price, discount price and image reference; the
 * list is null, not empty, when the reply has no data key.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.util.List;

/**
 * Reply of product/listProduct and search/fetch: one page of products.
 */
public class ListProductResponseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String _id;
        private String name;
        /**
         * Integer, so a missing price is null and must be checked before unboxing.
         */
        private Integer price;
        private Integer discountPrice;
        private String image;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getDiscountPrice() {
            return discountPrice;
        }

        public String getImage() {
            return image;
        }
    }
}

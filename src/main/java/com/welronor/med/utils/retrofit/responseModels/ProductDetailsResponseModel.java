/*
 * Parsed details of one product: id, __v, name, description, two prices, a main image, a list of
 * further images and an availability flag. DataEntity implements Serializable, so the whole
 * product can be put into a Bundle as one value.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of product/productDetails.
 */
public class ProductDetailsResponseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String _id;
        /**
         * Read as int, so a reply without this key gives 0.
         */
        private int __v;
        private String name;
        private String description;
        /**
         * Both prices are Integer and may be null; available, being a plain boolean, reads false
         * when its key is missing.
         */
        private Integer price;
        private Integer discountPrice;
        private String image;
        private List<String> images;
        private boolean available;

        public String get_id() {
            return _id;
        }

        public int get__v() {
            return __v;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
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

        public List<String> getImages() {
            return images;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}

/*
 * Mirrors the cart reply as nested classes that Gson fills by field name. The reply holds data,
 * data holds a list of items, and each item pairs a product with its count. Any level missing from
 * the JSON stays null, so callers that walk through data, items and product need every level
 * present.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.util.List;

/**
 * Reply of cart/getCart.
 */
public class GetCartResponseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * This list is null when the reply has no items key, while an empty array gives an empty
         * list.
         */
        private List<ItemsEntity> items;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public static class ItemsEntity {
            private ProductEntity product;
            /**
             * A missing count reads as zero.
             */
            private int count;

            public ProductEntity getProduct() {
                return product;
            }

            public void setProduct(ProductEntity product) {
                this.product = product;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public static class ProductEntity {
                /**
                 * Field names such as __v and _id match the JSON keys exactly, since Gson maps by
                 * field name here without annotations.
                 */
                private int __v;
                private String _id;
                private String name;
                private String description;
                /**
                 * Prices are Integer rather than int, so an absent price stays null instead of
                 * reading as zero.
                 */
                private Integer price;
                private Integer discountPrice;
                private String image;

                public void set__v(int __v) {
                    this.__v = __v;
                }

                public String get_id() {
                    return _id;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public Integer getPrice() {
                    return price;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }

                public Integer getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(Integer discountPrice) {
                    this.discountPrice = discountPrice;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}

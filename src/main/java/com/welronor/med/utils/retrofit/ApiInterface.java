/*
 * Declares the app's remote API as Retrofit method signatures, so that a Retrofit instance can
 * generate the HTTP calls for login, sign-up, profile, catalogue search, cart, order, location,
 * feedback and OTP endpoints. Every endpoint is a POST whose relative path is resolved against the
 * base URL of the Retrofit instance that creates the implementation. Requests are encoded three
 * ways. Login sends a caller-built RequestBody with a caller-supplied Content-Type header, sign-up
 * and user edit send multipart parts taken from a map, and all other methods send form-url-encoded
 * fields. Each method only builds a Call, and nothing goes over the network until the caller runs
 * execute or enqueue on it; a Call can be run once, and clone gives a fresh one. No session state
 * is held here: wherever a token is sent, it travels as an ordinary form field named token, not as
 * a header.
 */
package com.welronor.med.utils.retrofit;

import com.welronor.med.utils.retrofit.responseModels.AddFeedbackResponseModel;
import com.welronor.med.utils.retrofit.responseModels.AddLocationResponseModel;
import com.welronor.med.utils.retrofit.responseModels.AddToCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.CancelOrderResponseModel;
import com.welronor.med.utils.retrofit.responseModels.EditUserResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GenerateResetPasswordOtpResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetLocationsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetOrdersOfUserResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetOtpResponseModel;
import com.welronor.med.utils.retrofit.responseModels.InitiateOrderResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ListProductResponseModel;
import com.welronor.med.utils.retrofit.responseModels.LoginResponseModel;
import com.welronor.med.utils.retrofit.responseModels.OrderProductResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ProductDetailsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.RemoveFromCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ResetPasswordResponseModel;
import com.welronor.med.utils.retrofit.responseModels.SearchProductsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.SignUpResponseModel;
import com.welronor.med.utils.retrofit.responseModels.UpdateLocationResponseModel;
import com.welronor.med.utils.retrofit.responseModels.UserDetailsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ValidateOtpSmsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ViewCategoriesResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiInterface {

  /*
    login api
    */
  @POST("users/login")
  Call<LoginResponseModel> loginApi(@Header("Content-Type") String content_type, @Body RequestBody body);

  /*
    sign up api
    */
  @Multipart
  @POST("users/signup")
  Call<SignUpResponseModel> signUpApi(@PartMap Map<String, RequestBody> params);

  /*
  edit_user api
  */
  @Multipart
  @POST("users/editUser")
  Call<EditUserResponseModel> editUser(@PartMap Map<String, RequestBody> params);

  /*
  get_user_details api
  */
  @FormUrlEncoded
  @POST("users/details")
  Call<UserDetailsResponseModel> userDetails(@Field("token") String token);

  /*
   list category
  */
  @FormUrlEncoded
  @POST("category/listCategory")
  Call<ViewCategoriesResponseModel> listCategory(@Field("page") String page, @Field("limit") String limit);

  /*
   search product
  */
  @FormUrlEncoded
  @POST("search/populate")
  Call<SearchProductsResponseModel> searchProduct(@Field("search") String search);

  /*
   search product details
  */

  @FormUrlEncoded
  @POST("search/fetch")
  Call<ListProductResponseModel> searchProductDetails(@Field("id") String id, @Field("type") String type,
      @Field("name") String name,
      @Field("page") int page,
      @Field("limit") int limit);

  /*
 product details
*/

  @FormUrlEncoded
  @POST("product/productDetails")
  Call<ProductDetailsResponseModel> productDetails(@Field("productId") String productId,
      @Field("token") String token);

  //===========================================  ORDER  =========================================================


  /*
init_order
*/
  @FormUrlEncoded
  @POST("order/initiateOrder")
  Call<InitiateOrderResponseModel> initiateOrder(@Field("token") String token,
      @Field("userId") String userId,
      @Field("paymentType") String paymentType);

  /*
   get_order
  */
  @FormUrlEncoded
  @POST("order/getOrdersOfAUser")
  Call<GetOrdersOfUserResponseModel> getOrdersOfAUser(@Field("token") String token,
      @Field("userId") String userId);

  /*
   cancel order 
  */

  @FormUrlEncoded
  @POST("order/setOrderStatus")
  Call<CancelOrderResponseModel> cancelOrder(@Field("orderStatus") String orderStatus,
      @Field("orderId") String orderId, @Field("message") String message);

  /*
  listProduct
  */

  @FormUrlEncoded
  @POST("product/listProduct")
  Call<ListProductResponseModel> listProduct(@Field("page") int page,
      @Field("limit") int limit,
      @Field("search") String search,
      @Field("token") String token);


  //===========================================  CART  ===========================================================

  /*
   add to cart
  */

  @FormUrlEncoded
  @POST("cart/addToCart")
  Call<AddToCartResponseModel> addToCart(@Field("userId") String userId,
      @Field("product") String product,
      @Field("token") String token);

  /*
   get cart
  */

  @FormUrlEncoded
  @POST("cart/getCart")
  Call<GetCartResponseModel> getCart(@Field("userId") String userId,
      @Field("token") String token);

  /*
   remove from cart
  */


  @FormUrlEncoded
  @POST("cart/removeItemFromCart")
  Call<RemoveFromCartResponseModel> removeItemFromCart(@Field("userId") String userId,
      @Field("productId") String productId);

  /*
   generateResetPasswordOtp
  */

  @FormUrlEncoded
  @POST("users/generateResetPasswordOTP")
  Call<GenerateResetPasswordOtpResponseModel> generateResetPasswordOTP(@Field("phone") String phone);

  /*
   resetPassword
  */

  @FormUrlEncoded
  @POST("users/resetPassword")
  Call<ResetPasswordResponseModel> resetPassword(@Field("key") String key,
      @Field("otp") String otp,
      @Field("password") String password, @Field("value") String value);

  /*
   create location
  */

  @FormUrlEncoded
  @POST("location/addLocation")
  Call<AddLocationResponseModel> addLocation(@Field("token") String token, @Field("place") String place,
      @Field("city") String city, @Field("state") String state,
      @Field("pincode") String pincode);

  /*
   update location
  */
  @FormUrlEncoded
  @POST("users/updateAddress")
  Call<UpdateLocationResponseModel> updateAddress(@Field("token") String token,
      @Field("userId") String userId,
      @Field("buildingName") String buildingName,
      @Field("street") String street,
      @Field("landMark") String landMark,
      @Field("city") String city,
      @Field("state") String state,
      @Field("pincode") String pincode);

  /*
   get location
  */

  @FormUrlEncoded
  @POST("location/getLocation")
  Call<GetLocationsResponseModel> getLocation(@Field("token") String token, @Field("search") String search);

  /*
   send Feedback
  */
  
  @FormUrlEncoded
  @POST("appfeedback/add")
  Call<AddFeedbackResponseModel> sendFeedback(@Field("userId") String userID, @Field("feedback") String feedback,
      @Field("starCount") String starCount);

  /*
  get OTP
  */

  @FormUrlEncoded
  @POST("users/getOTP")
  Call<GetOtpResponseModel> getOTP(@Field("phone") String phone);

  @FormUrlEncoded
  @POST("users/validateOTPSMS")
  Call<ValidateOtpSmsResponseModel> validateOTPSMS(@Field("phone") String phone, @Field("otp") String otp);


  /*
    order product
  */

  @FormUrlEncoded
  @POST("order/orderProduct")
  Call<OrderProductResponseModel> orderProduct(@Field("token") String token,
      @Field("userId") String userId,
      @Field("productId") String productId,
      @Field("productCount") String productCount,
      @Field("paymentType") String paymentType);
}

/*
 * Tests that call ApiInterface endpoints synchronously through server() and execute(). They cover
 * sign-up followed by phone verification and login, a password reset using the code and key the
 * server sends back, and adding a location and then finding it. login(phone, password) returns the
 * parsed LoginResponseModel, so the tests check results through the fields the app reads.
 */
package com.welronor.med.utils.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.utils.retrofit.responseModels.GetLocationsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.LoginResponseModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The calls that no screen makes, sent through ApiClient and ApiInterface as the app sends the others. */
public class ApiInterfaceTest extends ScreenTestBase {

    /**
     * The sign-up call takes its fields as multipart parts, each built here as a text/plain body.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void signUpThenVerifyThePhoneThenLogIn() throws Exception {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("phone", text("9000000009"));
        params.put("password", text("secret9"));
        params.put("firstName", text("Mira"));
        params.put("lastName", text("Das"));
        server().signUpApi(params).execute();
        // A new account starts with its phone unverified.
        assertFalse(login("9000000009", "secret9").getData().isPhoneVerified());

        // The code comes back in the getOTP reply, so it can be validated without any SMS.
        String otp = server().getOTP("9000000009").execute().body().getOtp();
        assertTrue(server().validateOTPSMS("9000000009", otp).execute().body().isSuccess());

        LoginResponseModel user = login("9000000009", "secret9");
        assertTrue(user.getData().isPhoneVerified());
        assertEquals("Mira", user.getData().getFirstName());
    }

    @Test
    public void resetPasswordWithTheSentCode() throws Exception {
        // The app's model keeps none of the reply: the code and key are read from the raw JSON.
        JsonObject reset = new JsonParser().parse(ApiClient.getClient().callFactory()
                .newCall(server().generateResetPasswordOTP("9000000001").request()).execute().body().string()).getAsJsonObject();
        server().resetPassword(reset.get("key").getAsString(), reset.get("otp").getAsString(), "fresh1", "9000000001").execute();
        // After the reset, only the new password is accepted.
        assertFalse(login("9000000001", "secret1").isSuccess());
        assertTrue(login("9000000001", "fresh1").isSuccess());
    }

    @Test
    public void addedLocationIsFound() throws Exception {
        String token = login("9000000001", "secret1").getData().getToken();
        server().addLocation(token, "Fort Kochi", "Kochi", "Kerala", "682001").execute();

        List<GetLocationsResponseModel.DataEntity> found = server().getLocation(token, "682001").execute().body().getData();
        // Exactly one match means no seeded location matches 682001 by pincode prefix, place or
        // city.
        assertEquals(1, found.size());
        assertEquals("682001", found.get(0).getPincode());
    }
}

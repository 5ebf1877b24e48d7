/*
 * Runs the app's main screen: a bottom bar of five tabs that swaps one fragment at a time into a
 * single container, plus a navigation drawer whose header holds the profile summary and menu rows.
 * The field selectedFragment is the shared state. Tab clicks, the drawer Home row, the back button
 * and the HomeInterface callbacks set it, then changeTabBackground restyles the tabs and replaces
 * the fragment. Login state is read from the stored user id. When that id is longer than one
 * character, onCreate fetches user details and onResume refreshes the cart badge and shows the
 * logged-in drawer rows. Failed requests go through base-class alerts, whose retry and OK
 * callbacks come back here carrying the codes defined below.
 */
package com.welronor.med.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.welronor.med.R;
import com.welronor.med.main.aboutUs.AboutUsActivity;
import com.welronor.med.main.appFeedback.AppFeedbackActivity;
import com.welronor.med.main.care.CareFragment;
import com.welronor.med.main.cart.CartActivity;
import com.welronor.med.main.cart.placeOrder.address.SavedAddressListActivity;
import com.welronor.med.main.contactUs.ContactUsActivity;
import com.welronor.med.main.emergency.EmergencyFragment;
import com.welronor.med.main.fitness.FitnessFragment;
import com.welronor.med.main.home.HomeFragment;
import com.welronor.med.main.medicine.MedicineFragment;
import com.welronor.med.main.myOrders.MyOrdersActivity;
import com.welronor.med.main.profile.EditProfileActivity;
import com.welronor.med.preLogin.LoginActivity;
import com.welronor.med.utils.CalculateAgeFromDate;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.UserDetailsResponseModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements HomeInterface so that fragments can switch tabs through the static homeInterface
 * reference. It relies on LMTBaseActivity for appPrefes, the connectivity check cd,
 * myProgressDialog and the alert helpers.
 */
public class HomeActivity extends LMTBaseActivity implements HomeInterface {

    /**
     * Request codes passed to the base-class no-internet and server-error alerts. They come back
     * through retryApiCall, which uses them to re-run the matching request.
     */
    public static final int GET_USER_DETAILS_API_CODE = 107;
    public static final int GET_CART_API_CODE = 110;
    /**
     * Code for the logout confirmation dialog, matched in onClickAlertOkButton to tell a confirmed
     * logout apart from other alerts.
     */
    public static final int LOGOUT_ALERT_CODE = 200;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.navigation_view)
    NavigationView navigation_view;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlCart)
    RelativeLayout rlCart;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;

    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.imgHome)
    ImageView imgHome;

    @BindView(R.id.llMedicine)
    LinearLayout llMedicine;
    @BindView(R.id.tvMedicine)
    TextView tvMedicine;
    @BindView(R.id.imgMedicine)
    ImageView imgMedicine;

    @BindView(R.id.llEmergency)
    LinearLayout llEmergency;
    @BindView(R.id.tvEmergency)
    TextView tvEmergency;
    @BindView(R.id.imgEmergency)
    ImageView imgEmergency;

    @BindView(R.id.llCare)
    LinearLayout llCare;
    @BindView(R.id.tvCare)
    TextView tvCare;
    @BindView(R.id.imgCare)
    ImageView imgCare;

    @BindView(R.id.llFitness)
    LinearLayout llFitness;
    @BindView(R.id.tvFitness)
    TextView tvFitness;
    @BindView(R.id.imgFitness)
    ImageView imgFitness;

    /**
     * Must be exactly one of "Home", "Store", "Emergency", "Care" or "Fitness", because
     * changeTabBackground matches these strings in its switch and also shows the value as the
     * toolbar title. Any other value leaves every tab unselected and the container unchanged. The
     * initial "Home" makes onCreate show HomeFragment.
     */
    private String selectedFragment = "Home";

    //Side Menu Items
    private LinearLayout llSideMenuHome, llSideMenuEditProfile, llSideMenuDeliveryDetails, llSideMenuMyOrders, llSideMenuContactUs, llSideMenuAboutMed, llSideMenuAppFeedback, llSideMenuLogout;
    /**
     * The drawer views are looked up by hand from the drawer header in setupDrawerContent, not
     * bound by ButterKnife. They stay null if navigation_view is null, so onResume wraps each
     * access in its own try/catch, and one failing view does not skip the others.
     */
    private TextView tvSideMenuHome, tvEditProfile;
    private LinearLayout llProfileSection;
    private CircleImageView profile_image;
    private TextView tvUserName, tvAge;
    /**
     * Null until the user-details response arrives. It is passed as the "Details" extra to
     * EditProfileActivity and MyOrdersActivity, so a tap before the response arrives sends null.
     */
    private UserDetailsResponseModel userDetailsResponseModel;
    /**
     * Set to the current instance in onCreate so other classes can call the HomeInterface methods.
     * A newer instance overwrites it.
     */
    public static HomeInterface homeInterface;

    /**
     * Checked in onResume; when true it is cleared first and the user details are fetched again,
     * so the drawer header shows the updated profile.
     */
    public static boolean isProfileUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is initialised before any layout work so that crashes during setup are
        // reported.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.home_activity);
        // Binding has to happen before changeTabBackground, which writes to the bound tab views.
        ButterKnife.bind(this);

        // With selectedFragment still "Home", this puts HomeFragment in the container and
        // highlights the Home tab.
        changeTabBackground();

        homeInterface = this;

        // A stored user id longer than one character is the logged-in test used throughout. An
        // empty or single-character id counts as logged out, and no details request is made.
        if(appPrefes.getData(Constants.USER_ID).length() > 1) {
            callGetUserDetailsApi();
        }

        if (navigation_view != null) {
            setupDrawerContent(navigation_view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and each time the activity returns to the front, for
        // example after EditProfileActivity closes. The flag limits the refetch to resumes where
        // it was set.
        if(isProfileUpdated){
            isProfileUpdated = false;
            callGetUserDetailsApi();
        }
        // The cart badge is refreshed on every resume while logged in, so changes made in
        // CartActivity show when the user comes back. The "Edit Profile" label is restored by
        // setUserDetails, not here.
        if(appPrefes.getData(Constants.USER_ID).length() > 1){
            callGetCartApi();
            try {
                llSideMenuLogout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                llSideMenuAppFeedback.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                llSideMenuEditProfile.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                llProfileSection.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                llSideMenuLogout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                llSideMenuAppFeedback.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tvEditProfile.setText("Login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                llProfileSection.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All drawer rows live inside header view 0 instead of being menu items, so each one is found
     * there and given its own click listener. Every row that needs a login checks the user id at
     * click time and sends logged-out users to LoginActivity.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        View header_view = navigationView.getHeaderView(0);
        profile_image = header_view.findViewById(R.id.profile_image);
        tvUserName = header_view.findViewById(R.id.tvUserName);
        tvAge = header_view.findViewById(R.id.tvAge);

        llProfileSection = header_view.findViewById(R.id.llProfileSection);

        llSideMenuHome = header_view.findViewById(R.id.llSideMenuHome);
        llSideMenuEditProfile = header_view.findViewById(R.id.llSideMenuEditProfile);
        llSideMenuDeliveryDetails = header_view.findViewById(R.id.llSideMenuDeliveryDetails);
        llSideMenuMyOrders = header_view.findViewById(R.id.llSideMenuMyOrders);
        llSideMenuContactUs = header_view.findViewById(R.id.llSideMenuContactUs);
        llSideMenuAboutMed = header_view.findViewById(R.id.llSideMenuAboutMed);
        llSideMenuAppFeedback = header_view.findViewById(R.id.llSideMenuAppFeedback);
        llSideMenuLogout = header_view.findViewById(R.id.llSideMenuLogout);

        tvSideMenuHome = header_view.findViewById(R.id.tvSideMenuHome);
        tvEditProfile = header_view.findViewById(R.id.tvEditProfile);

        llSideMenuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();

                // Sets the state first, because changeTabBackground reads selectedFragment to
                // decide which tab to highlight.
                selectedFragment = "Home";
                showFragment(new HomeFragment(), "Home");
                changeTabBackground();
            }
        });

        llSideMenuEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                if(appPrefes.getData(Constants.USER_ID).length() > 1) {
                    Intent intent = new Intent(getApplicationContext(), EditProfileActivity.class);
                    intent.putExtra("Details", userDetailsResponseModel);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        llSideMenuDeliveryDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(appPrefes.getData(Constants.USER_ID).length() > 1) {
                    Intent intent = new Intent(getApplicationContext(), SavedAddressListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        llSideMenuMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                if(appPrefes.getData(Constants.USER_ID).length() > 1) {
                    Intent intent = new Intent(getApplicationContext(), MyOrdersActivity.class);
                    intent.putExtra("Details", userDetailsResponseModel);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        llSideMenuContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), ContactUsActivity.class);
                startActivity(intent);
            }
        });

        llSideMenuAboutMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                startActivity(intent);
            }
        });

        llSideMenuAppFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), AppFeedbackActivity.class);
                startActivity(intent);
            }
        });

        llSideMenuLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                // Only shows the dialog. The logout itself happens in onClickAlertOkButton when
                // the confirm button returns LOGOUT_ALERT_CODE.
                showAlertDialog("Logout", "Are you sure you want to logout?", "Logout", "Cancel", LOGOUT_ALERT_CODE);
            }
        });
    }

    /**
     * Needs userDetailsResponseModel and the drawer header views to be non-null. The image URL is
     * PRODUCTS_IMAGE_URL plus the user's image name, with the placeholder shown while loading and
     * on error. Gender code 2 gives "Female", 3 gives "Other" and any other value gives "Male".
     * For example, if getAge returns "30" and the gender is 1, tvAge reads "30,  Male".
     */
    private void setUserDetails() {
        Picasso.with(getApplicationContext()).load(Constants.PRODUCTS_IMAGE_URL + userDetailsResponseModel.getData().getImage()).error(R.mipmap.user_placeholder).placeholder(R.mipmap.user_placeholder).into(profile_image);
        tvUserName.setText(userDetailsResponseModel.getData().getFirstName() + " " + userDetailsResponseModel.getData().getLastName());
        String age = CalculateAgeFromDate.getAge(userDetailsResponseModel.getData().getDOB_Year(),userDetailsResponseModel.getData().getDOB_Month(), userDetailsResponseModel.getData().getDOB_Day());
        String gender = "Male";
        if(userDetailsResponseModel.getData().getGender() == 2){
            gender = "Female";
        } else if(userDetailsResponseModel.getData().getGender() == 3){
            gender = "Other";
        }
        tvAge.setText(age + ",  " + gender);
        tvEditProfile.setText("Edit Profile");
    }

    /**
     * Called from outside to switch to the Store tab with a MedicineFragment that has no
     * arguments.
     */
    @Override
    public void onOpenMedicineFragment() {
        selectedFragment = "Store";
        changeTabBackground();
    }

    /**
     * Opens the Store tab filtered by a category id, passed to MedicineFragment under the "id"
     * argument key. It styles the tabs by hand instead of calling changeTabBackground, because
     * that method would replace this fragment with a new MedicineFragment without the bundle. Only
     * the Home and Store tabs are restyled here; the other tabs are left as they are.
     */
    @Override
    public void onOpenMedicineFragmentWithCategory(String id) {
        selectedFragment = "Store";

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        MedicineFragment fragobj = new MedicineFragment();
        fragobj.setArguments(bundle);
        showFragment(fragobj, "Store");

        tvTitle.setText(selectedFragment);
        llHome.setBackgroundColor(getResources().getColor(R.color.white));
        tvHome.setTextColor(getResources().getColor(R.color.grayDark));
        imgHome.setImageResource(R.mipmap.home_tab_unselected);

        llMedicine.setBackgroundColor(getResources().getColor(R.color.white));
        tvMedicine.setTextColor(getResources().getColor(R.color.green));
        imgMedicine.setImageResource(R.mipmap.medicine_tab_selected);

        rlCart.setVisibility(View.VISIBLE);
    }

    /**
     * Back from the Store tab returns to Home instead of leaving. From any other tab, nothing is
     * on the fragment back stack, so the default handling leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if(selectedFragment.equals("Store")){
            selectedFragment = "Home";
            changeTabBackground();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.imgNavButton)
    public void imgNavButtonClick() {
        // Opens the drawer from the left edge.
        drawer_layout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.rlCart)
    public void rlCartClick() {
        // Opens the cart whether or not the user is logged in.
        startActivity(new Intent(getApplicationContext(), CartActivity.class));
    }

    @OnClick(R.id.llHome)
    public void llHomeClick() {
        selectedFragment = "Home";
        changeTabBackground();
    }

    @OnClick(R.id.llMedicine)
    public void llMedicineClick() {
        selectedFragment = "Store";
        changeTabBackground();
    }

    @OnClick(R.id.llEmergency)
    public void llEmergencyClick() {
        selectedFragment = "Emergency";
        changeTabBackground();
    }

    @OnClick(R.id.llCare)
    public void llCareClick() {
        selectedFragment = "Care";
        changeTabBackground();
    }

    @OnClick(R.id.llFitness)
    public void llFitnessClick() {
        selectedFragment = "Fitness";
        changeTabBackground();
    }

    /**
     * First resets all five tabs to white backgrounds, grayDark text and unselected icons, then
     * highlights only the selected one. A new fragment instance is created on each call, so a
     * tab's fragment state is not kept across switches. The cart icon shows only on the Home and
     * Store tabs.
     */
    private void changeTabBackground() {
        tvTitle.setText(selectedFragment);
        llHome.setBackgroundColor(getResources().getColor(R.color.white));
        llMedicine.setBackgroundColor(getResources().getColor(R.color.white));
        llEmergency.setBackgroundColor(getResources().getColor(R.color.white));
        llCare.setBackgroundColor(getResources().getColor(R.color.white));
        llFitness.setBackgroundColor(getResources().getColor(R.color.white));

        tvHome.setTextColor(getResources().getColor(R.color.grayDark));
        tvMedicine.setTextColor(getResources().getColor(R.color.grayDark));
        tvEmergency.setTextColor(getResources().getColor(R.color.grayDark));
        tvCare.setTextColor(getResources().getColor(R.color.grayDark));
        tvFitness.setTextColor(getResources().getColor(R.color.grayDark));

        imgHome.setImageResource(R.mipmap.home_tab_unselected);
        imgMedicine.setImageResource(R.mipmap.medicine_tab_unselected);
        imgEmergency.setImageResource(R.mipmap.emergeny_tab_unselected);
        imgCare.setImageResource(R.mipmap.care_tab_unselected);
        imgFitness.setImageResource(R.mipmap.fitness_tab_unselected);

        switch (selectedFragment) {
            case "Home":
                showFragment(new HomeFragment(), "Home");
                tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgHome.setImageResource(R.mipmap.home_tab_selected);
                rlCart.setVisibility(View.VISIBLE);
                break;
            case "Store":
                showFragment(new MedicineFragment(), "Store");
                tvMedicine.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgMedicine.setImageResource(R.mipmap.medicine_tab_selected);
                rlCart.setVisibility(View.VISIBLE);
                break;
            case "Emergency":
                showFragment(new EmergencyFragment(), "Emergency");
                tvEmergency.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgEmergency.setImageResource(R.mipmap.emergeny_tab_selected);
                rlCart.setVisibility(View.GONE);
                break;
            case "Care":
                showFragment(new CareFragment(), "Care");
                tvCare.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgCare.setImageResource(R.mipmap.care_tab_selected);
                rlCart.setVisibility(View.GONE);
                break;
            case "Fitness":
                showFragment(new FitnessFragment(), "Fitness");
                tvFitness.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgFitness.setImageResource(R.mipmap.fitness_tab_selected);
                rlCart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The tag has no effect here, because showFragment never asks for the back stack and
     * replaceFragment uses the tag only for addToBackStack.
     */
    private void showFragment(final Fragment nextFragment, final String tag) {
        replaceFragment(nextFragment, false, FragmentTransaction.TRANSIT_ENTER_MASK, tag);
    }

    /**
     * Replaces whatever is in R.id.container. commit() schedules the change to run later and, as
     * the support library does, throws IllegalStateException if called after the activity has
     * saved its state.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack,
                                 int transition, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.setTransition(transition);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    private void callGetUserDetailsApi() {

        // Checks connectivity before making the call. With no connection, the no-internet alert is
        // shown, and a retry from it comes back through retryApiCall.
        if(cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);

                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);

                // The request is authenticated only by the stored token; the response supplies the
                // user id.
                Call<UserDetailsResponseModel> call = apiService.userDetails(appPrefes.getData(Constants.USER_TOKEN));
                call.enqueue(new Callback<UserDetailsResponseModel>() {
                    @Override
                    public void onResponse(Call<UserDetailsResponseModel> call, Response<UserDetailsResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            // Saves the user id first, turning it into a String. A null body or
                            // data throws here and ends in the "User verification failed!" toast.
                            appPrefes.SaveData(Constants.USER_ID, "" + response.body().getData().get_id());
                            // The address fields are in their own try block, so a user without an
                            // address still gets the id saved and the drawer filled in.
                            try{
                                appPrefes.SaveData(Constants.USER_ADDRESS_CITY, response.body().getData().getAddress().getCity());
                                appPrefes.SaveData(Constants.USER_ADDRESS_STATE, response.body().getData().getAddress().getState());
                                appPrefes.SaveData(Constants.USER_ADDRESS_STREET, response.body().getData().getAddress().getStreet());
                                appPrefes.SaveData(Constants.USER_ADDRESS_BUILDING, response.body().getData().getAddress().getBuildingName());
                                appPrefes.SaveData(Constants.USER_ADDRESS_LANDMARK, response.body().getData().getAddress().getLandMark());
                                appPrefes.SaveData(Constants.USER_ADDRESS_PINCODE, response.body().getData().getAddress().getPincode());
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                            // Stored before setUserDetails runs, because that method reads this
                            // field.
                            userDetailsResponseModel = response.body();
                            setUserDetails();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserDetailsResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        // Log error here since request failed
                        System.out.println("t.toString : " + t.toString());
                        // A transport failure shows the server-error alert tagged with this
                        // request's code so that it can be retried.
                        showServerErrorAlert(GET_USER_DETAILS_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_USER_DETAILS_API_CODE);
            }
        } else {
            showNoInternetAlert(GET_USER_DETAILS_API_CODE);
        }
    }

    /**
     * Runs in the background without a progress dialog. It sends the stored user id and token.
     */
    private void callGetCartApi() {
        if(cd.isConnectingToInternet()) {
            try{
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<GetCartResponseModel> call = apiService.getCart(appPrefes.getData(Constants.USER_ID), appPrefes.getData(Constants.USER_TOKEN));

                call.enqueue(new Callback<GetCartResponseModel>() {
                    @Override
                    public void onResponse(Call<GetCartResponseModel> call, Response<GetCartResponseModel> response) {
                        try {
                            // The badge shows the number of items only when there is at least one,
                            // for example "3" for three items, and is hidden at zero. A malformed
                            // body is caught and leaves the badge as it was.
                            if(response.body().getData().getItems().size() > 0){
                                tvCartCount.setText(response.body().getData().getItems().size() + "");
                                tvCartCount.setVisibility(View.VISIBLE);
                            } else {
                                tvCartCount.setVisibility(View.GONE);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartResponseModel> call, Throwable t) {
                        // A failed cart request is only logged; no alert is shown.
                        myProgressDialog.dismissProgress();
                        // Log error here since request failed
                        System.out.println("t.toString : " + t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_CART_API_CODE);
            }
        } else {
            showNoInternetAlert(GET_CART_API_CODE);
        }
    }

    /**
     * Re-runs the request that matches the code from a retry alert. Other codes get only the
     * base-class handling.
     */
    @Override
    public void retryApiCall(int resultCode) {
        super.retryApiCall(resultCode);
        if(resultCode == GET_USER_DETAILS_API_CODE){
            callGetUserDetailsApi();
        } else if(resultCode == GET_CART_API_CODE){
            callGetCartApi();
        }
    }

    @Override
    public void onClickAlertOkButton(int alertCode) {
        super.onClickAlertOkButton(alertCode);
        // Confirming logout clears every stored preference, starts a fresh HomeActivity and
        // finishes this one. The new instance finds no user id, so it starts in the logged-out
        // state.
        if(alertCode == LOGOUT_ALERT_CODE){
            appPrefes.clearData();
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        }
    }
}

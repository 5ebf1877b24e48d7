/*
 * Home tab: an auto-cycling image slider plus a horizontal list of categories fetched from the
 * server. onCreateView sets up preferences, connectivity check and progress dialog before filling
 * the slider and starting the category request, because the request uses those helpers. A
 * successful reply stores the category list in dataEntity and builds the adapter from it, so a
 * tapped position indexes the same list to open the medicine screen for that category. Failures
 * show an alert tagged VIEW_CATEGORIES_API_CODE, and retryApiCall reruns the request when that
 * code comes back.
 */
package com.welronor.med.main.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.welronor.med.R;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.AppPreferences;
import com.welronor.med.utils.ConnectionDetector;
import com.welronor.med.utils.LMTFragmentHelper;
import com.welronor.med.utils.progress.MyProgressDialog;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.ViewCategoriesResponseModel;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends LMTFragmentHelper implements BaseSliderView.OnSliderClickListener, RecyclerViewClickListener {
    @BindView(R.id.sliderLayout)
    SliderLayout sliderLayout;
    @BindView(R.id.recyclerViewCategories)
    RecyclerView recyclerViewCategories;
    private AppPreferences appPrefes;
    private ConnectionDetector cd;
    private MyProgressDialog myProgressDialog;
    /**
     * Holds this fragment so the anonymous Retrofit callback can hand it to the adapter as the
     * item click target.
     */
    private RecyclerViewClickListener recyclerViewClickListener;
    /**
     * Stays null until a non-empty reply arrives; the adapter is only created then, so onClick
     * never sees it unset.
     */
    private List<ViewCategoriesResponseModel.DataEntity> dataEntity;
    /**
     * Tags server and no-connection alerts so retryApiCall knows which request to repeat.
     */
    public static final int VIEW_CATEGORIES_API_CODE = 110;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        recyclerViewClickListener = this;
        appPrefes = new AppPreferences(getContext(), getResources().getString(R.string.app_name));
        cd = new ConnectionDetector(getContext());
        myProgressDialog = new MyProgressDialog(getActivity());
        setSliderLayout();
        callViewCategoriesApi();
        return view;
    }


    @OnClick(R.id.llOnlineStore)
    public void llOnlineStoreClick() {
        // Navigation goes through a static interface on HomeActivity, which must be set before
        // this card is tapped.
        HomeActivity.homeInterface.onOpenMedicineFragment();
    }


    private void setSliderLayout() {
        // HashMap iteration order is not insertion order, so the three slides are not guaranteed
        // to appear in the order they are put.
        HashMap<String, Integer> file_maps = new HashMap<>();
        file_maps.put("Hannibal", R.mipmap.slider_1);
        file_maps.put("Big Bang Theory", R.mipmap.slider_2);
        file_maps.put("House of Cards", R.mipmap.slider_3);
        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);
            //add your extra information
            textSliderView.bundle(new Bundle());
            // The key name is stored under "extra" on each slide; onSliderClick is empty, so
            // nothing reads it here.
            textSliderView.getBundle()
                    .putString("extra", name);
            sliderLayout.addSlider(textSliderView);
            // The 2000 ms slide interval is set on each pass; the last call leaves the same value.
            sliderLayout.setDuration(2000);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-cycle start is wrapped so any exception it throws is logged rather than crashing
        // the resume.
        try {
            sliderLayout.startAutoCycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Cycling stops before the base onStop so the slider timer does not run while the fragment
        // is hidden.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onClick(int position) {
        // position comes from the adapter built on dataEntity, so it maps to the category whose id
        // is passed on.
        HomeActivity.homeInterface.onOpenMedicineFragmentWithCategory(dataEntity.get(position).get_id());
    }

    private void callViewCategoriesApi() {

        // The dialog is shown before the connectivity check, so every exit path below must dismiss
        // it.
        myProgressDialog.setProgress(true);
        if (cd.isConnectingToInternet()) {
            try {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<ViewCategoriesResponseModel> responseCall = apiInterface.listCategory("1",
                        "100");
                responseCall.enqueue(new Callback<ViewCategoriesResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ViewCategoriesResponseModel> call, @NonNull Response<ViewCategoriesResponseModel> response) {
                        try {
                            // A null body or data list throws here and is caught as a server
                            // error; an empty list leaves the recycler untouched and shows no
                            // alert.
                            if (response.body().getData().size() > 0) {
                                dataEntity = response.body().getData();
                                CategoriesHorizontalAdapter adapter = new CategoriesHorizontalAdapter(getContext(),
                                        response.body().getData(), recyclerViewClickListener);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                recyclerViewCategories.setLayoutManager(layoutManager);
                                recyclerViewCategories.setAdapter(adapter);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(getContext(), VIEW_CATEGORIES_API_CODE);
                        }
                        // Dismissed after both the success and caught-error paths, so the spinner
                        // never lingers after a reply.
                        myProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onFailure(@NonNull Call<ViewCategoriesResponseModel> call, @NonNull Throwable t) {
                        System.out.println("t.toString : " + t.toString());
                        // Network failure and bad replies share one alert, both retryable through
                        // the same code.
                        showServerErrorAlert(getContext(), VIEW_CATEGORIES_API_CODE);
                        myProgressDialog.dismissProgress();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                showServerErrorAlert(getContext(), VIEW_CATEGORIES_API_CODE);
                myProgressDialog.dismissProgress();
            }
        } else {
            showNoInternetAlert(getContext(), VIEW_CATEGORIES_API_CODE);
            myProgressDialog.dismissProgress();
        }
    }

    @Override
    public void retryApiCall(int code) {
        super.retryApiCall(code);
        // Only the category request is retried; other codes pass to the base handling alone.
        if (code == VIEW_CATEGORIES_API_CODE) {
            callViewCategoriesApi();
        }
    }
}

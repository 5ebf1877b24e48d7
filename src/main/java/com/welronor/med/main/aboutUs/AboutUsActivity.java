package com.welronor.med.main.aboutUs;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.LMTBaseActivity;

/**
 * Static screen about the app whose only action is the back button.
 */
public class AboutUsActivity extends LMTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }


}

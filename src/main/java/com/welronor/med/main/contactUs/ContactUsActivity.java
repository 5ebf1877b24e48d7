/*
 * Static screen that shows the contact-us layout and closes when the back image is tapped.
 */
package com.welronor.med.main.contactUs;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.LMTBaseActivity;

public class ContactUsActivity extends LMTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity);
        // Binding must follow setContentView so imgBack exists when its click handler is attached.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }


}

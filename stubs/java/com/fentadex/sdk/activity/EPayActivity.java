// Stand-in for the SDK's payment page: billing is not rebuilt, so it takes no payment and answers unpaid.
package com.fentadex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fentadex.sdk.PayClient;
import com.fentadex.sdk.callback.PayStarter;
import com.fentadex.sdk.model.PayResponse;
import com.fentadex.sdk.types.PayResultCode;

/**
 * Answers unpaid through the starter that pay stored, then closes.
 */
public class EPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResponse order = (PayResponse) getIntent().getSerializableExtra("payModel");
        PayStarter starter = PayClient.getInstance(this).getRequestCallback();
        if (order != null && starter != null) {
            starter.start(this, order.getCode().longValue(), order.getMerchantId(), order.getMessage(),
                    PayResultCode.FAIL_CODE, 0, null);
        }
        finish();
    }
}

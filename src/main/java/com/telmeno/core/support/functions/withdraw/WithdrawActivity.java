/*
 * Shows the user's balance of the first configured coin kind and lets the user request one
 * withdrawal of it. onCreate asks CoinService for the coin configs, stores the first config's
 * coinId, and then queries the balance for that id. The withdraw button reuses the stored coinId.
 * Every failure, and the withdraw answer, is shown only as a numeric code in the result view.
 */
package com.telmeno.core.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.functions.common.CommonResp;

import unnamed.CoinService;

/**
 * The withdraw page: the user's coins of the first coin kind the server configures, and one
 * withdrawal of that kind through WeChat with the server's answer.
 */
public class WithdrawActivity extends Activity {

    private TextView coinView;
    private TextView resultView;
    private String coinId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telmeno_activity_withdraw);
        coinView = findViewById(R.id.tv_coin);
        resultView = findViewById(R.id.tv_result);
        findViewById(R.id.btn_withdraw).setOnClickListener(v -> withdraw());
        // Configs arrive asynchronously, so until they do coinId stays null and the withdraw
        // button does nothing.
        CoinService.getInstance().queryCoinConfigs(configs -> {
            if (configs != null && !configs.isEmpty()) {
                coinId = configs.get(0).coinId;
                CoinService.getInstance().queryUserCoinInfo(coinId,
                        info -> coinView.setText(configs.get(0).name + " " + info.coin), this::showError);
            }
        }, this::showError);
    }

    private void withdraw() {
        // Guards against clicks made before the configs have loaded, or after the server returned
        // no configs.
        if (coinId == null) {
            return;
        }
        // Sends type 1 with an empty third argument, and shows only the response code, not its
        // message.
        CoinService.getInstance().withdrawByType(1, coinId, "",
                resp -> resultView.setText(String.valueOf(resp.code)), this::showError);
    }

    private void showError(CommonResp error) {
        resultView.setText(String.valueOf(error.code));
    }
}

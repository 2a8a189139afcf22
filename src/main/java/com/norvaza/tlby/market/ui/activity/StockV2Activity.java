/*
 * Displays a single recommended stock, taking its values either from the extras written by
 * startActivity or, when there is no stockName extra but the intent carries a URI, from that URI's
 * query parameters. A nine-character code is shown without its first three characters. Codes of
 * any other length appear unchanged. Empty or missing reasons are replaced by a fixed notice.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;

import java.text.DecimalFormat;

/**
 * 推荐股票: a decision-ambush pick with its entry (chosen), target and stop (defend) prices and the reasons;
 * opened by DecisionAmbushAdapter or the yntlby://stockV2 link (same names as query parameters)
 */
public class StockV2Activity extends CustomerActivity<Object> {

    @Override
    protected int getLayoutId() {
        // Layout id handed to the CustomerActivity base; onCreate reads its views right after
        // super.onCreate.
        return R.layout.activity_stock_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String name = intent.getStringExtra("stockName");
        // A missing stockCode extra shows as "-1".
        String code = String.valueOf(intent.getIntExtra("stockCode", -1));
        // Float extras are formatted to two decimals, so 12.5 becomes "12.50" and a missing value
        // "0.00"; in the link case the query strings are shown as given.
        String chosen = new DecimalFormat("0.00").format(intent.getFloatExtra("chosenPrice", 0));
        String target = new DecimalFormat("0.00").format(intent.getFloatExtra("targetPrice", 0));
        // The defend price is a string in both paths and is displayed without formatting.
        String defend = intent.getStringExtra("defendPrice");
        String reasons = intent.getStringExtra("reasons");
        // Only the name is tested: when stockName is present, every value comes from extras even
        // if a URI is attached, and in the link branch any absent parameter becomes null.
        if (name == null && uri != null) {
            name = uri.getQueryParameter("stockName");
            code = uri.getQueryParameter("stockCode");
            chosen = uri.getQueryParameter("chosenPrice");
            target = uri.getQueryParameter("targetPrice");
            defend = uri.getQueryParameter("defendPrice");
            reasons = uri.getQueryParameter("reasons");
        }
        ((TextView) findViewById(R.id.tv_stock_name)).setText(name);
        ((TextView) findViewById(R.id.tv_stock_code)).setText(code != null && code.length() == 9 ? code.substring(3) : code);
        ((TextView) findViewById(R.id.tv_chosen_price)).setText(chosen);
        ((TextView) findViewById(R.id.tv_target_price)).setText(target);
        ((TextView) findViewById(R.id.tv_defend_price)).setText(defend);
        ((TextView) findViewById(R.id.tv_remarks)).setText(TextUtils.isEmpty(reasons) ? "该股票暂时没有推荐理由！" : reasons);
    }

    public static void startActivity(Context context, String name, int code, float chosen, float target,
                                     String defend, String reasons) {
        // Writes the same keys onCreate reads; the intent has no URI, so onCreate always uses the
        // extras it carries.
        Intent starter = new Intent(context, StockV2Activity.class);
        starter.putExtra("stockName", name);
        starter.putExtra("stockCode", code);
        starter.putExtra("chosenPrice", chosen);
        starter.putExtra("targetPrice", target);
        starter.putExtra("defendPrice", defend);
        starter.putExtra("reasons", reasons);
        context.startActivity(starter);
    }
}

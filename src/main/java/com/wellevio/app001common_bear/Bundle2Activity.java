/*
 * Second half of the height demo: reads sex and height from the launching intent's extras, shows
 * the sex, the height and a standard weight, and gives the back button a listener holding this
 * activity, whose intent field keeps the launching intent.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Bundle2Activity extends Activity {
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_bundle2);
        intent = getIntent();
        // The launch must carry extras; with none, getExtras returns null and the next line
        // throws.
        Bundle bundle = intent.getExtras();
        String sex = bundle.getString("sex");
        // Height 170 with "M" gives (170 - 80) x 0.7 = 63.0; any other sex, or none, gives (170 -
        // 70) x 0.6 = 60.0, shown with one decimal.
        double height = bundle.getDouble("height");
        // Standard weight: (height - 80) x 0.7 for men, (height - 70) x 0.6 for women.
        double weight = "M".equals(sex) ? (height - 80) * 0.7 : (height - 70) * 0.6;
        ((TextView) findViewById(R.id.demo_bundle2_text)).setText("你是一位" + ("M".equals(sex) ? "男性" : "女性")
                + "\n你的身高是" + height + "厘米\n你的标准体重是" + new DecimalFormat("0.0").format(weight) + "公斤");
        findViewById(R.id.demo_bundle2_back).setOnClickListener(new Bundle2ResultClickListener(this));
    }
}

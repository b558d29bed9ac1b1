/*
 * Reads a height from the owner's text field and pairs it with a sex code from the male check box.
 * It then starts Bundle2Activity for a result, with both values in a Bundle.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class HeightSubmitClickListener implements View.OnClickListener {
    final Bundle1Activity owner;

    HeightSubmitClickListener(Bundle1Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Empty or non-numeric input asks for a height and builds no intent.
        double height;
        try {
            height = Double.parseDouble(this.owner.heightInput.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this.owner, "请输入身高（厘米）！", Toast.LENGTH_SHORT).show();
            return;
        }
        // An unchecked box gives "F", so only a checked box yields "M".
        String userSex = this.owner.maleCheckBox.isChecked() ? "M" : "F";
        Intent intent = new Intent();
        intent.setClass(this.owner, Bundle2Activity.class);
        Bundle dataBundle = new Bundle();
        dataBundle.putDouble("height", height);
        dataBundle.putString("sex", userSex);
        intent.putExtras(dataBundle);
        // The reply comes back under the owner's requestCode field, so the owner's result handling
        // must compare against that same value.
        this.owner.startActivityForResult(intent, this.owner.requestCode);
    }
}

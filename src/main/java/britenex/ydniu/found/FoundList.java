/*
 * Menu screen for account recovery: the back row closes the screen, find_pwd opens
 * Found_VerifyName and find_account opens FoundAccount.
 */
package britenex.ydniu.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FoundList extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_list);
        // Binding must come after setContentView, or the views are not yet in the hierarchy and
        // topBackText stays null.
        ButterKnife.bind(this);
        topBackText.setText(getString(R.string.found_Account_Pwd));
    }

    @OnClick({R.id.top_ll_back, R.id.find_account, R.id.find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.find_pwd:
                Intent intent = new Intent(this, Found_VerifyName.class);
                startActivity(intent);
                break;
            case R.id.find_account:
                Intent intent1 = new Intent(this, FoundAccount.class);
                startActivity(intent1);
                break;
        }
    }

}

package mall.ngmm365.com.purchased.host;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;

import mall.dorrotor.com.purchased.NewPurchasedFragment;

/**
 * "My purchases" as a page of its own: the same NewPurchasedFragment the purchases tab of the
 * main screen shows, opened from course pages and links.
 */
@Route(path = "/content/NewPurHomeActivity", extras = 3)
public class NewPurHomeActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "newPurchased";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NewPurchasedFragment(), FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }
}

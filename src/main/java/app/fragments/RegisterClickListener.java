package app.fragments;

import android.view.View;

import com.quanerel.cricfun.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Submits the register form once validation passes, sending name, phone and email without their
 * outer whitespace.
 */
public class RegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public RegisterClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }
    public void onClick(View view) {
        if (RegisterFragment.canSubmit(this.fragment)) {
            RegisterFragment emp = this.fragment;
            if (emp.isNetworkAvailable()) {
                try {
                    // The progress shown here is dismissed by RegisterCallback, on a reply or a
                    // failure.
                    emp.showProgress("Please wait..");
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", emp.nameInput.getText().toString().trim().trim());
                    map.put("Phone", emp.phoneInput.getText().toString().trim());
                    map.put("useremail", emp.emailInput.getText().toString().trim());
                    Call<Object> call = emp.buildApi(emp.baseURL()).register(map);
                    call.enqueue(new RegisterCallback(emp));
                } catch (Exception e) { }
            } else {
                emp.showLongToast(emp.getString(R.string.no_internet));
            }
        }
    }
}

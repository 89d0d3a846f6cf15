/*
 * Handles the reply to the registration request started by RegisterClickListener. It updates
 * RegisterFragment's form and closes its progress dialog on both success and failure.
 */
package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.quanerel.cricfun.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements  Callback <Object> {
    public final RegisterFragment fragment;

    public RegisterCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> res) {
        // Any 2xx status clears the three inputs and reports success. Every other status, whatever
        // its cause, is shown as an existing username.
        if (res.isSuccessful()) {
            fragment.nameInput.setText("");
            fragment.phoneInput.setText("");
            fragment.emailInput.setText("");
            Toast.makeText(fragment.context, "Registered Successfully !", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.context, "Username Already Exist !", Toast.LENGTH_LONG).show();
        }
        // Runs after the toast on both branches, pairing with the showProgress call made in the
        // click listener.
        fragment.dismissProgress();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        // A network failure is logged, the progress dialog closed and the user told.
        Log.e(" HomeActivity error ", th.toString());
        Toast.makeText(fragment.context, R.string.inter_conn_weak, Toast.LENGTH_LONG).show();
        fragment.dismissProgress();
    }
}

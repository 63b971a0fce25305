/*
 * Runs the second step of account deletion: the user requests an emailed code and then confirms
 * it. Tapping the get-code button sends a "userdel" code to the email passed in and locks the
 * button, and the handler unlocks it 60 seconds later. Tapping confirm shows the shared loading
 * dialog and checks the code with the server. Only on success does it call deleNumber, which
 * deletes the account, signs out of Firebase and reopens LoginDialog. Each failure hides the
 * loading dialog and shows a toast.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lg.starboom.R;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.networke.HttpUtils;

public class DeleCodeDialog extends BaseDialog {
    private ImageView pBlack;
    private EditText dCode;
    private TextView dCodeGet,dCodeYes,dDele_email;
    /**
     * Both flags are cleared together in getCodeTx and set together in setCodeTx, so during the
     * cooldown either one is enough to block a resend.
     */
    private boolean code=true,isBtCode=true;
    /**
     * Address that receives the code and is sent with the check; it stays empty when the
     * one-argument constructor is used.
     */
    private String email = "";
    
    public DeleCodeDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public DeleCodeDialog(FragmentManager fragmentManager, String email) {
        super(fragmentManager);
        this.email = email;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.delenumber_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        dCode = mView.findViewById(R.id.d_code);

        dCodeGet = mView.findViewById(R.id.d_code_get);
        dCodeYes = mView.findViewById(R.id.d_code_yes);
        dDele_email = mView.findViewById(R.id.d_dele_email);
        
        pBlack.setOnClickListener(this);
        dCodeGet.setOnClickListener(this);
        dCodeYes.setOnClickListener(this);

        // Shows the target address after the bing_tip prompt.
        String email_string = GameConfig.getInstance().getResourcesStr(R.string.bing_tip) + email;
        dDele_email.setText(email_string);
    }

    @Override
    protected void onBlack() {
        // The back key behaves like the back image, which closes this dialog.
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View view) {
        if (view.getId() == R.id.p_black) {
            dismiss();
        }else if (view.getId() == R.id.d_code_get){

            if (!isBtCode)return;

            if (!code)return;

            getCodeTx();

            // Unlocks the button after 1000*60 = 60000 ms. This is scheduled whether or not the
            // send succeeds, so a failed send still waits out the full minute.
            handler.sendEmptyMessageDelayed(0x11,1000*60);

        }else if (view.getId() == R.id.d_code_yes){

            String enteredCode = dCode.getText().toString();

            // An empty code stops here with a toast, before the loading dialog appears.
            if (enteredCode.equals("")||enteredCode==null){
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error2));
                return;
            }

            // The loading dialog stays up across both requests; it is hidden by chexkEmail's
            // failure paths or by every path of deleNumber.
            LoginUtils.getInstance().showLoadin(fragmentManager);
            chexkEmail(enteredCode);
        }
    }
    
    /**
     * Handler on the creating thread's looper; any message it gets, 0x11 included, restores the
     * button.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCodeTx();
        }
    };

    private void getCodeTx() {
        code = false;
        isBtCode = false;

        dCodeGet.setText(GameConfig.getInstance().getResourcesStr(R.string.bing_code_tip2));
        dCodeGet.setBackgroundResource(R.drawable.bt_whte_shape_gray);
        dCodeGet.setTextColor(Color.parseColor("#CFCFCF"));

        getCode();
    }
    /**
     * Uses the same label as the locked state; only the background and text colour show that the
     * button can be used again.
     */
    private void setCodeTx(){

        code = true;
        isBtCode = true;
        dCodeGet.setText(GameConfig.getInstance().getResourcesStr(R.string.bing_code_tip2));
        dCodeGet.setBackgroundResource(R.drawable.bt_whte_shape_blue);
        dCodeGet.setTextColor(Color.parseColor("#0047FF"));
    }
    
    
    /**
     * The parameter shadows the field code. The server decides the outcome: onCode and onFail both
     * show error1, and only onSuccess moves on to deletion.
     */
    private void chexkEmail(final String code) {
        HttpUtils.getInstance().checkEmailCode(email, code, "userdel", new NetworkCallBack() {
            @Override
            public void onSuccess(String obj) {
                deleNumber();
            }

            @Override
            public void onCode(int code) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error1));
                LoginUtils.getInstance().dissmis();
            }

            @Override
            public void onFail(String errorStr) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error1));
                LoginUtils.getInstance().dissmis();
            }
        });

    }
    
    /**
     * On success the order is: hide loading, sign out, close this dialog, then show a new
     * LoginDialog on the same FragmentManager.
     */
    private void deleNumber() {
        HttpUtils.getInstance().deleUser(new NetworkCallBack() {

            @Override
            public void onSuccess(String obj) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.dele1));

                LoginUtils.getInstance().dissmis();

                LoginUtils.getInstance().firebaseSignOut();

                dismiss();

                new LoginDialog(fragmentManager).show(fragmentManager,"login");
            }

            @Override
            public void onCode(int code) {
                LoginUtils.getInstance().dissmis();
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error7));
            }

            @Override
            public void onFail(String errorStr) {
                LoginUtils.getInstance().dissmis();
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error7));
            }
        });
    }

    
    /**
     * Only shows toasts; the button stays locked until the 60-second timer fires, even if sending
     * fails.
     */
    private void getCode() {

        HttpUtils.getInstance().sendEmailCode(email, "userdel", new NetworkCallBack() {
            @Override
            public void onSuccess(String obj) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.setpass_yes));
            }

            @Override
            public void onCode(int code) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error7));

            }

            @Override
            public void onFail(String errorStr) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error7));

            }
        });
    }
}

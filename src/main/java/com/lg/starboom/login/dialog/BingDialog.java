/*
 * Binds an email address and password to the signed-in account after checking a code sent to that
 * address. A Guest account is first signed in with its device-based email. The code button
 * requests a code and then stays locked for sixty seconds until the handler restores it.
 * Confirming validates the inputs and verifies the code with the server. On success it either
 * updates the guest user's email and then password, or calls LoginUtils.bingEmail for other login
 * types.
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

import com.google.firebase.auth.FirebaseUser;
import com.lg.starboom.R;
import com.lg.starboom.callback.LoginInterface;
import com.lg.starboom.callback.LoginInterfaceJson;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.networke.HttpUtils;

public class BingDialog extends BaseDialog {

    private EditText bCodeEt, bPass, bPassY;
    private TextView bCode;
    private TextView bCodeYes;
    private ImageView pBlack;
    private TextView bEmail_tx;
    /**
     * code and isBtCode are always set together by getCodeTx and setCodeTx, and the code button
     * works only while both are true.
     */
    private boolean code = true,isBtCode=true;
    /**
     * email is fixed by the constructor. pass is captured when the user confirms and is read later
     * by the asynchronous bind calls.
     */
    private String email = "", pass = "";
    private boolean bing = false;
    /**
     * Every message it receives restores the code button, whatever its what value; the only
     * message posted to it is the delayed message 17.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCodeTx();
        }
    };

    public BingDialog(FragmentManager fragmentManager, String email) {
        super(fragmentManager);
        this.email = email;
    }

    private void chexkEmail(String emailCode) {
        HttpUtils.getInstance().checkEmailCode(email, emailCode, "bind_email", new NetworkCallBack() {
            @Override
            public void onSuccess(String json) {
                bingEmail();
            }

            @Override
            public void onFail(String json) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error1));
            }

            @Override
            public void onCode(int code) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error1));
            }
        });
    }

    /**
     * The password is updated only after the email update succeeds, so a failure stops the chain
     * with the creat_error8 toast and no password change.
     */
    private void updateEmail() {
        LoginUtils.getInstance().updateEmail(email, new LoginInterface() {
            @Override
            public void succ(FirebaseUser user) {
                updatePass();
            }

            @Override
            public void error(int type, String error) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error8));
            }
        });
    }

    private void updatePass() {
        LoginUtils.getInstance().updatePass(pass, new LoginInterface() {
            @Override
            public void succ(FirebaseUser user) {
                // Marking loginType as Email makes later dialogs, such as ActivionDialog, show the
                // stored EADD address.
                MMKVUtils.getInstance().setDev("loginType", "Email");
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.bing_tip_y));
                LoginUtils.getInstance().dissmis();
                dismiss();
            }

            @Override
            public void error(int type, String error) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error8));
            }
        });
    }


    /**
     * EADD is written before either branch runs, so the address is saved even if the following
     * Firebase call reports an error. Guest accounts are converted by updateEmail. Other login
     * types attach the address through LoginUtils.bingEmail and keep their loginType.
     */
    private void bingEmail() {
        String loginType = MMKVUtils.getInstance().getDev("loginType");

        MMKVUtils.getInstance().setDev("EADD", email);
        if (loginType.equals("Guest")) {
            updateEmail();
        } else {
            LoginUtils.getInstance().bingEmail(email, pass, new LoginInterface() {
                @Override
                public void succ(FirebaseUser user) {
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.bing_tip_y));
                    dismiss();
                }

                @Override
                public void error(int code, String error) {
                    // Code 4402 gets its own error9 toast; every other failure code shows
                    // creat_error8.
                    if (code == 4402) {
                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error9));
                    } else {
                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error8));
                    }
                }
            });
        }
    }

    /**
     * Locks and greys out the code button before the request is sent, so a second tap during the
     * sixty-second wait is ignored.
     */
    private void getCodeTx() {
        code = false;
        isBtCode=false;
        bCode.setText(GameConfig.getInstance().getResourcesStr(R.string.bing_code_tip2));
        bCode.setBackgroundResource(R.drawable.bt_whte_shape_gray);
        bCode.setTextColor(Color.parseColor("#CFCFCF"));
        getCode();
    }

    private void setCodeTx() {
        code = true;
        isBtCode=true;
        bCode.setText(GameConfig.getInstance().getResourcesStr(R.string.bing_code_tip1));
        bCode.setBackgroundResource(R.drawable.bt_whte_shape_blue);
        bCode.setTextColor(Color.parseColor("#0047FF"));
    }

    private void getCode() {
        HttpUtils.getInstance().sendEmailCode(email, "bind_email", new NetworkCallBack() {
            @Override
            public void onSuccess(String json) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.setpass_yes));
            }

            @Override
            public void onFail(String json) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error7));
            }

            @Override
            public void onCode(int code) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error7));
            }
        });
    }

    private void guestLogin() {
        String str = MMKVUtils.getInstance().getDev("loginType");
        if (str.equals("Guest")) {
            String id = MMKVUtils.getInstance().getDev("devID");
            // The guest address is the stored device ID with a fixed mail domain appended, and it
            // signs in with LoginManger's guest password. Both callbacks are empty, so the outcome
            // is not reported here.
            id = id + "@guest-mail.example";
            LoginUtils.getInstance().emailLogin(id, LoginManger.getInstance().guestPass(), new LoginInterfaceJson() {
                @Override
                public void onfull(FirebaseUser user) {

                }

                @Override
                public void onError(String code) {

                }
            });
        }
    }


    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.bingemailcode_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        bCodeEt = mView.findViewById(R.id.b_code_et);
        bCode = mView.findViewById(R.id.b_code);
        bPass = mView.findViewById(R.id.b_pass);
        bPassY = mView.findViewById(R.id.b_pass_y);
        bCodeYes = mView.findViewById(R.id.b_code_yes);
        bEmail_tx = mView.findViewById(R.id.b_email_tx);
        pBlack.setOnClickListener(this);
        bCode.setOnClickListener(this);
        bCodeYes.setOnClickListener(this);

        // Runs as soon as the views are ready, ahead of any code request or confirm, and does
        // nothing unless loginType is Guest.
        guestLogin();

        bEmail_tx.setText(GameConfig.getInstance().getResourcesStr(R.string.bing_tip) + email);
    }

    @Override
    protected void onBlack() {
        // Back behaves like tapping the back arrow: it opens UserInfoDialog and dismisses this
        // dialog.
        pBlack.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending unlock message keeps setCodeTx from touching the views after the
        // dialog is destroyed.
        handler.removeMessages(17);
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.p_black) {
            new UserInfoDialog(fragmentManager).show(fragmentManager, "user");
            dismiss();
        } else if (v.getId() == R.id.b_code) {
            //给该邮箱发送验证码
            if (isBtCode && code) {
                getCodeTx();
                // 60 * 1000 is sixty seconds in milliseconds, and when message 17 arrives the
                // handler calls setCodeTx.
                handler.sendEmptyMessageDelayed(17, 60 * 1000);
            }
        } else if (v.getId() == R.id.b_code_yes) {
            // This local code shadows the code field. The checks run in order and stop at the
            // first failure. For example, code "123456" with pass "abc12" shows error4 even if the
            // confirmation matches, because the length 5 is below 6.
            String code = bCodeEt.getText().toString();
            pass = bPass.getText().toString();
            String passY = bPassY.getText().toString();
            if (code.equals("")) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error2));
            } else if (pass.length() < 6) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error4));
            } else if (!pass.equals(passY)) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error3));
            } else {
                //验证验证码是否正确
                chexkEmail(code);
            }
        }
    }
}

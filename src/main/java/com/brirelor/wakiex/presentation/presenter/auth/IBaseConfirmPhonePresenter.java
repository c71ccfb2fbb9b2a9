/*
 * Defines the contract shared by phone confirmation presenters, along with the four ways a code
 * can be delivered.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.auth.IConfirmPhoneView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public interface IBaseConfirmPhonePresenter {

    void init(Context context, IConfirmPhoneView view, IInputUserInfoView inputUserInfoView);
    void onDestroy();
    void confirmCode(String code);
    void requestCode(RequestType type);
    void setPhone(String phone);
    void setToken(String token);

    /**
     * next cycles through all four values: CALL_MAIN to SMS_RESERVED to CALL_RESERVED to SMS_MAIN
     * and back. Each step switches between call and SMS, and every second step switches between
     * main and reserved.
     */
    enum RequestType {
        CALL_MAIN {
            @Override
            public RequestType next() {
                return SMS_RESERVED;
            }
        },
        CALL_RESERVED {
            @Override
            public RequestType next() {
                return SMS_MAIN;
            }
        },
        SMS_MAIN {
            @Override
            public RequestType next() {
                return CALL_MAIN;
            }
        },
        SMS_RESERVED {
            @Override
            public RequestType next() {
                return CALL_RESERVED;
            }
        };

        public abstract RequestType next();
    }

}
